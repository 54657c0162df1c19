/*
 * Binds a list of stored records to RecyclerView rows, with the list's element type depending on
 * the fixed tabPosition: tab 2 rows are cast to QRCodeScanTable, and other tabs hold
 * SavedDataTable or ReadTagHistory objects, told apart by StaticUtils.checkObjectType returning 0
 * or 1. tabPosition picks both the inflated layout and which views MyViewHolder looks up, so the
 * two must stay in step. Each bind draws the selection state through StaticUtils and fills the
 * text and icon views. Clicks and long clicks are passed to the abstract methods a subclass
 * implements.
 */
package com.lorsaria.nfcreader.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.lorsaria.nfcreader.utils.TimeUtils;

import java.util.Collections;
import java.util.List;

public abstract class SavedDataAdapter extends RecyclerView.Adapter<SavedDataAdapter.MyViewHolder> {
    private final List<Object> lstData;
    private final Context context;
    private final int tabPosition;

    public SavedDataAdapter(List<Object> lstData, Context context, int tabPosition) {
        // The caller's list is reversed in place and that same list is kept, so the caller also
        // sees the reversed order, and adapter positions index into it.
        Collections.reverse(lstData);
        this.lstData = lstData;
        this.context = context;
        this.tabPosition = tabPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // This choice must match the branch in MyViewHolder, because the QR layout has no icon,
        // card or size views and those holder fields stay null.
        if (tabPosition == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qr_code_data, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_history, parent, false);
        }
        return new MyViewHolder(view, tabPosition);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Object objectOfDataModels = lstData.get(position);

        // Runs on every bind because rows are recycled, so a reused row never keeps the previous
        // item's selection look.
        StaticUtils.setSelectedForLayoutVisibility(context, holder.rlMain, objectOfDataModels);

        if (tabPosition != 2) {
            setDataSizeForDisplay(objectOfDataModels, holder.tvDataSize);

            setIconAccordingModelClass(objectOfDataModels, holder);

            setDisplayDateOfEntry(objectOfDataModels, holder.tvSavesDate);

        } else {
            // Tab 2 lists QR code scans
            holder.tvDataTitle.setText(((QRCodeScanTable) objectOfDataModels).getQrCodeContent());
            holder.tvDataType.setText(((QRCodeScanTable) objectOfDataModels).getQrDataType());
            // An empty scan time sets an empty string rather than skipping the call, which clears
            // any date left on a recycled row. A non-empty value goes through Long.parseLong,
            // which throws NumberFormatException on non-numeric text.
            if (TextUtils.isEmpty(((QRCodeScanTable) objectOfDataModels).getQrCodeScanTime())) {
                holder.tvSavesDate.setText("");
            } else {
                holder.tvSavesDate
                        .setText(TimeUtils.getCurrentDateAndTime(Long.parseLong(((QRCodeScanTable) objectOfDataModels).getQrCodeScanTime())));
            }
        }

        // Both listeners capture this row's object and rlMain, and rebinding replaces them, so a
        // recycled row reports its current item.
        holder.itemView.setOnClickListener(view -> singleClickOfItem(objectOfDataModels, holder.rlMain));

        holder.itemView.setOnLongClickListener(view -> {
            longClickOfItem(objectOfDataModels, holder.rlMain);
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same gesture.
            return true;
        });
    }

    /**
     * Only type codes 0 and 1 set a date. Any other code leaves the text unchanged.
     */
    private void setDisplayDateOfEntry(Object objectOfDataModels, AppCompatTextView tvSavedTime) {
        switch (StaticUtils.checkObjectType(objectOfDataModels)) {
            case 0:
                tvSavedTime.setText(TimeUtils.getCurrentDateAndTime(((SavedDataTable) objectOfDataModels).getInsertedDataTime()));
                break;
            case 1:
                tvSavedTime.setText(TimeUtils.getCurrentDateAndTime(((ReadTagHistory) objectOfDataModels).getInsertedDataTime()));
                break;
        }
    }

    private void setIconAccordingModelClass(Object objectOfDataModels, MyViewHolder holder) {
        // Any exception from building the icon and labels is printed and swallowed, so the rest of
        // the bind still runs.
        try {
            switch (StaticUtils.checkObjectType(objectOfDataModels)) {
                case 0:
                    StaticUtils.setIconAccordingToData(context, ((SavedDataTable) objectOfDataModels).getDataType(),
                            holder.ivDataIcon, holder.tvDataType, holder.tvDataTitle, ((SavedDataTable) objectOfDataModels).getDataForDisplay(), objectOfDataModels);
                    break;
                case 1:
                    StaticUtils.setIconAccordingToData(context, ((ReadTagHistory) objectOfDataModels).getDataType(),
                            holder.ivDataIcon, holder.tvDataType, holder.tvDataTitle, ((ReadTagHistory) objectOfDataModels).getScanData(), objectOfDataModels);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The size is wrapped in parentheses, and the R.string.bytes text is appended only when it is
     * not already present. For example, a size of "128" becomes "(128", then the bytes text, then
     * ")". A size that already contains the bytes text is only wrapped.
     */
    private void setDataSizeForDisplay(Object objectOfDataModels, AppCompatTextView tvDataSize) {
        switch (StaticUtils.checkObjectType(objectOfDataModels)) {
            case 0:
                if (((SavedDataTable) objectOfDataModels).getDataSize().contains(context.getString(R.string.bytes))) {
                    tvDataSize.setText("(".concat(((SavedDataTable) objectOfDataModels).getDataSize()).concat(")"));
                } else {
                    tvDataSize.setText("(".concat(((SavedDataTable) objectOfDataModels).getDataSize()).concat(context.getString(R.string.bytes)).concat(")"));
                }
                break;
            case 1:
                if (((ReadTagHistory) objectOfDataModels).getDataSize().contains(context.getString(R.string.bytes))) {
                    tvDataSize.setText("(".concat(((ReadTagHistory) objectOfDataModels).getDataSize()).concat(")"));
                } else {
                    tvDataSize.setText("(".concat(((ReadTagHistory) objectOfDataModels).getDataSize()).concat(context.getString(R.string.bytes)).concat(")"));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    /**
     * Called with the row's object and its rlMain layout, so a subclass can act on the item and
     * change how that row looks.
     */
    protected abstract void singleClickOfItem(Object objectOfDataModels, RelativeLayout rlMain);

    protected abstract void longClickOfItem(Object objectOfDataModels, RelativeLayout rlMain);

    /**
     * Fields not present in the inflated layout remain null. With tab 2 these are ivDataIcon,
     * tvDataSize and cvIcon, which onBindViewHolder only touches when the tab is not 2.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivDataIcon;
        AppCompatTextView tvDataTitle;
        AppCompatTextView tvDataType;
        AppCompatTextView tvDataSize;
        AppCompatTextView tvSavesDate;
        CheckBox cbSelectMultiples;
        RelativeLayout rlMain;
        CardView cvIcon;

        public MyViewHolder(View itemView, int tabPosition) {
            super(itemView);
            if (tabPosition == 2) {
                cbSelectMultiples = itemView.findViewById(R.id.cbSelectMultiples);
                rlMain = itemView.findViewById(R.id.rlMain);
                tvDataTitle = itemView.findViewById(R.id.tvDataTitle);
                tvDataType = itemView.findViewById(R.id.tvDataType);
                tvSavesDate = itemView.findViewById(R.id.tvSavesDate);
            } else {
                ivDataIcon = itemView.findViewById(R.id.ivDataIcon);
                cvIcon = itemView.findViewById(R.id.cvIcon);
                tvDataTitle = itemView.findViewById(R.id.tvDataTitle);
                tvDataType = itemView.findViewById(R.id.tvDataType);
                tvDataSize = itemView.findViewById(R.id.tvDataSize);
                tvSavesDate = itemView.findViewById(R.id.tvSavesDate);
                cbSelectMultiples = itemView.findViewById(R.id.cbSelectMultiples);
                rlMain = itemView.findViewById(R.id.rlMain);
            }
        }
    }

}
