/*
 * Lists saved data records in a RecyclerView. Each row shows an icon, a type label, a short title
 * parsed out of the record's display string, its size and its save time. The list is held in the
 * reverse of the order it is given, both at construction and in updateAdapter. A shared
 * selection-mode flag shows or hides a checkbox on every row. In that mode a tap toggles the box
 * and reports through itemCheckChange; otherwise a tap hands the record to navigateToEditData, and
 * subclasses supply both callbacks.
 */
package com.lorsaria.nfcreader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.lorsaria.nfcreader.utils.TimeUtils;

import java.util.Collections;
import java.util.List;

public abstract class DataRecordAdapter extends RecyclerView.Adapter<DataRecordAdapter.MyViewHolder> {

    /**
     * Typed as Object. Only SavedDataTable entries bind anything, while entries of other types
     * still count toward getItemCount.
     */
    private List<Object> lstData;
    private Context context;
    /**
     * Holds a View visibility constant, not a boolean. Only View.VISIBLE counts as selection mode,
     * and any other value hides the checkboxes.
     */
    private int isCheckBoxVisible;

    protected DataRecordAdapter(Context mContext, List<Object> lstData) {
        // Collections.reverse works in place, so the caller's own list is reversed and its last
        // element becomes row 0.
        Collections.reverse(lstData);
        context = mContext;
        this.lstData = lstData;
        isCheckBoxVisible = View.GONE;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_data, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Object mObject = lstData.get(position);
        if (mObject instanceof SavedDataTable) {
            final SavedDataTable savedDataTable = (SavedDataTable) mObject;
            setIconAccordingToData(savedDataTable.getDataType(), holder.ivDataIcon, holder.tvDataType, holder.tvDataTitle, savedDataTable.getDataForDisplay(), savedDataTable);

            // The size text may already carry the bytes label. A bare size such as "12" gets the
            // label appended before it is wrapped in parentheses, while a size that already
            // contains the label is only wrapped.
            if (savedDataTable.getDataSize().contains(context.getString(R.string.bytes))) {
                holder.tvDataSize.setText("(".concat(savedDataTable.getDataSize()).concat(")"));
            } else {
                holder.tvDataSize.setText("(".concat(savedDataTable.getDataSize()).concat(context.getString(R.string.bytes)).concat(")"));
            }

            // Visibility is set on every bind because holders are reused across mode changes.
            if (isCheckBoxVisible == View.VISIBLE) {
                holder.cbSelectMultiples.setVisibility(View.VISIBLE);
            } else {
                holder.cbSelectMultiples.setVisibility(View.GONE);
            }
            // The listener is removed first so that restoring the stored checked state on a reused
            // holder does not fire itemCheckChange for this row or the holder's previous row.
            holder.cbSelectMultiples.setOnCheckedChangeListener(null);
            holder.cbSelectMultiples.setChecked(savedDataTable.isSelected());
            // Reports the position captured when this holder was bound.
            holder.cbSelectMultiples.setOnCheckedChangeListener((buttonView, isChecked) -> itemCheckChange(position, isChecked));
            holder.itemView.setOnClickListener(v -> {
                if (isCheckBoxVisible == View.VISIBLE) {
                    // In selection mode a tap only toggles the box. The toggle reaches
                    // itemCheckChange through the listener set above.
                    holder.cbSelectMultiples.setChecked(!holder.cbSelectMultiples.isChecked());
                } else {
                    navigateToEditData((SavedDataTable) mObject);
                }
            });
            holder.tvSavesDate.setText(TimeUtils.getCurrentDateAndTime(savedDataTable.getInsertedDataTime()));
        }
    }

    /**
     * Picks the icon, type label and title from dataType. An unknown type touches none of the
     * three views, so they keep whatever a recycled holder last showed.
     */
    private void setIconAccordingToData(String dataType, AppCompatImageView ivDataIcon, AppCompatTextView tvDataType, AppCompatTextView tvDataTitle, String dataForDisplay, SavedDataTable savedDataTable) {
        switch (dataType) {
            case "geoLocationType":
                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_location));
                tvDataType.setText(context.getString(R.string.location));
                String data = "";
                // Keeps the first two comma-separated parts, so "a,b,c" becomes "a,b". A string
                // with two or fewer parts is shown unchanged.
                if (dataForDisplay.split(",").length > 2) {
                    String arr[] = dataForDisplay.split(",");
                    data = arr[0].concat(",").concat(arr[1]);
                } else {
                    data = dataForDisplay;
                }
                tvDataTitle.setText(data);
                break;

            case "plainTextType":
                // The title is the text between the first and second "#!", so "x#!hello" shows
                // "hello". The string must contain "#!", or index 1 does not exist.
                tvDataTitle.setText((dataForDisplay.split("#!")[1]));
                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plain_text));
                tvDataType.setText(context.getString(R.string.plain_text));
                break;

            case "emailType":
                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_email));
                tvDataType.setText(context.getString(R.string.email));
                String to = dataForDisplay.split("subject=")[0].replace("?", "");
                String subject = "";
                String message = "";
                // A missing part throws an index exception that is caught here, which keeps
                // whatever was set before it. Without "&body=", the subject is set and the message
                // stays empty. Without "subject=", both stay empty.
                try {

                    if (dataForDisplay.split("subject=")[1].split("&body=")[0] != null) {
                        subject = "Subject = " + dataForDisplay.split("subject=")[1].split("&body=")[0];
                        if (dataForDisplay.split("subject=")[1].split("&body=")[1] != null || !dataForDisplay.split("subject=")[1].split("&body=")[1].isEmpty()) {
                            message = "Message = " + dataForDisplay.split("subject=")[1].split("&body=")[1];
                            // Anything from "&descData:" onward is dropped from the message.
                            if (message.contains("&descData:")) {
                                message = message.split("&descData:")[0];
                            }
                        } else {
                            message = "";
                        }
                    } else {
                        subject = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Always three lines (recipient, subject, message), so an empty subject or message
                // leaves a blank line.
                tvDataTitle.setText(to.concat("\n").concat(subject).concat("\n").concat(message));

                break;

            case "wifiType":
                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wifi));
                tvDataType.setText(context.getString(R.string.wifi));
                // The string is cut at the first "wifitype", the lower-cased type name, and the
                // title is the text after the first "#!" in the part before it.
                tvDataTitle.setText((dataForDisplay.split("wifiType".toLowerCase())[0]).split("#!")[1]);
                break;

            case "contactType":
                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_contact));
                tvDataType.setText(context.getString(R.string.contact));
                // The number is the text after "tel:". A non-empty name from
                // StaticUtils.getContactName shows as "name - number". Otherwise the name comes
                // from the JSON string's second comma field, after its colon, so "a:1,name:Ann"
                // yields "Ann".
                if (!StaticUtils.getContactName((dataForDisplay.split("tel:")[1]), context).isEmpty()) {
                    tvDataTitle.setText((StaticUtils.getContactName((dataForDisplay.split("tel:")[1]), context)).concat(" - ").concat(dataForDisplay.split("tel:")[1]));
                } else {
                    tvDataTitle.setText((savedDataTable.getJsonData().split(",")[1].split(":")[1]).concat(" - ").concat(dataForDisplay.split("tel:")[1]));
                }
                break;

            case "bluetoothType":
                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bluetooth));
                tvDataType.setText(context.getString(R.string.bluetooth));

                // The title is the third "#!"-separated field, with a space appended.
                tvDataTitle.setText(dataForDisplay.split("#!")[2].concat(" "));
                break;

            case "smsType":
                // The recipient lies between "sms:" and "body=", with "?" removed, so
                // "sms:123?body=hi" gives "123" and "hi". Without "body=", the catch below leaves
                // the message empty and only the recipient is shown.
                String to_sms = dataForDisplay.split("sms:")[1].split("body=")[0].replace("?", "");
                String message_sms = "";

                try {
                    message_sms = dataForDisplay.split("sms:")[1].split("body=")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (message_sms.isEmpty()) {
                    tvDataTitle.setText((context.getString(R.string.to_message)).concat(to_sms));
                } else {
                    tvDataTitle.setText((context.getString(R.string.to_message)).concat(to_sms).concat(",").concat("Msg :").concat(message_sms));
                }

                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sms));
                tvDataType.setText(context.getString(R.string.sms));
                break;

            case "linkType":
                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_link));
                tvDataType.setText(context.getString(R.string.bookmark));
                // Only the text before the first comma is shown.
                if (dataForDisplay.contains(",")) {
                    tvDataTitle.setText(dataForDisplay.split(",")[0]);
                } else {
                    tvDataTitle.setText(dataForDisplay);
                }

                break;
            case "launchAppType":
                ivDataIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launch_application));
                tvDataType.setText(context.getString(R.string.launch_application));
                tvDataTitle.setText(dataForDisplay);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return lstData.size();
    }

    /**
     * Expects View.VISIBLE or View.GONE. Every row is rebound so that each checkbox follows the
     * new mode.
     */
    public void setCheckBoxVisibility(int isVisible) {
        isCheckBoxVisible = isVisible;
        notifyDataSetChanged();
    }

    protected abstract void navigateToEditData(SavedDataTable savedDataTable);

    /**
     * Reverses the given list in place, as the constructor does, then rebinds all rows because no
     * per-item changes are computed.
     */
    public void updateAdapter(List<Object> lstData) {
        Collections.reverse(lstData);
        this.lstData = lstData;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-visible so the binding class in this package can assign them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDataIcon)
        AppCompatImageView ivDataIcon;

        @BindView(R.id.cvIcon)
        CardView cvIcon;

        @BindView(R.id.tvDataTitle)
        AppCompatTextView tvDataTitle;

        @BindView(R.id.tvDataType)
        AppCompatTextView tvDataType;

        @BindView(R.id.tvDataSize)
        AppCompatTextView tvDataSize;

        @BindView(R.id.cbSelectMultiples)
        CheckBox cbSelectMultiples;

        @BindView(R.id.tvSavesDate)
        AppCompatTextView tvSavesDate;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Stays hidden until the first bind sets its visibility from the mode flag.
            cbSelectMultiples.setVisibility(View.GONE);
        }
    }


    /**
     * position is the row index captured when the row was bound.
     */
    protected abstract void itemCheckChange(int position, boolean isChecked);
}
