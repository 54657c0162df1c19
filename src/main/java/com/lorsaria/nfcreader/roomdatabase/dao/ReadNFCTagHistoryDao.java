/*
 * Contract for adding, removing and listing NFC tag read history stored as ReadTagHistory rows.
 */
package com.lorsaria.nfcreader.roomdatabase.dao;

import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;

import java.util.List;

public interface ReadNFCTagHistoryDao {

    void insertRecord(ReadTagHistory tagHistory);

    void delete(ReadTagHistory tagHistory);

    List<ReadTagHistory> getAll();

}
