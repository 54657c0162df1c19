/*
 * Stores, deletes and lists NFC tag read records in the ReadTagHistory table through a
 * RoomDatabase given at construction. The constructor prepares an insertion adapter and a deletion
 * adapter that hold their SQL and bind entity fields to parameters. insertRecord and delete wrap
 * those adapters in a transaction, and getAll maps every row back into a ReadTagHistory. The
 * boolean isSelected is stored as an integer and converted in both directions, so the write side
 * and the read side must stay in step.
 */
package com.lorsaria.nfcreader.roomdatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadNFCTagHistoryDao_Impl implements ReadNFCTagHistoryDao {
  // The one database handle used by both adapters and by getAll.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReadTagHistory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReadTagHistory;

  public ReadNFCTagHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadTagHistory = new EntityInsertionAdapter<ReadTagHistory>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so an object with an unset id does not supply
        // 0 as its key; OR ABORT turns a constraint clash into an exception.
        return "INSERT OR ABORT INTO `ReadTagHistory`(`id`,`scanData`,`isSelected`,`insertedDataTime`,`dataType`,`dataSize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadTagHistory value) {
        stmt.bindLong(1, value.getId());
        // Null strings become SQL NULL; the other branch calls bindString.
        if (value.getScanData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScanData());
        }
        final int _tmp;
        // The boolean is stored as an integer, so true is written as 1 and false as 0.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // insertedDataTime is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(4, value.getInsertedDataTime());
        if (value.getDataType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataType());
        }
        if (value.getDataSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDataSize());
        }
      }
    };
    // Only the id is bound, so the delete removes the row whose id matches and ignores every other
    // field.
    this.__deletionAdapterOfReadTagHistory = new EntityDeletionOrUpdateAdapter<ReadTagHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReadTagHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadTagHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertRecord(ReadTagHistory tagHistory) {
    // An exception from insert skips setTransactionSuccessful, and endTransaction then rolls back,
    // so a failed insert leaves no partial row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReadTagHistory.insert(tagHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ReadTagHistory tagHistory) {
    __db.beginTransaction();
    try {
      // The number of affected rows is dropped, so a missing id goes unnoticed.
      __deletionAdapterOfReadTagHistory.handle(tagHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReadTagHistory> getAll() {
    // No ORDER BY, so callers get rows in SQLite's own order.
    final String _sql = "SELECT * FROM  ReadTagHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name before the loop; an absent column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfScanData = _cursor.getColumnIndexOrThrow("scanData");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final int _cursorIndexOfInsertedDataTime = _cursor.getColumnIndexOrThrow("insertedDataTime");
      final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("dataType");
      final int _cursorIndexOfDataSize = _cursor.getColumnIndexOrThrow("dataSize");
      // An empty table gives an empty list, not null.
      final List<ReadTagHistory> _result = new ArrayList<ReadTagHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadTagHistory _item;
        _item = new ReadTagHistory();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setScanData(_cursor.getString(_cursorIndexOfScanData));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any nonzero stored value reads back as true; for example, 1 becomes true and 0 becomes
        // false.
        _item.setSelected(_tmp != 0);
        _item.setInsertedDataTime(_cursor.getLong(_cursorIndexOfInsertedDataTime));
        _item.setDataType(_cursor.getString(_cursorIndexOfDataType));
        _item.setDataSize(_cursor.getString(_cursorIndexOfDataSize));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in finally, even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
