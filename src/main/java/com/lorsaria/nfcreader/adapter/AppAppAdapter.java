/*
 * Lists app entries, each with its name and icon drawable, and reports a tapped row's position to
 * appSelection, which a subclass must supply. The stored list is the caller's own, so the subclass
 * can use the reported index to find the entry in it.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.models.AllAppModel;

import java.util.List;

public abstract class AppAppAdapter extends RecyclerView.Adapter<AppAppAdapter.MyViewHolder> {

    private List<AllAppModel> lstAllApps;

    protected AppAppAdapter(List<AllAppModel> lstAllApps) {
        this.lstAllApps = lstAllApps;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Same row layout as the WiFi and Bluetooth lists, so the holder binds the same two ids.
        View view = inflater.inflate(R.layout.item_all_app_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AllAppModel appModel = lstAllApps.get(position);

        holder.tvAppName.setText(appModel.getAppName());
        holder.ivAppIcon.setImageDrawable(appModel.getAppIcon());

        // The captured position is the one from bind time, so appSelection receives an index into
        // lstAllApps as it was then; the subclass looks up the entry itself.
        holder.itemView.setOnClickListener(view -> appSelection(position));
    }

    @Override
    public int getItemCount() {
        return lstAllApps.size();
    }

    protected abstract void appSelection(int position);

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAppName)
        AppCompatTextView tvAppName;
        @BindView(R.id.ivAppIcon)
        AppCompatImageView ivAppIcon;

        /**
         * ButterKnife.bind fills both annotated fields from itemView through the matching binding
         * class.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
