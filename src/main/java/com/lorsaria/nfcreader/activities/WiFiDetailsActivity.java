/*
 * Lets the user enter or edit a Wi-Fi record (network name, MAC address, password, authentication
 * and encryption type) and forwards it to EnteredDataPreviewActivity, either to save it or to save
 * and write it. On creation the spinner lists are filled, then the adapters are built, then the
 * fields are prefilled from whichever intent extra is present, and finally the text and checkbox
 * listeners are attached. Each text change and each spinner selection recomputes the byte-size
 * label from the same five values that are later packed into JSON. The spinner prompt holds the
 * current selection text, so both the size and the JSON read getPrompt() rather than the selected
 * item. A record is forwarded only when the name, MAC and password are non-blank.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.interfaces.EditTextChangeListener;
import com.lorsaria.nfcreader.models.WifiModel;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.CustomEditTextUtils;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class responsible for displaying Wi-Fi content UI.
 */
public class WiFiDetailsActivity extends BaseActivity implements EditTextChangeListener {

    //region VERIABLES

    //region UI VIEW
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    /**
     * Hidden until onNewIntent receives an intent that carries an NFC tag extra.
     */
    @BindView(R.id.tvSupportTeg)
    AppCompatTextView tvSupportTeg;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.edtWifiName)
    AppCompatEditText edtWifiName;
    @BindView(R.id.tvErrorWifiName)
    AppCompatTextView tvErrorWifiName;
    @BindView(R.id.tvLineWifiName)
    AppCompatTextView tvLineWifiName;
    @BindView(R.id.tvLabelWifiName)
    AppCompatTextView tvLabelWifiName;
    @BindView(R.id.rlWLanMac)
    RelativeLayout rlWLanMac;
    @BindView(R.id.edtWlANMac)
    AppCompatEditText edtWlANMac;
    /**
     * Toggling this checkbox rewrites the MAC field: checked loads the current connection's BSSID,
     * unchecked loads the ff_ff_ff_ff_ff_ff string resource.
     */
    @BindView(R.id.cvRestrictToDevice)
    AppCompatCheckBox cvRestrictToDevice;
    @BindView(R.id.tvErrorWlANMac)
    AppCompatTextView tvErrorWlANMac;
    @BindView(R.id.tvLabelWlANMac)
    AppCompatTextView tvLabelWlANMac;
    @BindView(R.id.tvLineWlANMac)
    AppCompatTextView tvLineWlANMac;
    @BindView(R.id.edtPassword)
    AppCompatEditText edtPassword;
    @BindView(R.id.tvErrorPassword)
    AppCompatTextView tvErrorPassword;
    @BindView(R.id.tvLinePassword)
    AppCompatTextView tvLinePassword;
    @BindView(R.id.tvLabelPassword)
    AppCompatTextView tvLabelPassword;
    @BindView(R.id.spAuthenticationType)
    AppCompatSpinner spAuthenticationType;
    @BindView(R.id.spEncryptionType)
    AppCompatSpinner spEncryptionType;
    /**
     * Shows the result of calculateTotalSize; it is refreshed after prefill, on every text change
     * and on every spinner selection.
     */
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    //endregion

    private List<String> lstAuthenticationType = new ArrayList<>();
    private List<String> lstEncryptionType = new ArrayList<>();
    /**
     * Kept as fields so the prefill methods can re-attach them before selecting. Their null checks
     * pass only after setSpinnerView has run.
     */
    private ArrayAdapter<String> encryptionAdapter, authenticationAdapter;

    //region STATUS FOR GET DATA
    private String comeFrom;

    //endregion

    //endregion

    //region METHODS

    //region LIFE CYCLE

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_wi_fi_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the presence of a tag matters; the tag itself is not read beyond revealing the
        // tvSupportTeg message.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }

    //endregion

    @Override
    protected Complete getCallBack() {
        // No completion callback is supplied to BaseActivity for this screen.
        return null;
    }

    //region UI INIT

    /**
     * This method used for initiate UI components.
     */
    private void init() {
        // Order matters. The lists are filled before the adapters wrap them, and the adapters
        // exist before getBundle, so its indexOf lookups and adapter null checks succeed. The
        // checkbox listener is attached last, after any prefill.
        setListOfAllSpinner();
        setSpinnerView();
        getBundle();
        setWindowFullScreen(tbMain);
        setEditTextListener();
        managementBoxOfRearingDevice();
    }

    /**
     * This method responsible for getting content from previous activity.
     */
    private void getBundle() {
        Intent intent = getIntent();
        // Extras are checked in a fixed precedence and only the first one present is used. With
        // none of them, the MAC field is seeded from the current Wi-Fi connection's BSSID.
        if (intent.hasExtra("INTENT_PASS")) {
            WifiModel model = intent.getParcelableExtra("INTENT_PASS");
            if (model != null) {
                setDataContentFromPreviousActivity(model);
            }
        } else if (intent.hasExtra("INTENT_PASS_FOR_WIFI_EDIT")) {
            String dataForEdit = intent.getStringExtra("INTENT_PASS_FOR_WIFI_EDIT");
            if (dataForEdit != null) {
                prepareAndSetDataForEdit(dataForEdit);
            }
        } else if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {
            Serializable contentHolder = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            if (contentHolder != null) {
                // Saved records and scan history store their fields in different orders, so each
                // type goes to its own parser.
                if (!StaticUtils.isObjectIsReadTable(contentHolder)) {
                    SavedDataTable savedDataTable = (SavedDataTable) contentHolder;
                    setDataIntoFieldForEdit(savedDataTable.getDataForDisplay());
                } else {
                    ReadTagHistory readTable = (ReadTagHistory) contentHolder;
                    prepareAndSetDataForEdit(readTable.getScanData());
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            edtWlANMac.setText(wifiManager.getConnectionInfo().getBSSID());
        }
        // Read on its own, whichever content extra was used.
        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
        // Computed after prefill so the label reflects the loaded values.
        tvTextLength.setText(calculateTotalSize());
    }

    /**
     * Fills the fields from scanned data split by "#!" (name, password, MAC address).
     */
    private void prepareAndSetDataForEdit(String dataForEdit) {
        // Text from the lowercase marker "wifitype" onward is dropped, and the rest is split on
        // "#!"; index 0 is skipped. For "x#!Home#!secret#!aa:bb", splits is [x, Home, secret,
        // aa:bb], giving name Home, password secret and MAC aa:bb.
        String[] splits = dataForEdit.split("wifiType".toLowerCase())[0].split("#!");
        String wifiName = "", macAddress = "", password = "";
        // When there are fewer parts, the index exception is caught. Values read before it are
        // kept and later ones stay empty, so [x, Home] sets only the name.
        try {
            wifiName = splits[1];
            password = splits[2];
            macAddress = splits[3];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty value leaves its field untouched, so any earlier content of that field remains.
        if (!wifiName.isEmpty()) {
            edtWifiName.setText(wifiName);
        }
        if (!password.isEmpty()) {
            edtPassword.setText(password);
        }
        if (!macAddress.isEmpty()) {
            edtWlANMac.setText(macAddress);
        }
        StaticUtils.setCursorToEnd(edtWifiName);
    }

    /**
     * Fills the fields from saved data split by "#!"
     * (name, MAC address, encryption, authentication, password).
     */
    private void setDataIntoFieldForEdit(String dataForDisplay) {
        // Uses the same marker and separator as prepareAndSetDataForEdit, but saved data orders
        // the fields from index 1 as name, MAC, encryption, authentication, password.
        String[] splits = dataForDisplay.split("wifiType".toLowerCase())[0].split("#!");
        String wifiName = "", macAddress = "", encryptionType = "", authenticationType = "", password = "";
        try {
            wifiName = splits[1];
            macAddress = splits[2];
            encryptionType = splits[3];
            authenticationType = splits[4];
            password = splits[5];
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!wifiName.isEmpty()) {
            edtWifiName.setText(wifiName);
        }

        if (!macAddress.isEmpty()) {
            edtWlANMac.setText(macAddress);
        }

        if (!password.isEmpty()) {
            edtPassword.setText(password);
        }

        // The stored label must equal an entry of lstEncryptionType exactly; otherwise indexOf
        // yields -1.
        if (!encryptionType.isEmpty()) {
            if (encryptionAdapter != null) {
                spEncryptionType.setAdapter(encryptionAdapter);
                // The adapter is re-attached just before the position is selected.
                spEncryptionType.setSelection(lstEncryptionType.indexOf(encryptionType));
            }
        }

        if (!authenticationType.isEmpty()) {
            if (authenticationAdapter != null) {
                spAuthenticationType.setAdapter(authenticationAdapter);
                spAuthenticationType.setSelection(lstAuthenticationType.indexOf(authenticationType));
            }
        }
        StaticUtils.setCursorToEnd(edtWifiName);
    }

    /**
     * Manage CVrRestrict to Device state.
     */
    private void managementBoxOfRearingDevice() {
        // Compares the checkbox's own text with the ff_ff_ff_ff_ff_ff resource, and forces it
        // unchecked only when the two are equal.
        if (cvRestrictToDevice.getText().equals(getString(R.string.ff_ff_ff_ff_ff_ff))) {
            cvRestrictToDevice.setChecked(false);
        }
        // The listener reacts only to later toggles, so MAC values set during prefill are not
        // replaced at startup.
        cvRestrictToDevice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                edtWlANMac.setText(wifiManager.getConnectionInfo().getBSSID());
            } else {
                edtWlANMac.setText(getString(R.string.ff_ff_ff_ff_ff_ff));
            }
        });
    }

    /**
     * Call edit text listener for all the fields.
     */
    private void setEditTextListener() {
        // Each field reports to this activity, so afterTextChanged recomputes the size for any of
        // the three. The label, error and line views are passed to CustomEditTextUtils with their
        // field.
        CustomEditTextUtils.setEditTextListener(this, edtWifiName, tvLabelWifiName,
                tvErrorWifiName, tvLineWifiName, this);
        CustomEditTextUtils.setEditTextListener(this, edtWlANMac, tvLabelWlANMac,
                tvErrorWlANMac, tvLineWlANMac, this);

        CustomEditTextUtils.setEditTextListener(this, edtPassword, tvLabelPassword,
                tvErrorPassword, tvLinePassword, this);
    }

    /**
     * This method responsible for getting data from previous activity.
     *
     * @param wifiModel contain wifi model detail.
     */
    private void setDataContentFromPreviousActivity(WifiModel wifiModel) {
        // Sets the fields straight from the model, with no empty checks. Spinner positions come
        // from indexOf on the model's type labels.
        edtWifiName.setText(wifiModel.getWifiSSID());
        edtWlANMac.setText(wifiModel.getWifiBSSID());
        if (authenticationAdapter != null) {
            spAuthenticationType.setAdapter(authenticationAdapter);
            spAuthenticationType.setSelection(lstAuthenticationType.indexOf(wifiModel.getAuthType()));

        }
        if (encryptionAdapter != null) {
            spEncryptionType.setAdapter(encryptionAdapter);
            spEncryptionType.setSelection(lstEncryptionType.indexOf(wifiModel.getEncType()));
        }
    }
    //endregion

    //region SPINNERS

    /**
     * This method generate and set for Spinners list and help for populate an adapter.
     */
    private void setSpinnerView() {
        // Both adapters must exist before getBundle runs, because the prefill methods select
        // through them.
        setAuthenticationType();
        setEncryptionType();
    }

    /**
     * Use for set the encryption types in Spinner.
     */
    private void setEncryptionType() {
        StaticUtils.hideKeyboard(this, spEncryptionType);
        encryptionAdapter = new ArrayAdapter<>(this, R.layout.spinner_catagory, lstEncryptionType);
        encryptionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spEncryptionType.setAdapter(encryptionAdapter);
        spEncryptionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen label is written into the prompt, which calculateTotalSize and
                // navigateToPreviewScreen read as the current encryption value.
                String selectedItemText = parent.getItemAtPosition(position).toString();
                spEncryptionType.setSelection(lstEncryptionType.indexOf(selectedItemText));

                spEncryptionType.setPrompt(selectedItemText);

                // Keeps the size label in step with the new encryption choice.
                tvTextLength.setText(calculateTotalSize());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * This method use for set the authentication types in spinner.
     */
    private void setAuthenticationType() {
        StaticUtils.hideKeyboard(this, spAuthenticationType);
        authenticationAdapter = new ArrayAdapter<>(this, R.layout.spinner_catagory, lstAuthenticationType);
        authenticationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spAuthenticationType.setAdapter(authenticationAdapter);
        spAuthenticationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the encryption listener: the prompt becomes the current authentication
                // value that is read for the size and the JSON.
                String selectedItemText = parent.getItemAtPosition(position).toString();
                spAuthenticationType.setSelection(lstAuthenticationType.indexOf(selectedItemText));
                spAuthenticationType.setPrompt(selectedItemText);
                tvTextLength.setText(calculateTotalSize());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Use to set the list of authentication and encryption types.
     */
    private void setListOfAllSpinner() {
        // The trailing numbers are spinner positions. Reordering the adds changes which position a
        // stored label maps to.
        lstAuthenticationType.add(getString(R.string.open));// 0
        lstAuthenticationType.add(getString(R.string.wpa_personal));// 1
        lstAuthenticationType.add(getString(R.string.shared));// 2
        lstAuthenticationType.add(getString(R.string.wpa_enterprise));// 3
        lstAuthenticationType.add(getString(R.string.wpa2_enterprise));// 4
        lstAuthenticationType.add(getString(R.string.wpa2_personal));// 5

        // Encryption labels: four entries, positions 0 to 3.
        lstEncryptionType.add(getString(R.string.none));// 0
        lstEncryptionType.add(getString(R.string.wep));// 1
        lstEncryptionType.add(getString(R.string.tkip));// 2
        lstEncryptionType.add(getString(R.string.aes));// 3

    }

    //endregion

    //region ANOTHER HELPER METHODS

    /**
     * Used for calculate the record size.
     *
     * @return the size in bytes followed by the bytes label.
     */
    private String calculateTotalSize() {
        // Concatenates the five values with no separators, so the count covers only their raw
        // characters.
        String calculatedTotalData = edtWifiName.getText().toString()
                + edtWlANMac.getText().toString()
                + edtPassword.getText().toString()
                + spAuthenticationType.getPrompt().toString()
                + spEncryptionType.getPrompt().toString();

        // The count text comes from StaticUtils.utf8Length. The returned string is that count, a
        // space, then the bytes label.
        String bytes = StaticUtils.utf8Length(calculatedTotalData);

        StringBuilder builder = new StringBuilder();

        builder.append(bytes);
        builder.append(" ");
        builder.append(getString(R.string.bytes));

        return builder.toString();
    }

    //endregion

    //region LISTENERS

    /**
     * This method use for handling all the click listener for this whole UI component.
     */
    @OnClick({R.id.ivBack, R.id.tvSaveAndWriteRecord, R.id.tvSaveRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSaveAndWriteRecord:
                // The three recognized origins are passed through unchanged. Any other value,
                // including null when no COME_FROM extra was given, is sent as
                // FROM_CREATE_NEW_DATA.
                if ("FROM_CREATE_NEW_DATA".equals(comeFrom)) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", "FROM_CREATE_NEW_DATA");
                } else if ("FROM_EDIT_DATA_RECORD_SCREEN".equals(comeFrom)) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", comeFrom);
                } else if ("CAN_COME_FOR_EDIT".equals(comeFrom)) {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", "CAN_COME_FOR_EDIT");
                } else {
                    navigateToPreviewScreen("FOR_SAVE_AND_WRITE", "FROM_CREATE_NEW_DATA");
                }
                break;
            case R.id.tvSaveRecord:
                // Save-only forwards the raw field, which may be null.
                navigateToPreviewScreen("FOR_SAVE_ONLY", comeFrom);
                break;
        }
    }

    /**
     * This method use for navigate to datapreview screen when click on the proceed button.
     */
    private void navigateToPreviewScreen(String saveState, String comeFrom) {
        // When a field is blank, nothing is started and the error is shown instead.
        if (!isFieldEmpty()) {
            Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
            intent.putExtra("INTENT_PASS_PURPOSE", saveState);
            intent.putExtra("INTENT_RECORD_TYPE", "wifiType");
            // The size is recomputed at click time rather than read back from tvTextLength.
            intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            intent.putExtra("COME_FROM", comeFrom);
            // The three text fields and the encryption prompt are trimmed; the authentication
            // prompt is passed without trimming.
            intent.putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForWiFiData("wifiType",
                    edtWifiName.getText().toString().trim(),
                    edtWlANMac.getText().toString().trim(),
                    edtPassword.getText().toString().trim(), spEncryptionType.getPrompt().toString().trim(),
                    spAuthenticationType.getPrompt().toString()));
            startActivity(intent);
        }
    }

    /**
     * This method used for checking all the edit text field are not empty.
     *
     * @return true if one of the fields is empty
     */
    private boolean isFieldEmpty() {
        // Fields are checked in the order name, MAC, password, and the first blank one stops the
        // check, so only one error shows per attempt. Input made only of whitespace counts as
        // blank.
        if (edtWifiName.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorWifiName, getString(R.string.please_insert_wifi_name), edtWifiName);
            return true;
        } else if (edtWlANMac.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorWlANMac, getString(R.string.please_insert_mac_address), edtWlANMac);
            return true;
        } else if (edtPassword.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorPassword, getString(R.string.please_insert_password), edtPassword);
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method is used for setting error message.
     *
     * @param textView  use for display error message.
     * @param errorText contain text of error message.
     * @param edtText   are request for focus changes.
     */
    private void setErrorMessage(AppCompatTextView textView, String errorText, AppCompatEditText edtText) {
        // The error view is made visible, filled with the message, and focus moves to the field
        // that failed.
        textView.setVisibility(View.VISIBLE);
        textView.setText(errorText);
        edtText.requestFocus();
    }


    @Override
    public void onBackPressed() {
        // The keyboard is hidden, using the spinner as the anchor view, before the default back
        // handling runs.
        StaticUtils.hideKeyboard(this, spAuthenticationType);
        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(EditText editText, Editable s) {
        // Called for any of the three registered fields, so the size label follows every edit.
        tvTextLength.setText(calculateTotalSize());
    }

    //endregion

    //endregion
}
