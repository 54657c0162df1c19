package com.lorsaria.nfcreader.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.BluetoothDisplayActivity;
import com.lorsaria.nfcreader.activities.ContactDetailsActivity;
import com.lorsaria.nfcreader.activities.CreateGeoLocationActivity;
import com.lorsaria.nfcreader.activities.CreateLaunchApplicationActivity;
import com.lorsaria.nfcreader.activities.CreateNewEmailData;
import com.lorsaria.nfcreader.activities.CreateNewLinkActivity;
import com.lorsaria.nfcreader.activities.CreateNewSmsActivity;
import com.lorsaria.nfcreader.activities.CreatePlaneTextActivity;
import com.lorsaria.nfcreader.activities.CreateSocialMediaLogin;
import com.lorsaria.nfcreader.activities.HistoryActivity;
import com.lorsaria.nfcreader.activities.WiFiDetailsActivity;
import com.lorsaria.nfcreader.adapter.SavedDataAdapter;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * this is saved data FRAGMENT to display the saved item in written tag item, Read tag item and
 * saved qr and barcode item is here manage and show the saved data is main view.
 */

public class SavedDataFragment extends Fragment {

    int count = 0;

    @BindView(R.id.rvSavedData)
    CustomRecyclerView rvSavedData;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;

    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;

    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;

    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;

    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;

    /**
     * Number of rows whose selected flag is set. Every toggle must update this count and the flag
     * together.
     */
    private int selectionCount;
    /**
     * Selection mode. While this is true, a tap toggles the row's selection instead of opening its
     * editor.
     */
    private boolean isLonClickEnable;
    private boolean isAllSelected;

    private int position;

    private HistoryActivity historyActivity;

    /**
     * After getData() this holds exactly one element: the whole list returned by the DAO. Every
     * access goes through get(0).
     */
    private List<Object> lstSavedData = new ArrayList<>();

    private SavedDataAdapter savedDataAdapter;

    /**
     * The index picks the tab: 0 is written tags, 1 is read tags, 2 is QR or barcode scans. It is
     * stored under "POSITION".
     */
    public static SavedDataFragment newInstance(int index) {

        SavedDataFragment fragment = new SavedDataFragment();
        Bundle b = new Bundle();
        b.putInt("POSITION", index);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * this method is used for receive the argument data passed to the fragment.
     *
     * @param savedInstanceState bundle of data
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "POSITION" key falls back to the written-tags tab.
            position = getArguments().getInt("POSITION", 0);
        }
    }

    /**
     * this method is used to handle create the view of fragments.
     *
     * @param inflater           inflater inflate on fragment view
     * @param container          view group of fragment
     * @param savedInstanceState bundle is passed to the fragment if you get the data from activity
     * @return view which is display current screen is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_saved_item, container, false);
        // Views must be bound before init(), because getData() sets the adapter on rvSavedData.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * this method is used to init the all the variable and display the data
     */
    private void init() {
        getData(position);
    }

    /***********************************************************************************************
     *                                                                         User define Method
     *********************************************************************************************/

    /**
     * this method is used for get the data from database
     */
    public void getData(int selectedType) {
        switch (selectedType) {
            case 0:
                // singletonList wraps the DAO result, so lstSavedData always has size 1 here,
                // whatever the number of rows.
                lstSavedData = Collections.singletonList(AppDatabase.getInstanceOfDb(getActivity())
                        .savedDataHistoryDao().getAll());
                break;
            case 1:
                lstSavedData = Collections.singletonList(AppDatabase.getInstanceOfDb(getActivity())
                        .readNFCTagHistoryDao().getAll());
                break;
            case 2:
                lstSavedData = Collections.singletonList(AppDatabase.getInstanceOfDb(getActivity())
                        .qrCodeScanHistoryDao().getAll());
                break;
            // Any other index leaves lstSavedData unchanged. If it is still the initial empty
            // list, get(0) below throws IndexOutOfBoundsException.
            default:
                break;
        }
        // The single element is the DAO row list. The raw cast lets it pass as a List<Object>.
        setAdapterForHistory((List) lstSavedData.get(0), selectedType);

    }


    /**
     * this method is used to display the list in recycler layout view.
     *
     * @param lstData list to display in recycler adapter.
     */
    private void setAdapterForHistory(final List<Object> lstData, int position) {
        savedDataAdapter = new SavedDataAdapter(lstData, getActivity(), position) {

            /**
             * when the user click on item then handle the click event of the item click here.
             * @param rlMain main layout which is on tap on item.
             */
            @Override
            protected void singleClickOfItem(Object object, RelativeLayout rlMain) {
                // Once a long press has started selection mode, every tap becomes a select or
                // deselect.
                if (isLonClickEnable) {
                    setSelectionForDelete(object, rlMain);
                } else {
                    goForEditDataScreen(object);
                }
            }

            /**
             * this method is used to handle the long click listener of items.
             */
            @Override
            protected void longClickOfItem(Object object, RelativeLayout rlMain) {
                // A long press only starts selection mode. While the mode is on, a long press is
                // ignored, so it cannot double-count a row.
                if (isLonClickEnable) {
                    return;
                }
                isLonClickEnable = true;
                setSelectionForDelete(object, rlMain);
            }

        };
        // Any exception from setting the adapter or the empty view is dropped here.
        try {

            rvSavedData.setAdapter(savedDataAdapter);
            setEmptyRecyclerView(position);
        } catch (Exception e) {
        }

    }


    /**
     * this method is called when the user select the list to delete the object.
     *
     * @param object  object item which is selected to delete.
     * @param rlMain  layout view for display the selection of item.
     */
    private void setSelectionForDelete(Object object, RelativeLayout rlMain) {
        // Cases 0, 1 and 2 must match the casts: SavedDataTable, ReadTagHistory and
        // QRCodeScanTable. Other types change nothing but still fall through to the refresh below.
        switch (StaticUtils.checkObjectType(object)) {
            case 0: {
                SavedDataTable savedDataTable = (SavedDataTable) object;
                if (savedDataTable.isSelected()) {
                    selectionCount--;
                    savedDataTable.setSelected(false);
                    StaticUtils.setSelectedLayoutVisibleInvisible(getActivity(), rlMain, object);
                    // When the last selected row is cleared, selection mode ends, so the next tap
                    // opens the editor again.
                    if (selectionCount == 0) {
                        savedDataTable.setSelected(false);
                        isAllSelected = false;
                        isLonClickEnable = false;
                    }
                } else {
                    selectionCount++;
                    savedDataTable.setSelected(true);
                    StaticUtils.setSelectedLayoutVisibleInvisible(getActivity(), rlMain, object);
                }
            }
            break;
            case 1: {
                ReadTagHistory readNFCTagHistory = (ReadTagHistory) object;
                if (readNFCTagHistory.isSelected()) {
                    selectionCount--;
                    readNFCTagHistory.setSelected(false);
                    StaticUtils.setSelectedLayoutVisibleInvisible(getActivity(), rlMain, object);
                    if (selectionCount == 0) {
                        readNFCTagHistory.setSelected(false);
                        isAllSelected = false;
                        isLonClickEnable = false;
                    }
                } else {
                    selectionCount++;
                    readNFCTagHistory.setSelected(true);
                    StaticUtils.setSelectedLayoutVisibleInvisible(getActivity(), rlMain, object);
                }
            }
            break;
            case 2: {
                QRCodeScanTable qrCodeScanTable = (QRCodeScanTable) object;
                if (qrCodeScanTable.isSelected()) {
                    selectionCount--;
                    qrCodeScanTable.setSelected(false);
                    StaticUtils.setSelectedLayoutVisibleInvisible(getActivity(), rlMain, object);
                    if (selectionCount == 0) {
                        qrCodeScanTable.setSelected(false);
                        isAllSelected = false;// when there is no data remain for selection then the click are disable here.
                        isLonClickEnable = false;
                    }
                } else {
                    selectionCount++;
                    qrCodeScanTable.setSelected(true);
                    StaticUtils.setSelectedLayoutVisibleInvisible(getActivity(), rlMain, object);
                }
            }
            break;
        }

        // The flag is false until the full-selection check below.
        isAllSelected = false;
        this.changeButtonColor(isAllSelected);

        // This assumes the stored row list is an ArrayList. For example, 5 rows with
        // selectionCount 5 means everything is selected.
        if (selectionCount == ((ArrayList) lstSavedData.get(0)).size()) {
            isAllSelected = true;
            this.changeButtonColor(true);
        }

        // updateHostSelectionCount() also assigns historyActivity, which changeButtonColor()
        // depends on.
        updateHostSelectionCount();
        savedDataAdapter.notifyDataSetChanged();

    }

    /**
     * if there is no data on the particular section then this method will be call and display the
     * no of data message here.
     *
     * @param position the position tab no to check  the which type of data will be display here.
     */
    private void setEmptyRecyclerView(int position) {
        // rvSavedData is null after the views are unbound, so nothing is set then.
        if (rvSavedData != null) {
            try {
                rvSavedData.setEmptyView(llEmptyViewMain);
                switch (position) {
                    case 0:
                        // Each tab gets its own message. An index outside 0–2 sets no empty text.
                        rvSavedData.setEmptyData("", getString(R.string.no_written_tag_history_found), R.drawable.img_no_data_found, false);
                        break;
                    case 1:
                        rvSavedData.setEmptyData("", getString(R.string.no_reading_tag_history_found), R.drawable.img_no_data_found, false);
                        break;

                    case 2:
                        rvSavedData.setEmptyData("", getString(R.string.no_qr_bar_code_scan_history_found), R.drawable.img_no_data_found, false);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * basic logic to go to the different navigation data screen for checking and create the
     * data type response.
     *
     * @param object single click object of item which data item click to display and save in del.
     */
    private void goForEditDataScreen(Object object) {
        String dataType = getDateTypeForNavigation(object);

        // An unknown object type yields "", so nothing is opened.
        if (dataType == null || dataType.isEmpty())
            return;

        switch (dataType) {
            // Both type strings open the same link editor.
            case "linkType":
            case "URL": {
                navigateToEditData(CreateNewLinkActivity.class, object);
            }
            break;
            case "geoLocationType": {
                navigateToEditData(CreateGeoLocationActivity.class, object);
            }
            break;
            case "emailType": {
                navigateToEditData(CreateNewEmailData.class, object);
            }
            break;
            case "contactType": {
                navigateToEditData(ContactDetailsActivity.class, object);
            }
            break;
            case "smsType": {
                navigateToEditData(CreateNewSmsActivity.class, object);
            }
            break;
            // Both type strings open the same plain-text editor.
            case "plainTextType":
            case "text": {
                navigateToEditData(CreatePlaneTextActivity.class, object);
            }
            break;
            case "bluetoothType": {
                navigateToEditData(BluetoothDisplayActivity.class, object);
            }
            break;
            case "wifiType": {
                navigateToEditData(WiFiDetailsActivity.class, object);
            }
            break;

            case "launchAppType": {
                navigateToEditData(CreateLaunchApplicationActivity.class, object);
            }
            break;
            case "socialMediaLoginType": {
                navigateToEditData(CreateSocialMediaLogin.class, object);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns the data type of the given history object.
     *
     * @param object retrieve the data according to the selected from passed object value.
     * @return return the data type String that the the type of object selected for that information.
     */
    private String getDateTypeForNavigation(Object object) {
        // Starts empty so that an unknown object type returns "" rather than null.
        String dataType = "";
        switch (StaticUtils.checkObjectType(object)) {
            // Base(saved data fragment).
            case 0:
                SavedDataTable savedDataTable = (SavedDataTable) object;
                dataType = savedDataTable.getDataType();
                break;
            case 1:
                ReadTagHistory readTagHistory = (ReadTagHistory) object;
                dataType = readTagHistory.getDataType();
                break;

            case 2:
                QRCodeScanTable qrCodeScanTable = (QRCodeScanTable) object;
                dataType = qrCodeScanTable.getQrDataType();
                break;
            default:
                break;
        }
        return dataType;
    }

    /**
     * this method is used to open the edit screen for the selected data.
     *
     * @param object data object of data which is pass to next activity.
     */
    private void navigateToEditData(final Class<? extends Activity> activityClass, Object object) {
        // The count is reset each time an editor is opened.
        count = 0;
        Intent intent = new Intent(getActivity(), activityClass);
        // The row object must be Serializable, or this cast throws before the activity starts.
        intent.putExtra("FROM_DATA_SAVE_ACTIVITY", (Serializable) object);
        // The receiving activity finds the row under the same key that this value names.
        intent.putExtra("COME_FROM", "FROM_DATA_SAVE_ACTIVITY");
        startActivity(intent);

    }

    public int getTotalSelectItem() {

        return selectionCount;
    }

    /***********************************************************************************************
     *                                                                              Activity method
     *********************************************************************************************/
    public void updateHostSelectionCount() {
        // The host is looked up again on every call and is null once the fragment is detached.
        // This is the only place historyActivity is assigned.
        historyActivity = (HistoryActivity) getActivity();
        if (historyActivity != null) {
            historyActivity.setIConVisibility(selectionCount);
        }
    }

    /**
     * This has no effect until updateHostSelectionCount() has run at least once.
     */
    private void changeButtonColor(boolean value) {
        if (historyActivity != null) {
            historyActivity.setColorChangeOfButton(value);
        }
    }

    public void deSelectAll() {

        deselectAllSelectedItem();
    }

    public void deselectAllSelectedItem() {

        // With no data loaded, the flags and the count stay as they are.
        if (lstSavedData != null && !lstSavedData.isEmpty()) {

            for (Object object : (List) lstSavedData.get(0)) {
                switch (StaticUtils.checkObjectType(object)) {
                    case 0: {
                        SavedDataTable savedDataTable = (SavedDataTable) object;
                        savedDataTable.setSelected(false);
                    }
                    break;
                    case 1: {
                        ReadTagHistory readNFCTagHistory = (ReadTagHistory) object;
                        readNFCTagHistory.setSelected(false);
                    }
                    break;
                    case 2: {
                        QRCodeScanTable qrCodeScanTable = (QRCodeScanTable) object;
                        qrCodeScanTable.setSelected(false);
                    }
                    break;
                }

            }

            // Rows are redrawn with their flags already cleared. The count and mode are reset
            // right after.
            savedDataAdapter.notifyDataSetChanged();
            selectionCount = 0;
            isAllSelected = false;
            isLonClickEnable = false;
            if (historyActivity != null) {
                // The host receives the zero count.
                historyActivity.setIConVisibility(selectionCount);
            }


        }

    }

    /**
     * Marks every row and sets the count to the row total. This does not turn on selection mode,
     * update the host or change the button colour.
     */
    public void selectAll() {

        // Resetting first means repeated calls give the row total rather than adding to the old
        // count.
        selectionCount = 0;

        for (Object object : (List) lstSavedData.get(0)) {
            switch (StaticUtils.checkObjectType(object)) {
                case 0: {
                    SavedDataTable savedDataTable = (SavedDataTable) object;
                    savedDataTable.setSelected(true);
                }
                break;
                case 1: {
                    ReadTagHistory readNFCTagHistory = (ReadTagHistory) object;
                    readNFCTagHistory.setSelected(true);
                }
                break;
                case 2: {
                    QRCodeScanTable qrCodeScanTable = (QRCodeScanTable) object;
                    qrCodeScanTable.setSelected(true);
                }
                break;
            }

            // Rows of an unknown type are counted even though no flag is set on them.
            selectionCount++;
        }

        savedDataAdapter.notifyDataSetChanged();
        isAllSelected = true;

    }

    /**
     * this method is used to get the selected item.
     *
     * @return selected item list here.
     */
    public Object getSelectedItemList() {

        // Returns the whole row list, selected and unselected. Callers must check each row's
        // selected flag. Returns null when no data has been loaded.
        try {
            return lstSavedData.get(0);
        } catch (Exception e) {
            return null;
        }
    }

}
