/*
 * Runs the dialog shown while the user holds an NFC tag to the device, and turns each detected tag
 * into a write, an erase or an error message. The host activity passes each detection to
 * onNfcDetected, which checks the type and hands off to writeToNfc; that method opens the tag,
 * checks that it is writable and picks a path from the static writeMode set by newInstance. For
 * writes, setDataIntoTag builds an NDEF payload for the data type, either from entered JSON or by
 * re-splitting a previously read display string in copy mode, writes it, then records it in the
 * app database's history table. A successful save dismisses the dialog and opens PreviewActivity
 * with a result tag; format failures also open it, while I/O failures only raise a centred toast.
 */
package com.lorsaria.nfcreader.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.BaseActivity;
import com.lorsaria.nfcreader.activities.EnteredDataPreviewActivity;
import com.lorsaria.nfcreader.activities.PreviewActivity;
import com.lorsaria.nfcreader.heplerclass.DataExtractHelper;
import com.lorsaria.nfcreader.heplerclass.WiFiReadWriteUtils;
import com.lorsaria.nfcreader.interfaces.NfcListener;
import com.lorsaria.nfcreader.models.WifiNetwork;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.lorsaria.nfcreader.utils.analytic.FireBaseEventUtils;

import java.io.IOException;

/**
 * The type Nfc write fragment for writing data into NFC tag.
 *
 */

public class NFCWriteFragment extends DialogFragment {

    /**
     * Simple class name, usable as a log or fragment-transaction tag.
     */
    public static final String TAG = NFCWriteFragment.class.getSimpleName();
    /**
     * The bound views below are filled by ButterKnife.bind in onCreateView and released by
     * unbinder in onDestroyView, so they are only usable between those two callbacks.
     */
    @BindView(R.id.ivIconType)
    AppCompatImageView ivIconType;
    @BindView(R.id.tvDataOne)
    AppCompatTextView tvDataOne;
    @BindView(R.id.tvReasonText)
    AppCompatTextView tvReasonText;
    @BindView(R.id.cvIcon)
    CardView cvIcon;
    @BindView(R.id.ivDialogIcon)
    AppCompatImageView ivDialogIcon;
    @BindView(R.id.llErrorMessagesHeader)
    LinearLayout llErrorMessagesHeader;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.ivShowMore)
    AppCompatImageView ivShowMore;
    @BindView(R.id.tvMessagesForWriteTag)
    AppCompatTextView tvMessagesForWriteTag;
    @BindView(R.id.llSelectedData)
    LinearLayout llSelectedData;

    /**
     * Write mode for the dialog, read by writeToNfc and setDataIntoTag. It is static, so it is
     * shared by every instance and each newInstance call replaces it. The values acted on are
     * "FOR_WRITE_DATA", "COPY_DATA" and "eraseData".
     */
    private static String writeMode;

    /**
     * Handle from ButterKnife.bind, kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    /**
     * Host callback, told when the dialog attaches and when it detaches.
     */
    private NfcListener mListener;
    /**
     * Last toast shown by this fragment, kept so a new message or detaching can cancel it first.
     */
    private Toast toast;

    /**
     * New instance of nfc write fragment.
     *
     * @param purposeOfComing the purpose of coming
     * @return the NFCWriteFragment
     */
    public static NFCWriteFragment newInstance(String purposeOfComing) {
        // The mode goes into the static field rather than the fragment's arguments, so it must be
        // set before the dialog is used and it applies to whichever instance runs next.
        writeMode = purposeOfComing;
        return new NFCWriteFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts from a copy of the window's current attributes so that only size and background
        // change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getDialog().getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            // A transparent window background lets the layout's own card shape show without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // This later assignment is the width that takes effect: nine tenths of the stored
            // screen width, e.g. 1080 − 1080 / 10 = 972 pixels. Height stays wrap-content.
            layoutParams.width = StaticData.SCREEN_WIDTH - StaticData.SCREEN_WIDTH / 10;
            window.setAttributes(layoutParams);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_for_write_data_into_tag, container, false);
        // Binding must happen before any bound view is touched; changeTagDataForError checks for
        // null to cope with calls outside this window.
        unbinder = ButterKnife.bind(this, view);
        // Tapping outside the dialog does not close it, so the user stays on the write screen
        // until a tag is handled or the dialog is closed another way.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an EnteredDataPreviewActivity; any other activity makes this cast
        // throw.
        mListener = (EnteredDataPreviewActivity) context;
        // Paired with onDialogDismissed in onDetach, so the host knows the write dialog is
        // showing.
        mListener.onDialogDisplayed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a pending toast so it does not stay on screen after the dialog is gone.
        cancelToast();
        if (mListener != null) {
            mListener.onDialogDismissed();
        }
    }

    /**
     * Cancels the last toast, if any, before a new one is shown or the fragment detaches.
     */
    private void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Call when nfc tag is detect at the time of write operation.
     *
     * @param ndef        the ndef
     * @param data        the json type data
     * @param type        the data type
     * @param size        the data length
     * @param detectedTag the detected tag
     */
    public void onNfcDetected(Ndef ndef, String data, String type, String size, Tag detectedTag) {
        // Only the type is checked here; an empty or null type shows a short toast through the
        // host, which must be a BaseActivity, and nothing is written. The data itself is passed on
        // unchecked.
        if (TextUtils.isEmpty(type)) {
            ((BaseActivity) getActivity()).showToastForShortTimeInCenter(getString(R.string.empty_data));
        } else {
            // The size argument is passed along unchanged; each branch of setDataIntoTag computes
            // its own length from the payload it builds.
            writeToNfc(ndef, data, type, size, detectedTag);
        }
    }

    /**
     * Write to nfc.
     *
     * @param ndef        ndef
     * @param data        Json type data
     * @param type        the data type
     * @param size        the data length
     * @param detectedTag detected tag from nfc
     */
    private void writeToNfc(Ndef ndef, String data, String type, String size, Tag detectedTag) {
        // An interstitial ad is requested on every detected tag, before any connection and
        // regardless of whether the write later succeeds.
        AdUtils.loadInterstitial(getActivity(), BaseActivity.adCodesConfig.getReadInterstitial());
        try {
            // With a null Ndef (a tag without NDEF support) nothing happens: no write, no message
            // and no navigation.
            if (ndef != null) {
                ndef.connect();
                if (ndef.isConnected()) {
                    // A read-only tag only updates the dialog text; the dialog stays open and the
                    // user can present another tag.
                    if (!ndef.isWritable()) {
                        tvDataOne.setText(getString(R.string.tag_is_read_only_format));
                    } else {
                        // Both a fresh write and a copy go through setDataIntoTag; that method
                        // tells them apart again by checking for "COPY_DATA".
                        if (writeMode.equals("FOR_WRITE_DATA") || writeMode.equals("COPY_DATA")) {
                            setDataIntoTag(type, data, ndef, size, detectedTag);
                        } else if (writeMode.equals("eraseData")) {
                            FireBaseEventUtils.sendComeForReadOrWrite(NFCWriteFragment.class.getName(), "FOR_ERASE_DATA");
                            // Erasing replaces the tag content with a single empty record. The
                            // write goes through a new Ndef object obtained from the tag rather
                            // than the one connected above.
                            Ndef.get(detectedTag).writeNdefMessage(new NdefMessage(new NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)));
                            // After erasing, PreviewActivity is opened with "ERROR_MESSAGE" as its
                            // result tag, and the dialog is not dismissed here.
                            intentToPreviewActivity("ERROR_MESSAGE");
                        }
                    }
                } else {
                    // Connection failed without throwing: a centred toast is shown and the finally
                    // block still closes the Ndef.
                    showToastInCenter(getString(R.string.connection_not_establish));
                }
            }
        } catch (Exception e) {
            // Catches everything thrown above, including runtime errors raised in setDataIntoTag
            // when a copied string does not split into the expected parts; all end in the generic
            // write-error toast.
            e.printStackTrace();
            showToastInCenter(getString(R.string.message_write_error));
        } finally {
            // The tag is released whatever happened above.
            try {
                if (ndef != null) {
                    ndef.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any earlier toast first, so rapid failures replace each other instead of queuing.
     */
    private void showToastInCenter(String message) {
        cancelToast();
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Method to write data into Nfc tag which is user selected.
     *
     * @param type        the data type
     * @param jsonMessage json type data
     * @param ndef        the ndef
     * @param size        the data length
     * @param detectedTag the detected tag
     */
    private void setDataIntoTag(String type, String jsonMessage, Ndef ndef, String size, Tag detectedTag) {
        // Each type is handled by its own if block; the type strings are distinct, so at most one
        // block runs. An unknown type writes nothing and saves nothing, and the dialog stays open.
        try {
            FireBaseEventUtils.writeDataCategory(NFCWriteFragment.class.getName(), type);
            if (type.equals("socialMediaLoginType")) {
                String socialMediaLoginData;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    socialMediaLoginData = "www." + extractHelper.socialMediaType.toLowerCase()
                            + ".com" + "/" + extractHelper.longInUserName;
                } else {
                    socialMediaLoginData = StaticUtils.getDataForSocialMediaType(jsonMessage)
                            + "/" + StaticUtils.getDataForUserName(jsonMessage);
                }
                // The length is measured on the URI string as written, not on the stored JSON.
                String dataLength = StaticUtils.utf8Length(socialMediaLoginData);
                NdefRecord ndefRecord = NdefRecord.createUri(socialMediaLoginData);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                // Saved only after writeNdefMessage returns; a failed write throws first, so no
                // history row is added.
                saveDataIntoDataBase(jsonMessage, type, dataLength, socialMediaLoginData);
            }

            if (type.equals("contactType")) {
                String data;
                String dataLength;
                String jsonObjectData;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    data = "tel:" + extractHelper.contactNumber;
                    dataLength = StaticUtils.utf8Length(data);
                    jsonObjectData = jsonMessage;
                } else {
                    // Copy mode keeps only the text between the first and second "tel:", e.g.
                    // "tel:12345" gives "12345". Without "tel:" the index throws and writeToNfc
                    // shows the write-error toast.
                    data = "tel:" + jsonMessage.split("tel:")[1];
                    dataLength = StaticUtils.utf8Length(data);
                    // In copy mode the stored JSON is rebuilt from the number, with a contact name
                    // looked up on the device for that number.
                    jsonObjectData = StaticUtils.createJsonObjectForContactDetails(1, StaticUtils.getContactName(jsonMessage.split("tel:")[1], getActivity()), jsonMessage.split("tel:")[1]);
                }
                NdefRecord ndefRecord = NdefRecord.createUri(data);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                saveDataIntoDataBase(jsonObjectData, type, dataLength, data);

            }

            if (type.equals("smsType")) {
                String smsMsgLength;
                String smsData;
                String jsonObjectData;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    // Fresh write produces "sms:<number>?body=<text>".
                    smsData = "sms:" + extractHelper.smsMobileNo + "?body="
                            + extractHelper.smsTextMessage;
                    smsMsgLength = StaticUtils.utf8Length(smsData);
                    jsonObjectData = jsonMessage;
                } else {
                    // Copy mode parses the read URI: from "sms:555?body=hi", the part after "sms:"
                    // is "555?body=hi", the part before "body=" is "555?", and removing "?" leaves
                    // "555".
                    String smsNumber = jsonMessage.split("sms:")[1].split("body=")[0].replace("?", "");
                    String smsMsg;
                    try {
                        // A read URI without "body=" has no second element, so the message falls
                        // back to an empty body instead of failing the copy.
                        smsMsg = jsonMessage.split("sms:")[1].split("body=")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                        smsMsg = "";
                    }
                    smsData = "sms:" + smsNumber + "?body=" + smsMsg;
                    smsMsgLength = StaticUtils.utf8Length(smsData);
                    jsonObjectData = jsonMessage;
                }
                NdefRecord ndefRecord = NdefRecord.createUri(smsData);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                saveDataIntoDataBase(jsonObjectData, type, smsMsgLength, smsData);
            }

            if (type.equals("emailType")) {
                String dataLength;
                String emailData;
                String jsonObjectData;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    // Fresh write produces "mailto:<to>?subject=<s>&body=<b>", with
                    // "&descData:<desc>" appended only when the helper has a description.
                    emailData = "mailto:" + extractHelper.receiverEmail + "?subject="
                            + extractHelper.emailSubject + "&body=" + extractHelper.emailBody;
                    if (!TextUtils.isEmpty(extractHelper.geoDesc)) {
                        emailData = emailData.concat("&descData:" + extractHelper.geoDesc);
                    }
                    dataLength = StaticUtils.utf8Length(emailData);
                    jsonObjectData = jsonMessage;
                } else {
                    String recevierEmail = jsonMessage.split("mailto:")[1].split("subject=")[0].replace("?", "");
                    String emailSubject = "";
                    String emailBody;
                    try {
                        // Splitting never yields null elements, so parsing continues in the else
                        // branch; a missing "subject=" throws there and leaves subject and body
                        // empty.
                        if (jsonMessage.split("subject=")[1].split("&body=")[0] == null) {
                            emailSubject = "";
                            emailBody = "";
                        } else {
                            // Subject is set before the body lookup, so if "&body=" is missing the
                            // catch empties only the body and keeps this subject.
                            emailSubject = jsonMessage.split("subject=")[1].split("&body=")[0];
                            if (!jsonMessage.split("subject=")[1].split("&body=")[1]
                                    .isEmpty()) {
                                // The description suffix is added again below.
                                emailBody = jsonMessage.split("subject=")[1]
                                        .split("&body=")[1].split("&descData:")[0];
                            } else {
                                emailBody = "";
                            }
                        }
                    } catch (Exception e) {
                        emailBody = "";
                        e.printStackTrace();
                    }
                    emailData = "mailto:" + recevierEmail + "?subject=" + emailSubject + "&body=" + emailBody;
                    // Any description is copied from the text after the first "&descData:", e.g.
                    // "D" in the example above.
                    if (jsonMessage.contains("&descData:")) {
                        emailData = emailData.concat("&descData:" + jsonMessage.split("&descData:")[1]);
                    }
                    jsonObjectData = jsonMessage;
                    dataLength = StaticUtils.utf8Length(emailData);
                }
                // The same URI form is written and shown in history for both modes, so a copied
                // email matches one written fresh.
                NdefRecord ndefRecord = NdefRecord.createUri(emailData);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                saveDataIntoDataBase(jsonObjectData, type, dataLength, emailData);
            }

            if (type.equals("geoLocationType")) {
                String dataLength;
                String geoData;
                String jsonObjectData;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    if (TextUtils.isEmpty(extractHelper.geoDesc)) {
                        // Without a description the URI is "geo:<lat>,<lng>"; with one it becomes
                        // "geo:<lat>,<lng>,<desc>".
                        geoData = "geo:" + extractHelper.geoLatitude + ","
                                + extractHelper.geoLongitude;
                    } else {
                        geoData = "geo:" + extractHelper.geoLatitude + ","
                                + extractHelper.geoLongitude + "," + extractHelper.geoDesc;
                    }
                    dataLength = StaticUtils.utf8Length(geoData);
                    jsonObjectData = jsonMessage;
                } else {
                    // Copy mode splits the text after "geo:" on commas: "geo:12.5,77.6,Park" gives
                    // latitude "12.5", longitude "77.6" and description "Park". A description that
                    // itself contains commas keeps only its first part.
                    String geoLatitude = jsonMessage.split("geo:")[1].split(",")[0];
                    String geoLongitude = jsonMessage.split("geo:")[1].split(",")[1];
                    String geoDesc;
                    // Only a third comma-separated part counts as a description; two parts give a
                    // plain location URI.
                    if (jsonMessage.split("geo:")[1].split(",").length > 2) {
                        geoDesc = jsonMessage.split("geo:")[1].split(",")[2];
                    } else {
                        geoDesc = "";
                    }
                    if (!TextUtils.isEmpty(geoDesc)) {
                        geoData = "geo:" + geoLatitude + "," + geoLongitude + "," + geoDesc;
                    } else {
                        geoData = "geo:" + geoLatitude + "," + geoLongitude;
                    }
                    jsonObjectData = jsonMessage;
                    dataLength = StaticUtils.utf8Length(geoData);
                }
                NdefRecord ndefRecord = NdefRecord.createUri(geoData);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                saveDataIntoDataBase(jsonObjectData, type, dataLength, geoData);
            }

            if (type.equals("launchAppType")) {
                String launchApp;
                String dataLength;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    // The written record is an application record for this package name, not a
                    // URI.
                    launchApp = extractHelper.launchAppPkgName;
                    dataLength = StaticUtils.utf8Length(launchApp);
                } else {
                    // Copy mode takes the package name as the text after "launchAppType:" and
                    // before any second occurrence.
                    launchApp = jsonMessage.split("launchAppType:")[1];
                    dataLength = StaticUtils.utf8Length(launchApp);
                }
                NdefRecord ndefRecord = NdefRecord.createApplicationRecord(launchApp);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                // The stored JSON is the incoming string in both modes, so a copy saves the read
                // string rather than rebuilt JSON.
                saveDataIntoDataBase(jsonMessage, type, dataLength, launchApp);
            }

            if (type.equals("linkType")) {
                String linkData;
                String dataLength;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    linkData = extractHelper.linkPrefix + extractHelper.pageLink;
                    if (!TextUtils.isEmpty(extractHelper.geoDesc)) {
                        linkData = linkData.concat(",").concat(extractHelper.geoDesc);
                    }
                    dataLength = StaticUtils.utf8Length(linkData);
                } else {
                    // Copy mode writes the read string back as it is, description included.
                    linkData = jsonMessage;
                    dataLength = StaticUtils.utf8Length(linkData);
                }
                NdefRecord ndefRecord = NdefRecord.createUri(linkData);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                saveDataIntoDataBase(jsonMessage, type, dataLength, linkData);
            }


            if (type.equals("plainTextType")) {
                NdefRecord ndefRecord;
                NdefMessage ndefMessage;
                // The helper is built from the incoming string before the branch, but only the
                // fresh-write path reads its fields.
                DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);

                if (!writeMode.equals("COPY_DATA")) {
                    ndefRecord = NdefRecord.createTextRecord(extractHelper.languageCode, extractHelper.planeText);
                    // Length is measured on language code plus text, e.g. "en" and "hello" are
                    // measured as "enhello".
                    String dataLength = StaticUtils.utf8Length(extractHelper.languageCode + extractHelper.planeText);
                    ndefMessage = new NdefMessage(ndefRecord);
                    ndef.writeNdefMessage(ndefMessage);
                    // History stores the text as "<language>#!<text>", the same form copy mode
                    // splits below.
                    saveDataIntoDataBase(jsonMessage, type, dataLength,
                            extractHelper.languageCode.concat("#!").concat(extractHelper.planeText));

                } else {
                    // Copy mode expects "<language>#!<text>"; a text containing "#!" keeps only
                    // its part before the next separator.
                    String languageCode = jsonMessage.split("#!")[0];
                    String planeText = jsonMessage.split("#!")[1];
                    ndefRecord = NdefRecord.createTextRecord(languageCode, planeText);
                    String dataLength = StaticUtils.utf8Length(languageCode + planeText);
                    ndefMessage = new NdefMessage(ndefRecord);
                    ndef.writeNdefMessage(ndefMessage);
                    String jsonObjectData = StaticUtils.createJsonObjectForPlaneText
                            ("plainTextType", languageCode, planeText);
                    saveDataIntoDataBase(jsonObjectData, type, dataLength, languageCode.concat("#!").concat(planeText));
                }
            }

            if (type.equals("wifiType")) {
                String dataLength;
                String wifiDisplay;
                String wifiName;
                String wifiPassword;
                String wifiAuthenticationType;
                String wifiEncryptionType;
                String wifiMacAddress;
                String wifiJsonObjectDataForTable;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    wifiAuthenticationType = extractHelper.authenticationType;
                    wifiEncryptionType = extractHelper.encryptionType;
                    wifiMacAddress = extractHelper.wlanMac;
                    wifiName = extractHelper.wifiName;
                    wifiPassword = extractHelper.password;
                    // The display form is
                    // "wifiType#!name#!mac#!encryption#!authentication#!password", with the fields
                    // in that order.
                    wifiDisplay = "wifiType"
                            .concat("#!")
                            .concat(wifiName).concat("#!").concat(wifiMacAddress).concat("#!")
                            .concat(wifiEncryptionType).concat("#!").concat(wifiAuthenticationType).concat("#!").concat(wifiPassword);
                    dataLength = StaticUtils.utf8Length(wifiDisplay);
                    // The tag is written by WiFiReadWriteUtils from a WifiNetwork built from name,
                    // a security type mapped from the authentication label, and password, not by a
                    // direct writeNdefMessage call.
                    WiFiReadWriteUtils.writeTag(new WifiNetwork(wifiName, StaticUtils.getSecurityType(wifiAuthenticationType), wifiPassword, false), detectedTag, ndef);
                    wifiJsonObjectDataForTable = jsonMessage;
                } else {
                    // The copy holds the read form without its "wifiType" prefix: index 1 is the
                    // name, 2 the key and 3 the MAC (read on Q and later). A read tag carries no
                    // encryption or authentication label: a network without a key is copied as
                    // open, any other with getSecurityType's default.
                    String[] wifiArray = jsonMessage.split("#!");
                    wifiName = wifiArray[1];
                    wifiPassword = wifiArray.length > 2 ? wifiArray[2] : "";
                    wifiMacAddress = wifiArray.length > 3 ? wifiArray[3] : "";
                    wifiEncryptionType = "";
                    // With an empty password the authentication label becomes the localised "open"
                    // string, which then feeds getSecurityType for the written network.
                    wifiAuthenticationType = wifiPassword.isEmpty() ? getString(R.string.open) : "";
                    wifiDisplay = "wifiType".concat("#!")
                            .concat(wifiName).concat("#!").concat(wifiMacAddress).concat("#!")
                            .concat(wifiEncryptionType).concat("#!").concat(wifiAuthenticationType).concat("#!").concat(wifiPassword);
                    dataLength = StaticUtils.utf8Length(wifiDisplay);
                    // The stored JSON is rebuilt from the parsed fields, so history holds the same
                    // JSON shape as a fresh Wi-Fi write.
                    wifiJsonObjectDataForTable = StaticUtils.createJsonObjectForWiFiData
                            ("wifiType", wifiName, wifiMacAddress, wifiPassword, wifiEncryptionType, wifiAuthenticationType);
                    WiFiReadWriteUtils.writeTag(new WifiNetwork(wifiName, StaticUtils.getSecurityType(wifiAuthenticationType), wifiPassword, false), detectedTag, ndef);
                }
                saveDataIntoDataBase(wifiJsonObjectDataForTable, type, dataLength, wifiDisplay);
            }
            if (type.equals("bluetoothType")) {
                String bluetoothDeviceType;
                String bluetoothVersion;
                String bluetoothName;
                String bluetoothMacAdress;
                String bluetoothDisplay;
                String dataLength;
                String jsonObjectData;
                if (!writeMode.equals("COPY_DATA")) {
                    DataExtractHelper extractHelper = new DataExtractHelper(type, jsonMessage);
                    bluetoothVersion = extractHelper.bluetoothVersion;
                    bluetoothName = extractHelper.bluetoothName;
                    bluetoothMacAdress = extractHelper.bluetoothMacAddress;
                    bluetoothDeviceType = extractHelper.bluetoothDeviceType;

                    // The display form is "bluetoothType#!version#!name#!mac#!deviceType"; only
                    // the MAC address goes into the written out-of-band record.
                    bluetoothDisplay = "bluetoothType"
                            .concat("#!").concat(bluetoothVersion).concat("#!")
                            .concat(bluetoothName).concat("#!")
                            .concat(bluetoothMacAdress).concat("#!").concat(bluetoothDeviceType);
                    dataLength = StaticUtils.utf8Length(bluetoothDisplay);
                    jsonObjectData = jsonMessage;
                    // When the tag is not writable, a write-error toast is shown in place of the
                    // write.
                    if (ndef.isWritable()) {
                        ndef.writeNdefMessage(new NdefMessage(StaticUtils.createBluetoothOobDataRecord(bluetoothMacAdress)));
                    } else {
                        showToastInCenter(getString(R.string.message_write_error));
                    }
                } else {
                    // Copy mode expects at least five "#!" parts, prefix first; fewer make the
                    // index throw, and writeToNfc then shows the write-error toast.
                    String[] bluetoothDataArray = jsonMessage.split("#!");
                    bluetoothVersion = bluetoothDataArray[1];
                    bluetoothName = bluetoothDataArray[2];
                    bluetoothMacAdress = bluetoothDataArray[3];
                    bluetoothDeviceType = bluetoothDataArray[4];
                    bluetoothDisplay = "bluetoothType"
                            .concat("#!").concat(bluetoothVersion).concat("#!")
                            .concat(bluetoothName).concat("#!")
                            .concat(bluetoothMacAdress).concat("#!").concat(bluetoothDeviceType);
                    dataLength = StaticUtils.utf8Length(bluetoothDisplay);
                    jsonObjectData = StaticUtils.createJsonObjectForBluetooth
                            ("bluetoothType", bluetoothVersion, bluetoothName, bluetoothMacAdress, bluetoothDeviceType);

                    ndef.writeNdefMessage(new NdefMessage(StaticUtils.createBluetoothOobDataRecord(bluetoothMacAdress)));
                }
                NdefRecord.createUri(bluetoothDisplay);
                // Display and stored JSON here keep all four Bluetooth fields, even though the tag
                // holds only the MAC-based record.
                saveDataIntoDataBase(jsonObjectData, type, dataLength, bluetoothDisplay);

            }


            if (type.equals("URL")) {
                // The URL is written and saved exactly as received, with its length measured on
                // that same string.
                String urlLength = StaticUtils.utf8Length(jsonMessage);
                NdefRecord ndefRecord = NdefRecord.createUri(jsonMessage);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                saveDataIntoDataBase(jsonMessage, type, urlLength, jsonMessage);
            }

            if (type.equals("text")) {
                // Plain text written with this type always uses the "en" language code.
                NdefRecord ndefRecord = NdefRecord.createTextRecord("en", jsonMessage);
                String dataLength = StaticUtils.utf8Length("en" + jsonMessage);
                NdefMessage ndefMessage = new NdefMessage(ndefRecord);
                ndef.writeNdefMessage(ndefMessage);
                // History stores "en#!<text>", matching the plain-text display form.
                saveDataIntoDataBase(jsonMessage, type, dataLength, "en".concat("#!").concat(jsonMessage));
            }
        } catch (FormatException e) {
            e.printStackTrace();
            // A tag that cannot take an NDEF message is reported to analytics with the exception
            // message, then PreviewActivity opens with "TAG_FORMAT_NOT_SUPPORTED".
            FireBaseEventUtils.tagNotSupportedExceptionWhileWriteData(NFCWriteFragment.class.getName(), e.getMessage());
            intentToPreviewActivity("TAG_FORMAT_NOT_SUPPORTED");
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure, such as the tag leaving the field mid-write, only shows a toast; the
            // dialog stays open so the user can try again.
            showToastInCenter(getString(R.string.message_write_error));
        }
    }


    /**
     * Save data into data base for maintaining history in application.
     *
     * @param jsonMessage the json type data
     * @param type        the data type
     * @param size        the data length
     * @param display     the data for display
     */
    private void saveDataIntoDataBase(String jsonMessage, String type, String size, String display) {
        // Builds one unselected history row, stamped with the current time in milliseconds.
        SavedDataTable savedDataTable = new SavedDataTable();
        savedDataTable.setDataType(type);
        savedDataTable.setJsonData(jsonMessage);
        savedDataTable.setDataForDisplay(display);
        savedDataTable.setDataSize(size);
        savedDataTable.setSelected(false);
        savedDataTable.setInsertedDataTime(System.currentTimeMillis());
        // The row is inserted on the calling thread through the database's DAO before the dialog
        // closes.
        AppDatabase.getInstanceOfDb(getActivity().getApplicationContext())
                .savedDataHistoryDao().insertRecord(savedDataTable);
        // The dialog is dismissed before the preview opens, so the success screen follows every
        // saved write.
        dismiss();
        intentToPreviewActivity("SUCCESS_MESSAGE");
    }

    /**
     * Navigate to the preview activity with the given result message.
     *
     * @param navigationType the result message passed to the preview activity
     */
    private void intentToPreviewActivity(String navigationType) {
        // Every result screen from this dialog goes through here, with "COME_FROM" set to
        // "SUCCESS_MESSAGE", "ERROR_MESSAGE" or "TAG_FORMAT_NOT_SUPPORTED".
        Intent previewActivityIntent = new Intent(getActivity(), PreviewActivity.class);
        previewActivityIntent.putExtra("COME_FROM", navigationType);
        startActivity(previewActivityIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; ButterKnife clears them to null, which the null checks in the
        // view methods below rely on.
        unbinder.unbind();
    }

    /**
     * Switches the dialog to its error state: warning icon in place of the animation, error header
     * shown, and the tips text styled red and left-aligned. The tips text stays hidden until
     * ivShowMore is tapped, and the whole call does nothing once the views are unbound.
     */
    public void changeTagDataForError(String error) {
        if (ivDialogIcon != null) {
            cvIcon.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
            ivDialogIcon.setImageResource(R.drawable.ic_warning_tag);
            llErrorMessagesHeader.setVisibility(View.VISIBLE);
            tvMessagesForWriteTag.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            tvMessagesForWriteTag.setTextColor(getResources().getColor(R.color.red_for_delete));
            tvMessagesForWriteTag.setText("1. If there is any obstacles between tag and device, Please remove it.\n2. Place NFC tag proper on the back side of the device with proper contact.\n3. Please restart NFC from notification panel.\n4. Your tag may be corrupted.\n5. Please try again or try with different tags");
        }
    }

    /**
     * Tapping the show-more icon reveals the tips text prepared by changeTagDataForError.
     */
    @OnClick(R.id.ivShowMore)
    public void onViewClicked() {
        setVisibilityOfErrorText();
    }

    private void setVisibilityOfErrorText() {
        // Guarded because the click can only arrive while views are bound, but the field is null
        // after unbinding.
        if (tvMessagesForWriteTag != null) {
            tvMessagesForWriteTag.setVisibility(View.VISIBLE);
        }
    }
}
