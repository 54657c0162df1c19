/*
 * Reads NFC tags while this screen is in the foreground and shows the properties of the tag's NDEF
 * interface in a details panel. The screen opens on the instruction panel. init builds the
 * PendingIntent and intent filter once. onResume turns on foreground dispatch with them, and
 * onPause turns it off. A scanned tag comes back through onNewIntent, because the PendingIntent
 * targets this activity as single-top. onNewIntent passes the tag's Ndef to getDataFromNFCTags,
 * which builds an NfcTagModel, swaps the panels and fills the text views through
 * setDataIntoFields. Leaving the screen with back shows an interstitial ad.
 */
package com.lorsaria.nfcreader.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.models.NfcTagModel;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.lorsaria.nfcreader.utils.analytic.FireBaseEventUtils;

import java.util.ArrayList;
import java.util.List;

public class NFCTagInformationActivity extends BaseActivity implements Complete {

    private static final String TAG = "NFCTagInformationActivity";
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivIconOfNfc)
    AppCompatImageView ivIconOfNfc;
    @BindView(R.id.rlInstruction)
    RelativeLayout rlInstruction;
    @BindView(R.id.ivItemIcon)
    AppCompatImageView ivItemIcon;
    @BindView(R.id.tvSerialNoDesc)
    AppCompatTextView tvSerialNoDesc;
    @BindView(R.id.ivTechnologyNameIcon)
    AppCompatImageView ivTechnologyNameIcon;
    @BindView(R.id.tvTechnologyNameDesc)
    AppCompatTextView tvTechnologyNameDesc;
    @BindView(R.id.ivTagTypeIcon)
    AppCompatImageView ivTagTypeIcon;
    @BindView(R.id.tvTagTypeDesc)
    AppCompatTextView tvTagTypeDesc;
    @BindView(R.id.ivMaxSize)
    AppCompatImageView ivMaxSize;
    @BindView(R.id.tvMaxSizeDesc)
    AppCompatTextView tvMaxSizeDesc;
    @BindView(R.id.ivIsWritable)
    AppCompatImageView ivIsWritable;
    @BindView(R.id.tvIsWritableDesc)
    AppCompatTextView tvIsWritableDesc;
    @BindView(R.id.ivProtectedByPass)
    AppCompatImageView ivProtectedByPass;
    @BindView(R.id.tvProtectedByPassDesc)
    AppCompatTextView tvProtectedByPassDesc;
    @BindView(R.id.ivCanBeMadeReadOnly)
    AppCompatImageView ivCanBeMadeReadOnly;
    @BindView(R.id.tvCanBeMadeReadOnlyDesc)
    AppCompatTextView tvCanBeMadeReadOnlyDesc;
    @BindView(R.id.ivSavedRecords)
    AppCompatImageView ivSavedRecords;
    @BindView(R.id.tvSavedRecordsDesc)
    AppCompatTextView tvSavedRecordsDesc;
    @BindView(R.id.rlInformationCv)
    ScrollView rlInformationCv;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Adapter set in init and used only by onPause to turn dispatch off; onResume and enableRead
     * each fetch their own adapter instance.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * Cleared at the start of each scan and then given one model, so after a scan it holds exactly
     * one entry and index 0 is the tag just read.
     */
    private List<NfcTagModel> lstTagData = new ArrayList<>();
    /**
     * Built once by createPendingIntent; if building throws, this and readFilters stay null and
     * are passed to enableForegroundDispatch as they are.
     */
    private PendingIntent pendingIntent = null;
    private IntentFilter[] readFilters = null;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_nfctag_information;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate, which comes before onResume, so pendingIntent and readFilters exist
     * before enableRead first uses them.
     */
    private void init() {
        AdUtils.loadInterstitial(this, adCodesConfig.getTaginfoInterstitial());
        AdUtils.displayBanner(rlAds, this);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        setWindowFullScreen(tbMain);
        manageVisibilityOfViewAndDialog();
        createPendingIntent();
    }

    /**
     * Stops foreground dispatch while the screen is not visible; any exception is printed to the
     * log and not rethrown, so pausing always completes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mNfcAdapter != null)
                mNfcAdapter.disableForegroundDispatch(this);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void manageVisibilityOfViewAndDialog() {
        rlInformationCv.setVisibility(View.GONE);
        rlInstruction.setVisibility(View.VISIBLE);
    }


    /**
     * Turns an Ndef handle into one NfcTagModel and replaces whatever the previous scan left in
     * lstTagData.
     */
    private void getDataFromNFCTags(final Ndef ndef) {
        lstTagData.clear();
        final NfcTagModel nfcTagModel = new NfcTagModel();
        nfcTagModel.setSerialNumber(StaticUtils.getSerialNumberOfTag(ndef));
        nfcTagModel.setTechnologiesAvailable(StaticUtils.getTechnologiesAvailable(ndef));
        nfcTagModel.setDataFormat(ndef.getType());
        nfcTagModel.setTagSize(String.valueOf(ndef.getMaxSize()));
        nfcTagModel.setWritable(ndef.isWritable());
        // The password flag is stored as the negation of isWritable, so a tag reporting
        // writable=false shows protected=true.
        nfcTagModel.setProtectedByPassword(!ndef.isWritable());
        nfcTagModel.setCanBeModeReadOnly(ndef.canMakeReadOnly());
        // The cached message is the one read when the tag was discovered, so no further tag I/O
        // happens here; when it is null the record array is never set.
        final NdefMessage ndefMessage = ndef.getCachedNdefMessage();
        if (ndef.getCachedNdefMessage() != null) {
            final NdefRecord[] ndefRecords = ndefMessage.getRecords();
            if (ndefRecords != null) {
                final String[] dataRecords = new String[ndefRecords.length];
                for (int i = 0; i < ndefRecords.length; i++) {
                    // Each payload is decoded as a String and given a trailing newline; e.g.
                    // payloads "abc" and "xy" give ["abc\n", "xy\n"].
                    dataRecords[i] = new String(ndefRecords[i].getPayload()).concat("\n");
                }
                nfcTagModel.setDataRecordFromTag(dataRecords);
            }
        }

        lstTagData.add(nfcTagModel);

        // The model was added just above, so at this point the list is non-empty and the
        // information panel replaces the instruction panel.
        if (!lstTagData.isEmpty()) {
            rlInformationCv.setVisibility(View.VISIBLE);
            rlInstruction.setVisibility(View.GONE);
            setDataIntoFields(lstTagData.get(0));
        } else {
            rlInformationCv.setVisibility(View.GONE);
            rlInstruction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the model into the details panel; boolean fields appear as "true" or "false" through
     * String.valueOf, and the technologies text is also sent to analytics.
     */
    private void setDataIntoFields(NfcTagModel nfcTagModel) {
        tvSerialNoDesc.setText(nfcTagModel.getSerialNumber());
        tvTechnologyNameDesc.setText(nfcTagModel.getTechnologiesAvailable());

        //send the tag technologies to analytics
        FireBaseEventUtils.sendTagTechnologies(NFCTagInformationActivity.class.getName(), nfcTagModel.getTechnologiesAvailable());

        tvTagTypeDesc.setText(String.valueOf(nfcTagModel.getDataFormat()));
        tvMaxSizeDesc.setText(String.valueOf(nfcTagModel.getTagSize()));
        tvIsWritableDesc.setText(String.valueOf(nfcTagModel.isWritable()));
        tvProtectedByPassDesc.setText(String.valueOf(nfcTagModel.isProtectedByPassword()));
        tvCanBeMadeReadOnlyDesc.setText(String.valueOf(nfcTagModel.isCanBeModeReadOnly()));
        // Only the first record is shown; with records ["abc\n", "xy\n"] the view shows "abc\n",
        // and a missing or empty array clears the view.
        if (nfcTagModel.getDataRecordFromTag() != null && nfcTagModel.getDataRecordFromTag().length > 0)
            tvSavedRecordsDesc.setText(nfcTagModel.getDataRecordFromTag()[0]);
        else
            tvSavedRecordsDesc.setText("");

    }

    /**
     * Enable foreground dispatch of NFC intents while the NFC adapter is enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null on devices without NFC, and isEnabled is false while NFC is switched
        // off; in both cases dispatch is not started and scans do not reach onNewIntent.
        final NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
            enableRead();
        }
    }

    /**
     * Prepares what foreground dispatch needs: a PendingIntent that reopens this activity and one
     * filter that accepts every tag discovery action.
     */
    private void createPendingIntent() {
        try {
            final Intent intent_popup = new Intent(this, getClass());
            // With single-top, the running instance receives the tag in onNewIntent instead of a
            // new copy of the activity being started.
            intent_popup.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            int flags;

            // From Android 12 (API 31) on, a PendingIntent must declare its mutability, and the
            // system has to add the tag extras, so it is mutable; earlier releases use
            // FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                flags = PendingIntent.FLAG_MUTABLE;
            else
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            pendingIntent = PendingIntent.getActivity(this, 0, intent_popup, flags);
            // One filter covers NDEF, tech and plain tag discovery.
            final IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            filter.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
            filter.addAction(NfcAdapter.ACTION_TAG_DISCOVERED);
            try {
                // The wildcard MIME type lets NDEF intents of any data type through; addDataType
                // declares a checked exception for malformed types, which is swallowed here.
                filter.addDataType("*");
            } catch (Exception e) {
            }
            readFilters = new IntentFilter[]{filter};
        } catch (Exception e) {
        }
    }

    private void enableRead() {
        final NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // A null tech list means the filters alone decide which tags are dispatched to this
        // activity.
        if (mNfcAdapter != null)
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, readFilters, null);
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {

    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Arrives through the single-top PendingIntent while dispatch is on; the tag is taken from the
     * EXTRA_TAG extra.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        final Tag myTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (myTag != null) {
            // Ndef.get returns null for tags without NDEF support, so such tags are ignored
            // silently and no toast is shown.
            final Ndef ndef = Ndef.get(myTag);
            if (ndef != null) {
                getDataFromNFCTags(ndef);
                showToastForShortTimeInCenter(getString(R.string.message_tag_detected), true);
            }
        }

    }

    /**
     * The interstitial is requested after the default back handling has started finishing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdUtils.displayInterstitial(this);
    }

}
