/*
 * Fills the icon and name fields of a Bluetooth list row holder from the row view and clears them
 * in unbind. The constructor throws if either view is missing or has the wrong type.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class BluetoothSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BluetoothSearchAdapter.MyViewHolder target;

  public BluetoothSearchAdapter$MyViewHolder_ViewBinding(BluetoothSearchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", AppCompatImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BluetoothSearchAdapter.MyViewHolder target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of proceeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
  }
}
