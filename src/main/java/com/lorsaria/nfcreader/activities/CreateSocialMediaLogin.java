/*
 * Lets the user pick a social media platform from a spinner and type a user name, shows their
 * combined byte size as they go, and on save sends both to EnteredDataPreviewActivity as a JSON
 * extra. init runs the setup in a fixed order: it builds the platform list, creates the spinner
 * adapter, then fills the fields from any incoming intent data, so the adapter already exists when
 * setDataIntoField reselects the spinner. The spinner prompt also holds the chosen platform name,
 * and the size label, the empty check and the JSON all read it. Every text edit and every spinner
 * pick recomputes the size through calculateTotalSize.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.interfaces.EditTextChangeListener;
import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.CustomEditTextUtils;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateSocialMediaLogin extends BaseActivity implements Complete, View.OnClickListener, EditTextChangeListener {

    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.spChooseSocialMedia)
    AppCompatSpinner spChooseSocialMedia;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.edtUserName)
    AppCompatEditText edtUserName;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.tvLineUserName)
    AppCompatTextView tvLineUserName;
    @BindView(R.id.tvLabelUserName)
    AppCompatTextView tvLabelUserName;
    @BindView(R.id.tvErrorUserName)
    AppCompatTextView tvErrorUserName;

    /**
     * Platform names shown by the spinner. init replaces this list with the result of
     * prepareDataForSocialMediaPlatform, and its order decides the indexes used for selection.
     */
    private List<String> lstSocialMedia = new ArrayList<>();
    /**
     * Created in setSpinnerForDifferentLogin. While it is null, setDataIntoField skips reselecting
     * the spinner.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Platform part of incoming data, set only by setDataIntoField. It becomes "en" when the
     * incoming text has no slash.
     */
    private String platformName;
    /**
     * Origin tag from the COME_FROM extra. It stays null when the extra is absent, and onClick
     * treats null like an empty string.
     */
    private String comeFrom;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_social_media_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    //This Method is used for initialization.
    private void init() {
        AdUtils.displayBanner(rlAds, this);
        StaticUtils.hideKeyboard(this, ivBack);
        setWindowFullScreen(tbMain);
        // Must run before setSpinnerForDifferentLogin, which builds the adapter over this list.
        lstSocialMedia = prepareDataForSocialMediaPlatform();
        tvTextLength.setText(calculateTotalSize());
        setSpinnerForDifferentLogin();
        // Runs after the spinner setup so that adapter is non-null when incoming data selects a
        // platform.
        getDataFromPreviousActivity();
        setonClickListener();
        // Registers this activity as the text listener, so afterTextChanged refreshes the byte
        // count on each edit.
        CustomEditTextUtils.setEditTextListener(this, edtUserName, tvLabelUserName, tvErrorUserName, tvLineUserName, this);
    }

    /**
     * Joins the user name with the spinner prompt (the chosen platform), measures the result with
     * StaticUtils.utf8Length and appends a space and the localized bytes label. For example, user
     * name "john" and prompt "Twitter" measure the string "johnTwitter".
     */
    private String calculateTotalSize() {
        return StaticUtils.utf8Length(Objects.requireNonNull(edtUserName.getText()) + spChooseSocialMedia.getPrompt().toString())
                .concat(" ").concat(getString(R.string.bytes));
    }

    /**
     * Reads three optional extras independently. When both INTENT_PASS and FROM_DATA_SAVE_ACTIVITY
     * are present, the later one overwrites the fields filled by the first.
     */
    private void getDataFromPreviousActivity() {
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_PASS")) {
            setDataIntoField(intent.getStringExtra("INTENT_PASS"));
        }
        if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {
            Serializable mData = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            String displayData = "";
            if (mData != null) {
                // The casts tie each type code to a record class: 1 is ReadTagHistory, 0 is
                // SavedDataTable and 2 is QRCodeScanTable. Any other code leaves the fields
                // unchanged.
                switch (StaticUtils.checkObjectType(mData)) {
                    case 1:
                        ReadTagHistory readTagHistoryTable = (ReadTagHistory) mData;
                        setDataIntoField(readTagHistoryTable.getScanData());
                        break;
                    case 0:
                        SavedDataTable savedDataTable = (SavedDataTable) mData;
                        displayData = savedDataTable.getDataForDisplay();
                        setDataIntoField(displayData);
                        break;
                    case 2:
                        QRCodeScanTable qrCodeScanTable = (QRCodeScanTable) mData;
                        displayData = qrCodeScanTable.getQrCodeContent();
                        setDataIntoField(displayData);
                        break;
                }
            }
        }
        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
    }

    /**
     * Expects text of the form "platform/username". "Facebook/john" sets the user name to "john"
     * and platformName to "Facebook", and with extra segments such as "a/b/c" only "b" is kept.
     * Without a slash, data[1] throws, so the whole text becomes the user name and platformName
     * falls back to "en".
     */
    private void setDataIntoField(String passData) {
        String[] data = passData.split("/");
        try {
            edtUserName.setText(data[1]);
            platformName = data[0];
        } catch (Exception e) {
            edtUserName.setText(data[0]);
            platformName = "en";
            e.printStackTrace();
        }
        // A leading slash, as in "/john", gives an empty platform and leaves the spinner
        // unchanged. Otherwise the spinner is reselected by matching platformName against the
        // list.
        if (!platformName.isEmpty() && adapter != null) {
            spChooseSocialMedia.setAdapter(adapter);
            spChooseSocialMedia.setSelection(getSocialMediaType(platformName));
        }
        StaticUtils.setCursorToEnd(edtUserName);
    }

    /**
     * Returns the first list entry whose name appears anywhere in platformName, ignoring case. For
     * example, "facebook_login" matches "Facebook". List order decides ties. With no match it
     * returns the index of "Facebook", which is -1 if that entry is absent.
     */
    private int getSocialMediaType(String platformName) {
        for (String string : lstSocialMedia) {
            if (platformName.toLowerCase().contains(string.toLowerCase())) {
                return lstSocialMedia.indexOf(string);
            }
        }
        return lstSocialMedia.indexOf("Facebook");
    }

    private void setonClickListener() {
        tvSaveAndWriteRecord.setOnClickListener(this);
    }

    //This Method is used for setup spinner adapter with item click.
    private void setSpinnerForDifferentLogin() {
        StaticUtils.hideKeyboard(this, spChooseSocialMedia);
        adapter = new ArrayAdapter<>(this, R.layout.spinner_catagory, lstSocialMedia);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spChooseSocialMedia.setAdapter(adapter);
        spChooseSocialMedia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Writes the chosen name into the spinner prompt, which the size, validation and
                // JSON code later read as the selected platform.
                String selected = adapterView.getItemAtPosition(position).toString();
                spChooseSocialMedia.setSelection(lstSocialMedia.indexOf(selected));
                spChooseSocialMedia.setPrompt(selected);
                tvTextLength.setText(calculateTotalSize());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @OnClick({R.id.ivBack})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvSaveAndWriteRecord:
                // A null comeFrom maps to "" and so to the default branch.
                // FROM_EDIT_DATA_RECORD_SCREEN is forwarded as is, CAN_COME_FOR_EDIT keeps its
                // value, and anything else becomes FROM_CREATE_NEW_DATA.
                switch (comeFrom == null ? "" : comeFrom) {
                    case "FROM_EDIT_DATA_RECORD_SCREEN":
                        navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, comeFrom);
                        break;

                    case "FROM_CREATE_NEW_DATA":
                        navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                        break;

                    case "CAN_COME_FOR_EDIT":
                        navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "CAN_COME_FOR_EDIT");
                        break;

                    default:
                        navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                        break;
                }
                break;
        }
    }

    //This Method is used for navigate to next screen EnteredDataPreviewActivity.
    private void navigateToPreviewScreen(String purpose, AppCompatTextView textView, String canComeForEdit) {
        if (!isFieldEmpty()) {
            Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
            intent.putExtra("INTENT_PASS_PURPOSE", purpose);
            intent.putExtra("INTENT_RECORD_TYPE", "socialMediaLoginType");
            intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            intent.putExtra("COME_FROM", canComeForEdit);
            intent.putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForSocialMediaLogin("socialMediaLoginType",
                    (spChooseSocialMedia.getPrompt().toString().trim()),
                    (edtUserName.getText().toString().trim())));
            startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(textView, 0, 0, textView.getWidth(),
                    textView.getHeight()).toBundle());
        }
    }

    //This Method is used for check put data validation.
    private boolean isFieldEmpty() {
        if (spChooseSocialMedia.getPrompt().toString().trim().isEmpty()) {
            showToastForShortTimeInCenter(getString(R.string.please_select_language_code), true);
            return true;
        } else if (edtUserName.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorUserName, getString(R.string.please_insert_some_text), edtUserName);
            return true;
        }
        return false;
    }

    //This Method is used for set error message in label.
    private void setErrorMessage(AppCompatTextView textView, String msg, AppCompatEditText edtText) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(msg);
        edtText.requestFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG); //get tag detail from intent
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(EditText editText, Editable editable) {
        tvTextLength.setText(calculateTotalSize());
    }
}
