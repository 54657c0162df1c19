/*
 * Lets the user enter or pick a contact name and phone number for an NFC record, checks both
 * fields, and passes them as JSON to EnteredDataPreviewActivity. On start, getBungle prefills the
 * fields from one of three extras: raw scanned text containing "tel:", a stored SavedDataTable, or
 * a ReadTagHistory entry. The contact icon starts this path: permission check, system request,
 * then onRequestPermissionsResult or onActivityResult, an explanatory dialog, the system contact
 * picker, and finally onActivityResult under CHOOSE_CONTACT, which fills the fields. The byte
 * label is recomputed from both fields after each edit. The COME_FROM extra, kept in comeFrom,
 * decides which flow value is passed on to the preview screen.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.heplerclass.DataExtractHelper;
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

/**
 * Serves as the text-change listener for both input fields and as the Complete callback that
 * BaseActivity obtains through getCallBack.
 */
public class ContactDetailsActivity extends BaseActivity implements EditTextChangeListener, Complete {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivContact)
    AppCompatImageView ivContact;
    @BindView(R.id.tvLabelConnectName)
    AppCompatTextView tvLabelConnectName;
    @BindView(R.id.edtConnectName)
    AppCompatEditText edtConnectName;
    @BindView(R.id.tvLineConnectName)
    AppCompatTextView tvLineConnectName;
    @BindView(R.id.tvErrorConnectName)
    AppCompatTextView tvErrorConnectName;
    @BindView(R.id.tvLabelConnectNumber)
    AppCompatTextView tvLabelConnectNumber;
    @BindView(R.id.edtConnectNumber)
    AppCompatEditText edtConnectNumber;
    @BindView(R.id.tvLineConnectNumber)
    AppCompatTextView tvLineConnectNumber;
    @BindView(R.id.tvErrorConnectNumber)
    AppCompatTextView tvErrorConnectNumber;
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.tvSupportTeg)
    AppCompatTextView tvSupportTeg;

    private boolean isFromDataListingScreen;
    /**
     * Flow value read from the COME_FROM extra. It stays null when the extra is absent, and
     * onClick treats null as an empty string.
     */
    private String comeFrom;


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_contact_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        AdUtils.displayBanner(rlAds, this);
        StaticUtils.hideKeyboard(this, ivContact);
        setWindowFullScreen(tbMain);
        // getBungle runs before the size label is set, so prefilled text is included in the first
        // byte count.
        getBungle();
        tvTextLength.setText(calculateTotalSize());
        CustomEditTextUtils.setEditTextListener(this, edtConnectName, tvLabelConnectName, tvErrorConnectName, tvLineConnectName, this);
        CustomEditTextUtils.setEditTextListener(this, edtConnectNumber, tvLabelConnectNumber, tvErrorConnectNumber, tvLineConnectNumber, this);
    }


    /**
     * The three extras are checked independently. If both INTENT_PASS and FROM_DATA_SAVE_ACTIVITY
     * are present, the second fill overwrites the fields set by the first.
     */
    private void getBungle() {
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_PASS")) {
            fillDataForIntoEditText(intent.getStringExtra("INTENT_PASS"));
        }
        if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {
            Serializable serializable = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            if (serializable != null) {
                // StaticUtils.isObjectIsReadTable picks the record type; anything it does not
                // accept as a ReadTagHistory is cast to SavedDataTable.
                if (!StaticUtils.isObjectIsReadTable(serializable)) {
                    //Converted to saveTableData
                    SavedDataTable savedDataTable = (SavedDataTable) serializable;
                    fillDataUsingJson(savedDataTable.getJsonData(), savedDataTable.getDataType());
                } else {
                    //it is a read tag history entry
                    ReadTagHistory readTagHistory = (ReadTagHistory) serializable;
                    fillDataForIntoEditText(readTagHistory.getScanData());
                }
            }
        }
        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }

    }

    /**
     * DataExtractHelper parses the stored JSON for the given data type into contactName and
     * contactNumber. The name shown is the result of StaticUtils.getContactName on the stored
     * name, falling back to the stored name itself through checkContactName.
     */
    private void fillDataUsingJson(String jsonData, String dataType) {
        DataExtractHelper dataExtractHelper = new DataExtractHelper(dataType, jsonData);
        String contactName = StaticUtils.getContactName(dataExtractHelper.contactName, this);
        edtConnectName.setText(checkContactName(contactName, dataExtractHelper.contactName));
        edtConnectNumber.setText(dataExtractHelper.contactNumber);
        StaticUtils.setCursorToEnd(edtConnectName);
    }

    /**
     * Prefers the looked-up name and returns the stored one only when the lookup gave an empty
     * string. For example, a lookup of "" with a stored name of "Sam" yields "Sam". contactName
     * must not be null, since isEmpty is called on it.
     */
    private String checkContactName(String contactName, String storedContactName) {
        if (contactName.isEmpty()) {
            return storedContactName;
        } else {
            return contactName;
        }
    }

    /**
     * The number is element 1 of splitting on "tel:", so the text must contain that marker. For
     * example, "tel:5551234" puts "5551234" in the number field.
     */
    private void fillDataForIntoEditText(String intent_pass) {
        String contactName = StaticUtils.getContactName(intent_pass, this);
        edtConnectName.setText(StaticUtils.checkStringNullOrEmpty(contactName));
        edtConnectNumber.setText(intent_pass.split("tel:")[1]);
        StaticUtils.setCursorToEnd(edtConnectName);

    }


    /**
     * Request code CHOOSE_CONTACT routes the picked contact back to onActivityResult.
     */
    private void openDialogForNavigateToChooseContact() {
        PopUtils.showDialogForDisplayInformationAboutNFC(this, getString(R.string.choose_contact),
                getString(R.string.you_are_navigate_to_device_contact_screen_ro_choose_contact), view -> {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, StaticData.CHOOSE_CONTACT);
                }, getString(R.string.allow));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_CODE_CONTACT_PERMISSION arrives here as well as in onRequestPermissionsResult,
        // because the settings screen and the repeated request are both opened with that code.
        // The permission is checked again on return.
        switch (requestCode) {
            case StaticData.CHOOSE_CONTACT: {
                // Only a successful pick with result data is handled. The first row of the picked
                // contact supplies its id and HAS_PHONE_NUMBER, and the phone table is queried
                // only when that column reads "1".
                if (resultCode == RESULT_OK && data != null) {
                    Uri contactData = data.getData();
                    Cursor c =  managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id =c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasNumber =c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasNumber.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null,
                                    null);
                            if (phones != null) {
                                // Only the first phone row is read, so a contact with several
                                // numbers fills in just one of them. The display name comes from
                                // the contact cursor, not from the phone cursor.
                                phones.moveToFirst();
                                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                edtConnectName.setText(name);
                                edtConnectNumber.setText(String.valueOf(number));
                                StaticUtils.setCursorToEnd(edtConnectName);
                                StaticUtils.setCursorToEnd(edtConnectNumber);
                                tvTextLength.setText(calculateTotalSize());
                                phones.close();
                            }
                        }

                    }
                }
                break;

            }
            case StaticData.REQ_CODE_CONTACT_PERMISSION: {
                if (PermissionUtils.hasPermissions(this, StaticData.CONTACT_PERMISSION)) {
                    openDialogForNavigateToChooseContact();
                } else {
                    showPermissionRequiredInfoDialog(requestCode);
                }
                break;
            }
        }
    }

    /**
     * Measures the name and number joined with no separator, then appends a space and the
     * localized bytes word. For example, "Ann" and "123" are measured as "Ann123". The same string
     * is shown in tvTextLength and sent as SELECTED_DATA_SIZE.
     */
    private String calculateTotalSize() {
        return StaticUtils.utf8Length(Objects.requireNonNull(edtConnectName.getText()).toString() + Objects.requireNonNull(edtConnectNumber.getText()).toString()).concat(" ").concat(getString(R.string.bytes));
    }

    /**
     * The generated binding class routes clicks on these four views here.
     */
    @OnClick({R.id.ivBack, R.id.ivContact, R.id.tvSaveAndWriteRecord, R.id.tvSaveRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                onBackPressed();
                break;
            }
            case R.id.ivContact: {
                checkPermissionAndDoFurtherProcess();
                break;
            }
            case R.id.tvSaveRecord: {
                // Save-only passes comeFrom through unchanged, including null.
                navigateToPreviewScreen("FOR_SAVE_ONLY", tvSaveRecord, comeFrom);
                break;
            }
            case R.id.tvSaveAndWriteRecord: {
                // Null, unknown values and FROM_CREATE_NEW_DATA all reach the default branch and
                // send FROM_CREATE_NEW_DATA. FROM_EDIT_DATA_RECORD_SCREEN and CAN_COME_FOR_EDIT
                // are each forwarded as themselves.
                switch (comeFrom == null ? "" : comeFrom) {
                    case "FROM_CREATE_NEW_DATA":
                    default: {
                        navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                        break;
                    }
                    case "FROM_EDIT_DATA_RECORD_SCREEN": {
                        navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, comeFrom);
                        break;
                    }
                    case "CAN_COME_FOR_EDIT": {
                        navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "CAN_COME_FOR_EDIT");
                        break;
                    }

                }

                break;
            }
        }
    }


    /**
     * With contact permission already granted, the explanatory dialog opens at once. Otherwise any
     * open denial dialog is closed first and the system is asked, with the answer arriving in
     * onRequestPermissionsResult.
     */
    private void checkPermissionAndDoFurtherProcess() {
        if (PermissionUtils.hasPermissions(ContactDetailsActivity.this, StaticData.CONTACT_PERMISSION)) {
            openDialogForNavigateToChooseContact();
        } else {
            PermissionUtils.hideDialogWhenDeniedPermission();
            shouldShowRequestPermissionsDialog();
        }
    }

    private void shouldShowRequestPermissionsDialog() {
        ActivityCompat.requestPermissions(this, StaticData.CONTACT_PERMISSION, StaticData.REQ_CODE_CONTACT_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case StaticData.REQ_CODE_CONTACT_PERMISSION: {
                // Collects the permissions that were granted so their count can be compared with
                // the number of results.
                List<String> allowedPermission = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allowedPermission.add(permissions[i]);
                    }
                }
                // The dialog opens only when every result is granted and at least one result
                // exists. An empty result array matches the count check but opens nothing and
                // shows no denial dialog.
                if (allowedPermission.size() == grantResults.length) {
                    if (grantResults.length > 0) {
                        openDialogForNavigateToChooseContact();
                    }
                } else {
                    showPermissionRequiredInfoDialog(requestCode);
                }
                break;
            }
        }
    }

    /**
     * Closes any earlier denial dialog before showing a new one. The positive button opens the app
     * settings screen when hasPermissionDenied is false and otherwise requests again; both use the
     * same request code, so the outcome returns under REQ_CODE_CONTACT_PERMISSION. The negative
     * button does nothing.
     */
    private void showPermissionRequiredInfoDialog(int requestCode) {
        PermissionUtils.hideDialogWhenDeniedPermission();
        PermissionUtils.showDialogWhenDeniedPermissionCustom(this, getString(R.string.contact_permission), getString(R.string.location_permission_message), view -> {
            if (!PermissionUtils.hasPermissionDenied(ContactDetailsActivity.this, StaticData.CONTACT_PERMISSION)) {
                StaticUtils.openSettingScreen(this, requestCode);

            } else {
                PermissionUtils.requestPermission(this, StaticData.CONTACT_PERMISSION, requestCode);

            }
        }, view -> {

        });
    }

    /**
     * Validation stops at the first failure: empty fields are reported by isFieldsEmpty, then a
     * short number is reported here. Only then does the preview open, with the trimmed values as
     * JSON and a scale-up animation from the tapped button.
     */
    private void navigateToPreviewScreen(String purpose, AppCompatTextView view, String comeFrom) {
        if (!isFieldsEmpty()) {
            if (checkLength(edtConnectNumber)) {
                Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
                intent.putExtra("INTENT_PASS_PURPOSE", purpose);
                intent.putExtra("INTENT_RECORD_TYPE", "contactType");
                intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
                intent.putExtra("COME_FROM", comeFrom);
                intent.putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForContactDetails(1, edtConnectName.getText().toString().trim(), edtConnectNumber.getText().toString().trim()));
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                startActivity(intent, activityOptions.toBundle());
            } else {
                setErrorMessage(tvErrorConnectNumber, getString(R.string.please_insert_number_between), edtConnectNumber);
            }
        }
    }

    // The number must have at least 3 characters
    private boolean checkLength(AppCompatEditText edtConnectNumber) {
        return edtConnectNumber.getText().toString().trim().length() >= 3;
    }

    /**
     * Checks the name before the number and returns at the first empty one, so each call shows and
     * focuses at most one error. Text made only of whitespace counts as empty.
     */
    private boolean isFieldsEmpty() {
        if (edtConnectName.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorConnectName, getString(R.string.please_insert_name), edtConnectName);
            return true;
        }
        if (edtConnectNumber.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorConnectNumber, getString(R.string.please_insert_number), edtConnectNumber);
            return true;
        }
        return false;
    }

    /**
     * Shows the message under the field and moves focus to that field so the user can correct it.
     */
    private void setErrorMessage(AppCompatTextView textView, String message, AppCompatEditText editText) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
        editText.requestFocus();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(EditText editText, Editable editable) {
        // Each edit in either field refreshes the byte label.
        tvTextLength.setText(calculateTotalSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tag delivered while this screen is in front only makes tvSupportTeg visible. The tag
        // is not read or written here.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Complete getCallBack() {
        // BaseActivity receives this screen as its Complete callback, and onComplete below does
        // nothing.
        return this;
    }

    @Override
    public void onComplete() {
        //empty method because we want nothing to perform
    }
}
