/*
 * Stores, deletes and lists QR scan records in the QRCodeScanTable table through a RoomDatabase
 * passed in at construction. The constructor builds one insertion adapter and one deletion
 * adapter; each holds its SQL and copies an entity's fields into statement parameters.
 * insertRecord and delete run those adapters inside a transaction, while getAll reads every row
 * through a cursor and rebuilds entities with setters. All three methods share the one database
 * handle, and they can be called in any order once the object exists.
 */
package com.lorsaria.nfcreader.roomdatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QrCodeScanHistoryDao_Impl implements QrCodeScanHistoryDao {
  // Database handle shared by both adapters and by getAll; the adapters are tied to it when the
  // constructor runs.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQRCodeScanTable;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQRCodeScanTable;

  public QrCodeScanHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters are bound in the same order as the column list in the SQL: id, content, scan
    // time, format, data type.
    this.__insertionAdapterOfQRCodeScanTable = new EntityInsertionAdapter<QRCodeScanTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0, so an object whose id was never set
        // does not supply 0 as its key. OR ABORT makes a constraint clash throw and cancels only
        // this statement.
        return "INSERT OR ABORT INTO `QRCodeScanTable`(`id`,`qrCodeContent`,`qrCodeScanTime`,`qrCodeFormat`,`qrDataType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeScanTable value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL instead of being passed to bindString.
        if (value.getQrCodeContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQrCodeContent());
        }
        if (value.getQrCodeScanTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQrCodeScanTime());
        }
        if (value.getQrCodeFormat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQrCodeFormat());
        }
        if (value.getQrDataType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQrDataType());
        }
      }
    };
    // The delete matches on id alone, so the other fields of the passed object play no part.
    this.__deletionAdapterOfQRCodeScanTable = new EntityDeletionOrUpdateAdapter<QRCodeScanTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `QRCodeScanTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QRCodeScanTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertRecord(QRCodeScanTable qrCodeScanTable) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the insert back before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQRCodeScanTable.insert(qrCodeScanTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(QRCodeScanTable qrCodeScanTable) {
    __db.beginTransaction();
    try {
      // No row count reaches the caller, so deleting an object whose id matches no row does
      // nothing and raises no error.
      __deletionAdapterOfQRCodeScanTable.handle(qrCodeScanTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QRCodeScanTable> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM  QRCodeScanTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per call; if a column is missing,
      // getColumnIndexOrThrow throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQrCodeContent = _cursor.getColumnIndexOrThrow("qrCodeContent");
      final int _cursorIndexOfQrCodeScanTime = _cursor.getColumnIndexOrThrow("qrCodeScanTime");
      final int _cursorIndexOfQrCodeFormat = _cursor.getColumnIndexOrThrow("qrCodeFormat");
      final int _cursorIndexOfQrDataType = _cursor.getColumnIndexOrThrow("qrDataType");
      // The list is presized to the row count, so an empty table yields an empty list, never null.
      final List<QRCodeScanTable> _result = new ArrayList<QRCodeScanTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QRCodeScanTable _item;
        _item = new QRCodeScanTable();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // getString returns null for a NULL column, which mirrors the null checks used when
        // binding.
        _item.setQrCodeContent(_cursor.getString(_cursorIndexOfQrCodeContent));
        _item.setQrCodeScanTime(_cursor.getString(_cursorIndexOfQrCodeScanTime));
        _item.setQrCodeFormat(_cursor.getString(_cursorIndexOfQrCodeFormat));
        _item.setQrDataType(_cursor.getString(_cursorIndexOfQrDataType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally stops them leaking if mapping
      // throws; _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
