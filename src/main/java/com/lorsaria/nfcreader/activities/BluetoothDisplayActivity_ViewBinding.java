/*
 * Connects the layout's views to BluetoothDisplayActivity's @BindView fields and routes clicks on
 * the back icon and the two save buttons to its onClick. The constructor looks up each view under
 * a root view and fails with an exception naming the field if an ID is missing. It also keeps the
 * three clickable views so that unbind can detach their listeners. unbind nulls every bound field
 * and can succeed only once.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class BluetoothDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private BluetoothDisplayActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivBackClick;

  private View tvSaveRecordClick;

  private View tvSaveAndWriteRecordClick;

  /**
   * Uses the window's decor view as the root, so every ID looked up below must already be in the
   * view hierarchy when this runs.
   */
  public BluetoothDisplayActivity_ViewBinding(BluetoothDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothDisplayActivity_ViewBinding(final BluetoothDisplayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the ID is
    // absent. castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, then passes the view to the shared onClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
    target.spBluetoothNDEFVersion = Utils.findRequiredViewAsType(source, R.id.spBluetoothNDEFVersion, "field 'spBluetoothNDEFVersion'", AppCompatSpinner.class);
    target.tvLabelBluetoothName = Utils.findRequiredViewAsType(source, R.id.tvLabelBluetoothName, "field 'tvLabelBluetoothName'", AppCompatTextView.class);
    target.edtBluetoothName = Utils.findRequiredViewAsType(source, R.id.edtBluetoothName, "field 'edtBluetoothName'", AppCompatEditText.class);
    target.tvLineBluetoothName = Utils.findRequiredViewAsType(source, R.id.tvLineBluetoothName, "field 'tvLineBluetoothName'", AppCompatTextView.class);
    target.tvErrorBluetoothName = Utils.findRequiredViewAsType(source, R.id.tvErrorBluetoothName, "field 'tvErrorBluetoothName'", AppCompatTextView.class);
    target.tvLabelBtMac = Utils.findRequiredViewAsType(source, R.id.tvLabelBtMac, "field 'tvLabelBtMac'", AppCompatTextView.class);
    target.edtBtMac = Utils.findRequiredViewAsType(source, R.id.edtBtMac, "field 'edtBtMac'", AppCompatEditText.class);
    target.tvLineBtMac = Utils.findRequiredViewAsType(source, R.id.tvLineBtMac, "field 'tvLineBtMac'", AppCompatTextView.class);
    target.tvErrorBtMac = Utils.findRequiredViewAsType(source, R.id.tvErrorBtMac, "field 'tvErrorBtMac'", AppCompatTextView.class);
    target.spDeviceType = Utils.findRequiredViewAsType(source, R.id.spDeviceType, "field 'spDeviceType'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.tvSaveRecord, "field 'tvSaveRecord' and method 'onClick'");
    target.tvSaveRecord = Utils.castView(view, R.id.tvSaveRecord, "field 'tvSaveRecord'", AppCompatTextView.class);
    tvSaveRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord' and method 'onClick'");
    target.tvSaveAndWriteRecord = Utils.castView(view, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord'", AppCompatTextView.class);
    tvSaveAndWriteRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BluetoothDisplayActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views.
    target.ivBack = null;
    target.tbMain = null;
    target.tvTextLength = null;
    target.spBluetoothNDEFVersion = null;
    target.tvLabelBluetoothName = null;
    target.edtBluetoothName = null;
    target.tvLineBluetoothName = null;
    target.tvErrorBluetoothName = null;
    target.tvLabelBtMac = null;
    target.edtBtMac = null;
    target.tvLineBtMac = null;
    target.tvErrorBtMac = null;
    target.spDeviceType = null;
    target.tvSaveRecord = null;
    target.tvSaveAndWriteRecord = null;
    target.llBottom = null;
    target.rlAds = null;
    target.tvSupportTeg = null;

    // Removing the listeners detaches the anonymous listeners, which capture target, from the
    // views.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvSaveRecordClick.setOnClickListener(null);
    tvSaveRecordClick = null;
    tvSaveAndWriteRecordClick.setOnClickListener(null);
    tvSaveAndWriteRecordClick = null;
  }
}
