/*
 * Looks up the four views of a language row by id, stores them in LanguageAdapter.MyViewHolder's
 * fields and nulls them on unbind. An id missing from the layout, or bound to another view type,
 * fails with an exception naming the quoted field.
 */
package com.lorsaria.nfcreader.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class LanguageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.MyViewHolder target;

  @UiThread
  public LanguageAdapter$MyViewHolder_ViewBinding(LanguageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", AppCompatImageView.class);
    target.ivLanguage = Utils.findRequiredViewAsType(source, R.id.ivLanguage, "field 'ivLanguage'", AppCompatImageView.class);
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tvFont, "field 'tvFont'", AppCompatTextView.class);
    target.clLanguage = Utils.findRequiredViewAsType(source, R.id.clLanguage, "field 'clLanguage'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.MyViewHolder target = this.target;
    // unbind can run only once. target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivLanguage = null;
    target.tvFont = null;
    target.clLanguage = null;
  }
}
