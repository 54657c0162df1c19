/*
 * Connects MainActivity's view fields to its layout and routes clicks on most of them to its
 * single onClick method. Fourteen views get a click listener and a private reference kept here.
 * Six others (rlWithAd, llWithoutAd, the toolbar, rlAds, the navigation view and the drawer) are
 * only assigned. unbind clears every field on the activity, then removes each listener through the
 * kept references, and it may run at most once per instance.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these holds a view that got a click listener; it is kept only so unbind can remove
   * that listener later.
   */
  private View llReadTagSmallView;
  private View ivHelpView;
  private View llEditTagSmallView;
  private View cvEraseTagSmallView;
  private View cvSaveDataSmallView;
  private View cvTagInfoSmallView;
  private View llReadTagView;
  private View cvEraseTagView;
  private View llEditTagView;
  private View cvSaveDataView;
  private View ivSettingView;
  private View ivInAppView;
  private View cvScanQRCodeView;
  private View cvScanQRSmallView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, putting the quoted text in the message.
    // castView then throws if the view is not the stated class.
    view = Utils.findRequiredView(source, R.id.llReadTagSmall, "field 'llReadTagSmall' and method 'onClick'");
    target.llReadTagSmall = Utils.castView(view, R.id.llReadTagSmall, "field 'llReadTagSmall'", LinearLayout.class);
    llReadTagSmallView = view;
    // After one debounced click, further debounced clicks on any of these views are dropped until
    // the main thread runs the posted re-enable step. A quick double tap therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view on unchanged, so onClick must tell the fourteen
        // sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onClick'");
    target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", AppCompatImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above: look up, cast, keep the reference, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.llEditTagSmall, "field 'llEditTagSmall' and method 'onClick'");
    target.llEditTagSmall = Utils.castView(view, R.id.llEditTagSmall, "field 'llEditTagSmall'", LinearLayout.class);
    llEditTagSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvEraseTagSmall, "field 'cvEraseTagSmall' and method 'onClick'");
    target.cvEraseTagSmall = Utils.castView(view, R.id.cvEraseTagSmall, "field 'cvEraseTagSmall'", CardView.class);
    cvEraseTagSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSaveDataSmall, "field 'cvSaveDataSmall' and method 'onClick'");
    target.cvSaveDataSmall = Utils.castView(view, R.id.cvSaveDataSmall, "field 'cvSaveDataSmall'", CardView.class);
    cvSaveDataSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other small cards, cvTagInfoSmall has no full-size counterpart bound in this
    // class.
    view = Utils.findRequiredView(source, R.id.cvTagInfoSmall, "field 'cvTagInfoSmall' and method 'onClick'");
    target.cvTagInfoSmall = Utils.castView(view, R.id.cvTagInfoSmall, "field 'cvTagInfoSmall'", CardView.class);
    cvTagInfoSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlWithAd here, and llWithoutAd further on, are plain ConstraintLayouts with no listener, so
    // no private reference is kept for them.
    target.rlWithAd = Utils.findRequiredViewAsType(source, R.id.rlWithAd, "field 'rlWithAd'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.llReadTag, "field 'llReadTag' and method 'onClick'");
    target.llReadTag = Utils.castView(view, R.id.llReadTag, "field 'llReadTag'", LinearLayout.class);
    llReadTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The full-size cards use their own ids and references, apart from the small variants bound
    // above.
    view = Utils.findRequiredView(source, R.id.cvEraseTag, "field 'cvEraseTag' and method 'onClick'");
    target.cvEraseTag = Utils.castView(view, R.id.cvEraseTag, "field 'cvEraseTag'", CardView.class);
    cvEraseTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEditTag, "field 'llEditTag' and method 'onClick'");
    target.llEditTag = Utils.castView(view, R.id.llEditTag, "field 'llEditTag'", LinearLayout.class);
    llEditTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSaveData, "field 'cvSaveData' and method 'onClick'");
    target.cvSaveData = Utils.castView(view, R.id.cvSaveData, "field 'cvSaveData'", CardView.class);
    cvSaveDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWithoutAd = Utils.findRequiredViewAsType(source, R.id.llWithoutAd, "field 'llWithoutAd'", ConstraintLayout.class);
    // ivSetting and ivInApp reach the same onClick as the tag cards.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onClick'");
    target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    ivInAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // The layout id nav_view differs from the field name navView; the quoted text in any error
    // names the field.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.cvScanQRCode, "field 'cvScanQRCode' and method 'onClick'");
    target.cvScanQRCode = Utils.castView(view, R.id.cvScanQRCode, "field 'cvScanQRCode'", CardView.class);
    cvScanQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the fourteen click bindings.
    view = Utils.findRequiredView(source, R.id.cvScanQRSmall, "field 'cvScanQRSmall' and method 'onClick'");
    target.cvScanQRSmall = Utils.castView(view, R.id.cvScanQRSmall, "field 'cvScanQRSmall'", CardView.class);
    cvScanQRSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. Listeners are then detached through the references
    // kept in this class, since the activity fields are already null by then.
    target.llReadTagSmall = null;
    target.ivHelp = null;
    target.llEditTagSmall = null;
    target.cvEraseTagSmall = null;
    target.cvSaveDataSmall = null;
    target.cvTagInfoSmall = null;
    target.rlWithAd = null;
    target.llReadTag = null;
    target.cvEraseTag = null;
    target.llEditTag = null;
    target.cvSaveData = null;
    target.llWithoutAd = null;
    target.ivSetting = null;
    target.ivInApp = null;
    target.tbMain = null;
    target.rlAds = null;
    target.navView = null;
    target.drawerLayout = null;
    target.cvScanQRCode = null;
    target.cvScanQRSmall = null;

    // Setting the listener to null drops the anonymous listener, which holds the activity through
    // the final target, so the view no longer references the activity.
    llReadTagSmallView.setOnClickListener(null);
    llReadTagSmallView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    llEditTagSmallView.setOnClickListener(null);
    llEditTagSmallView = null;
    cvEraseTagSmallView.setOnClickListener(null);
    cvEraseTagSmallView = null;
    cvSaveDataSmallView.setOnClickListener(null);
    cvSaveDataSmallView = null;
    cvTagInfoSmallView.setOnClickListener(null);
    cvTagInfoSmallView = null;
    llReadTagView.setOnClickListener(null);
    llReadTagView = null;
    cvEraseTagView.setOnClickListener(null);
    cvEraseTagView = null;
    llEditTagView.setOnClickListener(null);
    llEditTagView = null;
    cvSaveDataView.setOnClickListener(null);
    cvSaveDataView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivInAppView.setOnClickListener(null);
    ivInAppView = null;
    cvScanQRCodeView.setOnClickListener(null);
    cvScanQRCodeView = null;
    // After this last reference is cleared, the binding holds neither a view nor the activity.
    cvScanQRSmallView.setOnClickListener(null);
    cvScanQRSmallView = null;
  }
}
