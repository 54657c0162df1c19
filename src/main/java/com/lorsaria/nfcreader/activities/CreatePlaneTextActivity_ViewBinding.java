/*
 * Connects CreatePlaneTextActivity to its layout by looking up each annotated field by id under a
 * root view and casting it to its declared type. ivBack, tvSaveRecord and tvSaveAndWriteRecord get
 * debounced listeners that call the activity's onClick. Those three views are kept so that unbind
 * can detach their listeners. unbind clears every field and listener and may run only once.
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

public class CreatePlaneTextActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind detects this and throws.
   */
  private CreatePlaneTextActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View ivBackView;

  private View tvSaveRecordView;

  private View tvSaveAndWriteRecordView;

  public CreatePlaneTextActivity_ViewBinding(CreatePlaneTextActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePlaneTextActivity_ViewBinding(final CreatePlaneTextActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing from the layout; castView fails
    // likewise when the type does not match.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that follow one another too closely, so one quick
    // double tap does not open the preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only looked up and cast.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
    target.tvLabelPlaneText = Utils.findRequiredViewAsType(source, R.id.tvLabelPlaneText, "field 'tvLabelPlaneText'", AppCompatTextView.class);
    target.edtPlaneText = Utils.findRequiredViewAsType(source, R.id.edtPlaneText, "field 'edtPlaneText'", AppCompatEditText.class);
    target.tvLinePlaneText = Utils.findRequiredViewAsType(source, R.id.tvLinePlaneText, "field 'tvLinePlaneText'", AppCompatTextView.class);
    target.tvErrorPlaneText = Utils.findRequiredViewAsType(source, R.id.tvErrorPlaneText, "field 'tvErrorPlaneText'", AppCompatTextView.class);
    target.spChooseLanguage = Utils.findRequiredViewAsType(source, R.id.spChooseLanguage, "field 'spChooseLanguage'", AppCompatSpinner.class);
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
    target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CreatePlaneTextActivity target = this.target;
    // Bindings can be cleared once; the target is nulled first so that a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tbMain = null;
    target.tvTextLength = null;
    target.tvLabelPlaneText = null;
    target.edtPlaneText = null;
    target.tvLinePlaneText = null;
    target.tvErrorPlaneText = null;
    target.spChooseLanguage = null;
    target.tvSaveRecord = null;
    target.tvSaveAndWriteRecord = null;
    target.llBottom = null;
    target.rlAds = null;
    target.tvSupportTeg = null;

    // Removing the listeners detaches the anonymous classes, which hold the target, from the
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveRecordView.setOnClickListener(null);
    tvSaveRecordView = null;
    tvSaveAndWriteRecordView.setOnClickListener(null);
    tvSaveAndWriteRecordView = null;
  }
}
