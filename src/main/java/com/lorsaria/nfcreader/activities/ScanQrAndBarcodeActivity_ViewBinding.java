/*
 * Looks up the scanner screen's back button, toolbar and flash button by id and stores them in the
 * activity's fields; unbind clears those fields again. It must be built after the activity's
 * layout is set, and unbind may run only once.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

/**
 * Binds ScanQrAndBarcodeActivity's views. Its clicks are not bound here: the activity sets itself
 * as the listener of ivBack and ivFlash once the camera permission is granted.
 */
public class ScanQrAndBarcodeActivity_ViewBinding implements Unbinder {
  private ScanQrAndBarcodeActivity target;

  public ScanQrAndBarcodeActivity_ViewBinding(ScanQrAndBarcodeActivity target) {
    // The window's decor view is the root that is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrAndBarcodeActivity_ViewBinding(ScanQrAndBarcodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.ivFlash, "field 'ivFlash'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ScanQrAndBarcodeActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tbMain = null;
    target.ivFlash = null;
  }
}
