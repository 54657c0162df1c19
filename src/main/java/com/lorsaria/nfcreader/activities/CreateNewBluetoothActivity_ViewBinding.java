/*
 * Butter Knife binding for CreateNewBluetoothActivity: the constructor finds every bound view by
 * id under a root view, casts it and stores it in the matching activity field. The back icon and
 * the create card also get click listeners that forward to the activity's onClick, and those two
 * views are kept so unbind can detach them. unbind clears the fields and listeners, and it may run
 * only once.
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

public class CreateNewBluetoothActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null marks the binding as cleared.
     */
    private CreateNewBluetoothActivity target;

    private View cvCreateNewWifiView;
    private View ivBackView;

    public CreateNewBluetoothActivity_ViewBinding(CreateNewBluetoothActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CreateNewBluetoothActivity_ViewBinding(final CreateNewBluetoothActivity target,
                                                  View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        // The debouncing listener ignores further clicks until it resets on the next main-thread
        // pass, so a double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.ivPlus = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlus'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.cvCreateNewWifi, "field 'cvCreateNewWifi' and method 'onClick'");
        target.cvCreateNewWifi = Utils.castView(view, R.id.cvCreateNewWifi, "field 'cvCreateNewWifi'", CardView.class);
        cvCreateNewWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvScanBluetoothData = Utils.findRequiredViewAsType(source, R.id.rvScanBluetoothData, "field 'rvScanBluetoothData'", CustomRecyclerView.class);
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
        CreateNewBluetoothActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tbMain = null;
        target.ivPlus = null;
        target.cvCreateNewWifi = null;
        target.rvScanBluetoothData = null;
        target.ivEmptyImage = null;
        target.pbLoader = null;
        target.tvEmptyTitle = null;
        target.tvEmptyDescription = null;
        target.btnEmpty = null;
        target.llEmptyViewMain = null;
        target.rlAds = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        cvCreateNewWifiView.setOnClickListener(null);
        cvCreateNewWifiView = null;
    }
}
