/*
 * Binds HistoryActivity's eight annotated fields to views in its layout and sends clicks on the
 * back, select-all and delete icons to its onClick method. Those three clickable views are also
 * kept here so that unbind can detach their listeners before it drops them, and unbind may run
 * only once.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;
import com.google.android.material.tabs.TabLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second call then throws IllegalStateException.
   */
  private HistoryActivity target;

  private View ivBackView;

  private View ivSelectAllView;

  private View ivDeleteView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Searches the window's decor view, so the layout must already be set or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not an
    // AppCompatImageView; the description string appears only in those messages.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // All three listeners call the same onClick, which switches on the view id; the debouncing
    // base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tbHistoryItem = Utils.findRequiredViewAsType(source, R.id.tbHistoryItem, "field 'tbHistoryItem'", TabLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.vpHistory = Utils.findRequiredViewAsType(source, R.id.vpHistory, "field 'vpHistory'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = Utils.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'", AppCompatImageView.class);
    ivSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", AppCompatImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llButtonForSelection = Utils.findRequiredViewAsType(source, R.id.llButtonForSelection, "field 'llButtonForSelection'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call fails at the check.
    this.target = null;

    target.ivBack = null;
    target.tbMain = null;
    target.tbHistoryItem = null;
    target.rlHeader = null;
    target.vpHistory = null;
    target.ivSelectAll = null;
    target.ivDelete = null;
    target.llButtonForSelection = null;

    // The listeners capture the activity, so they are removed before the saved views are released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSelectAllView.setOnClickListener(null);
    ivSelectAllView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
