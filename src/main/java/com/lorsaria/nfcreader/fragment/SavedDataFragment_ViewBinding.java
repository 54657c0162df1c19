/*
 * Fills SavedDataFragment's view fields from an inflated layout by id and clears them on unbind;
 * no click handlers are wired. Each lookup is required, so a missing id or a view of the wrong
 * class fails in the constructor with a message that names the field. unbind works only once, and
 * any later call throws IllegalStateException.
 */
package com.lorsaria.nfcreader.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;

public class SavedDataFragment_ViewBinding implements Unbinder {
  private SavedDataFragment target;

  /**
   * The source must be a layout root that holds all seven ids, usually the view inflated in
   * onCreateView.
   */
  public SavedDataFragment_ViewBinding(SavedDataFragment target, View source) {
    this.target = target;

    target.rvSavedData = Utils.findRequiredViewAsType(source, R.id.rvSavedData, "field 'rvSavedData'", CustomRecyclerView.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SavedDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, setEmptyRecyclerView sees rvSavedData as null and skips its
    // empty-view setup.
    target.rvSavedData = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
  }
}
