/*
 * Fills the header and detail text fields of a tag information row holder from the row view and
 * clears them in unbind. The constructor throws if either view is missing or has the wrong type.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class CoreDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CoreDataAdapter.MyViewHolder target;

  public CoreDataAdapter$MyViewHolder_ViewBinding(CoreDataAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", AppCompatTextView.class);
    target.tvInfoDetails = Utils.findRequiredViewAsType(source, R.id.tvInfoDetails, "field 'tvInfoDetails'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CoreDataAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind call throw above.
    this.target = null;

    target.tvHeader = null;
    target.tvInfoDetails = null;
  }
}
