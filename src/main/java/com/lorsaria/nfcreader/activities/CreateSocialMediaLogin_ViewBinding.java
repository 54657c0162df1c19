/*
 * Binds each view field of CreateSocialMediaLogin from the layout, failing at bind time if a
 * required id is missing or has the wrong type, and undoes the binding in unbind. Only ivBack gets
 * a click listener here; it forwards to target.onClick through ButterKnife's
 * DebouncingOnClickListener, and the view is kept in ivBackView so unbind can detach it. unbind
 * may run once, because it clears target first and a second call throws.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

/**
 * Initialize view using ButterKnife.
 */
public class CreateSocialMediaLogin_ViewBinding implements Unbinder {
    private CreateSocialMediaLogin target;

    private View ivBackView;

    @UiThread
    public CreateSocialMediaLogin_ViewBinding(CreateSocialMediaLogin target) {
        // Binds against the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateSocialMediaLogin_ViewBinding(final CreateSocialMediaLogin target, View source) {
        this.target = target;

        View view;
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing wrapper collapses rapid repeat clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.spChooseSocialMedia = Utils.findRequiredViewAsType(source, R.id.spChooseSocialMedia, "field 'spChooseSocialMedia'", AppCompatSpinner.class);
        target.tvSaveAndWriteRecord = Utils.findRequiredViewAsType(source, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord'", AppCompatTextView.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
        target.tvLineUserName = Utils.findRequiredViewAsType(source, R.id.tvLineUserName, "field 'tvLineUserName'", AppCompatTextView.class);
        target.tvLabelUserName = Utils.findRequiredViewAsType(source, R.id.tvLabelUserName, "field 'tvLabelUserName'", AppCompatTextView.class);
        target.tvErrorUserName = Utils.findRequiredViewAsType(source, R.id.tvErrorUserName, "field 'tvErrorUserName'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateSocialMediaLogin target = this.target;
        // Guards against a second unbind. target is nulled before the fields, so this check trips
        // on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbMain = null;
        target.ivBack = null;
        target.spChooseSocialMedia = null;
        target.tvSaveAndWriteRecord = null;
        target.rlAds = null;
        target.edtUserName = null;
        target.tvTextLength = null;
        target.tvLineUserName = null;
        target.tvLabelUserName = null;
        target.tvErrorUserName = null;

        // Detaching the listener drops its reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
