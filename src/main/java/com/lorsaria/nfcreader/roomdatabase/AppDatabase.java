/*
 * Room database for saved data, NFC tag read history and QR scan history, with one DAO accessor
 * per table. getInstanceOfDb builds a single instance on first use and hands that same object to
 * every later caller. Migrations 1→2 and 2→3 add the ReadTagHistory and QRCodeScanTable tables.
 * Any other version gap is handled by rebuilding the database from scratch.
 */
package com.lorsaria.nfcreader.roomdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorsaria.nfcreader.roomdatabase.dao.QrCodeScanHistoryDao;
import com.lorsaria.nfcreader.roomdatabase.dao.ReadNFCTagHistoryDao;
import com.lorsaria.nfcreader.roomdatabase.dao.SavedDataHistoryDao;

public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "NfcTagDataSet.db";
    private static AppDatabase instance;

    public abstract SavedDataHistoryDao savedDataHistoryDao();
    public abstract ReadNFCTagHistoryDao readNFCTagHistoryDao();
    public abstract QrCodeScanHistoryDao qrCodeScanHistoryDao();

    public static AppDatabase getInstanceOfDb(Context context) {
        // Only the first call's context is used. Later calls return the cached instance whatever
        // context they pass.
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }

    private static AppDatabase buildDatabase(final Context context) {
        // Using the application context keeps the singleton from holding an Activity.
        // allowMainThreadQueries lets DAO calls run on the UI thread.
        // fallbackToDestructiveMigration drops and recreates all tables, losing their rows, when
        // no migration chain reaches the current version.
        return Room.databaseBuilder(context.getApplicationContext(),
                AppDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Runs for databases still at version 1. IF NOT EXISTS makes it a no-op if ReadTagHistory is
     * already there.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("create table IF NOT EXISTS ReadTagHistory( " +
                    "id integer NOT NULL primary key autoincrement," +
                    "scanData TEXT DEFAULT ''," +
                    " insertedDataTime TEXT DEFAULT ''," +
                    " dataType TEXT DEFAULT ''," +
                    " dataSize TEXT DEFAULT '')");
        }
    };

    /**
     * Runs for databases at version 2. It creates QRCodeScanTable only if the table is missing.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("create table IF NOT EXISTS QRCodeScanTable( " +
                    "id integer NOT NULL primary key autoincrement," +
                    "qrCodeContent TEXT DEFAULT ''," +
                    " qrCodeScanTime TEXT DEFAULT ''," +
                    " qrCodeFormat TEXT DEFAULT ''," +
                    " qrDataType TEXT DEFAULT '')");
        }
    };

}
