package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.model.AdDataResponse;
import com.common.module.model.AdsOfThisCategory;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.utils.FileUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Last screen before leaving the app. Yes closes the app and No goes back to the home screen. Up
 * to four apps from the cached server-ad response are shown as tiles, with a privacy-policy row.
 */
public class ExitActivity extends BaseActivity {

    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rlExitActivityRoot)
    RelativeLayout rlExitActivityRoot;
    @BindView(R.id.rlPolicy)
    RelativeLayout rlpolicy;
    @BindView(R.id.ivAds1)
    ImageView ivAds1;
    @BindView(R.id.tvAds1)
    TextView tvAds1;
    @BindView(R.id.llAds1)
    LinearLayout llAds1;
    @BindView(R.id.ivAds2)
    ImageView ivAds2;
    @BindView(R.id.tvAds2)
    TextView tvAds2;
    @BindView(R.id.llAds2)
    LinearLayout llAds2;
    @BindView(R.id.llHorizontal1)
    LinearLayout llHorizontal1;
    @BindView(R.id.ivAds3)
    ImageView ivAds3;
    @BindView(R.id.tvAds3)
    TextView tvAds3;
    @BindView(R.id.llAds3)
    LinearLayout llAds3;
    @BindView(R.id.ivAds4)
    ImageView ivAds4;
    @BindView(R.id.tvAds4)
    TextView tvAds4;
    @BindView(R.id.llAds4)
    LinearLayout llAds4;
    @BindView(R.id.llHorizontal2)
    LinearLayout llHorizontal2;
    @BindView(R.id.rlAdLayout)
    RelativeLayout rlAdLayout;

    /**
     * The apps behind the tiles, in tile order. Tile n opens entry n-1.
     */
    private List<AdsOfThisCategory> lstAdsThisCategory = new ArrayList<>();
    private AdDataResponse adDataResponse;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_exit;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setServerAds();
    }

    /**
     * Fills the tiles from the response that BaseActivity.requestForServerAd stored. Tiles without
     * an app are hidden, a row without apps is hidden, and the whole area is hidden when nothing
     * is stored.
     */
    private void setServerAds() {
        String adDataString = FileUtils.readeDataFromFile(this);
        if (!TextUtils.isEmpty(adDataString)) {
            adDataResponse = new Gson().fromJson(adDataString, AdDataResponse.class);
        }
        if (adDataResponse != null && adDataResponse.getData() != null && !adDataResponse.getData().isEmpty()) {
            lstAdsThisCategory = adDataResponse.getData().get(0).getAdsOfThisCategory();
        }
        if (lstAdsThisCategory == null || lstAdsThisCategory.isEmpty()) {
            rlAdLayout.setVisibility(View.GONE);
            return;
        }
        setAdTile(0, llAds1, ivAds1, tvAds1);
        setAdTile(1, llAds2, ivAds2, tvAds2);
        setAdTile(2, llAds3, ivAds3, tvAds3);
        setAdTile(3, llAds4, ivAds4, tvAds4);
        // The first row always has an app here; the second needs a third one.
        llHorizontal2.setVisibility(lstAdsThisCategory.size() > 2 ? View.VISIBLE : View.GONE);
        rlpolicy.setVisibility(TextUtils.isEmpty(adDataResponse.getPrivacyUrl()) ? View.GONE : View.VISIBLE);
    }

    private void setAdTile(int position, LinearLayout llAds, ImageView ivAds, TextView tvAds) {
        if (position < lstAdsThisCategory.size()) {
            AdsOfThisCategory adsOfThisCategory = lstAdsThisCategory.get(position);
            // The layout inflates these as AppCompat views, which the loader expects.
            FileUtils.loadImageFromPath((AppCompatImageView) ivAds, adsOfThisCategory.getAppLogo(), adsOfThisCategory.getAppName(), (AppCompatTextView) tvAds, this);
            llAds.setVisibility(View.VISIBLE);
        } else {
            llAds.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.btnYes, R.id.btnNo, R.id.rlPolicy, R.id.llAds1, R.id.llAds2, R.id.llAds3, R.id.llAds4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnYes:
                // Closes every screen of the app's task.
                finishAffinity();
                break;
            case R.id.btnNo:
                navigateToMainActivity();
                break;
            case R.id.rlPolicy:
                openPrivacyPolicy();
                break;
            case R.id.llAds1:
                openAdApp(0);
                break;
            case R.id.llAds2:
                openAdApp(1);
                break;
            case R.id.llAds3:
                openAdApp(2);
                break;
            case R.id.llAds4:
                openAdApp(3);
                break;
        }
    }

    /**
     * MainActivity finished when this screen opened, so going back means starting it again.
     */
    private void navigateToMainActivity() {
        navigateToDifferentScreen(new Intent(this, MainActivity.class), true);
    }

    private void openPrivacyPolicy() {
        if (adDataResponse == null) {
            return;
        }
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url", adDataResponse.getPrivacyUrl());
        navigateToDifferentScreen(intent);
    }

    private void openAdApp(int position) {
        // Hidden tiles cannot be tapped, so the position always has an app.
        String playStoreUrl = lstAdsThisCategory.get(position).getPlayStoreUrl();
        if (!TextUtils.isEmpty(playStoreUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(playStoreUrl));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        navigateToMainActivity();
    }
}
