/*
 * Shows history lists as ViewPager pages chosen from a TabLayout and lets the user select entries
 * on the visible page and delete them. The page's SavedDataFragment and its index, kept in
 * savedDataFragment and selectedPosition, are what select-all, back, selection count and delete
 * act on, and a tab switch moves both. Delete asks for confirmation and then runs DeleteAsync,
 * which removes each selected row of three table types through Room DAOs on a background thread
 * and then reloads the page. Back first clears any selection; with nothing selected it either
 * opens MainActivity, when started with INTENT_PASS true, or goes back normally, then shows an
 * interstitial when the IS_FROM_PLAY_STORE preference is true.
 */
package com.lorsaria.nfcreader.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.adapter.SavedHistoryViewPagerAdapter;
import com.lorsaria.nfcreader.fragment.SavedDataFragment;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.PopUtils;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tbHistoryItem)
    TabLayout tbHistoryItem;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.vpHistory)
    ViewPager vpHistory;
    @BindView(R.id.ivSelectAll)
    AppCompatImageView ivSelectAll;
    @BindView(R.id.ivDelete)
    AppCompatImageView ivDelete;
    @BindView(R.id.llButtonForSelection)
    LinearLayout llButtonForSelection;

    /**
     * Tracks the select-all checkbox: selectionOfItem toggles it, setColorChangeOfButton sets it
     * together with the icon, and deSelectAllFromFragment resets it.
     */
    private boolean isSelectedAll;
    /**
     * True only when the INTENT_PASS extra is true; it sends back presses to MainActivity instead
     * of the normal back handling.
     */
    private boolean isComeFromQrCode;
    /**
     * Page opened first: 2 when INTENT_PASS is true, otherwise 0, and 0 by default when the extra
     * is absent.
     */
    private int navigateToPosition;
    /**
     * Fragment of the page in view; every selection and delete step goes through it.
     */
    SavedDataFragment savedDataFragment;
    /**
     * Index of the page shown: the starting page, then the one last chosen by tab. onTabSelected
     * reads it before overwriting it.
     */
    private int selectedPosition;
    private List lstDAta = new ArrayList();

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * With no INTENT_PASS extra, both fields keep their defaults: page 0 and not opened from a QR
     * code.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_PASS")) {
            if (intent.getBooleanExtra("INTENT_PASS", false)) {
                isComeFromQrCode = true;
                navigateToPosition = 2;
            } else {
                navigateToPosition = 0;
            }

        }
    }

    private void init() {
        // The interstitial is loaded up front so onBackPressed can display it on leaving.
        AdUtils.loadInterstitial(this, adCodesConfig.getHistoryInterstitial());
        // Must come before setCurrentItem and before the starting fragment is picked, since both
        // read navigateToPosition.
        getBundle();
        setWindowFullScreen(tbMain);
        String[] array = getResources().getStringArray(R.array.tab_item);
        // One tab per string of tab_item, in order. Tab and page indexes must match, because
        // onTabSelected passes the tab position straight to setCurrentItem and getItem.
        for (String item : array) {
            tbHistoryItem.addTab(tbHistoryItem.newTab().setText(item));
        }

        final SavedHistoryViewPagerAdapter savedHistoryViewPagerAdapter = new SavedHistoryViewPagerAdapter(getSupportFragmentManager(), this);
        vpHistory.setAdapter(savedHistoryViewPagerAdapter);
        // This keeps the tabs following pager swipes, the starting page included. The listener
        // below handles the other direction, tab to pager.
        vpHistory.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tbHistoryItem));
        // The tab listener is not attached yet, so onTabSelected does not run for the starting
        // page; init sets savedDataFragment and selectedPosition itself after the listener is
        // added.
        vpHistory.setCurrentItem(navigateToPosition);
        tbHistoryItem.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                vpHistory.setCurrentItem(position);

                // Example: going from page 0 to page 2, previousFragment is item 0 and is cleared,
                // item 2 loads data for index 2 and reports its count, then the selection bar is
                // hidden.
                SavedDataFragment previousFragment = (SavedDataFragment) savedHistoryViewPagerAdapter.getItem(selectedPosition);
                selectedPosition = position;
                savedDataFragment = (SavedDataFragment) savedHistoryViewPagerAdapter.getItem(position);
                savedDataFragment.getData(position);
                previousFragment.deSelectAll();
                savedDataFragment.updateHostSelectionCount();
                hideSelectionVIew();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Makes the starting page's fragment the target of selection and delete before any tab is
        // tapped.
        savedDataFragment = (SavedDataFragment) savedHistoryViewPagerAdapter.getItem(navigateToPosition);
        selectedPosition = navigateToPosition;


    }

    /**
     * Hides the bar holding the select-all and delete buttons; called on tab switch, on
     * deselect-all and after a delete.
     */
    public void hideSelectionVIew() {
        llButtonForSelection.setVisibility(View.GONE);
    }


    /**
     * Clicks on any other id fall through the switch and are ignored.
     */
    @OnClick({R.id.ivBack, R.id.ivSelectAll, R.id.ivDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSelectAll:
                selectionOfItem();
                break;
            case R.id.ivDelete:
                performDelete();
                break;
        }
    }

    private void performDelete() {

        // DeleteAsync starts only from the callback handed to the delete dialog, not from the tap
        // itself.
        PopUtils.showDialogForDelete(HistoryActivity.this, view -> {
            new DeleteAsync().execute();
        });


    }

    /**
     * Toggles: the first tap selects all, the next clears them, and so on. It does nothing while
     * no fragment is set, and the icon is updated from the resulting flag.
     */
    private void selectionOfItem() {
        if (savedDataFragment != null) {
            if (!isSelectedAll) {
                selectAllFromFragment();
            } else {
                deSelectAllFromFragment();
            }
            setColorChangeOfButton(isSelectedAll);
        }
    }

    private void selectAllFromFragment() {
        savedDataFragment.selectAll();
        isSelectedAll = true;
    }

    /**
     * Sets the icon and the flag together so the two stay in step.
     */
    public void setColorChangeOfButton(boolean isAllSelect) {
        if (isAllSelect) {
            ivSelectAll.setImageResource(R.drawable.ic_checkbox_fill);
            isSelectedAll = true;
        } else {
            ivSelectAll.setImageResource(R.drawable.ic_checkbox_empty);
            isSelectedAll = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with 3 entries selected, back only clears them and the screen stays; the next
        // back leaves.
        if (getSelectionFromFragment() == 0) {
            if (isComeFromQrCode) {
                navigateToMainScreen();
                // The preference defaults to false, so no ad is shown unless it was stored as
                // true.
                if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
                    AdUtils.displayInterstitial(this);
                }
            } else {
                super.onBackPressed();
                if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
                    AdUtils.displayInterstitial(this);
                }
            }
        } else {
            deSelectAllFromFragment();
        }


    }

    private void navigateToMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    private void deSelectAllFromFragment() {
        savedDataFragment.deselectAllSelectedItem();
        isSelectedAll = false;
        hideSelectionVIew();
    }

    /**
     * Returns 0 when no fragment is set, so back then leaves the screen at once.
     */
    private int getSelectionFromFragment() {
        if (savedDataFragment != null) {
            return savedDataFragment.getTotalSelectItem();
        } else {
            return 0;
        }
    }

    /**
     * Shows the button bar for any count above zero; the null check skips the call once the views
     * have been unbound.
     */
    public void setIConVisibility(int total) {
        if (llButtonForSelection != null) {
            if (total == 0) {
                llButtonForSelection.setVisibility(View.GONE);
            } else {
                llButtonForSelection.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hands the fragment's list over as an Object, or null without a fragment; DeleteAsync treats
     * null as nothing to delete.
     */
    public Object getListFromFragment() {
        if (savedDataFragment != null) {
            return savedDataFragment.getSelectedItemList();
        } else {
            return null;
        }
    }

    /**
     * Performs the delete off the main thread; the non-cancelable progress dialog blocks input
     * until onPostExecute dismisses it.
     */
    class DeleteAsync extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HistoryActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the background thread, so the fragment's list is read there while the dialog
            // blocks input.
            Object listFromFragment = getListFromFragment();
            if (listFromFragment != null) {
                for (Object o : (List) listFromFragment) {
                    // checkObjectType picks the table type: 0, 1 and 2 map to the three row
                    // classes and any other value is skipped. A row is deleted only when its own
                    // isSelected flag is set.
                    switch (StaticUtils.checkObjectType(o)) {
                        case 0: {
                            SavedDataTable savedDataTable = (SavedDataTable) o;
                            if (savedDataTable.isSelected()) {
                                AppDatabase.getInstanceOfDb(HistoryActivity.this).savedDataHistoryDao().delete(savedDataTable);
                            }
                            break;
                        }
                        case 1: {
                            ReadTagHistory readTagHistory = (ReadTagHistory) o;
                            if (readTagHistory.isSelected()) {
                                AppDatabase.getInstanceOfDb(HistoryActivity.this).readNFCTagHistoryDao().delete(readTagHistory);
                            }
                            break;
                        }
                        case 2: {
                            QRCodeScanTable qrCodeScanTable = (QRCodeScanTable) o;
                            if (qrCodeScanTable.isSelected()) {
                                AppDatabase.getInstanceOfDb(HistoryActivity.this).qrCodeScanHistoryDao().delete(qrCodeScanTable);
                            }
                            break;
                        }
                    }

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dialog dismissal and UI reset are skipped while the activity is finishing.
            if (!HistoryActivity.this.isFinishing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                hideSelectionVIew();
                if (savedDataFragment != null) {
                    savedDataFragment.deselectAllSelectedItem();
                }
            }
            // The page shown is reloaded even when the activity is finishing.
            if (savedDataFragment != null) {
                // Reloads by selectedPosition, the page index the fragment was last loaded with.
                savedDataFragment.getData(selectedPosition);
            }
        }
    }
}
