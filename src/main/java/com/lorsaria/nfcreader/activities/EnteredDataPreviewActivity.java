/*
 * Previews one data record, either entered by the user or read from an NFC tag, and drives
 * reading, writing, erasing and copying tags. getBundle reads the intent extras once. The purpose
 * string sets the button labels and visibility and may open the read dialog, and COME_FROM sets
 * the flags that onBackPressed ranks. Foreground dispatch delivers each tag to onNewIntent, which
 * checks NDEF capacity for link and email records and passes the tag to writeDataOnNFC. There the
 * dialog flags pick between the write dialog, the read dialog and formatting. Read content is
 * classified by substring markers, shown, stored as history, and reused for share, copy, open and
 * edit, while the tag's technology details are listed in a recycler view.
 */
package com.lorsaria.nfcreader.activities;

import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.adapter.CoreDataAdapter;
import com.lorsaria.nfcreader.fragment.NFCReadFragment;
import com.lorsaria.nfcreader.fragment.NFCWriteFragment;
import com.lorsaria.nfcreader.heplerclass.DataExtractHelper;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.interfaces.NfcListener;
import com.lorsaria.nfcreader.models.TagCoreDataModel;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.PopUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.lorsaria.nfcreader.utils.analytic.FireBaseEventUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Activity behind the record preview. Through NfcListener, the read and write dialogs report when
 * they show and hide, and getCallBack hands this instance out as the Complete callback. The text
 * on tvSaveRecord acts as state: onClick compares that label with string resources to decide what
 * the main button does. So any code that relabels the button also changes its action.
 */
public class EnteredDataPreviewActivity extends BaseActivity implements NfcListener, Complete {
    private static final String TAG = "EnteredDataPreviewActivity";
    //    Binding View Elements
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    /**
     * Its label, set in getBundle, manageVisibilityForButtonAndView and writeDataOnNFC, is read
     * back in onClick to pick the button's action.
     */
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.clOptionLayout)
    ConstraintLayout clOptionLayout;
    @BindView(R.id.ivDataIcon)
    AppCompatImageView ivDataIcon;
    @BindView(R.id.tvDataHeader)
    AppCompatTextView tvDataHeader;
    @BindView(R.id.rvCoreData)
    CustomRecyclerView rvCoreData;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.cvSaveAndWriteRecord)
    CardView cvSaveAndWriteRecord;
    @BindView(R.id.cvDataCard)
    CardView cvDataCard;
    @BindView(R.id.cvTagDetails)
    CardView cvTagDetails;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvDataSize)
    AppCompatTextView tvDataSize;
    /**
     * Holds the multi-line preview built in setDataIntoField. Hidden for COPY_DATA and when a read
     * tag turns out empty.
     */
    @BindView(R.id.tvPreviewData)
    AppCompatEditText tvPreviewData;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.llTapToOpen)
    LinearLayout llTapToOpen;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.cvSaveRecord)
    CardView cvSaveRecord;

    //    Variables
    private boolean isDialogDisplayed = false;
    /**
     * Set by writeNfc and cleared by onDialogDismissed. Together with isDialogDisplayed, which the
     * dialog callbacks maintain, it decides in writeDataOnNFC whether a discovered NDEF tag is
     * written or read.
     */
    private boolean isWrite = false;
    /**
     * Set only when the copy button is pressed. While it is true, a non-NDEF tag no longer
     * triggers the tag-details display in writeDataOnNFC, so the copy target is only formatted.
     */
    private boolean isClick = false;
    /**
     * Looked up again by fragment tag before each use. While it is non-null, writeDataOnNFC
     * formats non-NDEF tags and onNewIntent can report a write error on a null tag.
     * removeNfcWriteFragment sets it back to null.
     */
    private NFCWriteFragment mNfcWriteFragment;
    /**
     * Assigned only by readNfcData. A non-null value means this screen is waiting to read a tag:
     * onResume then asks for NFC, and writeDataOnNFC routes NDEF tags to the read dialog.
     */
    private NFCReadFragment nfcReadFragment;
    /**
     * True for the eraseData and COPY_DATA purposes. It makes back navigation a plain pop, keeps
     * read content out of the history table, and hides tvSaveRecord when a non-NDEF tag is read.
     */
    private boolean isComeForErase;
    /**
     * True only for COPY_DATA. Several set-data methods take a parameter with the same name, and
     * inside them that name means the parameter. The field is read in writeDataOnNFC,
     * onBackPressed and insertReadDataIntoDatabase.
     */
    private boolean isForCopy;
    /**
     * The seven tech flags are recomputed from the tag's tech list in
     * setDataWhileSomeErrorOccurred and gate the matching getDataFor methods.
     */
    private boolean isNfcAAvailable;
    private boolean isNfcBAvailable;
    private boolean isNfcFAvailable;
    private boolean isNfcVAvailable;
    private boolean isIsoDepAvailable;
    private boolean isMifareClassicAvailable;
    private boolean isMifareUltralightAvailable;
    /**
     * Per-technology details kept as display strings. Each stays null until its getDataFor method
     * sees that technology, and the prepare methods add a row only for values that are non-null
     * and non-empty.
     */
    private String nfcASAKDataInHex;
    private String nfcAATQADataInHex;
    private String nfcBProtocolInformation;
    private String nfcBApplicationData;
    private String nfcVResponseFlags;
    private String nfvVDsfId;
    private String nfcFManufacturer;
    private String nfcFSystemCode;
    private String nfcFgetTimeout;
    private String isoDepHiLayerResponse;
    private String isoDepHistoricalBytes;
    private String isoDepTimeout;
    private String mifareUlType;
    private String mifareUlTimeout;
    private String mifareClassicTimeout;
    private String mifareClassicType;
    private String mifareClassicSize;
    private String mifareClassicSectorCount;
    private String mifareClassicBlockCount;
    /**
     * Taken from the SELECTED_DATA_SIZE extra. It is shown in tvDataSize, stored with saved
     * records and passed on to the write dialog.
     */
    private String passedDataSize;
    /**
     * The PASS_DATA_JSON extra, which DataExtractHelper parses together with recordType. For QR
     * "URL" and "text" records, setDataIntoField replaces it with the raw scan result.
     */
    private String jsonData;
    /**
     * The six max-transceive fields feed prepareDataForTransceiveLength, which uses at most one of
     * them per call.
     */
    private String nfcVMaxTransceiveLength;
    private String isoDepMaxTransceiveLength;
    private String mifareClassicMaxTransceiveLength;
    private String nfcBMaxTransceiveLength;
    private String nfcFMaxTransceiveLength;
    private String mifareUlMaxTransceiveLength;
    /**
     * Starts empty and is replaced by setDataForSms only when the read content has a "body=" part.
     * It is sent as the sms_body extra.
     */
    private String messageBody = "";
    private String smsContactNumber;
    /**
     * The last classified content string, kept in the form it was read. The edit screens receive
     * it, the open actions build their intents from it, and a tag copy writes it.
     */
    private String shareDataForEdit;
    /**
     * Rows for the tag-details list. Rows are only ever appended, so each tag handled in this
     * activity instance adds its rows after those of earlier tags.
     */
    private List<TagCoreDataModel> lstDataForDisplayInRecyclerView = new ArrayList<>();
    /**
     * Collects max-transceive lengths, each prefixed with "!@". Because it is a field, repeated
     * calls keep appending to it.
     */
    private String dataOfLength = "";
    /**
     * The content used for share and copy. It is set from the read dialog's result, or from the QR
     * result for "URL" and "text" records.
     */
    private String dataForShareAndACopy = "";
    /**
     * Set by inflateViewAccordingToType whenever a marker matches. The open action and the edit
     * screen are both chosen from it.
     */
    private String dataType;
    /**
     * Set to "en" only by the QR "text" case. In inflateViewAccordingToType that value sends
     * content not otherwise matched to shareAndCopyTextScannedFromQRCode.
     */
    private String languageCode = "";
    /**
     * Set only by checkDeviceHasNFC at startup. Turning NFC on later does not change it within
     * this instance.
     */
    private boolean isNFCEnable = false;
    /**
     * Null when NFC was available and enabled at startup. Otherwise it holds the toast text shown
     * when a tag action is refused.
     */
    private String nfcWorkingIssueString;
    /**
     * Built in onNewIntent only to measure encoded size against the tag's capacity. It is not
     * passed to any write call here.
     */
    private NdefMessage msgToWrite = null;
    /**
     * pendingIntent and readFilters come from createPendingIntent and are handed to
     * enableForegroundDispatch on every resume.
     */
    private PendingIntent pendingIntent = null;
    private IntentFilter[] readFilters = null;
    /**
     * Split out of "geo:lat,lon" content by setDataForGeoLocation and parsed again in
     * intentForOpenMap.
     */
    private String dataLatitude;
    private String dataLongitude;
    private String appPkgName;
    private Toast toast;
    /**
     * The link or email URI built in onNewIntent for the capacity check.
     */
    String saveDataForDisplay = "";
    /**
     * The QR_CODE_RESULT extra, read only when COME_FROM is QR_CODE_SCAN_ACTIVITY. The "URL" and
     * "text" cases of setDataIntoField depend on it.
     */
    private String dataFromScanActivity;
    /**
     * The four navigation flags come from COME_FROM and are checked by onBackPressed in a fixed
     * order.
     */
    private boolean isComeFromDataListingScreen;
    private boolean isComeFromEditData;
    private boolean isComeFromQrCode;
    private boolean canGoForEdit;
    /**
     * The INTENT_RECORD_TYPE extra. setDataIntoField, onClick, onNewIntent and
     * inflateViewAccordingToType all branch on it.
     */
    private String recordType;
    /**
     * Gates the tap-to-open, share and copy clicks. getBundle first clears it; the QR
     * save-and-write purpose and any non-empty read content set it.
     */
    private boolean isTouchEnable;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_entered_data_preview;
    }

    /**
     * All setup runs in init, after the superclass has created the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //      Function for initialization
        init();
    }

    /**
     * Runs in a fixed order. getBundle reads the extras, fills the preview and may open the read
     * dialog. createPendingIntent prepares what onResume later passes to foreground dispatch.
     * checkDeviceHasNFC runs last, so the read dialog can already be open when isNFCEnable is
     * decided.
     */
    private void init() {
        AdUtils.loadInterstitial(this, adCodesConfig.getReadInterstitial());
        AdUtils.displayBanner(rlAds, this);
        setWindowFullScreen(tbMain);
        getBundle();
        //   Create new pending intent
        createPendingIntent();
        // check if NFC working or not
        checkDeviceHasNFC();
    }

    /**
     * A null purpose leaves every view at its layout default. Otherwise
     * manageVisibilityForButtonAndView runs first and the purpose-specific blocks then override
     * it. The eraseData, readData and COPY_DATA blocks each open the read dialog, so a tag is read
     * before anything is erased or copied. setDataIntoField runs for every non-null purpose.
     */
    private void getBundle() {
        isTouchEnable = false;
        Intent intent = getIntent();
        String comingPurpose = intent.getStringExtra("INTENT_PASS_PURPOSE");
        recordType = intent.getStringExtra("INTENT_RECORD_TYPE");
        jsonData = intent.getStringExtra("PASS_DATA_JSON");
        passedDataSize = intent.getStringExtra("SELECTED_DATA_SIZE");
        if (comingPurpose != null) {
            manageVisibilityForButtonAndView(comingPurpose);
            setFlagAccordingToActivityAndPurpose(intent);
            // Runs for every purpose, so it replaces the preview_amp_write label that
            // manageVisibilityForButtonAndView set for the save-and-write purposes.
            tvSaveAndWriteRecord.setText(getText(R.string.write_data));
            // Erase first reads the tag. Once the label is erase_tag, a click on the save button
            // calls writeNfc("eraseData").
            if (comingPurpose.equals("eraseData")) {
                cvSaveAndWriteRecord.setVisibility(View.GONE);
                tvSaveRecord.setText(getString(R.string.erase_tag));
                cvSaveRecord.setVisibility(View.VISIBLE);
                readNfcData();
                isComeForErase = true;
            }
            // With the edit_tags label, a click after a read opens the editor that matches the
            // classified dataType.
            if (comingPurpose.equals("readData")) {
                cvSaveAndWriteRecord.setVisibility(View.GONE);
                tvSaveRecord.setText(getString(R.string.edit_tags));
                cvSaveRecord.setVisibility(View.VISIBLE);
                readNfcData();
            }
            // The source tag is read first, and its content ends up in shareDataForEdit. With the
            // copy_tag label, a later click opens the write dialog, which writes that content to
            // the next tag.
            if (comingPurpose.equals("COPY_DATA")) {
                readNfcData();
                isComeForErase = true;
                isForCopy = true;
                tvPreviewData.setVisibility(View.GONE);
                cvSaveAndWriteRecord.setVisibility(View.GONE);
                tvSaveRecord.setText(getString(R.string.copy_tag));
                cvSaveRecord.setVisibility(View.VISIBLE);
            }
            setDataIntoField();
        }
    }

    /**
     * Maps COME_FROM to the flags that onBackPressed tests. A missing or unknown value leaves all
     * flags false. The QR value also loads the scan result that the URL and text previews use.
     */
    private void setFlagAccordingToActivityAndPurpose(Intent intent) {
        if (intent.hasExtra("COME_FROM")) {
            String comeFrom = intent.getStringExtra("COME_FROM");
            if (comeFrom != null) {
                switch (comeFrom) {
                    case "FROM_DATA_SAVE_ACTIVITY":
                        isComeFromDataListingScreen = true;
                        break;
                    case "FROM_EDIT_DATA_RECORD_SCREEN":
                        isComeFromDataListingScreen = false;
                        isComeFromEditData = true;
                        break;
                    case "FROM_CREATE_NEW_DATA":
                    case "FOR_READ_TAG":
                        isComeFromDataListingScreen = false;
                        canGoForEdit = true;
                        break;
                    case "QR_CODE_SCAN_ACTIVITY":
                        isComeFromQrCode = true;
                        dataFromScanActivity = intent.getStringExtra("QR_CODE_RESULT");
                        break;
                    case "CAN_COME_FOR_EDIT":
                        isComeFromDataListingScreen = false;
                        canGoForEdit = false;
                        break;
                }
            }
        }
    }

    /**
     * Only the three save-related purposes match here, and the others keep the layout defaults.
     * FOR_SAVE_AND_WRITE_AND_FROM_SCAN_QR_CODE is the only purpose that shows the options row and
     * enables the tap actions before any tag is read.
     */
    private void manageVisibilityForButtonAndView(String comingPurpose) {
        switch (comingPurpose) {
            case "FOR_SAVE_ONLY":
                cvSaveAndWriteRecord.setVisibility(View.GONE);
                tvSaveRecord.setText(getString(R.string.save_data_into_database));
                clOptionLayout.setVisibility(View.GONE);
                tvPreviewData.setVisibility(View.VISIBLE);
                break;
            case "FOR_SAVE_AND_WRITE_AND_FROM_SCAN_QR_CODE":
                tvSaveRecord.setText(getString(R.string.edit_dataset));
                tvSaveAndWriteRecord.setText(getString(R.string.preview_amp_write));
                clOptionLayout.setVisibility(View.VISIBLE);
                cvTagDetails.setVisibility(View.GONE);
                tvPreviewData.setVisibility(View.VISIBLE);
                llTapToOpen.setVisibility(View.GONE);
                isTouchEnable = true;
                break;
            case "FOR_SAVE_AND_WRITE":
                tvSaveRecord.setText(getString(R.string.edit_dataset));
                tvSaveAndWriteRecord.setText(getString(R.string.preview_amp_write));
                clOptionLayout.setVisibility(View.GONE);
                cvTagDetails.setVisibility(View.GONE);
                tvPreviewData.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a labelled, newline-separated preview from the fields that DataExtractHelper parses
     * out of jsonData, and picks the matching icon and header. Each field is trimmed before it is
     * checked, so a null field throws NullPointerException, which the outer catch swallows and
     * leaves the preview partly set. Record types not listed leave the preview untouched.
     */
    private void setDataIntoField() {
        tvDataSize.setText(passedDataSize);
        DataExtractHelper dataExtractHelper = new DataExtractHelper(recordType, jsonData);
        try {
            // A null recordType makes this switch throw. That exception is caught and ignored
            // below, leaving the preview unfilled.
            switch (recordType) {
                case "socialMediaLoginType": {
                    ivDataIcon.setImageResource(R.drawable.ic_social_media);
                    tvDataHeader.setText(getString(R.string.social_media));
                    String previewData = getString(R.string.user_name) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.longInUserName.trim()) +
                            "\n" + getString(R.string.platform) + ". : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.socialMediaType.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                case "contactType": {
                    ivDataIcon.setImageResource(R.drawable.ic_contact);
                    tvDataHeader.setText(getString(R.string.contact));
                    String previewData = getString(R.string.contact_name) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.contactName.trim()) +
                            "\n" + getString(R.string.contact_number) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.contactNumber.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                case "linkType": {
                    ivDataIcon.setImageResource(R.drawable.ic_link);
                    tvDataHeader.setText(getString(R.string.bookmark));
                    String previewData = getString(R.string.prefix) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.linkPrefix.trim()) +
                            "\n" + getString(R.string.link) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.pageLink.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                case "wifiType": {
                    ivDataIcon.setImageResource(R.drawable.ic_wifi);
                    tvDataHeader.setText(getString(R.string.wifi));
                    String previewData = getString(R.string.wifi_name) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.wifiName.trim()) +
                            "\n" + getString(R.string.mac_address) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.wlanMac.trim()) +
                            "\n" + getString(R.string.password) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.password.trim()) +
                            "\n" + getString(R.string.encryption_type) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.encryptionType.trim()) +
                            "\n" + getString(R.string.authentication_type) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.authenticationType.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                case "bluetoothType": {
                    ivDataIcon.setImageResource(R.drawable.ic_bluetooth);
                    tvDataHeader.setText(getString(R.string.bluetooth));
                    String previewData = getString(R.string.bluetooth_name) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.bluetoothName.trim()) +
                            "\n" + getString(R.string.mac_address) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.bluetoothMacAddress.trim()) +
                            "\n" + getString(R.string.bluetooth_version) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.bluetoothVersion.trim()) +
                            "\n" + getString(R.string.device_type) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.bluetoothDeviceType.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                case "emailType": {
                    ivDataIcon.setImageResource(R.drawable.ic_email);
                    tvDataHeader.setText(getString(R.string.email));
                    String previewData = getString(R.string.e_mail) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.receiverEmail.trim()) +
                            "\n" + getString(R.string.subject) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.emailSubject.trim()) +
                            "\n" + getString(R.string.email_body) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.emailBody.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                // This case alone has its own catch for a missing resource, which writes
                // no_data_found into the preview.
                case "geoLocationType":
                    try {
                        ivDataIcon.setImageResource(R.drawable.ic_location);
                        tvDataHeader.setText(getString(R.string.location));
                        String previewData = getString(R.string.latitude) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.geoLatitude.trim()) +
                                "\n" + getString(R.string.longitude) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.geoLongitude.trim());
                        tvPreviewData.setText(previewData);
                    } catch (Resources.NotFoundException e) {
                        tvPreviewData.setText(getString(R.string.no_data_found));
                        e.printStackTrace();
                    }
                    break;
                case "launchAppType": {
                    ivDataIcon.setImageResource(R.drawable.ic_launch_application);
                    tvDataHeader.setText(getString(R.string.launch_application));
                    String previewData = getString(R.string.selected_app_name) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.launchAppPkgName.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                case "plainTextType": {
                    ivDataIcon.setImageResource(R.drawable.ic_plain_text);
                    tvDataHeader.setText(getString(R.string.plain_text));
                    String previewData = getString(R.string.language_code) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.languageCode.trim()) +
                            "\n" + getString(R.string.text) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.planeText.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                case "smsType": {
                    ivDataIcon.setImageResource(R.drawable.ic_sms);
                    tvDataHeader.setText(getString(R.string.sms));
                    String previewData = getString(R.string.mobile_no) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.smsMobileNo.trim()) +
                            "\n" + getString(R.string.message) + " : " + StaticUtils.checkStringNullOrEmpty(dataExtractHelper.smsTextMessage.trim());
                    tvPreviewData.setText(previewData);
                    break;
                }
                case "URL": {
                    ivDataIcon.setImageResource(R.drawable.ic_link);
                    // A link without "://" has no prefix; the whole of it is the link.
                    String[] urlParts = dataFromScanActivity.split("://");
                    tvDataHeader.setText(getString(R.string.bookmark));
                    String previewData = getString(R.string.prefix) + " : " + (urlParts.length > 1 ? urlParts[0] : "") +
                            "\n" + getString(R.string.link) + " : " + urlParts[urlParts.length - 1];
                    tvPreviewData.setText(previewData);
                    // Both fields take the raw scan result, so share, copy and any later save use
                    // the scanned text rather than the JSON extra.
                    dataForShareAndACopy = jsonData = dataFromScanActivity;
                    break;
                }
                // Sets languageCode to "en". inflateViewAccordingToType relies on that value to
                // treat unmatched content as scanned text.
                case "text": {
                    ivDataIcon.setImageResource(R.drawable.ic_plain_text);
                    tvDataHeader.setText(getString(R.string.plain_text));
                    languageCode = "en";
                    String previewData = getString(R.string.language_code) + " : " + languageCode +
                            "\n" + getString(R.string.text) + " : " + dataFromScanActivity;
                    tvPreviewData.setText(previewData);
                    dataForShareAndACopy = jsonData = dataFromScanActivity;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Click handler bound by ButterKnife to six views. The share, copy and open actions do nothing
     * until isTouchEnable is set.
     */
    @OnClick({R.id.ivBack,
            R.id.cvSaveRecord,
            R.id.cvSaveAndWriteRecord,
            R.id.llCopy,
            R.id.llShare,
            R.id.llTapToOpen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // A write is offered only if NFC was on at startup. Otherwise the reason stored by
            // checkDeviceHasNFC is shown.
            case R.id.cvSaveAndWriteRecord:
                if (isNFCEnable)
                    writeNfc("FOR_WRITE_DATA");
                else
                    showToast(nfcWorkingIssueString);
                break;
            // The action follows the current label of tvSaveRecord. A recordType of "eraseData"
            // skips the label checks and starts an erase straight away.
            case R.id.cvSaveRecord:
                if (!recordType.equals("eraseData")) {
                    if (tvSaveRecord.getText().toString().equals(getString(R.string.edit_tags))) {
                        // The header reads no_data_found once inflateViewAccordingToType has
                        // handled empty content, so editing is refused.
                        if (!tvDataHeader.getText().toString().equals(getString(R.string.no_data_found))) {
                            // A header equal to the app name sends the user to create a new data
                            // set and shows a read-error toast. Any other header opens the editor
                            // for dataType.
                            if (!tvDataHeader.getText().toString().equals(getString(R.string.app_name))) {
                                openActivityForDataType();
                            } else {
                                navigateToCreateNewDataSetActivity();
                                showToast(getString(R.string.error_while_reading_data_please_try_again_later));
                            }
                        } else {
                            showToast(getString(R.string.error_while_reading_data_please_try_again_later));
                        }
                    } else if (tvSaveRecord.getText().toString().equals(getString(R.string.save))) {
                        saveDataIntoDataBase();
                    } else if (tvSaveRecord.getText().toString().equals(getString(R.string.erase_tag))) {
                        if (isNFCEnable)
                            writeNfc("eraseData");
                        else
                            showToast(nfcWorkingIssueString);
                    } else if (tvSaveRecord.getText().toString().equals(getString(R.string.edit_dataset))) {
                        canGoForEdit = true;
                        onBackPressed();
                    } else if (tvSaveRecord.getText().toString().equals(getString(R.string.copy_tag))) {
                        isClick = true;
                        if (isNFCEnable)
                            writeNfc("COPY_DATA");
                        else
                            showToast(nfcWorkingIssueString);
                    } else if (tvSaveRecord.getText().toString().equals(getString(R.string.save_data_into_database))) {
                        saveDataIntoDataBase();
                    } else if (tvSaveRecord.getText().toString().equals(getString(R.string.write_data))) {
                        navigateToCreateNewDataSetActivity();
                    }
                } else {
                    if (isNFCEnable)
                        writeNfc("eraseData");
                    else
                        showToast(nfcWorkingIssueString);
                }
                break;
            // These three actions work on the content in dataForShareAndACopy. Share and copy
            // re-run classification in copy or share mode.
            case R.id.llTapToOpen:
                if (isTouchEnable)
                    openActionForVariousData();
                break;
            case R.id.llShare:
                if (isTouchEnable)
                    inflateViewAccordingToType(dataForShareAndACopy, false, true);
                break;
            case R.id.llCopy:
                if (isTouchEnable)
                    inflateViewAccordingToType(dataForShareAndACopy, true, false);
                break;
        }
    }

    /**
     * Show a toast message in place of the one shown before
     */
    private void showToast(String message) {
        // Any earlier toast is cancelled first, so rapid messages replace each other instead of
        // queueing. Failures are swallowed.
        try {
            cancelToast();
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Cancel the current toast
     */
    private void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Check if device has NFC available and enabled,
     * otherwise keep the reason for showing it later
     */
    private void checkDeviceHasNFC() {
        // The adapter is null on devices without NFC hardware. The reason is kept for later toasts
        // instead of being shown now.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) {
            nfcWorkingIssueString = getString(R.string.nfc_not_available);
        } else if (!adapter.isEnabled()) {
            nfcWorkingIssueString = getString(R.string.nfc_is_disable);
        } else {
            isNFCEnable = true;
        }
    }

    /**
     * Foreground dispatch is enabled again on each resume, because NFC state can change while the
     * activity is away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null && adapter.isEnabled()) {
            //Enable Read
            enableRead();
        } else if (nfcReadFragment != null) {
            // A screen waiting for a tag asks for NFC, above the read dialog; without NFC
            // hardware the dialog only says so.
            PopUtils.showDialogForDisplayInformationAboutNFC(this, getString(adapter == null ? R.string.nfc_not_available : R.string.nfc_is_disable), "",
                    view -> startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), StaticData.ENABLE_NFC_REA_CODE), getString(R.string.go_to_setting));
        }
    }

    /**
     * Creating a new pending intent
     */
    private void createPendingIntent() {
        // FLAG_ACTIVITY_SINGLE_TOP makes dispatched tag intents reach onNewIntent of this instance
        // instead of starting a new one. From Android 12, FLAG_MUTABLE lets the system add the tag
        // extras to the intent. Older versions use FLAG_UPDATE_CURRENT.
        try {
            Intent i = new Intent(this, getClass());
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent =
                        PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // One filter covers the NDEF, tech and tag discovery actions. addDataType can throw
            // MalformedMimeTypeException, which is swallowed, so the filter array is still built.
            IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            tech.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
            tech.addAction(NfcAdapter.ACTION_TAG_DISCOVERED);
            try {
                tech.addDataType("*");
            } catch (Exception ignored) {

            }
            readFilters = new IntentFilter[]{tech};
        } catch (Exception ignored) {
        }
    }

    /**
     * Enable read of NFC tags
     */
    private void enableRead() {
        // Passing null for the tech lists leaves matching to readFilters.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null)
            adapter.enableForegroundDispatch(this, pendingIntent, readFilters, null);

    }

    /**
     * Returns this activity as the Complete callback. Its onComplete has no body.
     */
    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {

    }

    /**
     * The flags are checked in a fixed order, and the first true one wins. COPY_DATA sets
     * isComeForErase and isForCopy, so back is a plain pop without an ad, while eraseData pops and
     * then shows an interstitial. A screen with no flag set clears the task and opens
     * HistoryActivity with INTENT_PASS true.
     */
    @Override
    public void onBackPressed() {
        cancelToast();
        if (isComeForErase) {
            super.onBackPressed();
            if (!isForCopy) {
                AdUtils.displayInterstitial(this);
            }
        } else if (isComeFromDataListingScreen) {
            navigateToDataListingScreen(false);
        } else if (canGoForEdit) {
            super.onBackPressed();
            AdUtils.displayInterstitial(this);
        } else if (isComeFromEditData) {
            super.onBackPressed();
            AdUtils.displayInterstitial(this);
        } else {
            navigateToDataListingScreen(true);
        }
    }

    /**
     * Replaces this screen with CreateNewSubDataActivity, asking for the existing stack to be
     * cleared, and finishes this instance.
     */
    private void navigateToCreateNewDataSetActivity() {
        Intent intent = new Intent(this, CreateNewSubDataActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The parameter hides the field with the same name, and only the argument goes into
     * INTENT_PASS. onBackPressed passes false from the listing branch and true from the fallback
     * branch.
     */
    private void navigateToDataListingScreen(boolean isComeFromQrCode) {
        Intent intent = new Intent(this, HistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INTENT_PASS", isComeFromQrCode);
        startActivity(intent);
        finish();
    }

    /**
     * Runs the external action for the classified dataType. Wi-Fi and Bluetooth content match no
     * case, and their setters hide the tap-to-open row anyway. A null or empty dataType gives the
     * error toast.
     */
    private void openActionForVariousData() {
        if (dataType != null && !TextUtils.isEmpty(dataType)) {
            switch (dataType) {
                case "smsType":
                    openSmsScreenUsingIntent();
                    break;
                case "emailType":
                    openEmailAndFillData();
                    break;
                case "launchAppType":
                    if (appPkgName != null && !TextUtils.isEmpty(appPkgName)) {
                        try {
                            // A package with no launchable activity gives a null intent,
                            // startActivity throws, and the catch shows the error toast.
                            Intent i = getPackageManager().getLaunchIntentForPackage(appPkgName);
                            startActivity(i);
                        } catch (Exception e) {
                            showToastForShortTime(getString(R.string.error_message), true);
                        }
                    } else {
                        showToastForShortTime(getString(R.string.error_message), true);
                    }
                    break;
                case "contactType":
                    openDialerScreen();
                    break;
                case "linkType":
                    openBrowserForOpenLink();
                    break;
                case "geoLocationType":
                    intentForOpenMap();
                    break;
                case "plainTextType":
                    showToast(getString(R.string.text_cant_open));
                    break;
                case "socialMediaLoginType":
                    openApplicationAccordingToSocialPlatform();
                    break;
            }

        } else {
            showToastForShortTime(getString(R.string.error_message), true);
        }
    }

    private void openApplicationAccordingToSocialPlatform() {
        if (shareDataForEdit.toLowerCase().contains("facebook")) {
            try {
                Uri web = Uri.parse("https://" + shareDataForEdit + "/");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, web);
                startActivity(webIntent);
            } catch (Exception ignored) {
                showToast(getString(R.string.no_application_available_for_open));
            }

        } else if (shareDataForEdit.toLowerCase().contains("instagram")) {
            try {
                Uri web = Uri.parse("https://" + shareDataForEdit + "/");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, web);
                startActivity(webIntent);
            } catch (ActivityNotFoundException ignored) {
                showToast(getString(R.string.no_application_available_for_open));
            }
        } else if (shareDataForEdit.toLowerCase().contains("twitter")) {
            try {
                Uri web = Uri.parse("https://" + shareDataForEdit + "/");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, web);
                startActivity(webIntent);
            } catch (ActivityNotFoundException ignored) {
                showToast(getString(R.string.no_application_available_for_open));
            }

        } else if (shareDataForEdit.toLowerCase().contains("linkedin")) {
            try {
                Uri web = Uri.parse("https://" + shareDataForEdit + "/in/");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, web);
                startActivity(webIntent);
            } catch (ActivityNotFoundException ignored) {
                showToast(getString(R.string.no_application_available_for_open));
            }

        }
    }

    private void openBrowserForOpenLink() {
        Intent browserIntent;
        try {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(shareDataForEdit));
            startActivity(browserIntent);
        } catch (Exception e) {

            browserIntent = new Intent(Intent.ACTION_VIEW);
            if (shareDataForEdit.contains("Custom URL")) {
                shareDataForEdit = shareDataForEdit.replace("Custom URL", "http://");
            }
            browserIntent.setData(Uri.parse(shareDataForEdit));
            try {
                startActivity(browserIntent);
            } catch (Exception e1) {
                showToast(getString(R.string.link_dont_open_message));
                e1.printStackTrace();
            }
        }
    }

    private void intentForOpenMap() {
        try {
            String lat = dataLatitude;
            String lon = dataLongitude;
            // The numbers are parsed as floats and printed with six decimals, and Locale.ENGLISH
            // keeps '.' as the decimal separator. Example: "12.5" and "-3" give
            // "geo:12.500000,-3.000000". A null or non-numeric value throws NumberFormatException,
            // which ends in the error toast.
            String uri = String.format(Locale.ENGLISH, "geo:%f,%f", Float.parseFloat(lat), Float.parseFloat(lon));
            Intent geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(geoIntent);
        } catch (Exception e) {
            showToast(getString(R.string.something_wen_wrong_please_try_again));
        }
    }

    /**
     * Uses the number and body that setDataForSms parsed. The body goes in the "sms_body" extra,
     * which messaging apps read.
     */
    private void openSmsScreenUsingIntent() {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("sms:" + smsContactNumber));
        smsIntent.putExtra("sms_body", messageBody);
        startActivity(smsIntent);

    }

    /**
     * shareDataForEdit still holds the full "tel:..." string as read, so it is already a dial URI.
     */
    private void openDialerScreen() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(shareDataForEdit));
        startActivity(intent);
    }

    private void openEmailAndFillData() {
        String addresses;
        String subject = "";
        String emailBody = "";
        // Example: "mailto:X?subject=S&body=B&descData:D" gives addresses "X", subject "S" and body
        // "B". Without "subject=", index 1 throws inside the try, and subject and body stay empty.
        addresses = shareDataForEdit.split("subject=")[0].replace("?", "").replace("mailto:", "");
        try {
            if (shareDataForEdit.split("subject=")[1].split("&body=")[0] != null) {
                subject = shareDataForEdit.split("subject=")[1].split("&body=")[0];
                try {
                    // Entries of a split array are never null, so this test only checks that an
                    // "&body=" part exists. When it is missing, the index throws into the inner
                    // catch and the body stays empty.
                    if (shareDataForEdit.split("subject=")[1].split("&body=")[1] != null || !shareDataForEdit.split("subject=")[1].split("&body=")[1].isEmpty()) {
                        emailBody = shareDataForEdit.split("subject=")[1].split("&body=")[1];
                        if (emailBody.contains("&descData:")) {
                            emailBody = emailBody.split("&descData:")[0];
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent email = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL expects an array of addresses, so the single parsed address is wrapped in
        // one.
        email.setType("plain/text");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{addresses});
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, emailBody);
        startActivity(Intent.createChooser(email, "Send mail using..."));
    }


    /**
     * Opens the editor for the classified dataType and passes the raw content. Each editor gets
     * COME_FROM set to FROM_EDIT_DATA_RECORD_SCREEN. A dataType with no case here does nothing.
     */
    private void openActivityForDataType() {
        switch (dataType) {
            case "contactType":
                openActivityForContextData();
                break;
            case "emailType":
                navigateToEmailActivityForEdit();
                break;
            case "smsType":
                navigateToOpenSmsScreenForEdit();
                break;
            case "geoLocationType":
                navigateToGeoLocationForEditData();
                break;
            case "launchAppType":
                navigateToEditAppPkgName();
                break;
            case "linkType":
                navigateToLinkEditActivity();
                break;
            case "bluetoothType":
                navigateToEdtBluetoothData();
                break;
            case "wifiType":
                navigateToEditWifiData();
                break;
            case "plainTextType":
                navigateToPlaneTextActivity();
                break;
            case "socialMediaLoginType":
                navigateToSocialMediaLoginActivity();
                break;
        }
    }

    private void navigateToSocialMediaLoginActivity() {
        Intent intent = new Intent(this, CreateSocialMediaLogin.class);
        intent.putExtra("INTENT_PASS", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    private void navigateToLinkEditActivity() {
        Intent intent = new Intent(this, CreateNewLinkActivity.class);
        intent.putExtra("INTENT_PASS", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    /**
     * The Bluetooth and Wi-Fi editors receive the content under their own extra keys. The other
     * editors all use INTENT_PASS.
     */
    private void navigateToEdtBluetoothData() {
        Intent intent = new Intent(this, BluetoothDisplayActivity.class);
        intent.putExtra("INTENT_PASS_FOR_BLUETOOTH_EDIT", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    private void navigateToEditWifiData() {
        Intent intent = new Intent(this, WiFiDetailsActivity.class);
        intent.putExtra("INTENT_PASS_FOR_WIFI_EDIT", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    private void navigateToPlaneTextActivity() {
        Intent intent = new Intent(this, CreatePlaneTextActivity.class);
        intent.putExtra("INTENT_PASS", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    private void navigateToEditAppPkgName() {
        Intent intent = new Intent(this, CreateLaunchApplicationActivity.class);
        intent.putExtra("INTENT_PASS", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    private void navigateToGeoLocationForEditData() {
        Intent intent = new Intent(this, CreateGeoLocationActivity.class);
        intent.putExtra("INTENT_PASS", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    private void navigateToOpenSmsScreenForEdit() {
        Intent intent = new Intent(this, CreateNewSmsActivity.class);
        intent.putExtra("INTENT_PASS", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    /**
     * Passes the full "tel:..." string to ContactDetailsActivity.
     */
    private void openActivityForContextData() {
        Intent intent = new Intent(this, ContactDetailsActivity.class);
        intent.putExtra("INTENT_PASS", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    private void navigateToEmailActivityForEdit() {
        Intent intent = new Intent(this, CreateNewEmailData.class);
        intent.putExtra("INTENT_PASS", shareDataForEdit);
        intent.putExtra("COME_FROM", "FROM_EDIT_DATA_RECORD_SCREEN");
        startActivityIntent(intent);
    }

    /**
     * setFlags replaces any flags the caller set before addFlags adds CLEAR_TASK. This screen then
     * finishes, so back from the editor does not return here.
     */
    private void startActivityIntent(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * isWrite is set before the dialog appears, so the next NDEF tag is written rather than read.
     * An existing dialog found by tag is reused, and forWriteData is used only when a new one is
     * created.
     */
    private void writeNfc(String forWriteData) {
        isWrite = true;
        mNfcWriteFragment = (NFCWriteFragment) getFragmentManager().findFragmentByTag(NFCWriteFragment.TAG);
        if (mNfcWriteFragment == null) {
            mNfcWriteFragment = NFCWriteFragment.newInstance(forWriteData);
        }
        if (!mNfcWriteFragment.isAdded()) {
            mNfcWriteFragment.show(getFragmentManager(), NFCWriteFragment.TAG);
        }
    }

    /**
     * Saving is done entirely by setDisplayDataAccordingToType.
     */
    private void saveDataIntoDataBase() {
        setDisplayDataAccordingToType();
    }

    /**
     * Builds the list text for the saved record in the same formats that
     * inflateViewAccordingToType recognises on read: "tel:", "sms:...?body=", "geo:lat,lon",
     * "mailto:...?subject=...&body=", "lang#!text", and "#!"-joined Bluetooth and Wi-Fi fields.
     * Types with no case keep an empty display string. The record is inserted, a toast is shown,
     * and the app returns to MainActivity.
     */
    private void setDisplayDataAccordingToType() {
        String dataForDisplay = "";
        DataExtractHelper dataExtractHelper = new DataExtractHelper(recordType, jsonData);
        switch (recordType) {
            case "launchAppType":
                dataForDisplay = dataExtractHelper.launchAppPkgName;
                break;
            case "linkType":
                dataForDisplay = dataExtractHelper.linkPrefix + dataExtractHelper.pageLink;
                break;
            case "emailType":
                dataForDisplay = "mailto:" + dataExtractHelper.receiverEmail + "?subject=" + dataExtractHelper.emailSubject + "&body=" + dataExtractHelper.emailBody;
                break;
            case "contactType":
                dataForDisplay = "tel:" + dataExtractHelper.contactNumber;
                break;
            case "smsType":
                dataForDisplay = "sms:" + dataExtractHelper.smsMobileNo + "?body=" + dataExtractHelper.smsTextMessage;
                break;
            case "plainTextType":
                // Example: language "en" and text "hi" give "en#!hi".
                dataForDisplay = dataExtractHelper.languageCode.concat("#!").concat(dataExtractHelper.planeText);
                break;
            case "geoLocationType":
                dataForDisplay = "geo:" + dataExtractHelper.geoLatitude + "," + dataExtractHelper.geoLongitude;
                break;
            case "bluetoothType":
                String buletoothName = dataExtractHelper.bluetoothName;
                String bluetoothDeviceType = dataExtractHelper.bluetoothDeviceType;
                String bluetoothMacAddress = dataExtractHelper.bluetoothMacAddress;
                String bluetoothVersion = dataExtractHelper.bluetoothVersion;
                // Example: version V, name N, MAC M and type T give "bluetoothType#!V#!N#!M#!T",
                // the order that setDataForBluetooth reads by index.
                dataForDisplay = "bluetoothType".concat("#!").concat(bluetoothVersion).concat("#!").concat(buletoothName)
                        .concat("#!").concat(bluetoothMacAddress).concat("#!").concat(bluetoothDeviceType);

                break;
            case "wifiType":
                String wlanType = dataExtractHelper.authenticationType;
                String encryptionType = dataExtractHelper.encryptionType;
                String wlanMac = dataExtractHelper.wlanMac;
                String wifiName = dataExtractHelper.wifiName;
                String wifiPassword = dataExtractHelper.password;
                // The order is name, MAC, encryption, authentication, password, each part joined
                // with "#!".
                dataForDisplay = "wifiType".concat("#!").concat(wifiName).concat("#!").concat(wlanMac).concat("#!")
                        .concat(encryptionType).concat("#!").concat(wlanType).concat("#!").concat(wifiPassword);
                break;
        }
        SavedDataTable dataTable = new SavedDataTable();
        dataTable.setDataType(recordType);
        dataTable.setJsonData(jsonData);
        dataTable.setDataForDisplay(dataForDisplay);
        dataTable.setDataSize(passedDataSize);
        dataTable.setSelected(false);
        dataTable.setInsertedDataTime(System.currentTimeMillis());
        // The insert is called directly on the current thread, before the success toast.
        AppDatabase.getInstanceOfDb(this).savedDataHistoryDao().insertRecord(dataTable);
        showToast(getString(R.string.record_store_successfully));
        intentToMainActivity();
    }

    /**
     * Ends this flow at MainActivity, with flags that ask for the existing task to be cleared.
     */
    private void intentToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Called when a read or write dialog opens. While the flag is false, writeDataOnNFC ignores
     * every tag.
     */
    @Override
    public void onDialogDisplayed() {
        isDialogDisplayed = true;
    }

    /**
     * Clearing isWrite as well means that once a dialog closes, the next NDEF tag is read rather
     * than written.
     */
    @Override
    public void onDialogDismissed() {
        isDialogDisplayed = false;
        isWrite = false;
    }

    /**
     * The instance kept in nfcReadFragment is what onResume and writeDataOnNFC test, so a screen
     * that never calls this does not read tags through the read dialog.
     */
    private void readNfcData() {
        // Make sure we only have one NFC fragment
        nfcReadFragment = (NFCReadFragment) getFragmentManager().findFragmentByTag(NFCReadFragment.TAG);
        if (nfcReadFragment == null) {
            nfcReadFragment = NFCReadFragment.newInstance();
        }

        // Show the fragment if it isn't already showing
        if (!nfcReadFragment.isAdded()) {
            nfcReadFragment.show(getFragmentManager(), NFCReadFragment.TAG);
        }
    }

    /**
     * Setting the field to null also stops the format step and the write-error message for later
     * tags, until writeNfc opens the dialog again.
     */
    private void removeNfcWriteFragment() {
        // Remove the write fragment from the view
        if (mNfcWriteFragment != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(mNfcWriteFragment);
            ft.commit();
            mNfcWriteFragment = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the launch intent with its extras.
        // The tag comes only from this parameter.
        super.onNewIntent(intent);
        // Get the tag object from the intent
        Tag myTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // For link and email records the NDEF message is built here and its encoded length is
        // checked against the tag's capacity before anything is written. An oversized message
        // removes the write dialog and shows the big-data popup instead. Under the NDEF
        // short-record layout, a URI record costs 4 header bytes, plus one prefix byte, plus the
        // UTF-8 text left after any abbreviated prefix. So 20 such characters give 25 bytes, which
        // fits a tag whose getMaxSize is 48. A tag without Ndef, or the blank re-entry after
        // formatting, skips the check and takes the path below.
        if ((recordType.equals("linkType") || recordType.equals("emailType")) && myTag != null && Ndef.get(myTag) != null) {
            DataExtractHelper dataExtractHelper = new DataExtractHelper(recordType, jsonData);
            saveDataForDisplay = getSaveDataForDisplay(recordType, dataExtractHelper);
            NdefRecord[] records = {NdefRecord.createUri(saveDataForDisplay)};
            msgToWrite = new NdefMessage(records);
            Ndef ndef = Ndef.get(myTag);
            int size = ndef.getMaxSize();
            final int messageSize = (msgToWrite != null) ? msgToWrite.getByteArrayLength() : 0;
            if (messageSize > size) {
                removeNfcWriteFragment();
                PopUtils.showDialogForBigData(this);
            } else {
                writeDataOnNFC(myTag, intent);
            }
        } else {
            // Tags of other record types, and link or email tags without Ndef, skip the size check
            // and go straight to writeDataOnNFC.
            if (myTag != null) {
                writeDataOnNFC(myTag, intent);
            } else {
                // With no write dialog open, a null tag, such as the one from the blank intent
                // after formatting, is ignored.
                if (mNfcWriteFragment != null) {
                    mNfcWriteFragment.changeTagDataForError(this.getResources().getString(R.string.write_tag_error));
                }
            }
        }
    }

    /**
     * Builds the same URI strings as setDisplayDataAccordingToType, here for the capacity check.
     * Any other type gives an empty string.
     */
    private String getSaveDataForDisplay(String recordType, DataExtractHelper dataExtractHelper) {
        switch (recordType) {
            case "emailType":
                return "mailto:" + dataExtractHelper.receiverEmail + "?subject=" + dataExtractHelper.emailSubject + "&body=" + dataExtractHelper.emailBody;
            case "linkType":
                return dataExtractHelper.linkPrefix + dataExtractHelper.pageLink;
        }
        return "";
    }

    /**
     * Does nothing unless a dialog is showing. For an NDEF tag, isWrite chooses write or read, and
     * when writing, isForCopy chooses between the copied content and the entered record. A
     * non-NDEF tag first shows its details, unless this is a copy click, and is then formatted if
     * a write dialog exists.
     */
    private void writeDataOnNFC(Tag myTag, Intent intent) {
        Ndef ndef = Ndef.get(myTag);
        // If the tag is already NDEF formatted, read from it or write to it
        if (ndef != null) {
            if (isDialogDisplayed) {
                // Write to the tag
                if (isWrite) {
                    // A copy writes the content read from the source tag, shareDataForEdit typed
                    // as dataType. A plain write sends jsonData typed as recordType.
                    if (isForCopy) {
                        FireBaseEventUtils.sendComeForReadOrWrite(EnteredDataPreviewActivity.class.getName(), "FOR_COPY_DATA");
                        mNfcWriteFragment = (NFCWriteFragment) getFragmentManager().findFragmentByTag(NFCWriteFragment.TAG);
                        mNfcWriteFragment.onNfcDetected(ndef, shareDataForEdit, dataType, passedDataSize, myTag);
                    } else {
                        FireBaseEventUtils.sendComeForReadOrWrite(EnteredDataPreviewActivity.class.getName(), "FOR_WRITE_DATA");
                        writeDataIntoTag(ndef, myTag);
                    }
                } else {
                    if (nfcReadFragment != null) {
                        FireBaseEventUtils.sendComeForReadOrWrite(EnteredDataPreviewActivity.class.getName(), "FOR_READ_DATA");
                        nfcReadFragment = (NFCReadFragment) getFragmentManager().findFragmentByTag(NFCReadFragment.TAG);
                        // The read dialog returns the content string. The tag's technology rows
                        // are built before the content is classified, displayed and stored.
                        dataForShareAndACopy = nfcReadFragment.onNfcDetected(myTag, ndef, intent);
                        setDataWhileSomeErrorOccurred(myTag, intent);
                        inflateViewAccordingToType(dataForShareAndACopy, false, false);
                    } else {
                        showToast(getString(R.string.please_try_again_after_sometime));
                    }
                }
            }
        }
        // If the tag is not NDEF formatted, show its details and format it
        else {
            if (isDialogDisplayed) {
                //while read fragment is displayed show the tag details and close it
                if (!isClick) {
                    if (nfcReadFragment != null) {
                        // In erase or copy mode the save label is hidden. Otherwise the button
                        // becomes write_data, which onClick maps to creating a new data set.
                        if (isComeForErase) {
                            tvSaveRecord.setVisibility(View.GONE);
                        } else {
                            cvSaveRecord.setVisibility(View.VISIBLE);
                            tvSaveRecord.setText(getString(R.string.write_data));
                        }
                        setDataWhileSomeErrorOccurred(myTag, intent);
                        nfcReadFragment.dismiss();
                        clOptionLayout.setVisibility(View.INVISIBLE);
                    }
                }
                //for write or erase the tag has to be formatted first
                if (mNfcWriteFragment != null) {
                    forConvertFormattedTagIntoNdefFormat(myTag);
                }

            }
        }
    }

    /**
     * Formatting writes a single text record holding the app name. createTextRecord needs API 21,
     * so on older versions the tag is connected and closed without being formatted.
     */
    private void forConvertFormattedTagIntoNdefFormat(Tag myTag) {
        FireBaseEventUtils.convertTagToNdefFormat(EnteredDataPreviewActivity.class.getName());
        NdefFormatable format = NdefFormatable.get(myTag);

        // Format the tag with the ndef message. Calls onNewIntent above once formatted
        if (format != null) {
            try {
                // Open connection with NdefFormatable
                format.connect();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NdefMessage message = new NdefMessage(NdefRecord
                            .createTextRecord("en", getString(R.string.app_name)));
                    format.format(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs even when connecting or formatting failed, so the blank
                // re-entry into onNewIntent happens in both cases.
                try {
                    format.close();
                    Intent mIntentNew = new Intent();
                    // The blank intent carries no EXTRA_TAG, so this re-entry sees a null tag,
                    // which reaches the write_tag_error branch of the write dialog.
                    onNewIntent(mIntentNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The dialog is looked up again by tag, so the instance currently attached receives the
     * entered jsonData and recordType.
     */
    private void writeDataIntoTag(Ndef ndef, Tag myTag) {
        // Write to the tag
        mNfcWriteFragment = (NFCWriteFragment) getFragmentManager().findFragmentByTag(NFCWriteFragment.TAG);
        mNfcWriteFragment.onNfcDetected(ndef, jsonData, recordType, passedDataSize, myTag);

    }

    /**
     * Collects the tag's serial number and technology list, then the details of each available
     * technology, and finally renders the list. A missing EXTRA_ID makes requireNonNull throw
     * NullPointerException. The serial and technology rows come first, ahead of the rows added by
     * setCoreDataIntoFields.
     */
    private void setDataWhileSomeErrorOccurred(Tag myTag, Intent intent) {
        String[] availableTech = myTag.getTechList();
        //Finding techs
        isNfcAAvailable = Arrays.asList(availableTech).contains(NfcA.class.getName());
        isNfcBAvailable = Arrays.asList(availableTech).contains(NfcB.class.getName());
        isNfcFAvailable = Arrays.asList(availableTech).contains(NfcF.class.getName());
        isNfcVAvailable = Arrays.asList(availableTech).contains(NfcV.class.getName());
        isIsoDepAvailable = Arrays.asList(availableTech).contains(IsoDep.class.getName());
        isMifareClassicAvailable = Arrays.asList(availableTech).contains(MifareClassic.class.getName());
        isMifareUltralightAvailable = Arrays.asList(availableTech).contains(MifareUltralight.class.getName());

        String serialNo = StaticUtils.byteArrayToHexString(Objects.requireNonNull(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)));
        String techList = Arrays.toString(myTag.getTechList());
        lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.serial_no), serialNo));
        lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.technologies_available), techList));
        FireBaseEventUtils.sendTagTechnologies(EnteredDataPreviewActivity.class.getName(), techList);
        getDataForMiFareUltralightTag(myTag);
        getDataForMiFareClassicTag(myTag);
        getDataForNfcATag(myTag);
        getDataForNfcBTag(myTag);
        getDataForNfcFTag(myTag);
        getDataForNfcVTag(myTag);
        getDataForIsoDepTag(myTag);
        //setting Data Into all Fields
        setCoreDataIntoFields();

    }

    /**
     * The call order here fixes the row order in the list: max transceive length, Ultralight,
     * Classic, ATQA and SAK, NfcB, NfcV, NfcF, then IsoDep.
     */
    private void setCoreDataIntoFields() {
        prepareDataForTransceiveLength();
        prepareDataForMiFareUltralight();
        prepareDataForMiFareClassic();
        prepareDataForAtqaAndSakValue();
        prepareDataForNfcBTag();
        prepareDataForNfcVTag();
        prepareDataForNfcFTag();
        prepareDataForIsoDep();
        AdapterForFinalData();

    }

    /**
     * A new adapter is built over the shared list each time. tvDataSize is set to no_data_found
     * here, and on the NDEF read path inflateViewAccordingToType overwrites it immediately
     * afterwards.
     */
    private void AdapterForFinalData() {
        setEmptyRecyclerView();
        CoreDataAdapter coreDataAdapter = new CoreDataAdapter(lstDataForDisplayInRecyclerView);
        rvCoreData.setAdapter(coreDataAdapter);
        tvDataSize.setText(getString(R.string.no_data_found));
    }

    /**
     * Registers llEmptyViewMain and its message as the list's empty state.
     */
    private void setEmptyRecyclerView() {
        rvCoreData.setEmptyView(llEmptyViewMain);
        rvCoreData.setEmptyData(getString(R.string.no_tag_info_available), false);
    }

    private void prepareDataForMiFareUltralight() {
        if (!TextUtils.isEmpty(mifareUlType)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.tag_type), mifareUlType));
        }
        if (!TextUtils.isEmpty(mifareUlTimeout)) {
            // Timeouts are shown with the ms unit string appended to the number.
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.timeout), mifareUlTimeout.concat(getString(R.string.ms))));
        }
    }

    private void prepareDataForMiFareClassic() {
        if (!TextUtils.isEmpty(mifareClassicTimeout)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.timeout), mifareClassicTimeout.concat(getString(R.string.ms))));
        }
        if (!TextUtils.isEmpty(mifareClassicType)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.tag_type), mifareClassicType));
        }
        if (!TextUtils.isEmpty(mifareClassicSize)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.size), mifareClassicSize));
        }
        if (!TextUtils.isEmpty(mifareClassicSectorCount)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.sector_count), mifareClassicSectorCount));
        }
        if (!TextUtils.isEmpty(mifareClassicBlockCount)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.block_count), mifareClassicBlockCount));
        }
    }

    private void prepareDataForIsoDep() {
        if (!TextUtils.isEmpty(isoDepHiLayerResponse)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.hilayer_response), isoDepHiLayerResponse));
        }
        if (!TextUtils.isEmpty(isoDepHistoricalBytes)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.historical_bytes), isoDepHistoricalBytes));
        }
        if (!TextUtils.isEmpty(isoDepTimeout)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.timeout), isoDepTimeout.concat(getString(R.string.ms))));
        }
    }

    private void prepareDataForNfcFTag() {
        if (!TextUtils.isEmpty(nfcFManufacturer)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.manufacturer), nfcFManufacturer));
        }
        if (!TextUtils.isEmpty(nfcFSystemCode)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.system_code), nfcFSystemCode));
        }
        if (!TextUtils.isEmpty(nfcFgetTimeout)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.timeout), nfcFgetTimeout.concat(getString(R.string.ms))));
        }
    }

    private void prepareDataForNfcVTag() {
        if (!TextUtils.isEmpty(nfcVResponseFlags)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.response_flags), nfcVResponseFlags));
        }
        if (!TextUtils.isEmpty(nfvVDsfId)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.dsf_id), nfvVDsfId));
        }
    }

    private void prepareDataForNfcBTag() {
        if (!TextUtils.isEmpty(nfcBProtocolInformation)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.protocol_information), nfcBProtocolInformation));
        }
        if (!TextUtils.isEmpty(nfcBApplicationData)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.application_data), nfcBApplicationData));
        }
    }

    private void prepareDataForAtqaAndSakValue() {
        if (!TextUtils.isEmpty(nfcAATQADataInHex)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.atqa_hex), nfcAATQADataInHex));
        }
        if (!TextUtils.isEmpty(nfcASAKDataInHex)) {
            lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.sak_hex), nfcASAKDataInHex));
        }
    }

    private void prepareDataForTransceiveLength() {
        if (isTextViewNotNull(mifareUlMaxTransceiveLength, isoDepMaxTransceiveLength, mifareClassicMaxTransceiveLength, nfcBMaxTransceiveLength, nfcFMaxTransceiveLength, nfcVMaxTransceiveLength)) {
            if (!isTextFieldEmpty(mifareUlMaxTransceiveLength, isoDepMaxTransceiveLength, mifareClassicMaxTransceiveLength, nfcBMaxTransceiveLength, nfcFMaxTransceiveLength, nfcVMaxTransceiveLength)) {
                if (!dataOfLength.isEmpty()) {
                    String str[] = dataOfLength.split("!@");
                    lstDataForDisplayInRecyclerView.add(new TagCoreDataModel(getString(R.string.max_transceive_length), String.valueOf(StaticUtils.getMexumalValue(str)).concat(getString(R.string.bytes))));
                }
            }
        }
    }

    /**
     * Despite its name, this method appends the first value that has text to dataOfLength,
     * checking Ultralight, IsoDep, Classic, NfcB, NfcF, then NfcV, and returns false. It returns
     * true only when none of the six has text.
     */
    private boolean isTextFieldEmpty(String mifareUlMaxTransceiveLength, String isoDepMaxTransceiveLength, String mifareClassicMaxTransceiveLength, String nfcBMaxTransceiveLength, String nfcFMaxTransceiveLength, String nfcVMaxTransceiveLength) {
        if (hasText(mifareUlMaxTransceiveLength)) {
            dataOfLength = dataOfLength.concat("!@").concat(mifareUlMaxTransceiveLength);
        } else if (hasText(isoDepMaxTransceiveLength)) {
            dataOfLength = dataOfLength.concat("!@").concat(isoDepMaxTransceiveLength);
        } else if (hasText(mifareClassicMaxTransceiveLength)) {
            dataOfLength = dataOfLength.concat("!@").concat(mifareClassicMaxTransceiveLength);
        } else if (hasText(nfcBMaxTransceiveLength)) {
            dataOfLength = dataOfLength.concat("!@").concat(nfcBMaxTransceiveLength);
        } else if (hasText(nfcFMaxTransceiveLength)) {
            dataOfLength = dataOfLength.concat("!@").concat(nfcFMaxTransceiveLength);
        } else if (hasText(nfcVMaxTransceiveLength)) {
            dataOfLength = dataOfLength.concat("!@").concat(nfcVMaxTransceiveLength);
        } else {
            return true;
        }
        return false;
    }


    private boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Runs only when the tech list names MifareUltralight. Type values not covered by the switch
     * keep the unknown label.
     */
    private void getDataForMiFareUltralightTag(Tag myTag) {
        if (isMifareUltralightAvailable) {
            MifareUltralight mifareUltralight = MifareUltralight.get(myTag);
            int maxTransceiveLength = mifareUltralight.getMaxTransceiveLength();
            String type = getString(R.string.unknown);
            switch (mifareUltralight.getType()) {
                case MifareUltralight.TYPE_ULTRALIGHT:
                    type = getString(R.string.ultralight);
                    break;
                case MifareUltralight.TYPE_ULTRALIGHT_C:
                    type = getString(R.string.ultralight_c);
                    break;
                case MifareUltralight.TYPE_UNKNOWN:
                    type = getString(R.string.unknown);
                    break;
            }
            mifareUlMaxTransceiveLength = String.valueOf(maxTransceiveLength);
            mifareUlTimeout = String.valueOf(mifareUltralight.getTimeout());
            mifareUlType = type;

        }
    }

    /**
     * Any exception in this method, including one from a null MifareClassic object, ends in a
     * generic toast. The fields then keep whatever values they held before.
     */
    private void getDataForMiFareClassicTag(Tag myTag) {
        try {
            if (isMifareClassicAvailable) {
                MifareClassic mifareClassic = MifareClassic.get(myTag);
                String type = getString(R.string.unknown);
                switch (mifareClassic.getType()) {
                    case MifareClassic.TYPE_CLASSIC:
                        type = getString(R.string.classic);
                        break;
                    case MifareClassic.TYPE_PLUS:
                        type = getString(R.string.plus);
                        break;
                    case MifareClassic.TYPE_PRO:
                        type = getString(R.string.pro);
                        break;
                    case MifareClassic.TYPE_UNKNOWN:
                        type = getString(R.string.unknown);
                        break;
                }
                mifareClassicMaxTransceiveLength = String.valueOf(mifareClassic.getMaxTransceiveLength());
                mifareClassicBlockCount = String.valueOf(mifareClassic.getBlockCount());
                mifareClassicSectorCount = String.valueOf(mifareClassic.getSectorCount());
                mifareClassicTimeout = String.valueOf(mifareClassic.getTimeout());
                mifareClassicSize = String.valueOf(mifareClassic.getSize());
                mifareClassicType = type;
            }
        } catch (Exception e) {
            showToast(getString(R.string.something_wen_wrong_please_try_again));
        }
    }

    private void getDataForIsoDepTag(Tag myTag) {
        if (isIsoDepAvailable) {
            IsoDep isoDep = IsoDep.get(myTag);
            // Arrays.toString prints signed decimal bytes such as "[1, -2]", and prints "null" for
            // a null array. An absent hi-layer response therefore becomes a row reading "null".
            isoDepHiLayerResponse = Arrays.toString(isoDep.getHiLayerResponse());
            isoDepHistoricalBytes = Arrays.toString(isoDep.getHistoricalBytes());
            isoDepMaxTransceiveLength = String.valueOf(isoDep.getMaxTransceiveLength());
            isoDepTimeout = String.valueOf(isoDep.getTimeout());
        }
    }

    private void getDataForNfcVTag(Tag myTag) {
        if (isNfcVAvailable) {
            NfcV nfcV = NfcV.get(myTag);
            // The DSF ID and response flags are signed bytes printed in decimal.
            String dsfId = String.valueOf(nfcV.getDsfId());
            int maxTransceiveLength = nfcV.getMaxTransceiveLength();
            byte responseFlags = nfcV.getResponseFlags();
            nfvVDsfId = dsfId;
            nfcVMaxTransceiveLength = String.valueOf(maxTransceiveLength);
            nfcVResponseFlags = String.valueOf(responseFlags);
        }
    }

    private void getDataForNfcFTag(Tag myTag) {
        if (isNfcFAvailable) {
            NfcF nfcF = NfcF.get(myTag);
            String manufacturer = Arrays.toString(nfcF.getManufacturer());
            String systemCode = Arrays.toString(nfcF.getSystemCode());
            int maxTransceiveLength = nfcF.getMaxTransceiveLength();
            int timeout = nfcF.getTimeout();
            nfcFManufacturer = manufacturer;
            nfcFSystemCode = systemCode;
            nfcFMaxTransceiveLength = String.valueOf(maxTransceiveLength);
            nfcFgetTimeout = String.valueOf(timeout);
        }
    }

    private void getDataForNfcBTag(Tag myTag) {
        if (isNfcBAvailable) {
            NfcB nfcB = NfcB.get(myTag);
            String applicationData = Arrays.toString(nfcB.getApplicationData());
            String protocolInfo = Arrays.toString(nfcB.getProtocolInfo());
            int maxTransceiveLength = nfcB.getMaxTransceiveLength();
            nfcBApplicationData = applicationData;
            nfcBProtocolInformation = protocolInfo;
            nfcBMaxTransceiveLength = String.valueOf(maxTransceiveLength);
        }
    }

    private void getDataForNfcATag(Tag myTag) {
        if (isNfcAAvailable) {
            try {
                NfcA nfcA = NfcA.get(myTag);
                // Both values get the ox prefix. SAK is a short, cast to char before hex
                // conversion. Any failure leaves both fields unchanged.
                String atqa = getString(R.string.ox) + StaticUtils.asHex(nfcA.getAtqa());
                String sak = getString(R.string.ox) + StaticUtils.charToHex((char) nfcA.getSak());
                nfcAATQADataInHex = atqa;
                nfcASAKDataInHex = sak;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Classifies content by testing markers in a fixed order, and the first match wins. Example:
     * "sms:5?body=geo:1,2" is an SMS, because "sms:" is tested before "geo:". Recognised content
     * is displayed and then copied or shared as the flags ask. Only a plain display, with both
     * flags false, logs the category and stores the content in history. When nothing matches,
     * dataType keeps its previous value.
     */
    private void inflateViewAccordingToType(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        if (!dataTypeAccordingToScanning.isEmpty()) {
            isTouchEnable = true;
            if (dataTypeAccordingToScanning.contains("tel:")) {
                dataType = "contactType";
                setDataForContact(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (dataTypeAccordingToScanning.contains("sms:")) {
                dataType = "smsType";
                setDataForSms(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (dataTypeAccordingToScanning.contains("geo:")) {
                dataType = "geoLocationType";
                setDataForGeoLocation(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (dataTypeAccordingToScanning.contains("?subject=")) {
                dataType = "emailType";
                setDataFoeEmail(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (dataTypeAccordingToScanning.contains("launchAppType")) {
                dataType = "launchAppType";
                setDataForLaunchApp(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (dataTypeAccordingToScanning.contains("wifiType")) {
                dataType = "wifiType";
                setDataForWifiData(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (dataTypeAccordingToScanning.contains("bluetoothType")) {
                dataType = "bluetoothType";
                setDataForBluetooth(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (isPlaneText(dataTypeAccordingToScanning)) {
                dataType = "plainTextType";
                setDataForPlaneText(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (recordType.equals("URL")) {
                dataType = "linkType";
                shareAndCopyURLScannedFromQRCode(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (languageCode.equals("en")) {
                shareAndCopyTextScannedFromQRCode(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (isScanDataIsALink(dataTypeAccordingToScanning)) {
                dataType = "linkType";
                setDataForLink(dataTypeAccordingToScanning, isForCopy, isForShare);
            } else if (isSocialMediaLogin(dataTypeAccordingToScanning)) {
                dataType = "socialMediaLoginType";
                setDataForSocialMediaData(dataTypeAccordingToScanning, isForCopy, isForShare);
            }
            if (!isForCopy && !isForShare) {
                FireBaseEventUtils.readDataCategory(EnteredDataPreviewActivity.class.getName(), dataType);
            }
            if (!isForCopy && !isForShare) {
                insertReadDataIntoDatabase(dataTypeAccordingToScanning, dataType);
            }
        } else {
            // Empty content turns the screen into the no-data state. The save, write and option
            // controls are hidden, and isTouchEnable stays as it was.
            tvDataHeader.setText(getString(R.string.no_data_found));
            tvDataSize.setText(R.string.no_data_available_in_your_nfc_tag);
            ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_technologies_warning, null));
            cvSaveRecord.setVisibility(View.GONE);
            cvSaveAndWriteRecord.setVisibility(View.GONE);
            clOptionLayout.setVisibility(View.INVISIBLE);
            tvPreviewData.setVisibility(View.GONE);
        }
    }

    private void setDataForSocialMediaData(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        String dataForHeader = "";
        try {
            String shareData = dataTypeAccordingToScanning.split(".com/")[0];
            shareData = shareData.replace("www.", "");
            String iconName = dataTypeAccordingToScanning.split(".com/")[1];
            dataForHeader = shareData + "\n" + iconName;
        } catch (Exception e) {
            dataForHeader = dataTypeAccordingToScanning;
            e.printStackTrace();
        }

        tvDataHeader.setText(dataForHeader);
        tvDataSize.setText(getString(R.string.social_media).concat(" ").concat("(").concat(StaticUtils.utf8Length(dataTypeAccordingToScanning).concat(getString(R.string.bytes)).concat(")")));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_social_media, null));
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, dataTypeAccordingToScanning, "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, getString(R.string.social_media) + " " + dataTypeAccordingToScanning);
        }

    }

    private boolean isSocialMediaLogin(String dataTypeAccordingToScanning) {
        for (String platform : new String[]{"Facebook", "Instagram", "Twitter", "linkedin"}) {
            if (dataTypeAccordingToScanning.toLowerCase().contains(platform.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scanned plain text is only copied or shared, never displayed. The label text is fixed in
     * English, with language "en".
     */
    private void shareAndCopyTextScannedFromQRCode(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        String planeText = "Text : " + StaticUtils.checkStringNullOrEmpty(dataTypeAccordingToScanning) +
                "\nLanguage Code : en";
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, planeText, "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, planeText);
        }
    }

    private void shareAndCopyURLScannedFromQRCode(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        if (dataTypeAccordingToScanning.contains("Custom URL")) {
            dataTypeAccordingToScanning = dataTypeAccordingToScanning.replace("Custom URL", "http://");
        }
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, dataTypeAccordingToScanning, "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, "URL : " + dataTypeAccordingToScanning);
        }

    }

    /**
     * Uses the fields, not parameters, so reads in copy or erase mode never reach the history
     * table. The stored size is the UTF-8 length that StaticUtils reports for the raw content.
     */
    private void insertReadDataIntoDatabase(String dataTypeAccordingToScanning, String dataType) {
        if (!isForCopy && !isComeForErase) {
            ReadTagHistory readTagHistory = new ReadTagHistory();
            readTagHistory.setScanData(dataTypeAccordingToScanning);
            readTagHistory.setDataType(dataType);
            readTagHistory.setSelected(false);
            readTagHistory.setDataSize(StaticUtils.utf8Length(dataTypeAccordingToScanning));
            readTagHistory.setInsertedDataTime(System.currentTimeMillis());
            AppDatabase.getInstanceOfDb(this).readNFCTagHistoryDao().insertRecord(readTagHistory);
        }
    }


    private boolean isPlaneText(String dataTypeAccordingToScanning) {
        // The code list is rebuilt on every call, and the first code that the content starts with
        // counts, provided "#!" appears anywhere in the content.
        List<String> languageCodeList = setLanguagesIntoArrayList();
        for (int position = 0; position < languageCodeList.size(); position++) {
            // Read text has the form "lang#!text", so the code must lead and the marker follow.
            if (dataTypeAccordingToScanning.startsWith(languageCodeList.get(position)) && dataTypeAccordingToScanning.contains("#!")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any link prefix from setCustomLinkTypeList found anywhere in the content marks it as a link.
     */
    private boolean isScanDataIsALink(String dataTypeAccordingToScanning) {
        List<String> linkPrefixList = setCustomLinkTypeList();
        for (int position = 0; position < linkPrefixList.size(); position++) {
            if (dataTypeAccordingToScanning.contains(linkPrefixList.get(position))) {
                return true;
            }
        }
        return false;
    }

    private void setDataForLink(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        if (dataTypeAccordingToScanning.contains("Custom URL")) {
            dataTypeAccordingToScanning = dataTypeAccordingToScanning.replace("Custom URL", "http://");
        }
        tvDataHeader.setText(dataTypeAccordingToScanning);
        tvDataSize.setText(getString(R.string.link).concat(" ").concat("(").concat(StaticUtils.utf8Length(shareDataForEdit).concat(getString(R.string.bytes)).concat(")")));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_link, null));
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, tvDataHeader.getText().toString(), "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, "URL : " + tvDataHeader.getText().toString());
        }
    }

    private void setDataForBluetooth(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        // Uses indices 1 to 4 of the "#!" split, skipping the leading marker. A string with fewer
        // than five parts throws ArrayIndexOutOfBoundsException out of this method. The byte count
        // covers the four fields without separators.
        String[] dataForBluetooth = dataTypeAccordingToScanning.split("#!");
        String bluetoothVersion = dataForBluetooth[1];
        String buletoothName = dataForBluetooth[2];
        String bluetoothMacAddress = dataForBluetooth[3];
        String bluetoothDeviceType = dataForBluetooth[4];
        String bluetoothDisplayData = "Bluetooth Name : " + StaticUtils.checkStringNullOrEmpty(buletoothName) +
                "\nMAC Add. : " + StaticUtils.checkStringNullOrEmpty(bluetoothMacAddress) +
                "\nBluetooth Version : " + StaticUtils.checkStringNullOrEmpty(bluetoothVersion) +
                "\nDevice Type : " + StaticUtils.checkStringNullOrEmpty(bluetoothDeviceType);
        tvDataHeader.setText(bluetoothDisplayData);
        tvDataSize.setText(getString(R.string.bluetooth).concat(" ").concat("(").concat(StaticUtils.utf8Length(buletoothName + bluetoothMacAddress + bluetoothDeviceType + bluetoothVersion).concat(getString(R.string.bytes)).concat(")")));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bluetooth, null));
        llTapToOpen.setVisibility(View.GONE);
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, tvDataHeader.getText().toString(), "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, tvDataHeader.getText().toString());
        }
    }

    private void setDataForWifiData(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        // Content with nothing after the "wifiType" marker is ignored. Example:
        // "wifiType#!A#!B#!C" splits after the marker into "", "A", "B" and "C". A is shown as the
        // name, B as the password and C as the MAC address. Missing parts stay empty.
        String[] dataForSecondIndex = dataTypeAccordingToScanning.split("wifiType");
        if (dataForSecondIndex.length >= 2) {
            shareDataForEdit = dataForSecondIndex[1];
            dataForSecondIndex = dataTypeAccordingToScanning.split("wifiType")[1].split("#!");
            String wifiName = dataForSecondIndex[1];
            String wifiPassword = "";
            String wifiMacAddress = "";
            try {
                wifiPassword = dataForSecondIndex[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                wifiMacAddress = dataForSecondIndex[3];
            } catch (Exception e) {
                e.printStackTrace();
            }
            String wifiDisplayData = "WiFi Name : " + StaticUtils.checkStringNullOrEmpty(wifiName) +
                    "\nMAC Add. : " + StaticUtils.checkStringNullOrEmpty(wifiMacAddress) +
                    "\nPassword : " + StaticUtils.checkStringNullOrEmpty(wifiPassword);
            tvDataHeader.setText(wifiDisplayData);
            tvDataSize.setText(getString(R.string.wifi).concat(" ").concat("(").concat(StaticUtils.utf8Length(wifiName + wifiMacAddress + wifiPassword).concat(getString(R.string.bytes)).concat(")")));
            ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_wifi, null));
            llTapToOpen.setVisibility(View.GONE);
            if (isForCopy) {
                StaticUtils.copyCodeInClipBoard(this, tvDataHeader.getText().toString(), "");
                showToast(getString(R.string.data_copied));
            }
            if (isForShare) {
                StaticUtils.shareDataAccordingToDataType(this, tvDataHeader.getText().toString());
            }
        }

    }

    private void setDataForPlaneText(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        String planeText = "";
        String languageCode;
        // Example: "en#!hi" gives language "en" and text "hi". Without a second part the text
        // stays empty, and the byte count covers only the text.
        String[] textDataArray = dataTypeAccordingToScanning.split("#!");
        if (textDataArray.length > 1) {
            planeText = textDataArray[1];
        }
        languageCode = textDataArray[0];

        String planeTextDataToDisplay = "Text : " + StaticUtils.checkStringNullOrEmpty(planeText) +
                "\nLanguage Code : " + StaticUtils.checkStringForLanguageNullOrEmpty(languageCode);
        tvDataHeader.setText(planeTextDataToDisplay);
        tvDataSize.setText(getString(R.string.plane_text).concat(" ").concat("(").concat(StaticUtils.utf8Length(planeText).concat(getString(R.string.bytes)).concat(")")));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_launch_application, null));
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, tvDataHeader.getText().toString(), "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, tvDataHeader.getText().toString());
        }

    }

    private void setDataForLaunchApp(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        try {
            // Example: "launchAppType:a.b" gives package "a.b". Content without that prefix falls
            // back to the system settings package, which openActionForVariousData would then
            // launch.
            appPkgName = dataTypeAccordingToScanning.split("launchAppType:")[1];
        } catch (Exception e) {
            appPkgName = "com.android.settings";
            e.printStackTrace();
        }
        String appName = "App. Name  : " + StaticUtils.checkStringNullOrEmpty(StaticUtils.getApplicationNameUsingPkgName(appPkgName, this));
        tvDataHeader.setText(appName);
        tvDataSize.setText(getString(R.string.launch_application).concat(" ").concat("(").concat(StaticUtils.utf8Length(appPkgName).concat(getString(R.string.bytes)).concat(")")));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_launch_application, null));
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, tvDataHeader.getText().toString(), "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, tvDataHeader.getText().toString());
        }
    }

    private void setDataForGeoLocation(String dataForDisplay, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataForDisplay;
        // Example: "geo:1.5,2.5" gives latitude "1.5" and longitude "2.5". Content without a comma
        // after "geo:" throws out of this method. The size update is posted through runOnUiThread.
        dataLatitude = dataForDisplay.split("geo:")[1].split(",")[0];
        dataLongitude = dataForDisplay.split("geo:")[1].split(",")[1];
        String displayDataGioLocation = "Latitude : " + StaticUtils.checkStringNullOrEmpty(dataLatitude) +
                "\nLongitude : " + StaticUtils.checkStringNullOrEmpty(dataLongitude);
        tvDataHeader.setText(displayDataGioLocation);
        runOnUiThread(() -> tvDataSize.setText(getString(R.string.geo_location).concat(" ").concat("(").concat
                (StaticUtils.utf8Length(dataLatitude + dataLongitude).concat(getString(R.string.bytes)).concat(")"))));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_location, null));
        String latAndLongData = "Latitude : " + dataLatitude + "\n" + "Longitude : " + dataLongitude;
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, latAndLongData, "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, latAndLongData);
        }

    }

    private void setDataFoeEmail(String dataForDisplay, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataForDisplay;
        String emailBody = "";
        String subject = "";
        // Takes the text after "mailto:" up to "subject=" and drops every '?'. Content without
        // "mailto:" throws here, before the try below.
        String emailAddress = dataForDisplay.split("mailto:")[1].split("subject=")[0].replace("?", "");

        try {
            if (dataForDisplay.split("subject=")[1].split("&body=")[0] != null) {
                subject = dataForDisplay.split("subject=")[1].split("&body=")[0];
                if (dataForDisplay.split("subject=")[1].split("&body=")[1] != null || !dataForDisplay.split("subject=")[1].split("&body=")[1].isEmpty()) {
                    emailBody = dataForDisplay.split("subject=")[1].split("&body=")[1];
                    String varientId = "";
                    if (emailBody.contains("&descData:")) {
                        emailBody = emailBody.split("&descData:")[0];
                    }

                    if (dataForDisplay.contains("&descData:")) {
                        varientId = dataForDisplay.split("&descData:")[1];
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String displayDataForEmail = "E-mail : " + StaticUtils.checkStringNullOrEmpty(emailAddress) +
                "\nSubject : " + StaticUtils.checkStringNullOrEmpty(subject) +
                "\nEmail Body : " + StaticUtils.checkStringNullOrEmpty(emailBody);
        tvDataHeader.setText(displayDataForEmail);
        tvDataSize.setText(getString(R.string.email).concat(" ").concat("(").concat(StaticUtils.utf8Length(dataForDisplay).concat(getString(R.string.bytes)).concat(")")));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_email, null));
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, tvDataHeader.getText().toString(), "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, tvDataHeader.getText().toString());
        }

    }

    private void setDataForSms(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        String smsDataToDisplay = "";
        // Example: "sms:5?body=hi" gives number "5" and body "hi". Without "body=", messageBody
        // keeps its previous value, which starts empty.
        smsContactNumber = dataTypeAccordingToScanning.split("sms:")[1].split("body=")[0].replace("?", "");
        try {
            messageBody = dataTypeAccordingToScanning.split("sms:")[1].split("body=")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        smsDataToDisplay = "Mobile No. : " + StaticUtils.checkStringNullOrEmpty(smsContactNumber) +
                "\nMessage : " + StaticUtils.checkStringNullOrEmpty(messageBody);
        tvDataHeader.setText(smsDataToDisplay);
        tvDataSize.setText(getString(R.string.sms).concat(" ").concat("(").concat(StaticUtils.utf8Length(smsContactNumber +
                messageBody).concat(getString(R.string.bytes)).concat(")")));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sms, null));
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, tvDataHeader.getText().toString(), "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, tvDataHeader.getText().toString());
        }
    }

    private void setDataForContact(String dataTypeAccordingToScanning, boolean isForCopy, boolean isForShare) {
        shareDataForEdit = dataTypeAccordingToScanning;
        // Only the first "tel:" is removed for display. Copy and share use the labelled number,
        // while dialing uses the full content.
        String contactNumber = shareDataForEdit.replaceFirst("tel:", "");
        String contactData = "Contact No. : " + StaticUtils.checkStringNullOrEmpty(contactNumber);
        tvDataHeader.setText(contactData);
        tvDataSize.setText(getString(R.string.contact).concat(" ").concat("(").concat(StaticUtils.utf8Length(dataTypeAccordingToScanning).concat(getString(R.string.bytes)).concat(")")));
        ivDataIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_contact, null));
        if (isForCopy) {
            StaticUtils.copyCodeInClipBoard(this, contactData, "");
            showToast(getString(R.string.data_copied));
        }
        if (isForShare) {
            StaticUtils.shareDataAccordingToDataType(this, contactData);
        }
    }

    /**
     * Returns true if any of the six lengths is non-null. The order of the checks does not change
     * the result.
     */
    private boolean isTextViewNotNull(String mifareUlMaxTransceiveLength, String isoDepMaxTransceiveLength, String mifareClassicMaxTransceiveLength, String nfcBMaxTransceiveLength, String nfcFMaxTransceiveLength, String nfcVMaxTransceiveLength) {
        if (mifareUlMaxTransceiveLength != null) {
            return true;
        } else if (mifareClassicMaxTransceiveLength != null) {
            return true;
        } else if (isoDepMaxTransceiveLength != null) {
            return true;
        } else if (nfcVMaxTransceiveLength != null) {
            return true;
        } else if (nfcFMaxTransceiveLength != null) {
            return true;
        } else if (nfcBMaxTransceiveLength != null) {
            return true;
        }
        return false;
    }
}
