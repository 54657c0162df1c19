/*
 * Connects the fragment's @BindView fields and its click handler to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, failing if one is missing
 * or of the wrong type. It also wires a debounced click on ivShowMore to onViewClicked. unbind may
 * run only once: it nulls every field the constructor set and removes the click listener.
 */
package com.lorsaria.nfcreader.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsaria.nfcreader.R;

public class NFCReadFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private NFCReadFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the target's ivShowMore field is
   * nulled.
   */
  private View ivShowMoreView;

  public NFCReadFragment_ViewBinding(final NFCReadFragment target, View source) {
    this.target = target;

    View view;
    target.ivIconType = Utils.findRequiredViewAsType(source, R.id.ivIconType, "field 'ivIconType'", AppCompatImageView.class);
    target.tvDataOne = Utils.findRequiredViewAsType(source, R.id.tvDataOne, "field 'tvDataOne'", AppCompatTextView.class);
    target.llSelectedData = Utils.findRequiredViewAsType(source, R.id.llSelectedData, "field 'llSelectedData'", LinearLayout.class);
    target.ivReadTagImages = Utils.findRequiredViewAsType(source, R.id.ivReadTagImages, "field 'ivReadTagImages'", AppCompatImageView.class);
    target.tvMessagesForReadTag = Utils.findRequiredViewAsType(source, R.id.tvMessagesForReadTag, "field 'tvMessagesForReadTag'", AppCompatTextView.class);
    target.tvReasonText = Utils.findRequiredViewAsType(source, R.id.tvReasonText, "field 'tvReasonText'", AppCompatTextView.class);
    // Looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.ivShowMore, "field 'ivShowMore' and method 'onViewClicked'");
    target.ivShowMore = Utils.castView(view, R.id.ivShowMore, "field 'ivShowMore'", AppCompatImageView.class);
    ivShowMoreView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.llErrorMessagesHeader = Utils.findRequiredViewAsType(source, R.id.llErrorMessagesHeader, "field 'llErrorMessagesHeader'", LinearLayout.class);
    target.cvIconAndText = Utils.findRequiredViewAsType(source, R.id.cvIconAndText, "field 'cvIconAndText'", CardView.class);
  }

  @Override
  public void unbind() {
    NFCReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail with the exception above.
    this.target = null;

    target.ivIconType = null;
    target.tvDataOne = null;
    target.llSelectedData = null;
    target.ivReadTagImages = null;
    target.tvMessagesForReadTag = null;
    target.tvReasonText = null;
    target.ivShowMore = null;
    target.lottieAnimationView = null;
    target.llErrorMessagesHeader = null;
    target.cvIconAndText = null;

    // Removing the listener drops the view's reference to the target fragment.
    ivShowMoreView.setOnClickListener(null);
    ivShowMoreView = null;
  }
}
