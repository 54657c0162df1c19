/*
 * Connects the email form activity's annotated fields to the views found under a root view, and
 * routes clicks on the back, save and save-and-write views to the activity's onClick.
 * ButterKnife's Utils lookups throw when a required id is missing or has the wrong type, so a
 * layout without one of these views fails as soon as binding runs. unbind reverses all of this by
 * clearing every field and detaching the three click listeners, and it may be called only once.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class CreateNewEmailData_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null on unbind, and that null value is how a second unbind is
   * detected.
   */
  private CreateNewEmailData target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackView;

  private View tvSaveRecordView;

  private View tvSaveAndWriteRecordView;

  @UiThread
  public CreateNewEmailData_ViewBinding(CreateNewEmailData target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewEmailData_ViewBinding(final CreateNewEmailData target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first one has been
    // handled, so a double tap cannot start the back action or the preview screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
    target.tvLabelEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelEmailTitle, "field 'tvLabelEmailTitle'", AppCompatTextView.class);
    target.edtEmailTitle = Utils.findRequiredViewAsType(source, R.id.edtEmailTitle, "field 'edtEmailTitle'", AppCompatEditText.class);
    target.tvLineEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvLineEmailTitle, "field 'tvLineEmailTitle'", AppCompatTextView.class);
    target.tvErrorEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorEmailTitle, "field 'tvErrorEmailTitle'", AppCompatTextView.class);
    target.tvLabelEmail = Utils.findRequiredViewAsType(source, R.id.tvLabelEmail, "field 'tvLabelEmail'", AppCompatTextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", AppCompatEditText.class);
    target.tvLineEmail = Utils.findRequiredViewAsType(source, R.id.tvLineEmail, "field 'tvLineEmail'", AppCompatTextView.class);
    target.tvErrorEmail = Utils.findRequiredViewAsType(source, R.id.tvErrorEmail, "field 'tvErrorEmail'", AppCompatTextView.class);
    target.tvLabelSubject = Utils.findRequiredViewAsType(source, R.id.tvLabelSubject, "field 'tvLabelSubject'", AppCompatTextView.class);
    target.edtEmailSubject = Utils.findRequiredViewAsType(source, R.id.edtEmailSubject, "field 'edtEmailSubject'", AppCompatEditText.class);
    target.tvLineSubject = Utils.findRequiredViewAsType(source, R.id.tvLineSubject, "field 'tvLineSubject'", AppCompatTextView.class);
    target.tvErrorSubject = Utils.findRequiredViewAsType(source, R.id.tvErrorSubject, "field 'tvErrorSubject'", AppCompatTextView.class);
    target.tvLabelEmailMessage = Utils.findRequiredViewAsType(source, R.id.tvLabelEmailMessage, "field 'tvLabelEmailMessage'", AppCompatTextView.class);
    target.edtEmailMessage = Utils.findRequiredViewAsType(source, R.id.edtEmailMessage, "field 'edtEmailMessage'", AppCompatEditText.class);
    target.tvLineEmailMessage = Utils.findRequiredViewAsType(source, R.id.tvLineEmailMessage, "field 'tvLineEmailMessage'", AppCompatTextView.class);
    target.tvErrorEmailMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorEmailMessage, "field 'tvErrorEmailMessage'", AppCompatTextView.class);
    target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
    // Same pattern as the back button: look up the view, store it in the activity, keep it here,
    // then send its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tvSaveRecord, "field 'tvSaveRecord' and method 'onClick'");
    target.tvSaveRecord = Utils.castView(view, R.id.tvSaveRecord, "field 'tvSaveRecord'", AppCompatTextView.class);
    tvSaveRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvSaveRecord = Utils.findRequiredViewAsType(source, R.id.cvSaveRecord, "field 'cvSaveRecord'", CardView.class);
    // The save-and-write view is wired the same way. onClick tells the three views apart by their
    // ids.
    view = Utils.findRequiredView(source, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord' and method 'onClick'");
    target.tvSaveAndWriteRecord = Utils.castView(view, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord'", AppCompatTextView.class);
    tvSaveAndWriteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvSaveAndWriteRecord = Utils.findRequiredViewAsType(source, R.id.cvSaveAndWriteRecord, "field 'cvSaveAndWriteRecord'", CardView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewEmailData target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a call made while this one is running also
    // sees null and throws.
    this.target = null;

    target.ivBack = null;
    target.tbMain = null;
    target.tvTextLength = null;
    target.tvLabelEmailTitle = null;
    target.edtEmailTitle = null;
    target.tvLineEmailTitle = null;
    target.tvErrorEmailTitle = null;
    target.tvLabelEmail = null;
    target.edtEmail = null;
    target.tvLineEmail = null;
    target.tvErrorEmail = null;
    target.tvLabelSubject = null;
    target.edtEmailSubject = null;
    target.tvLineSubject = null;
    target.tvErrorSubject = null;
    target.tvLabelEmailMessage = null;
    target.edtEmailMessage = null;
    target.tvLineEmailMessage = null;
    target.tvErrorEmailMessage = null;
    target.tvSupportTeg = null;
    target.tvSaveRecord = null;
    target.cvSaveRecord = null;
    target.tvSaveAndWriteRecord = null;
    target.cvSaveAndWriteRecord = null;
    target.llBottom = null;
    target.rlAds = null;

    // Removing the listeners drops the anonymous classes, which still hold the activity, so the
    // views no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveRecordView.setOnClickListener(null);
    tvSaveRecordView = null;
    tvSaveAndWriteRecordView.setOnClickListener(null);
    tvSaveAndWriteRecordView = null;
  }
}
