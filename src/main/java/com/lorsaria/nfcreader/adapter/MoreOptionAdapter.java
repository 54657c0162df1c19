/*
 * Shows an array of option labels, one text row each, and passes the tapped row's index to the
 * subclass's opSelectAction. The array is kept by reference, and the row count is its length.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.nfcreader.R;

public abstract class MoreOptionAdapter extends RecyclerView.Adapter<MoreOptionAdapter.MyViewHolder> {

    private String[] strMoreOption;

    protected MoreOptionAdapter(String[] strMoreOption) {
        this.strMoreOption = strMoreOption;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_surrounding_condition, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String options = strMoreOption[position];
        holder.tvMoreOptionName.setText(options);
        // The index captured at bind time indexes strMoreOption, and opSelectAction receives it.
        holder.itemView.setOnClickListener(v -> opSelectAction(position));
    }

    protected abstract void opSelectAction(int position);

    @Override
    public int getItemCount() {
        return strMoreOption.length;
    }

    /**
     * Unlike the other holders here, this is an inner class, so each holder keeps a reference to
     * its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMoreOptionName)
        AppCompatTextView tvMoreOptionName;

        public MyViewHolder(View mMiew) {
            super(mMiew);
            // itemView is set by super to the same view as mMiew.
            ButterKnife.bind(this, itemView);
        }
    }
}
