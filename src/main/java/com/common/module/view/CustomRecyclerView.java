package com.common.module.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.nfcreader.R;

/**
 * A RecyclerView that shows an empty-state view in its place while its adapter has no items. The
 * empty view is expected to hold the ids ivEmptyImage, pbLoader, tvEmptyTitle, tvEmptyDescription
 * and btnEmpty, which setEmptyData fills.
 */
public class CustomRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Re-checks the item count after every change the adapter reports.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    /**
     * The view to show instead of the list while there are no items. It may be set before or
     * after the adapter.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * Shows message as the empty-state description, with no title and no image. showLoader shows
     * the progress bar.
     */
    public void setEmptyData(String message, boolean showLoader) {
        setEmptyData("", message, 0, showLoader);
    }

    /**
     * Fills the empty view: an empty title or description is hidden, imageRes 0 shows no image,
     * and showLoader shows the progress bar in place of the image. The button is hidden, because
     * no action is given for it.
     */
    public void setEmptyData(String title, String message, int imageRes, boolean showLoader) {
        if (emptyView == null) {
            return;
        }
        ImageView ivEmptyImage = emptyView.findViewById(R.id.ivEmptyImage);
        View pbLoader = emptyView.findViewById(R.id.pbLoader);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tvEmptyTitle);
        TextView tvEmptyDescription = emptyView.findViewById(R.id.tvEmptyDescription);
        View btnEmpty = emptyView.findViewById(R.id.btnEmpty);

        if (ivEmptyImage != null) {
            if (showLoader || imageRes == 0) {
                ivEmptyImage.setVisibility(View.GONE);
            } else {
                ivEmptyImage.setImageResource(imageRes);
                ivEmptyImage.setVisibility(View.VISIBLE);
            }
        }
        if (pbLoader != null) {
            pbLoader.setVisibility(showLoader ? View.VISIBLE : View.GONE);
        }
        setTextOrHide(tvEmptyTitle, title);
        setTextOrHide(tvEmptyDescription, message);
        if (btnEmpty != null) {
            btnEmpty.setVisibility(View.GONE);
        }
    }

    private void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * With an empty view set, shows either it (no adapter or no items) or the list.
     */
    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean isEmpty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
