/*
 * Binds DataSetActivity's fields to layout views and sends taps on five of them (ivBack,
 * llNewDataSet, llWriteFromCsv, llCopyTag, llScanQrCode) to target.onClick. Each clickable view is
 * found as required, cast to its field type, stored in its own View field and given a
 * DebouncingOnClickListener. tbMain, rlToolbarLayout and flNativeAd are bound without listeners.
 * unbind clears the activity fields and then removes each listener, and it may run only once per
 * binding.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

/**
 * DataSetActivity_ViewBinding.
 * This class used for binding view.
 */
public class DataSetActivity_ViewBinding implements Unbinder {
    private DataSetActivity target;

    /**
     * These references are kept beside the target fields so unbind can still detach the listeners
     * after the target fields are nulled.
     */
    private View ivBackView;
    private View llNewDataSetView;
    private View llWriteFromCsvView;
    private View llCopyTagView;
    private View llScanQrCodeView;

    @UiThread
    public DataSetActivity_ViewBinding(DataSetActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataSetActivity_ViewBinding(final DataSetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view has
        // another type, naming the field in the message.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        // Every listener forwards to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.rlToolbarLayout = Utils.findRequiredViewAsType(source, R.id.rlToolbarLayout, "field 'rlToolbarLayout'", RelativeLayout.class);
        target.flNativeAd = Utils.findRequiredViewAsType(source, R.id.flNativeAd, "field 'flNativeAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.llNewDataSet, "field 'llNewDataSet' and method 'onClick'");
        target.llNewDataSet = Utils.castView(view, R.id.llNewDataSet, "field 'llNewDataSet'", LinearLayout.class);
        llNewDataSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWriteFromCsv, "field 'llWriteFromCsv' and method 'onClick'");
        target.llWriteFromCsv = Utils.castView(view, R.id.llWriteFromCsv, "field 'llWriteFromCsv'", LinearLayout.class);
        llWriteFromCsvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCopyTag, "field 'llCopyTag' and method 'onClick'");
        target.llCopyTag = Utils.castView(view, R.id.llCopyTag, "field 'llCopyTag'", LinearLayout.class);
        llCopyTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llScanQrCode, "field 'llScanQrCode' and method 'onClick'");
        target.llScanQrCode = Utils.castView(view, R.id.llScanQrCode, "field 'llScanQrCode'", LinearLayout.class);
        llScanQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DataSetActivity target = this.target;
        // target is cleared first, so a repeat call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tbMain = null;
        target.rlToolbarLayout = null;
        target.flNativeAd = null;
        target.llNewDataSet = null;
        target.llWriteFromCsv = null;
        target.llCopyTag = null;
        target.llScanQrCode = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llNewDataSetView.setOnClickListener(null);
        llNewDataSetView = null;
        llWriteFromCsvView.setOnClickListener(null);
        llWriteFromCsvView = null;
        llCopyTagView.setOnClickListener(null);
        llCopyTagView = null;
        llScanQrCodeView.setOnClickListener(null);
        llScanQrCodeView = null;
    }
}
