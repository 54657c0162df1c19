/*
 * Builds an email record from a form with address, subject, message and title fields, and sends it
 * to EnteredDataPreviewActivity for saving, or for saving and writing to an NFC tag. When opened
 * with a stored record, getBundle hands its encoded text to setDataInToFild, which splits it back
 * into the four fields. The field listeners recompute the byte-size label after each edit and
 * check the address format while it is typed. Both bottom buttons go through
 * navigateToPreviewScreen, which blocks on a blank address and otherwise packs the fields as JSON.
 * The comeFrom value from the launching intent is passed on so the preview screen knows where the
 * flow started.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.io.Serializable;

/**
 * Class to create a email data
 */
public class CreateNewEmailData extends BaseActivity implements EditTextChangeListener, Complete {

    /**
     * Origin tag read from the COME_FROM extra; it stays null when the extra is absent, and
     * onClick uses it to pick the value forwarded to the preview screen.
     */
    private String comeFrom;

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.tvLabelEmailTitle)
    AppCompatTextView tvLabelEmailTitle;
    @BindView(R.id.edtEmailTitle)
    AppCompatEditText edtEmailTitle;
    @BindView(R.id.tvLineEmailTitle)
    AppCompatTextView tvLineEmailTitle;
    @BindView(R.id.tvErrorEmailTitle)
    AppCompatTextView tvErrorEmailTitle;
    @BindView(R.id.tvLabelEmail)
    AppCompatTextView tvLabelEmail;
    @BindView(R.id.edtEmail)
    AppCompatEditText edtEmail;
    @BindView(R.id.tvLineEmail)
    AppCompatTextView tvLineEmail;
    @BindView(R.id.tvErrorEmail)
    AppCompatTextView tvErrorEmail;
    @BindView(R.id.tvLabelSubject)
    AppCompatTextView tvLabelSubject;
    @BindView(R.id.edtEmailSubject)
    AppCompatEditText edtEmailSubject;
    @BindView(R.id.tvLineSubject)
    AppCompatTextView tvLineSubject;
    @BindView(R.id.tvErrorSubject)
    AppCompatTextView tvErrorSubject;
    @BindView(R.id.tvLabelEmailMessage)
    AppCompatTextView tvLabelEmailMessage;
    @BindView(R.id.edtEmailMessage)
    AppCompatEditText edtEmailMessage;
    @BindView(R.id.tvLineEmailMessage)
    AppCompatTextView tvLineEmailMessage;
    @BindView(R.id.tvErrorEmailMessage)
    AppCompatTextView tvErrorEmailMessage;
    @BindView(R.id.tvSupportTeg)
    AppCompatTextView tvSupportTeg;
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.cvSaveRecord)
    CardView cvSaveRecord;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.cvSaveAndWriteRecord)
    CardView cvSaveAndWriteRecord;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * Gives BaseActivity the layout resource that holds every view bound below.
     */
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_new_email_data;
    }

    /**
     * Hands this activity to BaseActivity as its Complete callback; onComplete is empty, so the
     * callback has no effect on this screen.
     */
    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Fields are filled from the intent before the text listeners are attached, so prefilled
     * values fire neither onTextChanged nor afterTextChanged; that is why the size label is set by
     * hand right after getBundle.
     */
    private void init() {
        AdUtils.displayBanner(rlAds, this);
        setWindowFullScreen(tbMain);

        getBundle();
        tvTextLength.setText(calculateTotalSize());
        StaticUtils.hideKeyboard(this, tvErrorEmail);

        // This activity is passed twice, as the context and as the EditTextChangeListener that
        // receives the four fields' text events.
        CustomEditTextUtils.setEditTextListener(this, edtEmailTitle, tvLabelEmailTitle,
                tvErrorEmailTitle, tvLineEmailTitle, this);

        CustomEditTextUtils.setEditTextListener(this, edtEmail, tvLabelEmail,
                tvErrorEmail, tvLineEmail, this);

        CustomEditTextUtils.setEditTextListener(this, edtEmailSubject, tvLabelSubject,
                tvErrorSubject, tvLineSubject, this);

        CustomEditTextUtils.setEditTextListener(this, edtEmailMessage, tvLabelEmailMessage,
                tvErrorEmailMessage, tvLineEmailMessage, this);
    }

    /**
     * Method to get bundle
     */
    private void getBundle() {
        Intent intent = getIntent();

        // The extras are applied in this order, so a record in FROM_DATA_SAVE_ACTIVITY overwrites
        // fields already filled from INTENT_PASS when both are present.
        if (intent.hasExtra("INTENT_PASS")) {
            setDataInToFild(intent.getStringExtra("INTENT_PASS"));
        }
        if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {
            Serializable serializable = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            if (serializable != null) {
                // Any record that StaticUtils does not flag as read-history is cast to
                // SavedDataTable and shown through getDataForDisplay; a flagged one is cast to
                // ReadTagHistory and shown through its scan data.
                if (!StaticUtils.isObjectIsReadTable(serializable)) {
                    SavedDataTable savedDataTable = (SavedDataTable) serializable;
                    setDataInToFild(savedDataTable.getDataForDisplay());
                } else {
                    ReadTagHistory readTagHistory = (ReadTagHistory) serializable;
                    setDataInToFild(readTagHistory.getScanData());
                }
            }
        }
        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
    }

    /**
     * Method to set data in to filed
     */
    @SuppressWarnings("ConstantConditions")
    private void setDataInToFild(String dataForDisplay) {
        // mailto:<address>?subject=<subject>&body=<body>&descData:<title>
        String email = dataForDisplay.split("mailto:")[1].split("subject=")[0];
        String mailto = email.replace("?", "");
        String subject = "";
        String descData = "";

        // A missing part throws inside this try and leaves the later values unset. Without
        // "subject=", both subject and message stay "". With "subject=" but no "&body=", subject
        // has already taken the whole rest of the text before the failing index, and the message
        // stays "".
        try {
            if(dataForDisplay.split("subject=")[1].split("&body=")[0] != null) {
                subject = dataForDisplay.split("subject=")[1].split("&body=")[0];
                if (dataForDisplay.split("subject=")[1].split("&body=")[1] != null
                        || !dataForDisplay.split("subject=")[1].split("&body=")[1].isEmpty()) {
                    // Continuing the example, the text after "subject=" is
                    // "Hi&body=Text&descData:Work", so subject becomes "Hi" and descData becomes
                    // "Text&descData:Work".
                    descData = dataForDisplay.split("subject=")[1].split("&body=")[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        edtEmail.setText(mailto);
        edtEmailSubject.setText(subject);
        // The body part still carries the title suffix, so it is cut at "&descData:", giving
        // "Text" in the example.
        if (descData.contains("&descData:")) {
            descData = descData.split("&descData:")[0];
        }
        edtEmailMessage.setText(descData);
        // The title is whatever follows "&descData:" in the full text, "Work" in the example. It
        // is set even when the subject or body parts were missing.
        if (dataForDisplay.contains("&descData:")) {
            edtEmailTitle.setText(dataForDisplay.split("&descData:")[1]);
        }

        StaticUtils.setCursorToEnd(edtEmail);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent carries an NFC tag, this screen only reveals the tvSupportTeg label.
        // It does not read or write the tag.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to calculate size
     */
    private String calculateTotalSize() {
        // Counts the address, subject and message but not the title, so editing only the title
        // leaves the shown size unchanged. The result is the count from StaticUtils.utf8Length, a
        // space, and the localized bytes label.
        String totalSize = edtEmail.getText().toString() + edtEmailSubject.getText().toString()
                + edtEmailMessage.getText().toString();
        return StaticUtils.utf8Length(totalSize).concat(" ").concat(getString(R.string.bytes));
    }

    @OnClick({R.id.ivBack, R.id.tvSaveAndWriteRecord, R.id.tvSaveRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Save-and-write does nothing when comeFrom is null. FROM_EDIT_DATA_RECORD_SCREEN and
            // CAN_COME_FOR_EDIT are forwarded as they are, and every other value, including
            // FROM_CREATE_NEW_DATA, is sent as FROM_CREATE_NEW_DATA.
            case R.id.tvSaveAndWriteRecord:
                if (comeFrom != null) {
                    switch (comeFrom) {
                        case "FROM_CREATE_NEW_DATA":
                            navigateToPreviewScreen("FOR_SAVE_AND_WRITE"
                                    , tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                            break;
                        case "FROM_EDIT_DATA_RECORD_SCREEN":
                            navigateToPreviewScreen("FOR_SAVE_AND_WRITE"
                                    , tvSaveAndWriteRecord, comeFrom);
                            break;
                        case "CAN_COME_FOR_EDIT":
                            navigateToPreviewScreen("FOR_SAVE_AND_WRITE"
                                    , tvSaveAndWriteRecord, "CAN_COME_FOR_EDIT");
                            break;
                        default:
                            navigateToPreviewScreen("FOR_SAVE_AND_WRITE"
                                    , tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                            break;
                    }
                }
                break;
            case R.id.tvSaveRecord:
                // Save-only forwards comeFrom unchanged, which can be null, and runs even when no
                // COME_FROM extra was given.
                navigateToPreviewScreen("FOR_SAVE_ONLY"
                        , tvSaveRecord, comeFrom);
                break;
        }
    }

    /**
     * method to validate emailId
     */
    private boolean emailValidator(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Method to navigate to next screen
     */
    private void navigateToPreviewScreen(String intentPassPurpose, AppCompatTextView textView, String comeFrom) {
        // Only a blank or whitespace-only address stops navigation; emailEmpty then shows the
        // error itself. The format check runs only in onTextChanged and does not gate this step.
        if (!emailEmpty()) {
            Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
            intent.putExtra("INTENT_PASS_PURPOSE", intentPassPurpose);
            intent.putExtra("INTENT_RECORD_TYPE", "emailType");
            // The size label is rebuilt here rather than read from tvTextLength, so the preview
            // gets the same count shown after the latest edit.
            intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            intent.putExtra("COME_FROM", comeFrom);
            // Every field is trimmed before being packed. The arguments go in this order: type,
            // address, message, subject, title, which is not the order of the form.
            intent.putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForEmailData(
                    "emailType", edtEmail.getText().toString().trim(),
                    edtEmailMessage.getText().toString().trim(), edtEmailSubject.getText().toString().trim(),
                    edtEmailTitle.getText().toString().trim()));
            // The preview screen scales up from the pressed button's bounds, which is why the
            // button is passed in.
            startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(textView,
                    0, 0, textView.getWidth(), textView.getHeight()).toBundle());
        }
    }

    /**
     * Method to check email is empty or not
     */
    private boolean emailEmpty() {
        if (edtEmail.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorEmail, getString(R.string.please_insert_email_id), edtEmail);
            return true;
        }
        return false;
    }

    /**
     * method to set error message and pass it to edittext to get focus and Show error on that view
     */
    private void setErrorMessage(AppCompatTextView tvErrorEmail, String message, AppCompatEditText edtEmail) {
        // Shows the message under the given field and moves focus there. None of the methods here
        // hide it again.
        tvErrorEmail.setVisibility(View.VISIBLE);
        tvErrorEmail.setText(message);
        edtEmail.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
        // Only the address field is checked. Each keystroke that leaves an invalid address sets
        // the error again and requests focus, including when the field is cleared to empty.
        switch (editText.getId()) {
            case R.id.edtEmail:
                if (!emailValidator(edtEmail.getText().toString())) {
                    setErrorMessage(tvErrorEmail, getString(R.string.invalid_email_id), edtEmail);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(EditText editText, Editable s) {
        // Runs after every change in any of the four watched fields, including the title, though
        // the title is not part of the count.
        tvTextLength.setText(calculateTotalSize());
    }
}
