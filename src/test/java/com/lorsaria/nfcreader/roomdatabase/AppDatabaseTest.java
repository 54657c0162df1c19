/*
 * Checks the Room tables against their DAOs on the Robolectric application's database. One test
 * inserts a row into each table, reads each back through a different query, and finally deletes
 * the read row. The exact counts of one and zero rows that it asserts hold only if neither table
 * already holds rows when the test starts.
 */
package com.lorsaria.nfcreader.roomdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsaria.nfcreader.AppHost;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Stores a row in each table through the DAOs and reads it back, as the history screens do. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Before
    public void freshDatabase() {
        // Runs before each test; the counts asserted below assume both tables hold nothing else at
        // that point.
        AppHost.forgetEarlierPhone();
    }

    @Test
    public void rowsOfEachTableRoundTripThroughTheDaos() {
        // Both DAOs used below are taken from this one database object.
        AppDatabase db = AppDatabase.getInstanceOfDb(RuntimeEnvironment.getApplication());

        SavedDataTable saved = new SavedDataTable();
        saved.setDataType("linkType");
        saved.setJsonData("{\"linkPrefix\":\"https:\\/\\/\",\"pageLink\":\"example.org\",\"geoDes\":\"\"}");
        saved.setDataForDisplay("https://example.org");
        saved.setDataSize("19");
        saved.setInsertedDataTime(1700000000000L);
        db.savedDataHistoryDao().insertRecord(saved);

        ReadTagHistory read = new ReadTagHistory();
        read.setScanData("tel:+4912345");
        read.setDataType("contactType");
        read.setDataSize("12");
        read.setSelected(true);
        read.setInsertedDataTime(1700000001000L);
        db.readNFCTagHistoryDao().insertRecord(read);

        // The query filters on data type, so the single linkType row inserted above is the one
        // expected.
        List<SavedDataTable> savedRows = db.savedDataHistoryDao().fetchDataAccordingToSelection("linkType");
        assertEquals(1, savedRows.size());
        SavedDataTable s = savedRows.get(0);
        // No id was set on the object before the insert, so a value above zero shows the stored
        // row was given one.
        assertTrue(s.getId() > 0);
        // The JSON text, including its escaped slashes and empty geoDes value, must come back
        // character for character.
        assertEquals(saved.getJsonData(), s.getJsonData());
        assertEquals("https://example.org", s.getDataForDisplay());
        assertEquals("19", s.getDataSize());
        assertEquals(1700000000000L, s.getInsertedDataTime());

        List<ReadTagHistory> readRows = db.readNFCTagHistoryDao().getAll();
        assertEquals(1, readRows.size());
        ReadTagHistory r = readRows.get(0);
        assertEquals("tel:+4912345", r.getScanData());
        assertEquals("contactType", r.getDataType());
        assertTrue(r.isSelected());
        assertEquals(1700000001000L, r.getInsertedDataTime());

        // The row read back carries its id; deleting it must leave the read-history table empty
        // again.
        db.readNFCTagHistoryDao().delete(r);
        assertEquals(0, db.readNFCTagHistoryDao().getAll().size());
    }
}
