/*
 * Shows a menu screen with a native ad and routes taps to other screens: a new data set opens
 * CreateNewSubDataActivity, and copy tag opens EnteredDataPreviewActivity in COPY_DATA mode. An
 * interstitial is loaded on create and again on each resume, and shown when the user leaves
 * through back. getCallBack gives BaseActivity this activity as its Complete callback, and
 * onComplete reloads both ads.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.utils.AdUtils;

/**
 * DataSetActivity.
 * This Activity used for display different kind of action which user can perform.
 * Option1 -> Create a New Dataset.
 * Option2 -> Copy Tag.
 */
public class DataSetActivity extends BaseActivity implements Complete {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rlToolbarLayout)
    RelativeLayout rlToolbarLayout;
    @BindView(R.id.flNativeAd)
    FrameLayout flNativeAd;
    @BindView(R.id.llNewDataSet)
    LinearLayout llNewDataSet;
    @BindView(R.id.llWriteFromCsv)
    LinearLayout llWriteFromCsv;
    @BindView(R.id.llCopyTag)
    LinearLayout llCopyTag;
    @BindView(R.id.llScanQrCode)
    LinearLayout llScanQrCode;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_data_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    //This Method used For Initialization.
    private void init() {
        loadAds();
        setWindowFullScreen(tbMain);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the interstitial each time the screen resumes, including on return from a child
        // screen.
        AdUtils.loadInterstitial(this, adCodesConfig.getWriteInterstitial());
    }

    //This Method used For load Ad.
    private void loadAds() {
        AdUtils.loadInterstitial(this, adCodesConfig.getWriteInterstitial());
        AdUtils.displayNativeAd(flNativeAd, true, this);
    }

    //This method is used to show the interstitial ad when leaving the screen
    @Override
    public void onBackPressed() {
        // Runs the standard back handling first, then displays the interstitial loaded in loadAds
        // or onResume.
        super.onBackPressed();
        AdUtils.displayInterstitial(this);
    }

    /**
     * Only ivBack, llNewDataSet and llCopyTag have cases here, while the binding class routes all
     * five listed ids into this method.
     */
    @OnClick({R.id.ivBack, R.id.llNewDataSet, R.id.llWriteFromCsv,R.id.llCopyTag , R.id.llScanQrCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.llNewDataSet:
                navigateToCreateNewDataActivity(llNewDataSet);
                break;

            case R.id.llCopyTag :
                navigateToCopyData();
                break;
        }
    }

    /**
     * This method used for navigate user on next screen.
     */
    private void navigateToCopyData() {
        Intent intent = new Intent(this , EnteredDataPreviewActivity.class);
        intent.putExtra("INTENT_PASS_PURPOSE", "COPY_DATA");
        intent.putExtra("INTENT_RECORD_TYPE", "COPY_DATA");
        intent.putExtra("SELECTED_DATA_SIZE", "");
        intent.putExtra("PASS_DATA_JSON", "");
        startActivity(intent, ActivityOptionsCompat.makeClipRevealAnimation(llCopyTag,
                0, 0,
                llCopyTag.getWidth(),
                llCopyTag.getHeight()).toBundle());
    }


    /**
     * This method used for navigate user on CreateNewSubDataActivity.
     */
    private void navigateToCreateNewDataActivity(LinearLayout llNewDataSet) {
        transitAnimationView(new Intent(this, CreateNewSubDataActivity.class), llNewDataSet);
    }


    /*
     * This method used to navigate user on next screen.
     * */
    private void transitAnimationView(Intent intent, LinearLayout llViewName) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(llViewName,
                0,
                0,
                llViewName.getWidth(),
                llViewName.getHeight());
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {
        loadAds();
    }
}
