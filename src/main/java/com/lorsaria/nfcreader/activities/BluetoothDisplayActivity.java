/*
 * Lets the user enter a Bluetooth device name, address, NDEF version and device type, shows a live
 * byte count of those values, and hands them to the preview screen for saving or writing. onCreate
 * runs init, which shows the banner, hooks the two text fields, fills and binds both spinners, and
 * only then reads the launching intent so that prefilled values can find the adapters. Each
 * spinner's current choice is kept in its prompt. Both calculateTotalSize and the JSON built in
 * navigateToPreviewScreen read values back from those prompts and from the two fields. The
 * COME_FROM extra is stored in comeFrom and decides which mode the preview screen is started with.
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
import com.lorsaria.nfcreader.models.BluetoothDevicesModel;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.CustomEditTextUtils;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Bluetooth display activity.
 */
public class BluetoothDisplayActivity extends BaseActivity implements EditTextChangeListener, Complete {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.spBluetoothNDEFVersion)
    AppCompatSpinner spBluetoothNDEFVersion;
    @BindView(R.id.tvLabelBluetoothName)
    AppCompatTextView tvLabelBluetoothName;
    @BindView(R.id.edtBluetoothName)
    AppCompatEditText edtBluetoothName;
    @BindView(R.id.tvLineBluetoothName)
    AppCompatTextView tvLineBluetoothName;
    @BindView(R.id.tvErrorBluetoothName)
    AppCompatTextView tvErrorBluetoothName;
    @BindView(R.id.tvLabelBtMac)
    AppCompatTextView tvLabelBtMac;
    @BindView(R.id.edtBtMac)
    AppCompatEditText edtBtMac;
    @BindView(R.id.tvLineBtMac)
    AppCompatTextView tvLineBtMac;
    @BindView(R.id.tvErrorBtMac)
    AppCompatTextView tvErrorBtMac;
    @BindView(R.id.spDeviceType)
    AppCompatSpinner spDeviceType;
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
     * Labels for the version spinner. setDataForEdit looks up saved strings in this list with
     * indexOf, so a saved value must equal a localized label exactly, or the lookup gives -1.
     */
    private List<String> lstBluetoothVersion = new ArrayList<>();
    /**
     * Labels for the device type spinner. Both setDataForEdit and
     * setDataAccordingToSelectBluetooth find positions here by exact string match, and indexOf
     * returns -1 for an unknown type.
     */
    private List<String> lstBluetoothDeviceType = new ArrayList<>();
    private ArrayAdapter<String> bluetoothVersionAdapter;
    private ArrayAdapter<String> deviceTypeAdapter;
    /**
     * Holds the COME_FROM extra, or null when the intent has none. onClick forwards it or maps it
     * to a mode string.
     */
    private String comeFrom;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_bluetooth_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Order matters here: setSpinnerWithData creates the adapters before getBundle runs.
     * setDataForEdit and setDataAccordingToSelectBluetooth skip the spinner selection while an
     * adapter is still null.
     */
    private void init() {
        AdUtils.displayBanner(rlAds, this);
        setWindowFullScreen(tbMain);
        viewBindForAnimation();
        tvTextLength.setText(calculateTotalSize());
        prepareSpinnerData();
        setSpinnerWithData();
        getBundle();
    }

    private void setSpinnerWithData() {
        setSpinnerForBluetoothVersion();
        setSpinnerForBluetoothClass();
    }

    /**
     * This method is used to bind data to spinner.
     */
    private void setSpinnerForBluetoothClass() {
        StaticUtils.hideKeyboard(this, this.spDeviceType);
        deviceTypeAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_catagory, lstBluetoothDeviceType);
        deviceTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spDeviceType.setAdapter(this.deviceTypeAdapter);
        // Each selection copies the chosen label into the spinner prompt, which is where
        // calculateTotalSize and navigateToPreviewScreen read the device type from, and then
        // refreshes the byte label.
        spDeviceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                // indexOf finds the first equal label. Because the labels are distinct, this
                // reselects the position that was just chosen.
                spDeviceType.setSelection(lstBluetoothDeviceType.indexOf(selected));
                spDeviceType.setPrompt(selected);
                tvTextLength.setText(calculateTotalSize());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * This method is used to bind data to bluetooth version spinner.
     */
    private void setSpinnerForBluetoothVersion() {
        StaticUtils.hideKeyboard(this, this.spBluetoothNDEFVersion);
        bluetoothVersionAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_catagory, lstBluetoothVersion);
        bluetoothVersionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.spBluetoothNDEFVersion.setAdapter(this.bluetoothVersionAdapter);
        // Works like the device type listener: the chosen version label becomes the prompt, which
        // the size label and the preview JSON read.
        spBluetoothNDEFVersion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                spBluetoothNDEFVersion.setSelection(lstBluetoothVersion.indexOf(selected));
                spBluetoothNDEFVersion.setPrompt(selected);
                tvTextLength.setText(calculateTotalSize());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * This method is used to prepare spinner data.
     */
    private void prepareSpinnerData() {
        // The version list gets two entries and the type list five. "Not set" sits at position 0,
        // the spinner's initial selection.
        lstBluetoothVersion.add(getString(R.string.bluetooth_2_1));
        lstBluetoothVersion.add(getString(R.string.bluetooth_2_0));

        lstBluetoothDeviceType.add(getString(R.string.not_set));
        lstBluetoothDeviceType.add(getString(R.string.phone));
        lstBluetoothDeviceType.add(getString(R.string.computer));
        lstBluetoothDeviceType.add(getString(R.string.audio_video));
        lstBluetoothDeviceType.add(getString(R.string.wearable));
    }

    /**
     * This method is used to calculate text size.
     *
     * @return size of text.
     */
    private String calculateTotalSize() {
        // requireNonNull throws NullPointerException when either text or a prompt is null, so the
        // prompts must already be set when init first calls this, before any selection. The label
        // is the utf8Length result, a space and the localized "bytes" string.
        return StaticUtils.utf8Length(Objects.requireNonNull(edtBluetoothName.getText()).toString() +
                Objects.requireNonNull(edtBtMac.getText()).toString() +
                Objects.requireNonNull(spBluetoothNDEFVersion.getPrompt()).toString() +
                Objects.requireNonNull(spDeviceType.getPrompt()).toString()).concat(" ").concat(getString(R.string.bytes));
    }

    /**
     * Gives BaseActivity this activity as its Complete callback. onComplete below has no body.
     */
    @Override
    protected Complete getCallBack() {
        return this;
    }

    /**
     * This method is used to add animation on views.
     */
    private void viewBindForAnimation() {
        // Both fields pass this activity as the change listener, so afterTextChanged refreshes the
        // byte label after every edit to the name or the address.
        CustomEditTextUtils.setEditTextListener(this, edtBluetoothName, tvLabelBluetoothName, tvErrorBluetoothName, tvLineBluetoothName, this);
        CustomEditTextUtils.setEditTextListener(this, edtBtMac, tvLabelBtMac, tvErrorBtMac, tvLineBtMac, this);
    }

    /**
     * This method is used to get bundle from previous activity.
     */
    private void getBundle() {
        // Extras are read in this order. Each later extra that sets the fields overwrites whatever
        // an earlier one put there.
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_PASS")) {
            // A device picked from a list fills the name, address and type directly from the
            // model, with no string parsing.
            BluetoothDevicesModel bluetoothDevicesModel = intent.getParcelableExtra("INTENT_PASS");
            setDataAccordingToSelectBluetooth(bluetoothDevicesModel);
        }
        if (intent.hasExtra("INTENT_PASS_FOR_BLUETOOTH_EDIT")) {
            String dataForEdit = intent.getStringExtra("INTENT_PASS_FOR_BLUETOOTH_EDIT");
            setDataForEdit(dataForEdit);
        }
        if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {
            // isObjectIsReadTable picks the cast. A ReadTagHistory supplies its scan data;
            // anything else is cast to SavedDataTable and supplies its display data. Both strings
            // go through the same '#!' parsing in setDataForEdit.
            Serializable serializable = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            if (serializable != null) {
                if (!StaticUtils.isObjectIsReadTable(serializable)) {
                    String dataForDisplay = ((SavedDataTable) serializable).getDataForDisplay();
                    setDataForEdit(dataForDisplay);
                } else {
                    String dataForDisplay = ((ReadTagHistory) serializable).getScanData();
                    setDataForEdit(dataForDisplay);
                }
            }
        }
        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
        // Places the cursor after any prefilled name so typing appends to it.
        StaticUtils.setCursorToEnd(edtBluetoothName);
    }

    /**
     * This method is used to set edit data.
     *
     * @param dataForEdit - database data.
     */
    private void setDataForEdit(String dataForEdit) {
        // Fields are separated by '#!', which split treats literally because neither character is
        // special in a regex. Index 0 is ignored; indices 1 to 4 hold version, name, address and
        // type, so at least five fields are needed. split drops trailing empty fields, so an empty
        // final type leaves too few and indexing throws. Example: 'x#!v#!n#!a#!t' gives version v,
        // name n, address a and type t.
        String[] split = dataForEdit.split("#!");
        String bluetoothVersion = split[1];
        String bluetoothDeviceName = split[2];
        String bluetoothDeviceAddress = split[3];
        String bluetoothDeviceType = split[4];

        edtBluetoothName.setText(bluetoothDeviceName);
        edtBtMac.setText(bluetoothDeviceAddress);

        // An empty version or type string leaves that spinner on its current selection.
        if (!bluetoothVersion.isEmpty() && bluetoothVersionAdapter != null) {
            spBluetoothNDEFVersion.setAdapter(bluetoothVersionAdapter);
            int indexOfVersion = lstBluetoothVersion.indexOf(bluetoothVersion);
            spBluetoothNDEFVersion.setSelection(indexOfVersion);
        }

        if (!bluetoothDeviceType.isEmpty() && deviceTypeAdapter != null) {
            spDeviceType.setAdapter(deviceTypeAdapter);
            int indexOfType = lstBluetoothDeviceType.indexOf(bluetoothDeviceType);
            spDeviceType.setSelection(indexOfType);
        }
    }

    /**
     * This method is used to set data according to select bluetooth.
     *
     * @param bluetoothDevicesModel - Bluetooth item which user has selected.
     */
    private void setDataAccordingToSelectBluetooth(BluetoothDevicesModel bluetoothDevicesModel) {
        // The model's name and address replace whatever the fields held.
        edtBluetoothName.setText(bluetoothDevicesModel.getDeviceName());
        edtBtMac.setText(bluetoothDevicesModel.getDeviceAddress());

        if (deviceTypeAdapter != null) {
            spDeviceType.setAdapter(deviceTypeAdapter);
            int indexOfType = lstBluetoothDeviceType.indexOf(bluetoothDevicesModel.getType());
            // The second argument asks the spinner to animate the change. A type that is not in
            // the list gives index -1.
            spDeviceType.setSelection(indexOfType, true);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvSaveRecord, R.id.tvSaveAndWriteRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSaveRecord:
                // Save only passes comeFrom through unchanged, so the extra may be null.
                navigateToPreviewScreen("FOR_SAVE_ONLY", tvSaveRecord, comeFrom);
                break;
            case R.id.tvSaveAndWriteRecord:
                // Save and write forwards the edit modes FROM_EDIT_DATA_RECORD_SCREEN and
                // CAN_COME_FOR_EDIT as they are. It sends FROM_CREATE_NEW_DATA for that same
                // value, for null and for any other value.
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
        }
    }

    /**
     * this method is used to navigate to preview screen.
     */
    private void navigateToPreviewScreen(String purpose, AppCompatTextView textView, String canComeForEdit) {
        // Nothing starts when the name is blank. isFieldEmpty shows the error message instead.
        if (!isFieldEmpty()) {
            Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
            intent.putExtra("INTENT_PASS_PURPOSE", purpose);
            intent.putExtra("INTENT_RECORD_TYPE", "bluetoothType");
            // SELECTED_DATA_SIZE carries the same text shown in tvTextLength, unit word included.
            intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            intent.putExtra("COME_FROM", canComeForEdit);
            // Version and type come from the spinner prompts, and all four values are trimmed, so
            // spaces around the name or address are not sent.
            intent.putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForBluetooth("bluetoothType", spBluetoothNDEFVersion.getPrompt().toString().trim(),
                    edtBluetoothName.getText().toString().trim(), edtBtMac.getText().toString().trim(),
                    spDeviceType.getPrompt().toString().trim()));
            // The preview grows out of the tapped button: the scale-up starts at its top-left
            // corner and spans its full width and height.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(textView, 0, 0, textView.getWidth(), textView.getHeight());
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * This method is used to check device name is empty or not
     *
     * @return true - device name is empty and false - Not empty.
     */
    private boolean isFieldEmpty() {
        // Only the name is required. A name made only of spaces counts as empty after trim, and an
        // empty address passes.
        if (edtBluetoothName.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorBluetoothName, getString(R.string.please_insert_bluetooth_name), edtBluetoothName);
            return true;
        }
        return false;
    }

    /**
     * This method is used to display error message
     *
     * @param textView - reference variable of errorTextView
     * @param msg      - message to display
     * @param edtText  - reference variable of EditText
     */
    private void setErrorMessage(AppCompatTextView textView, String msg, AppCompatEditText edtText) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(msg);
        // Moves focus to the failing field so the user can correct it at once.
        edtText.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(EditText view, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(EditText view, Editable s) {
        // Recomputes the byte label from both fields and both prompts once an edit has been
        // applied.
        tvTextLength.setText(calculateTotalSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A tag is present only when the new intent carries NFC tag data. In that case the support
        // notice is shown, and nothing in this class hides it again.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        if (tag != null) {
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }
}
