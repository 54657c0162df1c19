/*
 * Connects EnteredDataPreviewActivity's view fields to the inflated layout and wires its click
 * handling. The constructor finds each id under source, casts the view to the field's type and
 * assigns it to target. The six clickable views also get a debouncing listener that forwards to
 * target.onClick, and they are remembered in this object's own fields. unbind undoes both steps:
 * it nulls every target field, then detaches the listeners through the remembered views. Because
 * the two steps share target and those views, unbind is valid only once, after the constructor.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;

/**
 * Binds EnteredDataPreviewActivity's views. Back, the two action cards and the open, share and
 * copy rows all route to onClick, which switches on the view id.
 */
public class EnteredDataPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held only between the constructor and unbind; null afterwards marks the binding as cleared.
   */
  private EnteredDataPreviewActivity target;

  /**
   * The clickable views are kept here as well as in target's fields, because unbind nulls target's
   * fields before it detaches the listeners and still needs these references.
   */
  private View ivBackView;

  private View cvSaveAndWriteRecordView;

  private View llTapToOpenView;

  private View llShareView;

  private View llCopyView;

  private View cvSaveRecordView;

  public EnteredDataPreviewActivity_ViewBinding(EnteredDataPreviewActivity target) {
    // Ids are looked up across the whole window via the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clickable ids are fetched as a plain View and then cast, so the same object becomes both the
   * target field and the listener holder; the other ids use findRequiredViewAsType, which looks up
   * and casts in one call.
   */
  public EnteredDataPreviewActivity_ViewBinding(final EnteredDataPreviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener drops further debounced clicks until the main thread has handled the
    // current one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one onClick serves all six views by switching on its
        // id.
        target.onClick(p0);
      }
    });
    // Each of these lookups requires the id under source and checks its type, so removing or
    // retyping any of these views in the layout fails here, at binding time.
    target.tvSaveRecord = Utils.findRequiredViewAsType(source, R.id.tvSaveRecord, "field 'tvSaveRecord'", AppCompatTextView.class);
    target.clOptionLayout = Utils.findRequiredViewAsType(source, R.id.clOptionLayout, "field 'clOptionLayout'", ConstraintLayout.class);
    target.ivDataIcon = Utils.findRequiredViewAsType(source, R.id.ivDataIcon, "field 'ivDataIcon'", AppCompatImageView.class);
    target.tvDataHeader = Utils.findRequiredViewAsType(source, R.id.tvDataHeader, "field 'tvDataHeader'", AppCompatTextView.class);
    target.rvCoreData = Utils.findRequiredViewAsType(source, R.id.rvCoreData, "field 'rvCoreData'", CustomRecyclerView.class);
    target.tvSaveAndWriteRecord = Utils.findRequiredViewAsType(source, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvSaveAndWriteRecord, "field 'cvSaveAndWriteRecord' and method 'onClick'");
    target.cvSaveAndWriteRecord = Utils.castView(view, R.id.cvSaveAndWriteRecord, "field 'cvSaveAndWriteRecord'", CardView.class);
    cvSaveAndWriteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvDataCard = Utils.findRequiredViewAsType(source, R.id.cvDataCard, "field 'cvDataCard'", CardView.class);
    target.cvTagDetails = Utils.findRequiredViewAsType(source, R.id.cvTagDetails, "field 'cvTagDetails'", CardView.class);
    // These are the same empty-state ids that CustomRecyclerView.setEmptyData looks up in its
    // empty view; a missing one throws here, whereas setEmptyData just skips it.
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tvDataSize, "field 'tvDataSize'", AppCompatTextView.class);
    target.tvPreviewData = Utils.findRequiredViewAsType(source, R.id.tvPreviewData, "field 'tvPreviewData'", AppCompatEditText.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llTapToOpen, "field 'llTapToOpen' and method 'onClick'");
    target.llTapToOpen = Utils.castView(view, R.id.llTapToOpen, "field 'llTapToOpen'", LinearLayout.class);
    llTapToOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onClick'");
    target.llCopy = Utils.castView(view, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSaveRecord, "field 'cvSaveRecord' and method 'onClick'");
    target.cvSaveRecord = Utils.castView(view, R.id.cvSaveRecord, "field 'cvSaveRecord'", CardView.class);
    cvSaveRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnteredDataPreviewActivity target = this.target;
    // unbind is single-use, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call throws at the check above, even
    // if a later line of the first call failed.
    this.target = null;

    // From here on the activity's view fields read null, so activity code that runs after unbind
    // must not use them.
    target.ivBack = null;
    target.tvSaveRecord = null;
    target.clOptionLayout = null;
    target.ivDataIcon = null;
    target.tvDataHeader = null;
    target.rvCoreData = null;
    target.tvSaveAndWriteRecord = null;
    target.cvSaveAndWriteRecord = null;
    target.cvDataCard = null;
    target.cvTagDetails = null;
    target.btnEmpty = null;
    target.ivEmptyImage = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.pbLoader = null;
    target.tvDataSize = null;
    target.tvPreviewData = null;
    target.tbMain = null;
    target.llEmptyViewMain = null;
    target.rlAds = null;
    target.llTapToOpen = null;
    target.llBottom = null;
    target.llShare = null;
    target.llCopy = null;
    target.cvSaveRecord = null;

    // These listeners hold the activity. Clearing them lets the views release it.
    ivBackView.setOnClickListener(null);
    // Nulling the remembered views as well leaves this binding holding no views once cleared.
    ivBackView = null;
    cvSaveAndWriteRecordView.setOnClickListener(null);
    cvSaveAndWriteRecordView = null;
    llTapToOpenView.setOnClickListener(null);
    llTapToOpenView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    cvSaveRecordView.setOnClickListener(null);
    cvSaveRecordView = null;
  }
}
