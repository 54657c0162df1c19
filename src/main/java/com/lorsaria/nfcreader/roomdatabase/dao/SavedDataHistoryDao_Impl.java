/*
 * Saves, deletes and reads SavedDataTable rows through a RoomDatabase supplied at construction. An
 * insertion adapter and a deletion adapter, built once in the constructor, hold the SQL and copy
 * entity fields into parameters. insertRecord and delete run those adapters inside a transaction.
 * getAll and fetchDataAccordingToSelection both read rows through a cursor and rebuild entities
 * the same way, and they differ only in the WHERE filter on dataType. Column-to-field mapping is
 * duplicated in both read methods, so a schema change must be applied to both.
 */
package com.lorsaria.nfcreader.roomdatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedDataHistoryDao_Impl implements SavedDataHistoryDao {
  // Database handle shared by the two adapters and by both query methods.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSavedDataTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSavedDataTable;

  public SavedDataHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedDataTable = new EntityInsertionAdapter<SavedDataTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved object does not supply 0 as its
        // key; OR ABORT makes a constraint clash throw.
        return "INSERT OR ABORT INTO `SavedDataTable`(`id`,`dataType`,`jsonData`,`dataForDisplay`,`dataSize`,`isSelected`,`insertedDataTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedDataTable value) {
        // Bind order follows the SQL column list: id, dataType, jsonData, dataForDisplay,
        // dataSize, isSelected, insertedDataTime.
        stmt.bindLong(1, value.getId());
        if (value.getDataType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataType());
        }
        if (value.getJsonData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJsonData());
        }
        if (value.getDataForDisplay() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDataForDisplay());
        }
        if (value.getDataSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataSize());
        }
        final int _tmp;
        // The boolean is kept as an integer, 1 for true and 0 for false, and both read methods
        // decode it.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getInsertedDataTime());
      }
    };
    // Deletion keys on id only; the object's other fields are ignored.
    this.__deletionAdapterOfSavedDataTable = new EntityDeletionOrUpdateAdapter<SavedDataTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SavedDataTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedDataTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertRecord(SavedDataTable savedDataTable) {
    // setTransactionSuccessful runs only when insert returns normally, so an exception makes
    // endTransaction roll the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedDataTable.insert(savedDataTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SavedDataTable savedDataTable) {
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting an id that is not in the table is a
      // silent no-op.
      __deletionAdapterOfSavedDataTable.handle(savedDataTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SavedDataTable> getAll() {
    // Unordered full-table read; an empty table returns an empty list.
    final String _sql = "SELECT * FROM  SavedDataTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are found by name once per call; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("dataType");
      final int _cursorIndexOfJsonData = _cursor.getColumnIndexOrThrow("jsonData");
      final int _cursorIndexOfDataForDisplay = _cursor.getColumnIndexOrThrow("dataForDisplay");
      final int _cursorIndexOfDataSize = _cursor.getColumnIndexOrThrow("dataSize");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final int _cursorIndexOfInsertedDataTime = _cursor.getColumnIndexOrThrow("insertedDataTime");
      final List<SavedDataTable> _result = new ArrayList<SavedDataTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SavedDataTable _item;
        _item = new SavedDataTable();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDataType(_cursor.getString(_cursorIndexOfDataType));
        _item.setJsonData(_cursor.getString(_cursorIndexOfJsonData));
        _item.setDataForDisplay(_cursor.getString(_cursorIndexOfDataForDisplay));
        _item.setDataSize(_cursor.getString(_cursorIndexOfDataSize));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // A nonzero integer maps to true, so a stored 1 reads as true and 0 reads as false.
        _item.setSelected(_tmp != 0);
        _item.setInsertedDataTime(_cursor.getLong(_cursorIndexOfInsertedDataTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so neither leaks when
      // mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SavedDataTable> fetchDataAccordingToSelection(String selectedType) {
    // SQLite matches table names without regard to case, so the lowercase name reaches the same
    // table that getAll reads.
    final String _sql = "SELECT * FROM saveddatatable WHERE dataType = (?)";
    // The query is acquired with room for exactly one argument, bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null selectedType binds SQL NULL, and NULL compared with = never matches, so a null
    // argument always returns an empty list.
    if (selectedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selectedType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("dataType");
      final int _cursorIndexOfJsonData = _cursor.getColumnIndexOrThrow("jsonData");
      final int _cursorIndexOfDataForDisplay = _cursor.getColumnIndexOrThrow("dataForDisplay");
      final int _cursorIndexOfDataSize = _cursor.getColumnIndexOrThrow("dataSize");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final int _cursorIndexOfInsertedDataTime = _cursor.getColumnIndexOrThrow("insertedDataTime");
      // Rows are mapped exactly as in getAll; only rows whose dataType equals selectedType reach
      // the loop.
      final List<SavedDataTable> _result = new ArrayList<SavedDataTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SavedDataTable _item;
        _item = new SavedDataTable();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDataType(_cursor.getString(_cursorIndexOfDataType));
        _item.setJsonData(_cursor.getString(_cursorIndexOfJsonData));
        _item.setDataForDisplay(_cursor.getString(_cursorIndexOfDataForDisplay));
        _item.setDataSize(_cursor.getString(_cursorIndexOfDataSize));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Nonzero values decode as true, matching the 1 or 0 written on insert.
        _item.setSelected(_tmp != 0);
        _item.setInsertedDataTime(_cursor.getLong(_cursorIndexOfInsertedDataTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The same cleanup as getAll: the cursor is closed and the query returned to its pool
      // whether or not mapping succeeds.
      _cursor.close();
      _statement.release();
    }
  }
}
