/*
 * Shows a list of server-supplied ads, and each one opens its Play Store link after a confirmation
 * dialog. onCreate binds the views and installs an empty adapter showing a "please wait" message,
 * then starts the server ad request. The result arrives in adLoad, which parses the saved JSON
 * into adDataResponse and either refreshes the adapter or shows an error. The privacy link works
 * only after a successful load has filled adDataResponse.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.model.AdDataResponse;
import com.common.module.model.AdsOfThisCategory;
import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.datalayers.serverad.OnAdLoaded;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.utils.FileUtils;
import com.lorsaria.nfcreader.utils.PopUtils;
import com.google.gson.Gson;
import com.module.adapter.AdvertiseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends BaseActivity implements OnAdLoaded {

    @BindView(R.id.rvAdvertise)
    CustomRecyclerView rvAdvertise;
    @BindView(R.id.rlAdsbyAdtorque)
    RelativeLayout rlAdsbyAdtorque;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    /**
     * Holds the ads of the first category in the loaded response and is replaced on each
     * successful adLoad.
     */
    List<AdsOfThisCategory> lstAdsThisCategory = new ArrayList<>();
    AdvertiseAdapter advertiseAdapter;
    /**
     * Stays null until a successful adLoad, and sendIntentToWebView does nothing while it is null.
     */
    AdDataResponse adDataResponse;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before setAdapter, which uses rvAdvertise and llEmptyViewMain.
        ButterKnife.bind(this);
        setAdapter();
        getServerData();
    }

    private void getServerData() {
        // Passes this activity, whose adLoad handles the outcome of the request.
        requestForServerAd(this);
    }

    private void setAdapter() {
        // Starts with an empty list so the empty view shows the waiting text until updateAdapter
        // supplies data.
        advertiseAdapter = new AdvertiseAdapter(this,new ArrayList<>()){
            @Override
            public void onClickOfAdvItem(int position, AdsOfThisCategory adsOfThisCategory) {
                PopUtils.showNavigateToPlaystoreDialog(AdvertisementActivity.this, adsOfThisCategory, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPlayStore(adsOfThisCategory.getPlayStoreUrl());
                    }
                });
            }
        };
        rvAdvertise.setAdapter(advertiseAdapter);
        rvAdvertise.setEmptyView(llEmptyViewMain);
        rvAdvertise.setEmptyData(getString(R.string.please_wait), true);
    }

    private void openPlayStore(String playStoreUrl) {
        // Null or empty URLs are skipped, and any exception from startActivity, such as when no
        // app can open the URI, is ignored.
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
    public void adLoad(boolean isSuccess) {
        if (isSuccess) {
            // rvAdvertise is null once the view binding has been cleared, so a late callback does
            // nothing.
            if (rvAdvertise != null){
                // The data is read back from the file the ad request saved rather than passed in,
                // and the first entry of getData supplies the list.
                String adDataString = FileUtils.readeDataFromFile(this);
                Gson gson=new Gson();
                adDataResponse = gson.fromJson(adDataString, AdDataResponse.class);
                lstAdsThisCategory = adDataResponse.getData().get(0).getAdsOfThisCategory();
                // With an empty list the adapter is left unchanged, so the waiting text stays.
                if (lstAdsThisCategory.size() > 0) {
                    updateAdapter();
                }
            }
        } else {
            if (rvAdvertise != null) {
                // Reattaches the empty view and switches its text from waiting to an error
                // message.
                rvAdvertise.setEmptyView(llEmptyViewMain);
                rvAdvertise.setEmptyData("Store Error", false);
            }
        }
    }

    private void updateAdapter() {
        advertiseAdapter.updateList(lstAdsThisCategory);
    }

    @OnClick(R.id.rlAdsbyAdtorque)
    public void onViewClicked() {
        sendIntentToWebView();
    }

    private void sendIntentToWebView() {
        if (adDataResponse == null){
            return;
        }
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url",adDataResponse.getPrivacyUrl());
        navigateToDifferentScreen(intent);
    }
}
