/*
 * Lists Bluetooth devices by name and passes a tapped device's model to selectBluetoothDevice,
 * which a subclass must supply. Rows reuse the app list layout. The holder sets the icon once when
 * it is created, and each bind sets only the name.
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
import com.lorsaria.nfcreader.models.BluetoothDevicesModel;

import java.util.List;

public abstract class BluetoothSearchAdapter extends RecyclerView.Adapter<BluetoothSearchAdapter.MyViewHolder> {

    private List<BluetoothDevicesModel> lstData;

    protected BluetoothSearchAdapter(List<BluetoothDevicesModel> lstData) {
        this.lstData = lstData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_all_app_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BluetoothDevicesModel bluetoothModel = lstData.get(position);
        // Only the name changes per item; the icon stays as set in the holder constructor.
        holder.tvAppName.setText(bluetoothModel.getDeviceName());
        // Each bind replaces the listener, so a tap reports the device the row currently shows.
        holder.itemView.setOnClickListener(view -> selectBluetoothDevice(bluetoothModel));
    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    protected abstract void selectBluetoothDevice(BluetoothDevicesModel bluetoothDeviceModel);


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAppIcon)
        AppCompatImageView ivAppIcon;
        @BindView(R.id.tvAppName)
        AppCompatTextView tvAppName;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs once per created holder, not on each bind, so every row shows the same
            // Bluetooth icon; this must come after bind, or ivAppIcon would still be null.
            ivAppIcon.setImageResource(R.drawable.ic_bluetooth);
        }
    }
}
