/*
 * Lets the user build an SMS record (phone number plus message text) for an NFC tag, optionally
 * prefilled from an intent string parsed as sms:<number>?body=<text>, from a saved record or from
 * a read-history entry. Edits to the fields recalculate a byte-size label, and the contact picker
 * fills the number after a contact-permission check. The save buttons check that a number is
 * present and pass the data as JSON, along with purpose, origin and size extras, to
 * EnteredDataPreviewActivity. The comeFrom field is read once from the starting intent and
 * forwarded so the preview knows where the record came from.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.interfaces.EditTextChangeListener;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.CustomEditTextUtils;
import com.lorsaria.nfcreader.utils.PermissionUtils;
import com.lorsaria.nfcreader.utils.PopUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateNewSmsActivity extends BaseActivity implements EditTextChangeListener, Complete {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvLabelMobileNo)
    AppCompatTextView tvLabelMobileNo;
    @BindView(R.id.edtMobileNo)
    AppCompatEditText edtMobileNo;
    @BindView(R.id.tvLineMobileNo)
    AppCompatTextView tvLineMobileNo;
    @BindView(R.id.tvErrorMobileNo)
    AppCompatTextView tvErrorMobileNo;
    @BindView(R.id.ivOpenContact)
    AppCompatImageView ivOpenContact;
    @BindView(R.id.tvLabelTextMessage)
    AppCompatTextView tvLabelTextMessage;
    @BindView(R.id.edtTextMessage)
    AppCompatEditText edtTextMessage;
    @BindView(R.id.tvLineTextMessage)
    AppCompatTextView tvLineTextMessage;
    @BindView(R.id.tvErrorTextMessage)
    AppCompatTextView tvErrorTextMessage;
    @BindView(R.id.tvLabelSmsTitle)
    AppCompatTextView tvLabelSmsTitle;
    @BindView(R.id.edtSmsTitle)
    AppCompatEditText edtSmsTitle;
    @BindView(R.id.tvLineSmsTitle)
    AppCompatTextView tvLineSmsTitle;
    @BindView(R.id.tvErrorSmsTitle)
    AppCompatTextView tvErrorSmsTitle;
    @BindView(R.id.tvSupportTeg)
    AppCompatTextView tvSupportTeg;

    /**
     * Origin tag read from the COME_FROM extra; it stays null when the extra is absent, and the
     * save-and-write branch treats that as a new record.
     */
    private String comeFrom;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_new_sms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * To initialize the field
     */
    private void init() {

        AdUtils.displayBanner(rlAds, this);
        StaticUtils.hideKeyboard(this, ivBack);
        setWindowFullScreen(tbMain);
        // getBundle runs before the size label is set below, so a prefilled number and message are
        // counted in the first value shown.
        getBundle();

        // To display length of string/text
        tvTextLength.setText(calculateTotalSize());

        // All three fields report to this activity's afterTextChanged, so typing in any of them
        // refreshes the size label, including the title, which is not counted.
        CustomEditTextUtils.setEditTextListener(this, edtSmsTitle, tvLabelSmsTitle, tvErrorSmsTitle, tvLineSmsTitle, this);
        CustomEditTextUtils.setEditTextListener(this, edtTextMessage, tvLabelTextMessage, tvErrorTextMessage, tvLineTextMessage, this);
        CustomEditTextUtils.setEditTextListener(this, edtMobileNo, tvLabelMobileNo, tvErrorMobileNo, tvLineMobileNo, this);

    }

    /**
     * Exposes this activity to BaseActivity as its Complete callback; onComplete below has an
     * empty body.
     */
    @Override
    protected Complete getCallBack() {
        return this;
    }

    /**
     * To get data from intent
     */
    private void getBundle() {
        Intent intent = getIntent();
        // INTENT_PASS carries a raw sms string that setDataIntoField parses.
        if (intent.hasExtra("INTENT_PASS")) {
            setDataIntoField(intent.getStringExtra("INTENT_PASS"));
        }

        if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {
            Serializable serializable = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            if (null != serializable) {
                // The serialized object is cast according to StaticUtils.isObjectIsReadTable: a
                // saved record supplies getDataForDisplay and a read-history entry supplies
                // getScanData, and both strings are parsed the same way.
                if (!StaticUtils.isObjectIsReadTable(serializable)) {
                    SavedDataTable savedDataTable = (SavedDataTable) serializable;
                    setDataIntoField(savedDataTable.getDataForDisplay());
                } else {
                    ReadTagHistory readTagHistory = (ReadTagHistory) serializable;
                    setDataIntoField(readTagHistory.getScanData());
                }
            }
        }

        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
    }

    /**
     * To set data into field
     *
     * @param dataTypeAccordingToScanning scanned data string
     */
    private void setDataIntoField(String dataTypeAccordingToScanning) {
        // Example: "sms:12345?body=Hello" splits on "sms:" into ["", "12345?body=Hello"], then on
        // "body=" into ["12345?", "Hello"]; removing every "?" from the first part gives "12345".
        // The input must contain "sms:", because index 1 is read outside the try.
        final String myMobileNo = dataTypeAccordingToScanning.split("sms:")[1].split("body=")[0].replace("?", "");
        edtMobileNo.setText(myMobileNo);
        try {
            // Without "body=", the second split has only one element and reading index 1 throws;
            // the catch leaves the message field unchanged while the number is already set.
            final String messageText = dataTypeAccordingToScanning.split("sms:")[1].split("body=")[1];
            edtTextMessage.setText(messageText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StaticUtils.setCursorToEnd(edtMobileNo);
    }

    @OnClick({R.id.ivBack, R.id.tvSaveAndWriteRecord, R.id.tvSaveRecord, R.id.ivOpenContact})
    public void onClick(View view) {
        StaticUtils.hideKeyboard(this, ivBack);
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvSaveAndWriteRecord:
                // Each of the three recognised origins is forwarded as it is; any other value,
                // including null, is sent as FROM_CREATE_NEW_DATA.
                if (null != comeFrom && comeFrom.equals("FROM_CREATE_NEW_DATA")) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, comeFrom);
                } else if (null != comeFrom && comeFrom.equals("FROM_EDIT_DATA_RECORD_SCREEN")) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, comeFrom);
                } else if (null != comeFrom && comeFrom.equals("CAN_COME_FOR_EDIT")) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "CAN_COME_FOR_EDIT");
                } else {
                    // Navigate to preview screen
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                }
                break;

            case R.id.tvSaveRecord:
                // Unlike save-and-write, comeFrom is forwarded unchanged here, so it may be null.
                navigateToPreviewScreen("FOR_SAVE_ONLY", tvSaveRecord, comeFrom);
                break;

            case R.id.ivOpenContact:
                checkPermissionAndDoFurtherProcess();
                break;

            default:
                break;
        }
    }

    /**
     * To check permission status and do further process
     */
    private void checkPermissionAndDoFurtherProcess() {
        // If contact permission is already held, the explanatory dialog opens directly; otherwise
        // the system request is made and its answer arrives in onRequestPermissionsResult under
        // REQ_CODE_FOR_SMS.
        if (PermissionUtils.hasPermissions(this, StaticData.CONTACT_PERMISSION)) {
            openDialogForNavigateToChooseContact();
        } else {
            PermissionUtils.hideDialogWhenDeniedPermission();
            shouldShowRequestPermissionsDialog();
        }
    }

    /**
     * To request permission
     */
    private void shouldShowRequestPermissionsDialog() {
        ActivityCompat.requestPermissions(this, StaticData.CONTACT_PERMISSION, StaticData.REQ_CODE_FOR_SMS);
    }

    /**
     * To open dialog for navigate to contact screen and choose required contact
     */
    private void openDialogForNavigateToChooseContact() {
        openDialogForChooseContact();
    }

    /**
     * To show dialog for choose contact
     */
    private void openDialogForChooseContact() {
        // The dialog's positive action launches the system contact picker, and the chosen contact
        // comes back in onActivityResult under CHOOSE_CONTACT.
        PopUtils.showDialogForDisplayInformationAboutNFC(this,
                getString(R.string.choose_contact),
                getString(R.string.you_are_navigate_to_device_contact_screen_ro_choose_contact),
                view -> {
                    Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(pickContactIntent, StaticData.CHOOSE_CONTACT);
                }, getString(R.string.allow));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Check which request we're responding to
        if (requestCode == StaticData.REQ_CODE_FOR_SMS) {
            // A result under the permission request code re-checks the permission and then either
            // continues to the picker or shows the info dialog again.
            if (PermissionUtils.hasPermissions(this, StaticData.CONTACT_PERMISSION)) {
                openDialogForNavigateToChooseContact();
            } else {
                showPermissionRequiredInfoDialog(requestCode);
            }
        } else if (requestCode == StaticData.CHOOSE_CONTACT) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK && null != intent) {
                // Get the URI that points to the selected contact
                Uri contactUri = intent.getData();
                // Runs only for a successful pick with a non-null intent; the picked contact's row
                // supplies its id and its HAS_PHONE_NUMBER flag.
                Cursor cursor = managedQuery(contactUri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    // Retrieve the contact id and whether it has a phone number
                    String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // Only contacts flagged "1" are queried for numbers; any other contact leaves
                    // the field unchanged.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        // Phone rows are filtered by contact id, and only the first row's NUMBER
                        // is used, so a contact with several numbers yields whichever one the
                        // provider returns first.
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        if (phones != null) {
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            edtMobileNo.setText(String.valueOf(cNumber));
                            // set cursor position at the end of the string
                            StaticUtils.setCursorToEnd(edtMobileNo);
                            // Set data of text length
                            tvTextLength.setText(calculateTotalSize());
                            phones.close();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permissionsList = new ArrayList<>();
        if (requestCode == StaticData.REQ_CODE_FOR_SMS) {
            // Collects each permission reported as granted; the picker dialog opens only when
            // every requested permission was granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permissions[i]);
                }
            }
            // An empty grantResults gives 0 == 0 but fails the length check, so nothing happens;
            // any denial shows the info dialog.
            if (permissionsList.size() == grantResults.length) {
                if (grantResults.length > 0) {
                    openDialogForNavigateToChooseContact();
                }
            } else {
                showPermissionRequiredInfoDialog(requestCode);
            }
        }
    }

    /**
     * Access contact permission denied by user, so here we show a dialog to user and let user handle permission manually
     *
     * @param requestCode which request is responsible to access contact permission denied
     */
    private void showPermissionRequiredInfoDialog(int requestCode) {
        PermissionUtils.hideDialogWhenDeniedPermission();
        // The positive action opens the settings screen when PermissionUtils.hasPermissionDenied
        // returns false and requests the permission again otherwise; the negative action does
        // nothing.
        PermissionUtils.showDialogWhenDeniedPermissionCustom(this,
                getString(R.string.contact_permission),
                getString(R.string.location_permission_message),
                (view) -> {
                    if (!PermissionUtils.hasPermissionDenied(this, StaticData.CONTACT_PERMISSION)) {
                        StaticUtils.openSettingScreen(this, requestCode);
                    } else {
                        PermissionUtils.requestPermission(this, StaticData.CONTACT_PERMISSION, requestCode);
                    }
                },
                (view) -> {
                });
    }

    /**
     * To calculate total size of entered data
     *
     * @return size of entered data
     */
    private String calculateTotalSize() {
        // Measures the number and message joined as one untrimmed string, so "123" and "hi" are
        // measured as "123hi"; the title is not included, while the preview receives trimmed
        // values. requireNonNull throws if either field's getText returns null.
        return StaticUtils.utf8Length(Objects.requireNonNull(edtMobileNo.getText()).toString() +
                Objects.requireNonNull(edtTextMessage.getText()).toString())
                .concat(" ")
                .concat(getString(R.string.bytes));
    }

    /**
     * To navigate to preview screen by pass required data
     *
     * @param purpose        purpose of data pass
     * @param view           view for activity animation
     * @param canComeForEdit screen the data comes from
     */
    private void navigateToPreviewScreen(String purpose, AppCompatTextView view, String canComeForEdit) {
        // Nothing is sent while the number is blank, because isContactNoEmpty shows the error
        // instead; the message may be empty.
        if (!isContactNoEmpty()) {
            Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
            intent.putExtra("INTENT_PASS_PURPOSE", purpose);
            intent.putExtra("INTENT_RECORD_TYPE", "smsType");
            intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            intent.putExtra("COME_FROM", canComeForEdit);
            // The JSON is built from the trimmed number and message; the record type "smsType" is
            // sent both here and in INTENT_RECORD_TYPE.
            intent.putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForSMSDetails("smsType", edtMobileNo.getText().toString().trim(), edtTextMessage.getText().toString().trim()));
            // The preview screen scales up from the bounds of the tapped button.
            startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view
                    .getWidth(), view.getHeight()).toBundle());
        }
    }

    /**
     * to validate input contact no
     */
    private boolean isContactNoEmpty() {
        // Whitespace-only input counts as empty; besides returning true, this shows the error text
        // and focuses the number field, and navigateToPreviewScreen relies on that side effect.
        if (edtMobileNo.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorMobileNo, getString(R.string.please_insert_mobile_no), edtMobileNo);
            return true;
        } else {
            return false;
        }
    }

    /**
     * To set error message
     *
     * @param tvError error field
     * @param msg     error message
     * @param edtText Edittext to set focus
     */
    private void setErrorMessage(AppCompatTextView tvError, String msg, AppCompatEditText edtText) {
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(msg);
        edtText.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying an NFC tag makes the tvSupportTeg label visible; an intent without
        // a tag changes nothing.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (null != tag) {
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(EditText editText, Editable s) {
        // The size label is recomputed after every edit to any of the three registered fields.
        tvTextLength.setText(calculateTotalSize());
    }

    @Override
    public void onComplete() {
    }
}
