/*
 * Lets the user write a plain-text record and pick its language, then passes both to
 * EnteredDataPreviewActivity either to save or to save and write. init fills two parallel lists of
 * language codes and names and builds the spinner from the names. Only after that does it prefill
 * the field from the launching intent, whose text has the form "code#!text". The spinner's prompt
 * is the shared state: onItemSelected copies the chosen name into it, and the byte count,
 * validation and outgoing JSON all read it back and map it to a code by position. afterTextChanged
 * and each language change refresh the shown byte count.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class CreatePlaneTextActivity extends BaseActivity implements EditTextChangeListener, Complete {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.tvLabelPlaneText)
    AppCompatTextView tvLabelPlaneText;
    @BindView(R.id.edtPlaneText)
    AppCompatEditText edtPlaneText;
    @BindView(R.id.tvLinePlaneText)
    AppCompatTextView tvLinePlaneText;
    @BindView(R.id.tvErrorPlaneText)
    AppCompatTextView tvErrorPlaneText;
    @BindView(R.id.spChooseLanguage)
    AppCompatSpinner spChooseLanguage;
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvSupportTeg)
    AppCompatTextView tvSupportTeg;

    /**
     * Language code taken from prefilled data; set to "en" when that data has no "#!" separator.
     */
    private String lanCode;
    /**
     * Adapter over lstLanguageName, built before getBundle runs so that setDataIntoField finds it
     * non-null and can reattach it.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Parallel to lstLanguageName: the name at index i belongs to the code at index i, which both
     * selectedLanguageCode and setDataIntoField rely on.
     */
    private List<String> lstLanguageCode = new ArrayList<>();
    /**
     * Origin screen from the COME_FROM extra, forwarded to the preview and used to choose the
     * save-and-write origin.
     */
    private String comeFrom = "";
    private List<String> lstLanguageName = new ArrayList<>();


    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_plane_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        AdUtils.displayBanner(rlAds, this);
        setWindowFullScreen(tbMain);
        // Both lists must be filled before setSpinnerForLanguage builds the adapter from the
        // names.
        lstLanguageCode = setLanguagesIntoArrayList();
        lstLanguageName = getLanguageNames();

        setSpinnerForLanguage();
        // Runs after the spinner and adapter exist, so prefilled data can select its language in
        // the spinner.
        getBundle();

        // Reads the spinner prompt, so the prompt must already name a listed language at this
        // point.
        tvTextLength.setText(calculateTotalSize());

        // Passes this activity as the EditTextChangeListener for the text field, which is where
        // afterTextChanged comes from.
        CustomEditTextUtils.setEditTextListener(this, edtPlaneText, tvLabelPlaneText, tvErrorPlaneText, tvLinePlaneText, this);

    }

    /**
     * Prefills in order: a raw INTENT_PASS string, then a stored record whose display text is
     * chosen by its type, then the COME_FROM origin. If both text extras are present, the record's
     * text is applied second and overwrites the first.
     */
    private void getBundle() {
        Intent mIntent = getIntent();
        if (mIntent.hasExtra("INTENT_PASS")) {
            String mInfo = mIntent.getStringExtra("INTENT_PASS");
            setDataIntoField(mInfo);
        }

        if (mIntent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {

            Serializable mSerializable = mIntent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            // A type outside 0 to 2 matches no case and leaves the field unfilled.
            if (mSerializable != null) {

                // 0: saved data, 1: read tag history, 2: QR code scan
                switch (StaticUtils.checkObjectType(mSerializable)) {
                    case 0:
                        SavedDataTable mSavedDataTable = (SavedDataTable) mSerializable;
                        setDataIntoField(mSavedDataTable.getDataForDisplay());
                        break;
                    case 1:
                        ReadTagHistory mReadTagHistory = (ReadTagHistory) mSerializable;
                        setDataIntoField(mReadTagHistory.getScanData());
                        break;
                    case 2:
                        QRCodeScanTable mQRCodeScanTable = (QRCodeScanTable) mSerializable;
                        setDataIntoField(mQRCodeScanTable.getQrCodeContent());
                        break;
                }
            }
        }

        if (mIntent.hasExtra("COME_FROM")) {
            // getStringExtra can still return null here, which is why onClick checks comeFrom for
            // null.
            comeFrom = mIntent.getStringExtra("COME_FROM");
        }
    }

    /**
     * Splits on "#!": "fr#!Bonjour" sets the text to Bonjour and lanCode to fr, and "a#!b#!c"
     * keeps only b as the text. Without the separator there is one element, mInfo[1] throws, the
     * whole string becomes the text and the language falls back to "en".
     */
    private void setDataIntoField(String sPassData) {
        String[] mInfo = sPassData.split("#!");
        try {
            edtPlaneText.setText(mInfo[1]);
            lanCode = mInfo[0];
        } catch (Exception e) {
            edtPlaneText.setText(mInfo[0]);
            lanCode = "en";
            e.printStackTrace();
        }

        if (!lanCode.isEmpty() && adapter != null) {
            spChooseLanguage.setAdapter(adapter);
            // The position comes from the code list and selects the name at the same index in the
            // name list.
            spChooseLanguage.setSelection(lstLanguageCode.indexOf(lanCode));
        }

        StaticUtils.setCursorToEnd(edtPlaneText);
    }

    /**
     * Builds the language spinner from lstLanguageName; its listener keeps the prompt equal to the
     * chosen name, which the rest of the class treats as the current language.
     */
    private void setSpinnerForLanguage() {
        StaticUtils.hideKeyboard(this, spChooseLanguage);

        adapter = new ArrayAdapter<String>(this, R.layout.spinner_catagory, lstLanguageName) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop-down rows are built through getView, so they use the spinner_catagory item
                // layout, with a minimum height of 18 pixels.
                View mView = super.getView(position, convertView, parent);
                mView.setMinimumHeight(18);
                return mView;
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spChooseLanguage.setAdapter(adapter);

        spChooseLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String mSelectedLanguage = parent.getItemAtPosition(position).toString();
                spChooseLanguage.setSelection(lstLanguageName.indexOf(mSelectedLanguage));
                // The language is read from this prompt, not from the selected item, by
                // calculateTotalSize, selectedLanguageCode and isFieldEmpty.
                spChooseLanguage.setPrompt(mSelectedLanguage);
                tvTextLength.setText(calculateTotalSize());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Measures the text plus the code of the language named by the prompt, as written to the tag,
     * and appends the localized bytes label.
     */
    private String calculateTotalSize() {
        return StaticUtils.utf8Length(Objects.requireNonNull(edtPlaneText.getText()).toString() + selectedLanguageCode()).concat(" ").concat(getString(R.string.bytes));
    }

    /**
     * The code of the language the prompt names, found by its position in lstLanguageName.
     */
    private String selectedLanguageCode() {
        // Precondition: the trimmed prompt must be in lstLanguageName; otherwise indexOf gives -1
        // and get throws.
        return lstLanguageCode.get(lstLanguageName.indexOf(spChooseLanguage.getPrompt().toString().trim()));
    }

    @OnClick({R.id.ivBack, R.id.tvSaveRecord, R.id.tvSaveAndWriteRecord})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvSaveRecord:
                // Save-only forwards whatever origin arrived, which may be null or empty.
                navigateToPreviewScreen("FOR_SAVE_ONLY", tvSaveRecord, comeFrom);
                break;

            case R.id.tvSaveAndWriteRecord:
                // Two known origins are forwarded unchanged; any other value, including null or
                // the empty default, is sent as FROM_CREATE_NEW_DATA.
                if (comeFrom != null && comeFrom.equals("FROM_CREATE_NEW_DATA")) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");

                } else if (comeFrom != null && comeFrom.equals("FROM_EDIT_DATA_RECORD_SCREEN")) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, comeFrom);

                } else if (comeFrom != null && comeFrom.equals("CAN_COME_FOR_EDIT")) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "CAN_COME_FOR_EDIT");

                } else {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                }
                break;
        }
    }

    private void navigateToPreviewScreen(String sPurposeToCome, AppCompatTextView textView, String sCameFrom) {
        // Nothing starts unless validation passes; isFieldEmpty shows its own feedback on failure.
        if (!isFieldEmpty()) {
            Intent mPreviewIntent = new Intent(this, EnteredDataPreviewActivity.class);
            mPreviewIntent.putExtra("INTENT_PASS_PURPOSE", sPurposeToCome);
            mPreviewIntent.putExtra("INTENT_RECORD_TYPE", "plainTextType");
            // Sends the same label shown on screen, a number plus the localized bytes word.
            mPreviewIntent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            mPreviewIntent.putExtra("COME_FROM", sCameFrom);

            // The JSON carries the code mapped from the prompt and the trimmed text.
            mPreviewIntent.putExtra("PASS_DATA_JSON",
                    StaticUtils.createJsonObjectForPlaneText(
                            "plainTextType",
                            selectedLanguageCode(),
                            edtPlaneText.getText().toString().trim()));

            // Scales the preview in from the tapped button's bounds.
            ActivityOptionsCompat mOptions = ActivityOptionsCompat.makeScaleUpAnimation(textView, 0, 0, textView.getWidth(), textView.getHeight());
            startActivity(mPreviewIntent, mOptions.toBundle());
        }
    }

    /**
     * Returns true at the first failing check, language before text; text made only of whitespace
     * counts as empty.
     */
    private boolean isFieldEmpty() {
        if (spChooseLanguage.getPrompt().toString().trim().isEmpty()) {
            showToastForShortTimeInCenter(getString(R.string.please_select_language_code), true);
            return true;
        } else if (edtPlaneText.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorPlaneText, getString(R.string.please_insert_some_text), edtPlaneText);
            return true;
        }
        return false;
    }

    /**
     * Shows the message under the field and moves focus back to the field.
     */
    private void setErrorMessage(AppCompatTextView tvErrorTextView, String s, AppCompatEditText edtTextView) {
        tvErrorTextView.setVisibility(View.VISIBLE);
        tvErrorTextView.setText(s);
        edtTextView.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence fieldData, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(EditText editText, Editable editable) {
        // Recounts bytes after each change the listener reports.
        tvTextLength.setText(calculateTotalSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reveals tvSupportTeg only when the new intent carries an NFC tag; otherwise nothing
        // changes.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {

    }
}
