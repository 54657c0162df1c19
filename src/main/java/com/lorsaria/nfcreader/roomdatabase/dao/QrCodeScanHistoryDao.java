/*
 * Contract for adding, removing and listing QR scan history rows held as QRCodeScanTable objects.
 */
package com.lorsaria.nfcreader.roomdatabase.dao;

import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;

import java.util.List;

public interface QrCodeScanHistoryDao {

    void insertRecord(QRCodeScanTable qrCodeScanTable);

    void delete(QRCodeScanTable qrCodeScanTable);

    List<QRCodeScanTable> getAll();

}
