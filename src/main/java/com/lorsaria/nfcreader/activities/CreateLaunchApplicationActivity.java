/*
 * Builds a launch-application NFC record: the user types or picks a package name, the screen shows
 * its UTF-8 byte size, and a save or save-and-write button sends it as JSON to
 * EnteredDataPreviewActivity. On create, the field may be prefilled from intent extras, and a
 * background AsyncTask gathers the device's launcher apps into lstAllApps while a progress dialog
 * shows. The chooser dialog reads lstAllApps, which stays empty until the task's onPostExecute
 * fills it. The activity and the task share the asyncTask and progressDialog fields, and onDestroy
 * cancels the task and closes the dialog. An incoming NFC tag only makes tvSupportTeg visible.
 */
package com.lorsaria.nfcreader.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.adapter.AppAppAdapter;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.interfaces.EditTextChangeListener;
import com.lorsaria.nfcreader.models.AllAppModel;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.CustomEditTextUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateLaunchApplicationActivity extends BaseActivity implements EditTextChangeListener, Complete {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.cvChooseFromDevice)
    CardView cvChooseFromDevice;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.tvLabelLaunchApplication)
    AppCompatTextView tvLabelLaunchApplication;
    @BindView(R.id.edtLaunchApplication)
    AppCompatEditText edtLaunchApplication;
    @BindView(R.id.tvLineLaunchApplication)
    AppCompatTextView tvLineLaunchApplication;
    @BindView(R.id.tvErrorLaunchAppTitle)
    AppCompatTextView tvErrorLaunchAppTitle;
    @BindView(R.id.tvSupportTeg)
    AppCompatTextView tvSupportTeg;

    /**
     * Filled once, on the main thread, by GetAllInstalledApp.onPostExecute; the chooser's
     * appSelection uses its position to look up the picked entry here.
     */
    private List<AllAppModel> lstAllApps = new ArrayList<>();
    /**
     * Origin tag from the COME_FROM extra, or null when absent; save-and-write treats null like a
     * new record.
     */
    private String comeFrom;
    /**
     * Kept so onDestroy can cancel the load and getInstalledApps can poll isCancelled between
     * apps.
     */
    private AsyncTask<Void, Void, List<AllAppModel>> asyncTask;
    /**
     * Created in onPreExecute, so it stays null until the load has started.
     */
    private ProgressDialog progressDialog;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_launch_application;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        AdUtils.displayBanner(rlAds, this);
        setWindowFullScreen(tbMain);
        // Prefills the field before the size label is set below, so the first size shown already
        // counts any passed-in text.
        getBundle();
        CustomEditTextUtils.setEditTextListener(this, edtLaunchApplication, tvLabelLaunchApplication, tvErrorLaunchAppTitle, tvLineLaunchApplication, this);
        getAllApplicationListFromDevice();
        // A package name of 15 ASCII characters would show as 15 bytes, since each ASCII character
        // is one UTF-8 byte.
        tvTextLength.setText(calculateTotalSize());
    }

    /**
     * The extras are checked one after another, so if both INTENT_PASS and FROM_DATA_SAVE_ACTIVITY
     * are present, the saved record's text is written last and wins.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_PASS")) {
            String dataForEdit = intent.getStringExtra("INTENT_PASS");
            setDataIntoField(dataForEdit);
        }

        if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {
            Serializable tableObject = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            if (tableObject != null) {
                // A saved record holds display text that goes in as it is, while read-history scan
                // data carries the prefix and goes through setDataIntoField.
                if (!StaticUtils.isObjectIsReadTable(tableObject)) {
                    SavedDataTable savedDataTable = (SavedDataTable) tableObject;
                    String displayData = savedDataTable.getDataForDisplay();
                    setDataIntoFieldFromAdapter(displayData);
                } else {
                    ReadTagHistory readTagHistory = (ReadTagHistory) tableObject;
                    String scanData = readTagHistory.getScanData();
                    setDataIntoField(scanData);
                }
            }
        }

        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
    }

    private void setDataIntoFieldFromAdapter(String displayData) {
        edtLaunchApplication.setText(displayData);
        StaticUtils.setCursorToEnd(edtLaunchApplication);
    }

    // Edit data arrives as "launchAppType:<package name>"
    private void setDataIntoField(String dataForEdit) {
        // split takes a regex and drops trailing empty pieces, so "launchAppType:com.example.app"
        // gives "" and "com.example.app", and index 1 is the text after the first marker, up to a
        // second marker if one exists.
        String text = dataForEdit.split("launchAppType:")[1];
        edtLaunchApplication.setText(text);
        StaticUtils.setCursorToEnd(edtLaunchApplication);
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {

    }

    /**
     * Counts bytes, not characters, then appends a space and the localized bytes label; it is
     * recomputed after each edit and after each pick.
     */
    private String calculateTotalSize() {
        return StaticUtils.utf8Length(Objects.requireNonNull(edtLaunchApplication.getText()).toString()).concat(" ").concat(getString(R.string.bytes));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the tag's presence matters here; it is not read or written.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check starts the load at most once per activity instance. THREAD_POOL_EXECUTOR lets
     * it run without queuing behind other AsyncTasks on the default serial executor. The field is
     * set before the task starts, since the background thread reads it.
     */
    private void getAllApplicationListFromDevice() {
        if (asyncTask == null) {
            asyncTask = new GetAllInstalledApp();
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Save passes comeFrom through unchanged, even when null. Save-and-write keeps the three known
     * origins and maps any other value, null included, to FROM_CREATE_NEW_DATA.
     */
    @OnClick({R.id.ivBack, R.id.tvSaveAndWriteRecord, R.id.tvSaveRecord, R.id.cvChooseFromDevice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSaveRecord:
                navigateToPreviewScreen("FOR_SAVE_ONLY", tvSaveRecord, comeFrom);
                break;
            case R.id.tvSaveAndWriteRecord:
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
            case R.id.cvChooseFromDevice:
                openDialogForChooseApplication();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the loading dialog so it does not stay attached to a screen that is leaving.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A load still running stops at its next app, and its dialog closes with the screen.
        if (asyncTask != null) {
            asyncTask.cancel(false);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void openDialogForChooseApplication() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_show_all_selected_apps);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Overrides the MATCH_PARENT width set two lines up with 90% of the screen width; for
            // example, 1080 becomes 1080 - 108 = 972.
            lp.width = StaticData.SCREEN_WIDTH - (StaticData.SCREEN_WIDTH / 10);
            window.setAttributes(lp);
        }

        AppCompatTextView tvDialogTitle = dialog.findViewById(R.id.tvDialogTitle);
        CustomRecyclerView rvApps = dialog.findViewById(R.id.rvApps);
        AppCompatTextView tvOkDialog = dialog.findViewById(R.id.tvOkDialog);

        // pos indexes lstAllApps. A pick writes that package name into the field, refreshes the
        // size label and closes the dialog.
        AppAppAdapter adapter = new AppAppAdapter(lstAllApps) {
            @Override
            protected void appSelection(int pos) {
                edtLaunchApplication.setText(lstAllApps.get(pos).getPackageName());
                StaticUtils.setCursorToEnd(edtLaunchApplication);
                tvTextLength.setText(calculateTotalSize());
                dialog.cancel();
            }
        };
        rvApps.setAdapter(adapter);
        // The single button is relabelled as cancel, and it closes the dialog without touching the
        // field.
        tvOkDialog.setText(getString(R.string.cancel));

        tvOkDialog.setOnClickListener(v -> dialog.cancel());
        // Touching outside does not close the dialog, so it only closes through a pick or the
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Runs on the task's background thread and polls asyncTask, so it must only be called once
     * asyncTask is assigned. Because it asks for MAIN/LAUNCHER activities, an app with several
     * launcher entries appears once per entry.
     */
    public List<AllAppModel> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AllAppModel> appsList = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> allApps = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : allApps) {
            // Leaves this app's own package out of the list, with the name trimmed and compared
            // case-insensitively.
            if (ri.activityInfo.packageName.trim().equalsIgnoreCase(getPackageName())) continue;
            // After cancel(false), the loop stops at the next entry and returns a partial list. A
            // cancelled AsyncTask then runs onCancelled instead of onPostExecute, so that list is
            // never added.
            if (asyncTask.isCancelled()) {
                break;
            }
            AllAppModel app = new AllAppModel();
            app.setAppIcon(StaticUtils.getAppIconFromPkgName(this, ri.activityInfo.packageName.trim()));
            app.setAppName(ri.loadLabel(pm).toString().trim());
            app.setPackageName(ri.activityInfo.packageName.trim());
            app.setSelected(false);
            appsList.add(app);
        }
        return appsList;
    }

    /**
     * When the field is blank, nothing is started and only the error is shown. Otherwise the
     * preview gets the purpose, record type, size string, origin and JSON built from the trimmed
     * text, and it scales up from the tapped button's bounds.
     */
    private void navigateToPreviewScreen(String purpose, AppCompatTextView view, String comeFrom) {
        if (!isFieldEmpty()) {
            Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
            intent.putExtra("INTENT_PASS_PURPOSE", purpose);
            intent.putExtra("INTENT_RECORD_TYPE", "launchAppType");
            intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            intent.putExtra("COME_FROM", comeFrom);
            intent.putExtra("PASS_DATA_JSON", StaticUtils.createJsonObjectForLaunchApp("launchAppType", edtLaunchApplication.getText().toString().trim()));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            startActivity(intent, options.toBundle());
        }
    }

    private boolean isFieldEmpty() {
        // Text made only of whitespace counts as empty.
        if (edtLaunchApplication.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorLaunchAppTitle, getString(R.string.please_insert_application_pkg_name), edtLaunchApplication);
            return true;
        }
        return false;
    }

    /**
     * Showing the message and moving focus to the field points the user at what to fix.
     */
    private void setErrorMessage(AppCompatTextView tvErrorTitle, String message, AppCompatEditText focusView) {
        tvErrorTitle.setVisibility(View.VISIBLE);
        tvErrorTitle.setText(message);
        focusView.requestFocus();
    }


    @Override
    public void beforeTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(EditText editText, Editable editable) {
        // Keeps the byte-size label current while the user types.
        tvTextLength.setText(calculateTotalSize());
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch views and lstAllApps, while
     * doInBackground only builds the list.
     */
    private class GetAllInstalledApp extends AsyncTask<Void, Void, List<AllAppModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CreateLaunchApplicationActivity.this);
            progressDialog.setMessage(getString(R.string.gating_app_list));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected List<AllAppModel> doInBackground(Void... voids) {
            return getInstalledApps(CreateLaunchApplicationActivity.this);
        }

        @Override
        protected void onPostExecute(List<AllAppModel> appDataModelList) {
            super.onPostExecute(appDataModelList);
            // When the activity is finishing, the result is dropped and the dialog is left for
            // onDestroy to close.
            if (isFinishing()) {
                return;
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Appends the apps to the list; the null check in getAllApplicationListFromDevice
            // starts the task only once, so apps are not added twice.
            lstAllApps.addAll(appDataModelList);
        }
    }
}
