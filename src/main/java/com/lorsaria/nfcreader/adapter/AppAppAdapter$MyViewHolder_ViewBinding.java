/*
 * Fills the name and icon fields of an app list row holder from the row view and clears them in
 * unbind. The constructor throws if either view is missing or has the wrong type.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class AppAppAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppAppAdapter.MyViewHolder target;

  public AppAppAdapter$MyViewHolder_ViewBinding(AppAppAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", AppCompatTextView.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AppAppAdapter.MyViewHolder target = this.target;
    // After the first unbind, target is null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.ivAppIcon = null;
  }
}
