/*
 * Concrete AppDatabase that Room instantiates. createOpenHelper wires a version-3 delegate into
 * the SQLite open helper; the delegate creates, drops and validates the three tables and notifies
 * registered callbacks. createInvalidationTracker lists the same three tables for change tracking.
 * clearAllTables empties them, and each DAO accessor lazily builds and caches one DAO bound to
 * this database.
 */
package com.lorsaria.nfcreader.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorsaria.nfcreader.roomdatabase.dao.QrCodeScanHistoryDao;
import com.lorsaria.nfcreader.roomdatabase.dao.QrCodeScanHistoryDao_Impl;
import com.lorsaria.nfcreader.roomdatabase.dao.ReadNFCTagHistoryDao;
import com.lorsaria.nfcreader.roomdatabase.dao.ReadNFCTagHistoryDao_Impl;
import com.lorsaria.nfcreader.roomdatabase.dao.SavedDataHistoryDao;
import com.lorsaria.nfcreader.roomdatabase.dao.SavedDataHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("ALL")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unsynchronised fast path in the accessor see a fully constructed DAO
   * published by another thread.
   */
  private volatile SavedDataHistoryDao _savedDataHistoryDao;

  private volatile ReadNFCTagHistoryDao _readNFCTagHistoryDao;

  private volatile QrCodeScanHistoryDao _qrCodeScanHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. RoomOpenHelper calls createAllTables for a new file; otherwise it runs the
    // migrations and then validateMigration. The two strings after the delegate are the expected
    // identity hashes, which it checks against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // No migration in AppDatabase creates SavedDataTable, so this statement is where it comes
        // into existence. Its isSelected and insertedDataTime columns are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataType` TEXT, `jsonData` TEXT, `dataForDisplay` TEXT, `dataSize` TEXT, `isSelected` INTEGER NOT NULL, `insertedDataTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadTagHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scanData` TEXT, `isSelected` INTEGER NOT NULL, `insertedDataTime` INTEGER NOT NULL, `dataType` TEXT, `dataSize` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QRCodeScanTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qrCodeContent` TEXT, `qrCodeScanTime` TEXT, `qrCodeFormat` TEXT, `qrDataType` TEXT)");
        // room_master_table keeps the schema identity hash in the single row with id 42. INSERT OR
        // REPLACE overwrites that row rather than adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b2d34747444cb53b44b957dc50009ea4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the database is rebuilt destructively. room_master_table is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `SavedDataTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ReadTagHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `QRCodeScanTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the builder and is null when none were added. Each
        // callback sees the new database after its tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, so the tracker and later queries use
        // this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected layout of SavedDataTable. Column takes (name, type, notNull,
        // primaryKeyPosition), so id is a NOT NULL INTEGER at key position 1 and other columns use
        // 0. If TableInfo.read returns anything different, such as TEXT where INTEGER is expected
        // or a nullable column, opening the database throws.
        final HashMap<String, TableInfo.Column> _columnsSavedDataTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSavedDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSavedDataTable.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0));
        _columnsSavedDataTable.put("jsonData", new TableInfo.Column("jsonData", "TEXT", false, 0));
        _columnsSavedDataTable.put("dataForDisplay", new TableInfo.Column("dataForDisplay", "TEXT", false, 0));
        _columnsSavedDataTable.put("dataSize", new TableInfo.Column("dataSize", "TEXT", false, 0));
        _columnsSavedDataTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsSavedDataTable.put("insertedDataTime", new TableInfo.Column("insertedDataTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedDataTable = new TableInfo("SavedDataTable", _columnsSavedDataTable, _foreignKeysSavedDataTable, _indicesSavedDataTable);
        final TableInfo _existingSavedDataTable = TableInfo.read(_db, "SavedDataTable");
        if (! _infoSavedDataTable.equals(_existingSavedDataTable)) {
          throw new IllegalStateException("Migration didn't properly handle SavedDataTable(com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable).\n"
                  + " Expected:\n" + _infoSavedDataTable + "\n"
                  + " Found:\n" + _existingSavedDataTable);
        }
        // The same check for ReadTagHistory with six columns. A table created by MIGRATION_1_2
        // must match this layout exactly, or opening the database fails.
        final HashMap<String, TableInfo.Column> _columnsReadTagHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsReadTagHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReadTagHistory.put("scanData", new TableInfo.Column("scanData", "TEXT", false, 0));
        _columnsReadTagHistory.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsReadTagHistory.put("insertedDataTime", new TableInfo.Column("insertedDataTime", "INTEGER", true, 0));
        _columnsReadTagHistory.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0));
        _columnsReadTagHistory.put("dataSize", new TableInfo.Column("dataSize", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadTagHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadTagHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadTagHistory = new TableInfo("ReadTagHistory", _columnsReadTagHistory, _foreignKeysReadTagHistory, _indicesReadTagHistory);
        final TableInfo _existingReadTagHistory = TableInfo.read(_db, "ReadTagHistory");
        if (! _infoReadTagHistory.equals(_existingReadTagHistory)) {
          throw new IllegalStateException("Migration didn't properly handle ReadTagHistory(com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory).\n"
                  + " Expected:\n" + _infoReadTagHistory + "\n"
                  + " Found:\n" + _existingReadTagHistory);
        }
        // The same check for QRCodeScanTable with five columns, all nullable TEXT apart from the
        // key.
        final HashMap<String, TableInfo.Column> _columnsQRCodeScanTable = new HashMap<String, TableInfo.Column>(5);
        _columnsQRCodeScanTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQRCodeScanTable.put("qrCodeContent", new TableInfo.Column("qrCodeContent", "TEXT", false, 0));
        _columnsQRCodeScanTable.put("qrCodeScanTime", new TableInfo.Column("qrCodeScanTime", "TEXT", false, 0));
        _columnsQRCodeScanTable.put("qrCodeFormat", new TableInfo.Column("qrCodeFormat", "TEXT", false, 0));
        _columnsQRCodeScanTable.put("qrDataType", new TableInfo.Column("qrDataType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQRCodeScanTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQRCodeScanTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQRCodeScanTable = new TableInfo("QRCodeScanTable", _columnsQRCodeScanTable, _foreignKeysQRCodeScanTable, _indicesQRCodeScanTable);
        final TableInfo _existingQRCodeScanTable = TableInfo.read(_db, "QRCodeScanTable");
        if (! _infoQRCodeScanTable.equals(_existingQRCodeScanTable)) {
          throw new IllegalStateException("Migration didn't properly handle QRCodeScanTable(com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable).\n"
                  + " Expected:\n" + _infoQRCodeScanTable + "\n"
                  + " Found:\n" + _existingQRCodeScanTable);
        }
      }
    }, "b2d34747444cb53b44b957dc50009ea4", "ef96bbe0117c171b9b78d41fc174b5b7");
    // The helper opens the file named in the configuration and sends lifecycle events through
    // _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to any of these three tables notify the observers that watch them.
    return new InvalidationTracker(this, "SavedDataTable","ReadTagHistory","QRCodeScanTable");
  }

  @Override
  public void clearAllTables() {
    // This check throws on the main thread unless the builder allowed main-thread queries, which
    // AppDatabase's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SavedDataTable`");
      _db.execSQL("DELETE FROM `ReadTagHistory`");
      _db.execSQL("DELETE FROM `QRCodeScanTable`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended first because SQLite rejects VACUUM inside a transaction. The
      // FULL checkpoint writes WAL contents into the main file before VACUUM shrinks it. If the
      // caller holds an outer transaction, VACUUM is skipped.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SavedDataHistoryDao savedDataHistoryDao() {
    // Fast path without locking once the DAO exists.
    if (_savedDataHistoryDao != null) {
      return _savedDataHistoryDao;
    } else {
      // Re-checking under the lock ensures two racing threads still end up sharing one DAO
      // instance.
      synchronized(this) {
        if(_savedDataHistoryDao == null) {
          _savedDataHistoryDao = new SavedDataHistoryDao_Impl(this);
        }
        return _savedDataHistoryDao;
      }
    }
  }

  @Override
  public ReadNFCTagHistoryDao readNFCTagHistoryDao() {
    // Same lazy pattern as savedDataHistoryDao, guarded by the same lock on this.
    if (_readNFCTagHistoryDao != null) {
      return _readNFCTagHistoryDao;
    } else {
      synchronized(this) {
        if(_readNFCTagHistoryDao == null) {
          _readNFCTagHistoryDao = new ReadNFCTagHistoryDao_Impl(this);
        }
        return _readNFCTagHistoryDao;
      }
    }
  }

  @Override
  public QrCodeScanHistoryDao qrCodeScanHistoryDao() {
    // Same lazy pattern again, creating the QR DAO at most once.
    if (_qrCodeScanHistoryDao != null) {
      return _qrCodeScanHistoryDao;
    } else {
      synchronized(this) {
        if(_qrCodeScanHistoryDao == null) {
          _qrCodeScanHistoryDao = new QrCodeScanHistoryDao_Impl(this);
        }
        return _qrCodeScanHistoryDao;
      }
    }
  }
}
