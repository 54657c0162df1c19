/*
 * Connects CreateNewWifiDataActivity's @BindView fields and its @OnClick method to the inflated
 * layout using ButterKnife. The constructor finds each view by id under the given root and stores
 * it in the activity's field. For ivBack and cvCreateNewWifi it also sets debouncing click
 * listeners that call the activity's onClick. unbind reverses this and can run only once.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;

public class CreateNewWifiDataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and unbind relies on that to detect a second call.
     */
    private CreateNewWifiDataActivity target;

    /**
     * Both click views are kept so unbind can detach their listeners after the target's fields are
     * nulled.
     */
    private View ivBackClickView;
    private View cvCreateNewWifiClickView;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    public CreateNewWifiDataActivity_ViewBinding(CreateNewWifiDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateNewWifiDataActivity_ViewBinding(final CreateNewWifiDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description in the message, if the id is not present
        // under source.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        ivBackClickView = view;
        // ButterKnife's debouncing listener drops clicks that come in quick succession, so a
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast to the given class in one step.
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.cvCreateNewWifi, "field 'cvCreateNewWifi' and method 'onClick'");
        target.cvCreateNewWifi = Utils.castView(view, R.id.cvCreateNewWifi, "field 'cvCreateNewWifi'", CardView.class);
        cvCreateNewWifiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvScanWifiList = Utils.findRequiredViewAsType(source, R.id.rvScanWifiList, "field 'rvScanWifiList'", CustomRecyclerView.class);
        target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
        target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
        target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
        target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CreateNewWifiDataActivity target = this.target;
        // Calling unbind a second time throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tbMain = null;
        target.ivPlus = null;
        target.cvCreateNewWifi = null;
        target.rvScanWifiList = null;
        target.ivEmptyImage = null;
        target.pbLoader = null;
        target.tvEmptyTitle = null;
        target.tvEmptyDescription = null;
        target.btnEmpty = null;
        target.llEmptyViewMain = null;
        target.rlAds = null;

        // The listeners are detached so these views no longer hold the anonymous listeners, which
        // refer to the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        cvCreateNewWifiClickView.setOnClickListener(null);
        cvCreateNewWifiClickView = null;
    }
}
