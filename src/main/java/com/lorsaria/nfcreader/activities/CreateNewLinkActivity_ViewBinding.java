/*
 * Connects CreateNewLinkActivity's annotated fields to the views in its layout and sends clicks
 * from three of them to its onClick method. The constructor looks up every view by ID, casts it,
 * and assigns it to the activity. unbind undoes this, and a binding can be cleared only once.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class CreateNewLinkActivity_ViewBinding implements Unbinder {
  private CreateNewLinkActivity target;

  /**
   * These three views are kept so that unbind can remove the click listeners it added to them.
   */
  private View ivBackView;

  private View tvSaveRecordView;

  private View tvSaveAndWriteRecordView;

  @UiThread
  public CreateNewLinkActivity_ViewBinding(CreateNewLinkActivity target) {
    // The activity's whole window is used as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewLinkActivity_ViewBinding(final CreateNewLinkActivity target, View source) {
    this.target = target;

    View view;
    // With Butter Knife, a required view that is missing from the layout makes the lookup throw;
    // the description string is used in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // on a button does not open two preview screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click binding and are only found, cast to the declared type, and
    // assigned.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
    target.tvLabelCreateNewTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelCreateNewTitle, "field 'tvLabelCreateNewTitle'", AppCompatTextView.class);
    target.edtCreateNewLinkTitle = Utils.findRequiredViewAsType(source, R.id.edtCreateNewLinkTitle, "field 'edtCreateNewLinkTitle'", AppCompatEditText.class);
    target.tvLineCreateNewLinkTitle = Utils.findRequiredViewAsType(source, R.id.tvLineCreateNewLinkTitle, "field 'tvLineCreateNewLinkTitle'", AppCompatTextView.class);
    target.tvErrorCreateNewTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorCreateNewTitle, "field 'tvErrorCreateNewTitle'", AppCompatTextView.class);
    target.spLinkType = Utils.findRequiredViewAsType(source, R.id.spLinkType, "field 'spLinkType'", AppCompatSpinner.class);
    target.tvLinkContentHint = Utils.findRequiredViewAsType(source, R.id.tvLinkContentHint, "field 'tvLinkContentHint'", AppCompatTextView.class);
    target.edtLinkContent = Utils.findRequiredViewAsType(source, R.id.edtLinkContent, "field 'edtLinkContent'", AppCompatEditText.class);
    target.tvLineLinkContent = Utils.findRequiredViewAsType(source, R.id.tvLineLinkContent, "field 'tvLineLinkContent'", AppCompatTextView.class);
    target.tvErrorLinkContent = Utils.findRequiredViewAsType(source, R.id.tvErrorLinkContent, "field 'tvErrorLinkContent'", AppCompatTextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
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
    target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewLinkActivity target = this.target;
    // Clearing target before the fields are nulled makes a second call fail here rather than act
    // on a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tbMain = null;
    target.tvTextLength = null;
    target.tvLabelCreateNewTitle = null;
    target.edtCreateNewLinkTitle = null;
    target.tvLineCreateNewLinkTitle = null;
    target.tvErrorCreateNewTitle = null;
    target.spLinkType = null;
    target.tvLinkContentHint = null;
    target.edtLinkContent = null;
    target.tvLineLinkContent = null;
    target.tvErrorLinkContent = null;
    target.rlAds = null;
    target.tvSaveRecord = null;
    target.tvSaveAndWriteRecord = null;
    target.llBottom = null;
    target.tvSupportTeg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveRecordView.setOnClickListener(null);
    tvSaveRecordView = null;
    tvSaveAndWriteRecordView.setOnClickListener(null);
    tvSaveAndWriteRecordView = null;
  }
}
