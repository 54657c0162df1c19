/*
 * Exercises the history screen with rows inserted straight through the DAOs. saved, read and
 * scanned each store one row one minute after the previous one, so the newest-first lists have a
 * known order. Tests open HistoryActivity and switch tabs 0, 1 and 2 for the written, read and QR
 * lists. They tap rows to open their forms, long-press to select, and confirm deletes through the
 * dialog. They then check the adapters, the empty views and the tables. The tab, page, list and
 * row helpers find views inside the pager fragment of a tab, and each step that starts a screen or
 * changes a list is followed by settle.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorsaria.nfcreader.activities.ContactDetailsActivity;
import com.lorsaria.nfcreader.activities.CreateNewLinkActivity;
import com.lorsaria.nfcreader.activities.CreatePlaneTextActivity;
import com.lorsaria.nfcreader.activities.HistoryActivity;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.StaticUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The history screen: the written, read and QR lists, opening an entry in its form, selecting and
 * deleting. The rows are stored through the DAOs in the form the save, read and scan jobs store them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * A shared clock for the insert helpers: each insert advances it by 60_000 ms, so a later
     * insert is always newer.
     */
    private long time = 1_700_000_000_000L;

    @Test
    public void listsOpenEntriesSelectAndDelete() {
        AppHost host = new AppHost();
        AppDatabase db = db();
        // Three written rows, inserted as link, contact, then plain text, so plain text is the
        // newest.
        saved("linkType", StaticUtils.createJsonObjectForLink("linkType", "https://", "lorsaria.example/news", "News"), "https://lorsaria.example/news");
        saved("contactType", StaticUtils.createJsonObjectForContactDetails(1, "Kay Moss", "5550101"), "tel:5550101");
        saved("plainTextType", StaticUtils.createJsonObjectForPlaneText("plainTextType", "en", "Locker 42"), "en#!Locker 42");
        // In the read list the link, read last, comes first and the contact second.
        read("tel:5550199", "contactType");
        read("https://lorsaria.example/read", "linkType");
        // The text scan is newer, so it becomes QR row 0.
        scanned("https://lorsaria.example/shop", "URL");
        scanned("Locker 42", "text");

        host.launchToMain();
        HistoryActivity history = (HistoryActivity) host.click(R.id.cvSaveData);

        // Written: newest first, each with its type and size.
        RecyclerView written = list(history, 0);
        // Position 0 is the plain-text row, inserted last, and position 2 is the link, inserted
        // first.
        assertEquals(3, written.getAdapter().getItemCount());
        assertEquals(history.getString(R.string.plain_text), text(written, 0, R.id.tvDataType));
        assertEquals("https://lorsaria.example/news", text(written, 2, R.id.tvDataTitle));
        // The link's display string is 29 UTF-8 bytes (8 for the scheme, 16 for the host, 5 for
        // the path), which saved stores as 29 bytes.
        assertTrue(text(written, 2, R.id.tvDataSize).startsWith("(29"));
        // Tapping an entry opens its create form filled from the stored JSON, and the link form
        // shows the content without the scheme prefix.
        row(written, 2).performClick();
        Activity form = host.settle();
        assertTrue(form instanceof CreateNewLinkActivity);
        assertEquals("lorsaria.example/news", text(form, R.id.edtLinkContent));
        assertTrue(host.back() instanceof HistoryActivity);

        // Read: the contact read from a tag opens the contact form with its number.
        RecyclerView read = showTab(host, history, 1);
        // Row 1 is the contact, read first.
        assertEquals(2, read.getAdapter().getItemCount());
        row(read, 1).performClick();
        form = host.settle();
        assertTrue(form instanceof ContactDetailsActivity);
        // The contact form shows the number without the tel: scheme.
        assertEquals("5550199", text(form, R.id.edtConnectNumber));
        host.back();

        // QR scanned: the text code opens the plain-text form.
        RecyclerView qr = showTab(host, history, 2);
        assertEquals(2, qr.getAdapter().getItemCount());
        assertEquals("Locker 42", text(qr, 0, R.id.tvDataTitle));
        row(qr, 0).performClick();
        form = host.settle();
        assertTrue(form instanceof CreatePlaneTextActivity);
        assertEquals("Locker 42", text(form, R.id.edtPlaneText));
        host.back();

        // 'delete' with nothing selected asks, and removes nothing.
        host.click(R.id.ivDelete);
        // With nothing selected, the confirmed delete leaves both QR rows.
        confirmDelete(host);
        assertEquals(2, db.qrCodeScanHistoryDao().getAll().size());

        // A long press selects one entry; delete removes just that one.
        assertTrue(row(qr, 0).performLongClick());
        host.settle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.llButtonForSelection).getVisibility());
        host.click(R.id.ivDelete);
        confirmDelete(host);
        assertEquals(1, db.qrCodeScanHistoryDao().getAll().size());
        assertEquals("https://lorsaria.example/shop", db.qrCodeScanHistoryDao().getAll().get(0).getQrCodeContent());
        assertEquals(1, list(history, 2).getAdapter().getItemCount());
        assertEquals(View.GONE, history.findViewById(R.id.llButtonForSelection).getVisibility());

        // Select all of the written list and delete it: the empty view tells so.
        written = showTab(host, history, 0);
        // The long press starts selection and ivSelectAll selects the rest. The delete clears only
        // the saved table, and the two read rows stay.
        row(written, 0).performLongClick();
        host.click(R.id.ivSelectAll);
        host.click(R.id.ivDelete);
        confirmDelete(host);
        assertEquals(0, db.savedDataHistoryDao().getAll().size());
        assertEquals(2, db.readNFCTagHistoryDao().getAll().size());
        // An empty list hides the RecyclerView and shows the empty view with the written-history
        // text.
        View page = page(history, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llEmptyViewMain).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rvSavedData).getVisibility());
        assertEquals(history.getString(R.string.no_written_tag_history_found), ((TextView) page.findViewById(R.id.tvEmptyDescription)).getText().toString());
    }

    /** Back from a QR preview opens the history on the QR tab; what is done there stays on that tab. */
    @Test
    public void openedOnTheQrTabSelectAllAndDeleteKeepToTheQrList() {
        AppHost host = new AppHost();
        saved("contactType", StaticUtils.createJsonObjectForContactDetails(1, "Kay Moss", "5550101"), "tel:5550101");
        saved("plainTextType", StaticUtils.createJsonObjectForPlaneText("plainTextType", "en", "Locker 42"), "en#!Locker 42");
        scanned("https://lorsaria.example/shop", "URL");
        scanned("Locker 42", "text");

        // INTENT_PASS true, as sent from a QR preview, makes the screen open on tab 2.
        HistoryActivity history = (HistoryActivity) host.start(new android.content.Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("INTENT_PASS", true));
        assertEquals(2, ((TabLayout) history.findViewById(R.id.tbHistoryItem)).getSelectedTabPosition());
        RecyclerView qr = list(history, 2);
        assertEquals(2, qr.getAdapter().getItemCount());

        // After 'select all' a tap toggles the entry instead of opening its form.
        row(qr, 0).performLongClick();
        host.click(R.id.ivSelectAll);
        // After select all, the first tap deselects row 1 and the second selects it again. The
        // screen stays in front both times, so both rows are deleted.
        row(qr, 1).performClick();
        assertSame(history, host.settle());
        row(qr, 1).performClick();
        host.settle();

        host.click(R.id.ivDelete);
        confirmDelete(host);
        // Only the QR table is emptied, and the two saved rows remain.
        assertEquals(0, db().qrCodeScanHistoryDao().getAll().size());
        assertEquals(2, db().savedDataHistoryDao().getAll().size());
        View page = page(history, 2);
        // The QR page keeps its RecyclerView, now with no items, and shows the QR empty text.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rvSavedData)).getAdapter().getItemCount());
        assertEquals(history.getString(R.string.no_qr_bar_code_scan_history_found), ((TextView) page.findViewById(R.id.tvEmptyDescription)).getText().toString());
    }

    private static AppDatabase db() {
        return AppDatabase.getInstanceOfDb(RuntimeEnvironment.getApplication());
    }

    /** As the preview's save stores a record made in a create form (size as the form counts it). */
    private void saved(String type, String json, String display) {
        SavedDataTable row = new SavedDataTable();
        row.setDataType(type);
        row.setJsonData(json);
        row.setDataForDisplay(display);
        // The size is stored as text, such as 29 bytes for a 29-byte display string.
        row.setDataSize(StaticUtils.utf8Length(display) + " bytes");
        row.setInsertedDataTime(time += 60_000);
        db().savedDataHistoryDao().insertRecord(row);
    }

    /** As the preview stores a tag it read. */
    private void read(String content, String type) {
        ReadTagHistory row = new ReadTagHistory();
        row.setScanData(content);
        row.setDataType(type);
        // Read rows store the size as a number instead.
        row.setDataSize(StaticUtils.utf8Length(content));
        row.setInsertedDataTime(time += 60_000);
        db().readNFCTagHistoryDao().insertRecord(row);
    }

    /** As the scanner stores a decoded code. */
    private void scanned(String content, String type) {
        QRCodeScanTable row = new QRCodeScanTable();
        row.setQrCodeContent(content);
        row.setQrDataType(type);
        row.setQrCodeFormat("QR_CODE");
        // The scan time is stored as the string of the millisecond value.
        row.setQrCodeScanTime(String.valueOf(time += 60_000));
        db().qrCodeScanHistoryDao().insertRecord(row);
    }

    private static RecyclerView showTab(AppHost host, HistoryActivity history, int tab) {
        ((TabLayout) history.findViewById(R.id.tbHistoryItem)).getTabAt(tab).select();
        host.settle();
        return list(history, tab);
    }

    private static View page(HistoryActivity history, int tab) {
        // Finds the page fragment by the tag built from the pager id and the tab position, so the
        // page must already exist.
        return history.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpHistory + ":" + tab).getView();
    }

    private static RecyclerView list(HistoryActivity history, int tab) {
        return page(history, tab).findViewById(R.id.rvSavedData);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns only holders already laid out, so call this
        // after settle has drawn the list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) row(list, position).findViewById(viewId)).getText().toString();
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    private static void confirmDelete(AppHost host) {
        // Takes the latest dialog, the confirmation opened by the ivDelete click, and presses its
        // delete button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDelete).performClick();
        host.settle();
    }
}
