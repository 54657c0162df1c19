/*
 * Connects the views of NFCTagInformationActivity's layout to the activity's annotated fields and
 * routes clicks on the back icon to its onClick. The constructor looks up every view and throws if
 * a required id is missing or has the wrong type. unbind reverses this: it nulls each field and
 * detaches the click listener, and it may run only once.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class NFCTagInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NFCTagInformationActivity target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public NFCTagInformationActivity_ViewBinding(NFCTagInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NFCTagInformationActivity_ViewBinding(final NFCTagInformationActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the view is absent, naming both
    // the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives right after another, so one quick double
    // tap on the back icon calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields need no listener, so a typed lookup is enough; the declared class is
    // checked against the actual view.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.ivIconOfNfc = Utils.findRequiredViewAsType(source, R.id.ivIconOfNfc, "field 'ivIconOfNfc'", AppCompatImageView.class);
    target.rlInstruction = Utils.findRequiredViewAsType(source, R.id.rlInstruction, "field 'rlInstruction'", RelativeLayout.class);
    target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.ivItemIcon, "field 'ivItemIcon'", AppCompatImageView.class);
    target.tvSerialNoDesc = Utils.findRequiredViewAsType(source, R.id.tvSerialNoDesc, "field 'tvSerialNoDesc'", AppCompatTextView.class);
    target.ivTechnologyNameIcon = Utils.findRequiredViewAsType(source, R.id.ivTechnologyNameIcon, "field 'ivTechnologyNameIcon'", AppCompatImageView.class);
    target.tvTechnologyNameDesc = Utils.findRequiredViewAsType(source, R.id.tvTechnologyNameDesc, "field 'tvTechnologyNameDesc'", AppCompatTextView.class);
    target.ivTagTypeIcon = Utils.findRequiredViewAsType(source, R.id.ivTagTypeIcon, "field 'ivTagTypeIcon'", AppCompatImageView.class);
    target.tvTagTypeDesc = Utils.findRequiredViewAsType(source, R.id.tvTagTypeDesc, "field 'tvTagTypeDesc'", AppCompatTextView.class);
    target.ivMaxSize = Utils.findRequiredViewAsType(source, R.id.ivMaxSize, "field 'ivMaxSize'", AppCompatImageView.class);
    target.tvMaxSizeDesc = Utils.findRequiredViewAsType(source, R.id.tvMaxSizeDesc, "field 'tvMaxSizeDesc'", AppCompatTextView.class);
    target.ivIsWritable = Utils.findRequiredViewAsType(source, R.id.ivIsWritable, "field 'ivIsWritable'", AppCompatImageView.class);
    target.tvIsWritableDesc = Utils.findRequiredViewAsType(source, R.id.tvIsWritableDesc, "field 'tvIsWritableDesc'", AppCompatTextView.class);
    target.ivProtectedByPass = Utils.findRequiredViewAsType(source, R.id.ivProtectedByPass, "field 'ivProtectedByPass'", AppCompatImageView.class);
    target.tvProtectedByPassDesc = Utils.findRequiredViewAsType(source, R.id.tvProtectedByPassDesc, "field 'tvProtectedByPassDesc'", AppCompatTextView.class);
    target.ivCanBeMadeReadOnly = Utils.findRequiredViewAsType(source, R.id.ivCanBeMadeReadOnly, "field 'ivCanBeMadeReadOnly'", AppCompatImageView.class);
    target.tvCanBeMadeReadOnlyDesc = Utils.findRequiredViewAsType(source, R.id.tvCanBeMadeReadOnlyDesc, "field 'tvCanBeMadeReadOnlyDesc'", AppCompatTextView.class);
    target.ivSavedRecords = Utils.findRequiredViewAsType(source, R.id.ivSavedRecords, "field 'ivSavedRecords'", AppCompatImageView.class);
    target.tvSavedRecordsDesc = Utils.findRequiredViewAsType(source, R.id.tvSavedRecordsDesc, "field 'tvSavedRecordsDesc'", AppCompatTextView.class);
    target.rlInformationCv = Utils.findRequiredViewAsType(source, R.id.rlInformationCv, "field 'rlInformationCv'", ScrollView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  /**
   * Clears the target reference first, so a second call finds null and throws instead of nulling
   * fields twice.
   */
  @Override
  public void unbind() {
    NFCTagInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tbMain = null;
    target.ivIconOfNfc = null;
    target.rlInstruction = null;
    target.ivItemIcon = null;
    target.tvSerialNoDesc = null;
    target.ivTechnologyNameIcon = null;
    target.tvTechnologyNameDesc = null;
    target.ivTagTypeIcon = null;
    target.tvTagTypeDesc = null;
    target.ivMaxSize = null;
    target.tvMaxSizeDesc = null;
    target.ivIsWritable = null;
    target.tvIsWritableDesc = null;
    target.ivProtectedByPass = null;
    target.tvProtectedByPassDesc = null;
    target.ivCanBeMadeReadOnly = null;
    target.tvCanBeMadeReadOnlyDesc = null;
    target.ivSavedRecords = null;
    target.tvSavedRecordsDesc = null;
    target.rlInformationCv = null;
    target.rlAds = null;

    // Removing the listener stops the back view from keeping a reference to the activity through
    // the anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
