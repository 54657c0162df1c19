/*
 * Wires the seven views of one saved-data row into a DataRecordAdapter.MyViewHolder and clears
 * them again. The constructor looks up each view by id inside the given row view, casts it to the
 * stated type and stores it in the holder's package-visible field. unbind nulls those same fields.
 * ButterKnife.bind, called from the holder's constructor, is what creates this object.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class DataRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DataRecordAdapter.MyViewHolder target;

  @UiThread
  public DataRecordAdapter$MyViewHolder_ViewBinding(DataRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // If the id is absent from the row layout or has another view type, ButterKnife fails with an
    // exception that names the quoted field. A layout change therefore breaks at bind time, not
    // later as a null view.
    target.ivDataIcon = Utils.findRequiredViewAsType(source, R.id.ivDataIcon, "field 'ivDataIcon'", AppCompatImageView.class);
    target.cvIcon = Utils.findRequiredViewAsType(source, R.id.cvIcon, "field 'cvIcon'", CardView.class);
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tvDataTitle, "field 'tvDataTitle'", AppCompatTextView.class);
    target.tvDataType = Utils.findRequiredViewAsType(source, R.id.tvDataType, "field 'tvDataType'", AppCompatTextView.class);
    target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tvDataSize, "field 'tvDataSize'", AppCompatTextView.class);
    target.cbSelectMultiples = Utils.findRequiredViewAsType(source, R.id.cbSelectMultiples, "field 'cbSelectMultiples'", CheckBox.class);
    target.tvSavesDate = Utils.findRequiredViewAsType(source, R.id.tvSavesDate, "field 'tvSavesDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRecordAdapter.MyViewHolder target = this.target;
    // unbind can run only once. It nulls target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDataIcon = null;
    target.cvIcon = null;
    target.tvDataTitle = null;
    target.tvDataType = null;
    target.tvDataSize = null;
    target.cbSelectMultiples = null;
    target.tvSavesDate = null;
  }
}
