/*
 * Shows a list of WifiModel entries, one row each with the entry's icon resource and SSID, and
 * passes a tapped entry to selectWifi, which a subclass must supply. The list is stored by
 * reference, so later changes to it appear only after the caller notifies the adapter.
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
import com.lorsaria.nfcreader.models.WifiModel;

import java.util.List;

public abstract class AllSanedWifi extends RecyclerView.Adapter<AllSanedWifi.MyViewHolder> {

    private List<WifiModel> lstScanData;

    protected AllSanedWifi(List<WifiModel> lstScanData) {
        this.lstScanData = lstScanData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view; RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.item_all_app_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // getItemCount bounds position to 0 through size minus one, as long as the list is not
        // changed without notifying the adapter.
        WifiModel scanData = lstScanData.get(position);
        holder.ivAppIcon.setImageResource(scanData.getIcon());
        holder.tvAppName.setText(scanData.getWifiSSID());

        // Each bind replaces the listener, so a tap on a recycled row reports the entry it
        // currently shows.
        holder.itemView.setOnClickListener(view -> selectWifi(scanData));
    }

    @Override
    public int getItemCount() {
        return lstScanData.size();
    }

    protected abstract void selectWifi(WifiModel wifiModel);

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAppIcon)
        AppCompatImageView ivAppIcon;
        @BindView(R.id.tvAppName)
        AppCompatTextView tvAppName;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
