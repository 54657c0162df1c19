/*
 * Connects the fields of CreateLaunchApplicationActivity to views found under a root view, and
 * sends taps on four of those views to its onClick through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls the target's view
 * fields and detaches the four listeners. It works once, and a second call throws
 * IllegalStateException.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class CreateLaunchApplicationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CreateLaunchApplicationActivity target;

    /**
     * Held separately because unbind nulls the target's fields before it detaches these listeners.
     */
    private View ivBackView, tvSaveRecordView, tvSaveAndWriteRecordView, cvChooseFromDeviceView;

    public CreateLaunchApplicationActivity_ViewBinding(CreateLaunchApplicationActivity target) {
        // Binding through the decor view reaches every view in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public CreateLaunchApplicationActivity_ViewBinding(final CreateLaunchApplicationActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        // Filters rapid repeat taps, then forwards the tapped view to onClick, which switches on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and type-checked in a single call.
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tvSaveRecord, "field 'tvSaveRecord' and method 'onClick'");
        target.tvSaveRecord = Utils.castView(view, R.id.tvSaveRecord, "field 'tvSaveRecord'", AppCompatTextView.class);
        tvSaveRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord' and method 'onClick'");
        target.tvSaveAndWriteRecord = Utils.castView(view, R.id.tvSaveAndWriteRecord, "field 'tvSaveAndWriteRecord'", AppCompatTextView.class);
        tvSaveAndWriteRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cvChooseFromDevice, "field 'cvChooseFromDevice' and method 'onClick'");
        target.cvChooseFromDevice = Utils.castView(view, R.id.cvChooseFromDevice, "field 'cvChooseFromDevice'", CardView.class);
        cvChooseFromDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
        target.tvLabelLaunchApplication = Utils.findRequiredViewAsType(source, R.id.tvLabelLaunchApplication, "field 'tvLabelLaunchApplication'", AppCompatTextView.class);
        target.edtLaunchApplication = Utils.findRequiredViewAsType(source, R.id.edtLaunchApplication, "field 'edtLaunchApplication'", AppCompatEditText.class);
        target.tvLineLaunchApplication = Utils.findRequiredViewAsType(source, R.id.tvLineLaunchApplication, "field 'tvLineLaunchApplication'", AppCompatTextView.class);
        target.tvErrorLaunchAppTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorLaunchAppTitle, "field 'tvErrorLaunchAppTitle'", AppCompatTextView.class);
        target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CreateLaunchApplicationActivity target = this.target;
        // Reading target into a local first lets the method null the field early and still clear
        // the bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated call fails at the check above.
        this.target = null;

        // Nulling these lets the target stop referring to its views.
        target.ivBack = null;
        target.tbMain = null;
        target.tvSaveRecord = null;
        target.tvSaveAndWriteRecord = null;
        target.llBottom = null;
        target.rlAds = null;
        target.cvChooseFromDevice = null;
        target.tvTextLength = null;
        target.tvLabelLaunchApplication = null;
        target.edtLaunchApplication = null;
        target.tvLineLaunchApplication = null;
        target.tvErrorLaunchAppTitle = null;
        target.tvSupportTeg = null;

        // Removing the listeners means a detached view no longer calls into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSaveRecordView.setOnClickListener(null);
        tvSaveRecordView = null;
        tvSaveAndWriteRecordView.setOnClickListener(null);
        tvSaveAndWriteRecordView = null;
        cvChooseFromDeviceView.setOnClickListener(null);
        cvChooseFromDeviceView = null;
    }
}
