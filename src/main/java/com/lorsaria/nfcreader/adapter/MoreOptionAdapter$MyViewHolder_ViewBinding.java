/*
 * Stores the row's option-name text view in MoreOptionAdapter.MyViewHolder by id lookup, failing
 * with the field name if the id is missing or of another type. unbind nulls it and throws if
 * called a second time.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class MoreOptionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreOptionAdapter.MyViewHolder target;

  @UiThread
  public MoreOptionAdapter$MyViewHolder_ViewBinding(MoreOptionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvMoreOptionName = Utils.findRequiredViewAsType(source, R.id.tvMoreOptionName, "field 'tvMoreOptionName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreOptionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoreOptionName = null;
  }
}
