/*
 * Contract for adding, removing and listing saved SavedDataTable rows, plus fetching only the rows
 * whose dataType equals a given string.
 */
package com.lorsaria.nfcreader.roomdatabase.dao;

import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;

import java.util.List;

public interface SavedDataHistoryDao {

    void insertRecord(SavedDataTable savedDataTable);

    void delete(SavedDataTable savedDataTable);

    List<SavedDataTable> getAll();

    List<SavedDataTable> fetchDataAccordingToSelection(String selectedType);

}
