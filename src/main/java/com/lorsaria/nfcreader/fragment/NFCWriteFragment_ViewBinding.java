/*
 * Connects an NFCWriteFragment's view fields to the views of an inflated layout, wires one click
 * handler, and undoes both on unbind. The constructor looks up each required view by id in the
 * source view and casts it to the field's type. It also keeps the clickable view in its own field
 * so that unbind can detach the listener. unbind clears the target reference first, so it works
 * only once.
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

public class NFCWriteFragment_ViewBinding implements Unbinder {
  private NFCWriteFragment target;

  /**
   * Kept apart from target.ivShowMore because unbind nulls the target's fields before it removes
   * this view's listener.
   */
  private View ivShowMoreView;

  public NFCWriteFragment_ViewBinding(final NFCWriteFragment target, View source) {
    this.target = target;

    target.ivIconType = Utils.findRequiredViewAsType(source, R.id.ivIconType, "field 'ivIconType'", AppCompatImageView.class);
    target.tvDataOne = Utils.findRequiredViewAsType(source, R.id.tvDataOne, "field 'tvDataOne'", AppCompatTextView.class);
    target.llSelectedData = Utils.findRequiredViewAsType(source, R.id.llSelectedData, "field 'llSelectedData'", LinearLayout.class);
    target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.ivDialogIcon, "field 'ivDialogIcon'", AppCompatImageView.class);
    target.tvReasonText = Utils.findRequiredViewAsType(source, R.id.tvReasonText, "field 'tvReasonText'", AppCompatTextView.class);
    target.tvMessagesForWriteTag = Utils.findRequiredViewAsType(source, R.id.tvMessagesForWriteTag, "field 'tvMessagesForWriteTag'", AppCompatTextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    View view;
    // Found and cast in two steps because one view serves both the field and the click handler;
    // the description names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivShowMore, "field 'ivShowMore' and method 'onViewClicked'");
    target.ivShowMore = Utils.castView(view, R.id.ivShowMore, "field 'ivShowMore'", AppCompatImageView.class);
    ivShowMoreView = view;
    // A debouncing listener filters out rapid repeat clicks before it forwards a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llErrorMessagesHeader = Utils.findRequiredViewAsType(source, R.id.llErrorMessagesHeader, "field 'llErrorMessagesHeader'", LinearLayout.class);
    target.cvIcon = Utils.findRequiredViewAsType(source, R.id.cvIcon, "field 'cvIcon'", CardView.class);
  }

  @Override
  public void unbind() {
    NFCWriteFragment target = this.target;
    // Because this.target is nulled just below, a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconType = null;
    target.tvDataOne = null;
    target.llSelectedData = null;
    target.ivDialogIcon = null;
    target.tvReasonText = null;
    target.tvMessagesForWriteTag = null;
    target.lottieAnimationView = null;
    target.ivShowMore = null;
    target.llErrorMessagesHeader = null;
    target.cvIcon = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the fragment reachable.
    ivShowMoreView.setOnClickListener(null);
    ivShowMoreView = null;
  }
}
