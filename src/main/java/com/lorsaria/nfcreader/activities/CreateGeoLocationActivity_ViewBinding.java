/*
 * Connects the @BindView fields of CreateGeoLocationActivity to the views with matching ids under
 * a root view, and throws an exception naming the field when a view is missing or of another type.
 * Four views also get click listeners that forward to the activity's onClick, which tells them
 * apart by id. unbind reverses this by clearing every bound field and detaching the listeners, and
 * it can run only once per binding.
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

public class CreateGeoLocationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as released.
   */
  private CreateGeoLocationActivity target;

  /**
   * Each of these four fields holds a view with a click listener, so that unbind can still detach
   * it after the target's fields are nulled.
   */
  private View ivBackView;

  private View cvLocationView;

  private View tvSaveRecordView;

  private View tvSaveAndWriteRecordView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout. The content view must already be set at this point.
   */
  @UiThread
  public CreateGeoLocationActivity_ViewBinding(CreateGeoLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGeoLocationActivity_ViewBinding(final CreateGeoLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type. The
    // description string names both the field and the method for those error messages.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and ignores further clicks on
    // any such listener until the main thread runs its reset, so a fast double tap on a save
    // button starts only one preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and type-checked in a single step.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
    target.tvLabelGeoLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelGeoLocationTitle, "field 'tvLabelGeoLocationTitle'", AppCompatTextView.class);
    target.edtGeoLocationTitle = Utils.findRequiredViewAsType(source, R.id.edtGeoLocationTitle, "field 'edtGeoLocationTitle'", AppCompatEditText.class);
    target.tvLineGeoLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLineGeoLocationTitle, "field 'tvLineGeoLocationTitle'", AppCompatTextView.class);
    target.tvErrorGeoLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorGeoLocationTitle, "field 'tvErrorGeoLocationTitle'", AppCompatTextView.class);
    target.tvLabelLatitude = Utils.findRequiredViewAsType(source, R.id.tvLabelLatitude, "field 'tvLabelLatitude'", AppCompatTextView.class);
    target.edtLatitude = Utils.findRequiredViewAsType(source, R.id.edtLatitude, "field 'edtLatitude'", AppCompatEditText.class);
    target.tvLineLatitude = Utils.findRequiredViewAsType(source, R.id.tvLineLatitude, "field 'tvLineLatitude'", AppCompatTextView.class);
    target.tvErrorLatitude = Utils.findRequiredViewAsType(source, R.id.tvErrorLatitude, "field 'tvErrorLatitude'", AppCompatTextView.class);
    target.tvLabelLongitude = Utils.findRequiredViewAsType(source, R.id.tvLabelLongitude, "field 'tvLabelLongitude'", AppCompatTextView.class);
    target.edtLongitude = Utils.findRequiredViewAsType(source, R.id.edtLongitude, "field 'edtLongitude'", AppCompatEditText.class);
    target.tvLineLongitude = Utils.findRequiredViewAsType(source, R.id.tvLineLongitude, "field 'tvLineLongitude'", AppCompatTextView.class);
    target.tvErrorLongitude = Utils.findRequiredViewAsType(source, R.id.tvErrorLongitude, "field 'tvErrorLongitude'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvLocation, "field 'cvLocation' and method 'onClick'");
    target.cvLocation = Utils.castView(view, R.id.cvLocation, "field 'cvLocation'", CardView.class);
    cvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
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
    CreateGeoLocationActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tbMain = null;
    target.tvTextLength = null;
    target.tvLabelGeoLocationTitle = null;
    target.edtGeoLocationTitle = null;
    target.tvLineGeoLocationTitle = null;
    target.tvErrorGeoLocationTitle = null;
    target.tvLabelLatitude = null;
    target.edtLatitude = null;
    target.tvLineLatitude = null;
    target.tvErrorLatitude = null;
    target.tvLabelLongitude = null;
    target.edtLongitude = null;
    target.tvLineLongitude = null;
    target.tvErrorLongitude = null;
    target.cvLocation = null;
    target.tvSupportTeg = null;
    target.tvSaveRecord = null;
    target.cvSaveRecord = null;
    target.tvSaveAndWriteRecord = null;
    target.cvSaveAndWriteRecord = null;
    target.llBottom = null;
    target.rlAds = null;

    // Detaching the listeners drops their references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cvLocationView.setOnClickListener(null);
    cvLocationView = null;
    tvSaveRecordView.setOnClickListener(null);
    tvSaveRecordView = null;
    tvSaveAndWriteRecordView.setOnClickListener(null);
    tvSaveAndWriteRecordView = null;
  }
}
