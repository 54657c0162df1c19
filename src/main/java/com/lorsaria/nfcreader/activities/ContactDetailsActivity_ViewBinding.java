/*
 * Connects the activity's views from the inflated layout to its fields and routes clicks on the
 * four clickable views to its onClick method. The constructor looks up each required view by id
 * and casts it to the field's declared type. The four click targets are also stored here so unbind
 * can remove their listeners. unbind nulls every bound field on the activity, clears those
 * listeners, and may run only once; a second call throws IllegalStateException.
 */
package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

public class ContactDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private ContactDetailsActivity target;

    /**
     * Holds the same view object as target.ivBack. It exists so that unbind can still reach the
     * view after the activity field is nulled.
     */
    private View ivBackView;

    private View tvSaveAndWriteRecordView;

    private View ivContactView;

    private View tvSaveRecordView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set before this runs.
     */
    public ContactDetailsActivity_ViewBinding(ContactDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactDetailsActivity_ViewBinding(final ContactDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the exception thrown when the id is
        // missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a rapid double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in one step, with no extra field kept
        // for them.
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ivContact, "field 'ivContact' and method 'onClick'");
        target.ivContact = Utils.castView(view, R.id.ivContact, "field 'ivContact'", AppCompatImageView.class);
        ivContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLabelConnectName = Utils.findRequiredViewAsType(source, R.id.tvLabelConnectName, "field 'tvLabelConnectName'", AppCompatTextView.class);
        target.edtConnectName = Utils.findRequiredViewAsType(source, R.id.edtConnectName, "field 'edtConnectName'", AppCompatEditText.class);
        target.tvLineConnectName = Utils.findRequiredViewAsType(source, R.id.tvLineConnectName, "field 'tvLineConnectName'", AppCompatTextView.class);
        target.tvErrorConnectName = Utils.findRequiredViewAsType(source, R.id.tvErrorConnectName, "field 'tvErrorConnectName'", AppCompatTextView.class);
        target.tvLabelConnectNumber = Utils.findRequiredViewAsType(source, R.id.tvLabelConnectNumber, "field 'tvLabelConnectNumber'", AppCompatTextView.class);
        target.edtConnectNumber = Utils.findRequiredViewAsType(source, R.id.edtConnectNumber, "field 'edtConnectNumber'", AppCompatEditText.class);
        target.tvLineConnectNumber = Utils.findRequiredViewAsType(source, R.id.tvLineConnectNumber, "field 'tvLineConnectNumber'", AppCompatTextView.class);
        target.tvErrorConnectNumber = Utils.findRequiredViewAsType(source, R.id.tvErrorConnectNumber, "field 'tvErrorConnectNumber'", AppCompatTextView.class);
        // Same pattern as ivBack: find the view, cast it, keep it for unbind, and attach the
        // debounced click listener.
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
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tvTextLength, "field 'tvTextLength'", AppCompatTextView.class);
        target.tvSupportTeg = Utils.findRequiredViewAsType(source, R.id.tvSupportTeg, "field 'tvSupportTeg'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ContactDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tbMain = null;
        target.ivContact = null;
        target.tvLabelConnectName = null;
        target.edtConnectName = null;
        target.tvLineConnectName = null;
        target.tvErrorConnectName = null;
        target.tvLabelConnectNumber = null;
        target.edtConnectNumber = null;
        target.tvLineConnectNumber = null;
        target.tvErrorConnectNumber = null;
        target.tvSaveRecord = null;
        target.tvSaveAndWriteRecord = null;
        target.llBottom = null;
        target.rlAds = null;
        target.tvTextLength = null;
        target.tvSupportTeg = null;

        // Listeners are removed through the stored views, because the matching activity fields
        // were already set to null above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivContactView.setOnClickListener(null);
        ivContactView = null;
        tvSaveRecordView.setOnClickListener(null);
        tvSaveRecordView = null;
        tvSaveAndWriteRecordView.setOnClickListener(null);
        tvSaveAndWriteRecordView = null;
    }
}
