/*
 * Shows a list of languages with one row highlighted for the current language code, and reports
 * taps through LanguageClickListener. Highlight state lives in two places. The selectedLanguage
 * code decides highlighting when rows are bound, and references to the highlighted row's layout
 * and tick view let a tap un-highlight that row directly, without a rebind. Binding keeps those
 * references current as holders are recycled. A tap moves the highlight, updates the code and then
 * calls the listener.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.LanguageClickListener;
import com.lorsaria.nfcreader.models.LanguageModel;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyViewHolder> {


    private ArrayList<LanguageModel> lstLanguage;
    /**
     * Compared by equals with each model's code, so a null value highlights no row.
     */
    private String selectedLanguage;
    private LanguageClickListener lanClickInterface;
    /**
     * Set together with selectedImageView. Only selectedView is cleared, so selectedImageView is
     * read only while selectedView is non-null.
     */
    private ConstraintLayout selectedView;
    private AppCompatImageView selectedImageView;

    public LanguageAdapter(ArrayList<LanguageModel> lstLanguage, String selectedLanguage, LanguageClickListener lanClickInterface) {
        this.lstLanguage = lstLanguage;
        this.selectedLanguage = selectedLanguage;
        this.lanClickInterface = lanClickInterface;

    }


    @NonNull
    @Override
    public LanguageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageAdapter.MyViewHolder holder, int position) {
        LanguageModel languageModel = lstLanguage.get(position);
        // If several models share the selected code, the row bound last holds the references.
        if (languageModel.getLanCode().equals(selectedLanguage)) {
            selectedView = holder.clLanguage;
            selectedImageView = holder.ivSelect;
            holder.clLanguage.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.drawable_select_language));
            holder.ivSelect.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_tick));
        } else {
            // A recycled holder of the highlighted row now shows another language.
            if (selectedView == holder.clLanguage) {
                selectedView = null;
            }
            holder.clLanguage.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.drawable_un_select_language));
            holder.ivSelect.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_un_tick));
        }
        // getImageId must be a drawable resource id.
        holder.ivLanguage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), languageModel.getImageId()));
        holder.tvFont.setText(languageModel.getName());
        holder.itemView.setOnClickListener(v -> {
            // Tapping the row that is already highlighted does nothing. selectedView is null while
            // the stored language's row has not been bound (off screen, or not in the list).
            if (selectedView != holder.clLanguage) {
                if (selectedView != null) {
                    selectedView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.drawable_un_select_language));
                    selectedImageView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_un_tick));
                }

                holder.clLanguage.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.drawable_select_language));
                holder.ivSelect.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_tick));

                selectedView = holder.clLanguage;
                selectedImageView = holder.ivSelect;
                // Rows bound later (after a scroll) highlight the tapped language.
                selectedLanguage = languageModel.getLanCode();
                // Called only when the highlight actually moves, and it receives the tapped row's
                // code.
                lanClickInterface.lanClick(languageModel.getLanCode());
            }
        });
    }


    @Override
    public int getItemCount() {
        // One row per model, with no header or footer.
        return lstLanguage.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSelect)
        AppCompatImageView ivSelect;

        @BindView(R.id.ivLanguage)
        AppCompatImageView ivLanguage;

        @BindView(R.id.tvFont)
        AppCompatTextView tvFont;

        @BindView(R.id.clLanguage)
        ConstraintLayout clLanguage;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
