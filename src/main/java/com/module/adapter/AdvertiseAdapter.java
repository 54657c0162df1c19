/*
 * Feeds a RecyclerView from a list of AdsOfThisCategory, inflating one row per ad and filling its
 * icon and name through CommonUtils.loadImageFromPath. Subclasses supply onClickOfAdvItem, which
 * runs when a row's download button is tapped, so click handling lives outside this adapter. The
 * list is held by reference rather than copied; updateList swaps in a new one and redraws every
 * row.
 */
package com.module.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.model.AdsOfThisCategory;
import com.common.module.utils.CommonUtils;
import com.module.R;

import java.util.List;

public abstract class AdvertiseAdapter extends RecyclerView.Adapter<AdvertiseAdapter.MyViewHolder> {

    /**
     * Passed to the image loader for each row and visible to subclasses.
     */
    protected Activity context;
    List<AdsOfThisCategory> lstAdsThisCategory;
    public abstract void onClickOfAdvItem(int position, AdsOfThisCategory adsOfThisCategory);

    public AdvertiseAdapter(Activity context, List<AdsOfThisCategory> lstAdsCategory) {
        this.context = context;
        this.lstAdsThisCategory = lstAdsCategory;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's XML layout params resolve, but attachToRoot is false
        // because RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.go_item_add_view, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final AdsOfThisCategory advertiseObject = lstAdsThisCategory.get(position);

        CommonUtils.loadImageFromPath(holder.ivAdvAppIcon, advertiseObject.getAppLogo(), advertiseObject.getAppName(), holder.tvAdvAppName,
                context);

        // The listener is reset on every bind, so a recycled holder reports the position and ad it
        // was most recently bound to.
        holder.tvBtnDownLoad.setOnClickListener(v -> onClickOfAdvItem(position, advertiseObject));

    }

    @Override
    public int getItemCount() {
        return lstAdsThisCategory.size();
    }

    public void updateList(List<AdsOfThisCategory> lstAdsCategory) {
        this.lstAdsThisCategory = lstAdsCategory;
        // No per-item change is computed, so all visible rows are rebound.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView ivAdvAppIcon;
        AppCompatTextView tvAdvAppName;
        AppCompatTextView tvBtnDownLoad;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivAdvAppIcon = itemView.findViewById(R.id.ivAdvAppIcon);
            tvAdvAppName = itemView.findViewById(R.id.tvAdvAppName);
            tvBtnDownLoad = itemView.findViewById(R.id.tvBtnDownLoad);
        }
    }

}
