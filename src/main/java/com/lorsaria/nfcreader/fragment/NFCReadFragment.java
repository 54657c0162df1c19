/*
 * A dialog fragment stays open until its host hands it a detected NFC tag, then turns the first
 * usable NDEF record on that tag into one string. The host must be an EnteredDataPreviewActivity.
 * onAttach stores the host as the NfcListener and reports that the dialog is shown. onNfcDetected
 * dismisses the dialog, reports that, and then parses the tag, walking the cached NDEF message
 * record by record through NdefMessageParser and joining fields with "#!" separators. Views are
 * bound by ButterKnife in onCreateView and released in onDestroyView, and changeTagDataForError
 * swaps the waiting animation for a list of troubleshooting hints.
 */
package com.lorsaria.nfcreader.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiConfiguration;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.EnteredDataPreviewActivity;
import com.lorsaria.nfcreader.heplerclass.NdefMessageParser;
import com.lorsaria.nfcreader.heplerclass.ParsedNdefRecord;
import com.lorsaria.nfcreader.heplerclass.SmartPoster;
import com.lorsaria.nfcreader.heplerclass.TextRecord;
import com.lorsaria.nfcreader.heplerclass.UriRecord;
import com.lorsaria.nfcreader.heplerclass.WiFiReadWriteUtils;
import com.lorsaria.nfcreader.interfaces.NfcListener;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class NFCReadFragment extends DialogFragment {
    public static final String TAG = "NFCReadFragment";
    // MIME type of Wi-Fi Simple Configuration records
    private static final String WIFI_MIME_TYPE = "application/vnd.wfa.wsc";
    /**
     * Prefix of every Wi-Fi result string, and the whole result when the Wi-Fi settings can't be
     * read from the tag.
     */
    private static final String WIFI_TYPE = "wifiType";
    /**
     * The host activity, set in onAttach; onNfcDetected uses it without a null check, so a tag
     * must only be passed in after attach.
     */
    private NfcListener mListener;

    Unbinder unbinder;
    // For binding with view
    @BindView(R.id.tvDataOne)
    AppCompatTextView tvDataOne;
    @BindView(R.id.ivIconType)
    AppCompatImageView ivIconType;
    @BindView(R.id.ivReadTagImages)
    AppCompatImageView ivReadTagImages;
    @BindView(R.id.tvMessagesForReadTag)
    AppCompatTextView tvMessagesForReadTag;
    @BindView(R.id.tvReasonText)
    AppCompatTextView tvReasonText;
    @BindView(R.id.llSelectedData)
    LinearLayout llSelectedData;
    @BindView(R.id.ivShowMore)
    AppCompatImageView ivShowMore;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.llErrorMessagesHeader)
    LinearLayout llErrorMessagesHeader;
    @BindView(R.id.cvIconAndText)
    CardView cvIconAndText;


    /**
     * Builds the fragment with no arguments bundle; all state reaches it from the host through
     * onAttach and onNfcDetected.
     */
    public static NFCReadFragment newInstance() {
        NFCReadFragment readFragment = new NFCReadFragment();
        return readFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts from a copy of the window's current attributes so that only the size changes.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.getDialog().getWindow();
        if (window != null) {

            layoutParams.copyFrom(window.getAttributes());
            // A transparent window background means only the inflated layout is drawn, without the
            // default dialog background.
            Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Overrides the MATCH_PARENT width set just above with nine tenths of the stored
            // screen width, using integer division, e.g. 1080 - 1080 / 10 = 972 pixels.
            layoutParams.width = StaticData.SCREEN_WIDTH - StaticData.SCREEN_WIDTH / 10;


            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling also sends a back press to the host, so the host handles it as if the user
        // had pressed back.
        getActivity().onBackPressed();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_for_read_data_into_tag, container, false);

        unbinder = ButterKnife.bind(this, view);
        // With outside touches ignored, only the back key can cancel, which then reaches onCancel.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the dialog is attached to any other activity.
        mListener = (EnteredDataPreviewActivity) context;
        mListener.onDialogDisplayed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mListener is null only if onAttach never finished the cast.
        if (mListener != null) {
            mListener.onDialogDismissed();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Called by the host when a tag arrives, and the dialog closes before the tag is parsed.
     * onDetach reports the dismissal again, so the listener can hear onDialogDismissed twice.
     */
    public String onNfcDetected(Tag tag, Ndef ndef, Intent intent) {
        dismiss();
        mListener.onDialogDismissed();
        return readFromNFC(tag, ndef, intent);
    }

    /**
     * Returns the first record that yields a result: a URI string (for a smart poster, its URI),
     * "launchAppType:" + payload, language + "#!" + text, "wifiType#!SSID#!key" (plus "#!mac" on
     * Q and later), bare "wifiType", "bluetoothType#!#!#!MAC#!" + not_set for a Bluetooth OOB
     * record, or "en#!" + MIME type. Returns "" when there is no cached message, no
     * EXTRA_NDEF_MESSAGES, or no record matches. Exceptions in a branch are swallowed and the loop
     * moves to the next record.
     */
    private String readFromNFC(Tag tag, Ndef ndef, Intent intent) {
        // Stays empty unless a URI record yields a non-empty URI.
        String uriFromPayload = "";
        // Uses the message read when the tag was discovered rather than reading the NDEF data
        // again.
        NdefMessage ndefMessage = ndef.getCachedNdefMessage();
        if (ndefMessage != null) {
            NdefRecord[] ndefRecord = ndefMessage.getRecords();

            Parcelable[] rawMsgs = intent.getParcelableArrayExtra(
                    NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (ndefRecord != null && rawMsgs != null) {
                // Records are checked in tag order and the first branch that returns wins, e.g. a
                // tag holding a text record and then a URI record yields the text, such as
                // "en#!hello".
                for (NdefRecord record : ndefRecord) {
                    if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(
                            record.getType(),
                            NdefRecord.RTD_URI)) {
                        try {
                            // A malformed record throws and is swallowed by the outer catch.
                            uriFromPayload = ((UriRecord) buildTagViews(record)).getUri().toString();
                            try {
                                // An empty URI falls through, so later records still get a chance.
                                if (!uriFromPayload.isEmpty()) {
                                    return uriFromPayload;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                        }
                    } else if (record.getTnf() == NdefRecord.TNF_EXTERNAL_TYPE) {
                        try {
                            // The whole payload is decoded as UTF-8, giving "launchAppType:"
                            // followed by the payload text; Java always supports UTF-8, so the
                            // catch below never runs.
                            return "launchAppType" + ":" + readTextForPkgName(record);

                        } catch (UnsupportedEncodingException e) {
                        }

                    } else if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(
                            record.getType(),
                            NdefRecord.RTD_TEXT)) {
                        try {
                            TextRecord textRecord = (TextRecord) buildTagViews(record);
                            String languageCode = textRecord.getLanguageCode();
                            String text = textRecord.getText();

                            // e.g. language code "en" and text "hello" give "en#!hello".
                            return languageCode + "#!" + text;
                        } catch (Exception e) {
                        }
                    } else if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(
                            record.getType(),
                            NdefRecord.RTD_SMART_POSTER)) {
                        try {
                            // A smart poster reads as its link; its title is not shown.
                            return ((SmartPoster) buildTagViews(record)).getUriRecord().getUri().toString();
                        } catch (Exception e) {
                        }
                    } else

                    {
                        // Records of other TNFs (empty, absolute URI, unknown, unchanged), and
                        // well-known records that are not URI, text or smart poster, match no
                        // branch and are skipped.
                        if (record.getTnf() == NdefRecord.TNF_MIME_MEDIA) {
                            try {
                                // The type bytes are decoded with the platform default charset and
                                // compared as text.
                                if (new String(record.getType()).equals(WIFI_MIME_TYPE)) {
                                    // The Wi-Fi fields come from reading the tag through
                                    // WiFiReadWriteUtils, not from this record's payload.
                                    WifiConfiguration wifiConfiguration = WiFiReadWriteUtils.readTag(tag);
                                    if (wifiConfiguration != null) {

                                        // From Android 10 (API 29) the randomized MAC address is
                                        // added as a fourth field; older versions give three
                                        // fields.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            String macAddress = String.valueOf(wifiConfiguration.getRandomizedMacAddress());
                                            return WIFI_TYPE + "#!" + wifiConfiguration.SSID + "#!" + wifiConfiguration.preSharedKey+"#!"+macAddress;
                                        } else {
                                            return WIFI_TYPE + "#!" + wifiConfiguration.SSID + "#!" + wifiConfiguration.preSharedKey;
                                        }
                                    } else {
                                        return WIFI_TYPE;
                                    }
                                } else if (new String(record.getType()).equals(new String(StaticData.TYPE_BT_OOB))) {
                                    // The payload is its 2-byte length, then the device address
                                    // last byte first. Only the address is on the tag; the device
                                    // type is given as not set so that every field is there.
                                    byte[] payload = record.getPayload();
                                    // Needs a payload of at least 8 bytes; a shorter one throws,
                                    // the catch below swallows it, and the loop moves on to the
                                    // next record.
                                    byte[] address = new byte[6];
                                    for (int i = 0; i < address.length; i++) {
                                        // Reverses bytes 2 to 7, e.g. payload bytes 01 02 03 04 05
                                        // 06 at indices 2..7 become the address 06 05 04 03 02 01.
                                        address[i] = payload[7 - i];
                                    }
                                    return "bluetoothType#!#!#!" + StaticUtils.byteArrayToHexString(address) + "#!" + getString(R.string.not_set);
                                } else {
                                    // Any other MIME record reports its type under a fixed "en"
                                    // language, e.g. "en#!text/plain".
                                    String mimeType = new String(record.getType());
                                    return "en".concat("#!").concat(mimeType);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }


                }
            }

        }

        // Callers get an empty string here, never null.
        return "";
    }

    /**
     * The parsed form of the one record: a UriRecord, TextRecord, SmartPoster or other record.
     */
    private Object buildTagViews(NdefRecord record) {
        // Wraps the one record in a new single-record message so that the shared parser can be
        // reused. get(0) throws if the parser returns nothing, and every caller catches Exception.
        List<ParsedNdefRecord> records = NdefMessageParser.parse(new NdefMessage(record));
        return records.get(0);
    }

    private String readTextForPkgName(NdefRecord record) throws UnsupportedEncodingException {

        // The full payload is decoded, with no header bytes skipped.
        byte[] payload = record.getPayload();
        String textEncoding = "UTF-8";
        return new String(payload, textEncoding);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view and the click listener. A second unbind throws
        // IllegalStateException, so it must run exactly once for each onCreateView.
        unbinder.unbind();
    }

    public void changeTagDataForError(String errorMessage) {
        // Only this block is guarded; the lines below use tvMessagesForReadTag directly, so call
        // this only while the view is bound.
        if (llErrorMessagesHeader != null) {
            lottieAnimationView.setVisibility(View.GONE);
            llErrorMessagesHeader.setVisibility(View.VISIBLE);
            cvIconAndText.setVisibility(View.VISIBLE);
            ivReadTagImages.setImageResource(R.drawable.ic_warning_tag);
        }
        // The hints are shown as start-aligned red text in place of the normal message.
        tvMessagesForReadTag.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        tvMessagesForReadTag.setTextColor(getResources().getColor(R.color.red_for_delete));
        String errorMaessages = "1. If there is any obstacles between tag and device, Please remove it." +
                "\n" + "2. Place NFC tag proper on the back side of the device with proper contact." +
                "\n" + "3. Please restart NFC from notification panel." +
                "\n" + "4. Your tag may be corrupted." +
                "\n" + "5. Please try again or try with different tags";
        tvMessagesForReadTag.setText(errorMaessages);
    }

    @OnClick(R.id.ivShowMore)
    public void onViewClicked() {
        // Runs on a tap of ivShowMore through the debounced listener that the binding class sets
        // up.
        loadMoreTextData();
    }

    private void loadMoreTextData() {
        // tvMessagesForReadTag is null once the view has been unbound.
        if (tvMessagesForReadTag != null) {
            tvMessagesForReadTag.setVisibility(View.VISIBLE);
        }

    }
}
