/*
 * Connects CreateNewSubDataActivity's view fields to its layout and routes their clicks to its
 * onClick method. The constructor looks up each view by id under source, casts it into the
 * matching activity field and, for twelve views, installs a listener that forwards the click to
 * target.onClick. Each clickable view is also kept in a private field of this class, so unbind can
 * later detach its listener. unbind nulls the activity fields and these references, and can
 * succeed only once.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class CreateNewSubDataActivity_ViewBinding implements Unbinder {
  /**
   * target is set in the constructor and cleared in unbind. Its null value is how unbind detects
   * that it was already called.
   */
  private CreateNewSubDataActivity target;

  /**
   * These hold the clickable views apart from the activity fields. unbind nulls the activity
   * fields first and still needs these views to remove their listeners.
   */
  private View viewIvBack;

  private View viewBusinessCard;

  private View viewLink;

  private View viewWifi;

  private View viewBluetooth;

  private View viewEmail;

  private View viewTelephoneNo;

  private View viewGeoLocation;

  private View viewLaunchApplication;

  private View viewPlainText;

  private View viewSms;

  private View viewSocialMedia;

  public CreateNewSubDataActivity_ViewBinding(CreateNewSubDataActivity target) {
    // With only the activity given, views are looked up under the window's decor view, so the
    // layout must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewSubDataActivity_ViewBinding(final CreateNewSubDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // so a layout without ivBack fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    // castView checks the view's type and names the field in its error if the type does not match.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier bound click is still
    // pending, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tbMain and rlAds have no click handler. findRequiredViewAsType does the lookup and the cast
    // in one call, and no view reference is kept for them.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llBusinessCard, "field 'llBusinessCard' and method 'onClick'");
    target.llBusinessCard = Utils.castView(view, R.id.llBusinessCard, "field 'llBusinessCard'", LinearLayout.class);
    viewBusinessCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLink, "field 'llLink' and method 'onClick'");
    target.llLink = Utils.castView(view, R.id.llLink, "field 'llLink'", LinearLayout.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWifi, "field 'llWifi' and method 'onClick'");
    target.llWifi = Utils.castView(view, R.id.llWifi, "field 'llWifi'", LinearLayout.class);
    viewWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBluetooth, "field 'llBluetooth' and method 'onClick'");
    target.llBluetooth = Utils.castView(view, R.id.llBluetooth, "field 'llBluetooth'", LinearLayout.class);
    viewBluetooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'onClick'");
    target.llEmail = Utils.castView(view, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llTelephoneNo is wired like the other rows. Its click reaches target.onClick with the view's
    // own id.
    view = Utils.findRequiredView(source, R.id.llTelephoneNo, "field 'llTelephoneNo' and method 'onClick'");
    target.llTelephoneNo = Utils.castView(view, R.id.llTelephoneNo, "field 'llTelephoneNo'", LinearLayout.class);
    viewTelephoneNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.GeoLocation, "field 'GeoLocation' and method 'onClick'");
    target.GeoLocation = Utils.castView(view, R.id.GeoLocation, "field 'GeoLocation'", LinearLayout.class);
    viewGeoLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLaunchApplication, "field 'llLaunchApplication' and method 'onClick'");
    target.llLaunchApplication = Utils.castView(view, R.id.llLaunchApplication, "field 'llLaunchApplication'", LinearLayout.class);
    viewLaunchApplication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPlainText, "field 'llPlainText' and method 'onClick'");
    target.llPlainText = Utils.castView(view, R.id.llPlainText, "field 'llPlainText'", LinearLayout.class);
    viewPlainText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSms, "field 'llSms' and method 'onClick'");
    target.llSms = Utils.castView(view, R.id.llSms, "field 'llSms'", LinearLayout.class);
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSocialMedia, "field 'llSocialMedia' and method 'onClick'");
    target.llSocialMedia = Utils.castView(view, R.id.llSocialMedia, "field 'llSocialMedia'", LinearLayout.class);
    viewSocialMedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewSubDataActivity target = this.target;
    // A second call throws because target is already null. The first call clears it before any
    // other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the activity holds no view references after unbinding.
    target.ivBack = null;
    target.tbMain = null;
    target.rlAds = null;
    target.llBusinessCard = null;
    target.llLink = null;
    target.llWifi = null;
    target.llBluetooth = null;
    target.llEmail = null;
    target.llTelephoneNo = null;
    target.GeoLocation = null;
    target.llLaunchApplication = null;
    target.llPlainText = null;
    target.llSms = null;
    target.llSocialMedia = null;

    // Each listener is detached before its reference is dropped. After that, no view still holds a
    // forwarding listener that captures the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBusinessCard.setOnClickListener(null);
    viewBusinessCard = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewWifi.setOnClickListener(null);
    viewWifi = null;
    viewBluetooth.setOnClickListener(null);
    viewBluetooth = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewTelephoneNo.setOnClickListener(null);
    viewTelephoneNo = null;
    viewGeoLocation.setOnClickListener(null);
    viewGeoLocation = null;
    viewLaunchApplication.setOnClickListener(null);
    viewLaunchApplication = null;
    viewPlainText.setOnClickListener(null);
    viewPlainText = null;
    viewSms.setOnClickListener(null);
    viewSms = null;
    viewSocialMedia.setOnClickListener(null);
    viewSocialMedia = null;
  }
}
