/*
 * Builds the screen where a link record is typed or edited: the user picks a link type from a
 * spinner, enters content and an optional title, and the screen shows the byte size and then opens
 * the preview screen. init fills lstLink first, then the spinner adapter, then any prefill from
 * the intent, so that setDataForEdit can use both. The spinner's prompt holds the chosen type, and
 * getLinkPrefix, calculateTotalSize and isFieldEmpty all read it. Text changes in either field
 * recompute the size through the EditTextChangeListener callbacks.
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

public class CreateNewLinkActivity extends BaseActivity implements EditTextChangeListener, Complete {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.tvLabelCreateNewTitle)
    AppCompatTextView tvLabelCreateNewTitle;
    @BindView(R.id.edtCreateNewLinkTitle)
    AppCompatEditText edtCreateNewLinkTitle;
    @BindView(R.id.tvLineCreateNewLinkTitle)
    AppCompatTextView tvLineCreateNewLinkTitle;
    @BindView(R.id.tvErrorCreateNewTitle)
    AppCompatTextView tvErrorCreateNewTitle;
    @BindView(R.id.spLinkType)
    AppCompatSpinner spLinkType;
    @BindView(R.id.tvLinkContentHint)
    AppCompatTextView tvLinkContentHint;
    @BindView(R.id.edtLinkContent)
    AppCompatEditText edtLinkContent;
    @BindView(R.id.tvLineLinkContent)
    AppCompatTextView tvLineLinkContent;
    @BindView(R.id.tvErrorLinkContent)
    AppCompatTextView tvErrorLinkContent;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvSupportTeg)
    AppCompatTextView tvSupportTeg;

    /**
     * Starts empty and is replaced in init; the spinner's rows and all index lookups use this
     * list's order.
     */
    private List<String> lstLink = new ArrayList<>();
    /**
     * Stays null unless the intent carries COME_FROM; the save buttons read it.
     */
    private String comeFrom;
    private ArrayAdapter<String> adapter;
    private boolean isComeFromDataListingScreen;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_new_link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Init view.
     */
    private void init() {
        AdUtils.displayBanner(rlAds, this);
        setWindowFullScreen(tbMain);
        // The list must be filled before the adapter is built and before getBundle, because
        // setDataForEdit indexes into it.
        lstLink = setCustomLinkTypeList();
        setSpinnerForLink();
        getBundle();
        // Set here, after any prefill, so an edited record opens with its real size shown.
        tvTextLength.setText(calculateTotalSize());
        // The text listeners are attached only after the fields are prefilled.
        CustomEditTextUtils.setEditTextListener(this, edtCreateNewLinkTitle, tvLabelCreateNewTitle, tvErrorCreateNewTitle, tvLineCreateNewLinkTitle, this);
        CustomEditTextUtils.setEditTextListener(this, edtLinkContent, tvLinkContentHint, tvErrorLinkContent, tvLineLinkContent, this);
    }

    /**
     * Get Intent Data
     */
    private void getBundle() {
        // If both INTENT_PASS and FROM_DATA_SAVE_ACTIVITY are present, the second prefill
        // overwrites the first.
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_PASS")) {
            String dataWhichEdit = intent.getStringExtra("INTENT_PASS");
            setDataForEdit(dataWhichEdit);
        }
        if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {
            Serializable receivedData = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            if (receivedData != null) {
                // Each case casts the object to the type that matches the returned code and pulls
                // out its stored text; any other code leaves the fields blank.
                switch (StaticUtils.checkObjectType(receivedData)) {
                    case 0:
                        SavedDataTable savedDataTable = (SavedDataTable) receivedData;
                        String savedData = savedDataTable.getDataForDisplay();
                        setDataForEdit(savedData);
                        break;
                    case 1:
                        ReadTagHistory readTagHistory = (ReadTagHistory) receivedData;
                        String readTag = readTagHistory.getScanData();
                        setDataForEdit(readTag);
                        break;
                    case 2:
                        QRCodeScanTable qrCodeScanTable = (QRCodeScanTable) receivedData;
                        setDataForEdit(qrCodeScanTable.getQrCodeContent());
                        break;
                }
            }
        }
        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }

    }

    /**
     * Editing existing data
     *
     * @param intentPassedValue value for editing.
     */
    private void setDataForEdit(String intentPassedValue) {
        // When no type text occurs in the value, index 0 is used.
        String linkType = lstLink.get(getLinkTypePosition(intentPassedValue));
        try {
            if (!linkType.isEmpty()) {
                // The value is split around the type text. For example, "<type>abc,Home" gives
                // ["", "abc,Home"], so data[1] is the content. If nothing follows the type,
                // data[1] throws, the catch below logs it, and the fields stay as they were.
                String data[] = intentPassedValue.split(linkType);
                String content = data[1];
                if (adapter != null) {
                    // Setting the adapter again before setSelection means the saved type shows as
                    // selected even though the spinner was set up earlier in init.
                    spLinkType.setAdapter(adapter);
                    spLinkType.setSelection(lstLink.indexOf(linkType));
                }
                // A comma marks the start of the title, so only the part before it is kept as
                // content: "abc,Home" becomes "abc".
                if (content.contains(",")) {
                    data = content.split(",");
                    content = data[0];
                }
                edtLinkContent.setText(content);
                if (intentPassedValue.contains(",")) {
                    // The title is taken from the whole value, between its first and second comma:
                    // "<type>abc,Home" gives "Home".
                    data = intentPassedValue.split(",");
                    content = data[1];
                    edtCreateNewLinkTitle.setText(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when parsing failed, so the cursor always lands at the end of whatever
        // the content field holds.
        StaticUtils.setCursorToEnd(edtLinkContent);
    }

    /**
     * Get position of type list for respected string.
     */
    private int getLinkTypePosition(String string) {
        // A fresh list is built on each call; the returned index is used against lstLink, so both
        // lists must have the same order.
        List<String> lstType = setCustomLinkTypeList();
        int position = 0;
        for (String type : lstType) {
            // The first type in list order whose text occurs anywhere in the string wins, so a
            // type listed earlier that is contained in a later one will match first.
            if (string.contains(type)) {
                position = lstType.indexOf(type);
                break;
            }
        }
        return position;
    }

    /**
     * Calculates total size of data entered.
     *
     * @return size in bytes.
     */
    private String calculateTotalSize() {
        // The prefix and content are measured together as UTF-8. For example, a 4-character ASCII
        // prefix with content "abc" gives 7, shown as "7 " followed by the bytes string.
        return StaticUtils.utf8Length(edtLinkContent.getText().toString() + getLinkPrefix()).concat(" ").concat(getString(R.string.bytes));
    }

    /**
     * The prefix written before the link. The first type, "Custom URL", is a label: the link is
     * then written as typed.
     */
    private String getLinkPrefix() {
        // The prompt is the spinner's current type, stored by the selection listener.
        String linkType = spLinkType.getPrompt().toString().trim();
        return linkType.equals(lstLink.get(0)) ? "" : linkType;
    }

    /**
     * Set Adapter to type select spinner.
     */
    private void setSpinnerForLink() {
        StaticUtils.hideKeyboard(this, spLinkType);
        adapter = new ArrayAdapter<>(this, R.layout.spinner_catagory, lstLink);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spLinkType.setAdapter(adapter);
        spLinkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View selectedItemView, final int position, long id) {
                // The chosen text is stored as the prompt because the other methods read the type
                // from there, not from the selected position.
                String selectedLink = parent.getItemAtPosition(position).toString();
                spLinkType.setSelection(lstLink.indexOf(selectedLink));
                spLinkType.setPrompt(selectedLink);
                // Changing the type changes the prefix, so the size shown is recomputed.
                tvTextLength.setText(calculateTotalSize());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Do nothing
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvSaveRecord, R.id.tvSaveAndWriteRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.spLinkType:
                StaticUtils.hideKeyboard(this);
                break;

            case R.id.tvSaveAndWriteRecord:
                // The three known origins are passed on as they are; any other value, including
                // null, is sent as FROM_CREATE_NEW_DATA.
                if ("FROM_CREATE_NEW_DATA".equals(comeFrom)) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                } else if ("FROM_EDIT_DATA_RECORD_SCREEN".equals(comeFrom)) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, comeFrom);
                } else if ("CAN_COME_FOR_EDIT".equals(comeFrom)) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "CAN_COME_FOR_EDIT");
                } else {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                }
                break;

            case R.id.tvSaveRecord:
                // Unlike the button above, this passes comeFrom unchanged, so it can be null.
                navigateToPreviewScreen("FOR_SAVE_ONLY", tvSaveRecord, comeFrom);
                break;
        }
    }

    /**
     * Navigate to next.
     */
    private void navigateToPreviewScreen(String purpose, AppCompatTextView view, String comeFrom) {
        // Nothing is started if validation fails; isFieldEmpty has already shown the reason.
        if (!isFieldEmpty()) {
            Intent intent = new Intent(CreateNewLinkActivity.this, EnteredDataPreviewActivity.class);
            intent.putExtra("INTENT_PASS_PURPOSE", purpose);
            intent.putExtra("INTENT_RECORD_TYPE", "linkType");
            intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            intent.putExtra("COME_FROM", comeFrom);
            // The content and title are trimmed before the JSON is built, but the size above comes
            // from the untrimmed content.
            intent.putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForLink("linkType", getLinkPrefix(),
                    edtLinkContent.getText().toString().trim(), edtCreateNewLinkTitle.getText().toString().trim()));
            // The preview screen grows out of the bounds of the button that was tapped.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            startActivity(intent, optionsCompat.toBundle());
        }
    }

    /**
     * @return If field are empty then will return true.
     */
    private boolean isFieldEmpty() {
        // The type is checked first, so a missing type shows only the toast even when the content
        // is also empty. The title is never required.
        if (spLinkType.getPrompt().toString().trim().isEmpty()) {
            showToastForShortTimeInCenter(getString(R.string.please_select_link_type), true);
            return true;
        } else if (edtLinkContent.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorLinkContent, getString(R.string.please_insert_link_content), edtLinkContent);
            return true;
        }
        return false;
    }

    /**
     * Sets error message if fields are empty.
     */
    private void setErrorMessage(AppCompatTextView textView, String message, AppCompatEditText edtText) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
        // Focus moves to the empty field so the user can type into it straight away.
        edtText.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {
        //Do nothing
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {
        // Each keystroke in the title or the content recomputes the size, though only the content
        // and prefix count toward it.
        tvTextLength.setText(calculateTotalSize());
    }

    @Override
    public void afterTextChanged(EditText editText, Editable editable) {
        //Do nothing
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tag detected while this screen is open is not written here; the app only shows a toast
        // and reveals the tvSupportTeg message.
        Tag myTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (myTag != null) {
            showToastForShortTimeInCenter(getString(R.string.message_tag_detected));
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {

    }
}
