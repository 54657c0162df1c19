/*
 * Connects the WiFi details screen's fields to the views found in its layout. It also routes taps
 * on the back icon and on the two save views to the screen's onClick, and undoes all of this when
 * asked. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root view. Both look up each id, cast the view to the declared widget type, and
 * throw if the id is missing. unbind may run only once after construction: it clears every target
 * field and then detaches the three click listeners held in this object's own View fields.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class WiFiDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The screen being filled; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private WiFiDetailsActivity target;

  /**
   * Kept apart from target.ivBack so that unbind can still detach the listener after the target's
   * field has been cleared.
   */
  private View ivBackView;

  private View tvSaveRecordView;

  private View tvSaveAndWriteRecordView;

  /**
   * Searches the activity window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public WiFiDetailsActivity_ViewBinding(WiFiDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WiFiDetailsActivity_ViewBinding(final WiFiDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, because the raw View must
    // be kept before and after the cast.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one handler, and the screen tells them apart by the View
        // it receives.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and a view of another type
    // raises an error naming the field.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
    target.tvLabelWifiName = Utils.findRequiredViewAsType(source, R.id.tvLabelWifiName, "field 'tvLabelWifiName'", AppCompatTextView.class);
    target.edtWifiName = Utils.findRequiredViewAsType(source, R.id.edtWifiName, "field 'edtWifiName'", AppCompatEditText.class);
    target.tvLineWifiName = Utils.findRequiredViewAsType(source, R.id.tvLineWifiName, "field 'tvLineWifiName'", AppCompatTextView.class);
    target.tvErrorWifiName = Utils.findRequiredViewAsType(source, R.id.tvErrorWifiName, "field 'tvErrorWifiName'", AppCompatTextView.class);
    target.tvLabelWlANMac = Utils.findRequiredViewAsType(source, R.id.tvLabelWlANMac, "field 'tvLabelWlANMac'", AppCompatTextView.class);
    target.edtWlANMac = Utils.findRequiredViewAsType(source, R.id.edtWlANMac, "field 'edtWlANMac'", AppCompatEditText.class);
    target.tvLineWlANMac = Utils.findRequiredViewAsType(source, R.id.tvLineWlANMac, "field 'tvLineWlANMac'", AppCompatTextView.class);
    target.tvErrorWlANMac = Utils.findRequiredViewAsType(source, R.id.tvErrorWlANMac, "field 'tvErrorWlANMac'", AppCompatTextView.class);
    target.tvLabelPassword = Utils.findRequiredViewAsType(source, R.id.tvLabelPassword, "field 'tvLabelPassword'", AppCompatTextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AppCompatEditText.class);
    target.tvLinePassword = Utils.findRequiredViewAsType(source, R.id.tvLinePassword, "field 'tvLinePassword'", AppCompatTextView.class);
    target.tvErrorPassword = Utils.findRequiredViewAsType(source, R.id.tvErrorPassword, "field 'tvErrorPassword'", AppCompatTextView.class);
    target.spAuthenticationType = Utils.findRequiredViewAsType(source, R.id.spAuthenticationType, "field 'spAuthenticationType'", AppCompatSpinner.class);
    target.spEncryptionType = Utils.findRequiredViewAsType(source, R.id.spEncryptionType, "field 'spEncryptionType'", AppCompatSpinner.class);
    // Same pattern as the back icon: keep the raw view for unbind, cast it into the field, then
    // attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.tvSaveRecord, "field 'tvSaveRecord' and method 'onClick'");
    target.tvSaveRecord = Utils.castView(view, R.id.tvSaveRecord, "field 'tvSaveRecord'", AppCompatTextView.class);
    tvSaveRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord' and method 'onClick'");
    target.tvSaveAndWriteRecord = Utils.castView(view, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord'", AppCompatTextView.class);
    tvSaveAndWriteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.cvRestrictToDevice = Utils.findRequiredViewAsType(source, R.id.cvRestrictToDevice, "field 'cvRestrictToDevice'", AppCompatCheckBox.class);
    target.rlWLanMac = Utils.findRequiredViewAsType(source, R.id.rlWLanMac, "field 'rlWLanMac'", RelativeLayout.class);
    target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    WiFiDetailsActivity target = this.target;
    // A repeated call fails at once instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder no longer refers to the screen even if a later
    // step throws.
    this.target = null;

    target.ivBack = null;
    target.tbMain = null;
    target.tvTextLength = null;
    target.tvLabelWifiName = null;
    target.edtWifiName = null;
    target.tvLineWifiName = null;
    target.tvErrorWifiName = null;
    target.tvLabelWlANMac = null;
    target.edtWlANMac = null;
    target.tvLineWlANMac = null;
    target.tvErrorWlANMac = null;
    target.tvLabelPassword = null;
    target.edtPassword = null;
    target.tvLinePassword = null;
    target.tvErrorPassword = null;
    target.spAuthenticationType = null;
    target.spEncryptionType = null;
    target.tvSaveRecord = null;
    target.tvSaveAndWriteRecord = null;
    target.llBottom = null;
    target.rlAds = null;
    target.cvRestrictToDevice = null;
    target.rlWLanMac = null;
    target.tvSupportTeg = null;

    // Listeners are removed through the saved views because the target's fields were nulled above;
    // the anonymous listeners capture target, so leaving them attached would keep the screen
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveRecordView.setOnClickListener(null);
    tvSaveRecordView = null;
    tvSaveAndWriteRecordView.setOnClickListener(null);
    tvSaveAndWriteRecordView = null;
  }
}
