/*
 * Binds CreateNewSmsActivity's annotated fields to views in its layout and routes taps on four of
 * them to the activity's onClick. The one-argument constructor searches the window's decor view,
 * while the two-argument one accepts any root view, looks up each id and casts the view to the
 * field's type. The four clickable views are kept so that unbind can remove their listeners after
 * it clears every field.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class CreateNewSmsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private CreateNewSmsActivity target;

  /**
   * Kept only so that unbind can detach the click listener, since unbind nulls target.ivBack
   * first.
   */
  private View ivBackView;

  private View tvSaveRecordView;

  private View tvSaveAndWriteRecordView;

  private View ivOpenContactView;

  public CreateNewSmsActivity_ViewBinding(CreateNewSmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewSmsActivity_ViewBinding(final CreateNewSmsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming this field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener calls doClick, which passes the tapped view to onClick; all four
    // clickable views share that one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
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
    target.tvLabelSmsTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelSmsTitle, "field 'tvLabelSmsTitle'", AppCompatTextView.class);
    target.edtSmsTitle = Utils.findRequiredViewAsType(source, R.id.edtSmsTitle, "field 'edtSmsTitle'", AppCompatEditText.class);
    target.tvLineSmsTitle = Utils.findRequiredViewAsType(source, R.id.tvLineSmsTitle, "field 'tvLineSmsTitle'", AppCompatTextView.class);
    target.tvErrorSmsTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorSmsTitle, "field 'tvErrorSmsTitle'", AppCompatTextView.class);
    target.tvLabelMobileNo = Utils.findRequiredViewAsType(source, R.id.tvLabelMobileNo, "field 'tvLabelMobileNo'", AppCompatTextView.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edtMobileNo, "field 'edtMobileNo'", AppCompatEditText.class);
    target.tvLineMobileNo = Utils.findRequiredViewAsType(source, R.id.tvLineMobileNo, "field 'tvLineMobileNo'", AppCompatTextView.class);
    target.tvErrorMobileNo = Utils.findRequiredViewAsType(source, R.id.tvErrorMobileNo, "field 'tvErrorMobileNo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivOpenContact, "field 'ivOpenContact' and method 'onClick'");
    target.ivOpenContact = Utils.castView(view, R.id.ivOpenContact, "field 'ivOpenContact'", AppCompatImageView.class);
    ivOpenContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabelTextMessage = Utils.findRequiredViewAsType(source, R.id.tvLabelTextMessage, "field 'tvLabelTextMessage'", AppCompatTextView.class);
    target.edtTextMessage = Utils.findRequiredViewAsType(source, R.id.edtTextMessage, "field 'edtTextMessage'", AppCompatEditText.class);
    target.tvLineTextMessage = Utils.findRequiredViewAsType(source, R.id.tvLineTextMessage, "field 'tvLineTextMessage'", AppCompatTextView.class);
    target.tvErrorTextMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorTextMessage, "field 'tvErrorTextMessage'", AppCompatTextView.class);
    target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CreateNewSmsActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.ivBack = null;
    target.tbMain = null;
    target.tvTextLength = null;
    target.tvSaveRecord = null;
    target.tvSaveAndWriteRecord = null;
    target.llBottom = null;
    target.rlAds = null;
    target.tvLabelSmsTitle = null;
    target.edtSmsTitle = null;
    target.tvLineSmsTitle = null;
    target.tvErrorSmsTitle = null;
    target.tvLabelMobileNo = null;
    target.edtMobileNo = null;
    target.tvLineMobileNo = null;
    target.tvErrorMobileNo = null;
    target.ivOpenContact = null;
    target.tvLabelTextMessage = null;
    target.edtTextMessage = null;
    target.tvLineTextMessage = null;
    target.tvErrorTextMessage = null;
    target.tvSupportTeg = null;

    // Listeners are removed because each anonymous listener holds the final target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveRecordView.setOnClickListener(null);
    tvSaveRecordView = null;
    tvSaveAndWriteRecordView.setOnClickListener(null);
    tvSaveAndWriteRecordView = null;
    ivOpenContactView.setOnClickListener(null);
    ivOpenContactView = null;
  }
}
