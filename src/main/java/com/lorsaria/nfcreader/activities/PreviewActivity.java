/*
 * Result screen that shows one message and animation chosen by the "COME_FROM" string extra, along
 * with a native ad and a preloaded interstitial. Pressing the back icon or the system back button
 * sends the user to MainActivity with flags that clear the activity stack, then shows the
 * interstitial. onComplete reloads both ads.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.utils.AdUtils;

import java.util.Objects;

public class PreviewActivity extends BaseActivity implements Complete, View.OnClickListener {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.tvDataOne)
    AppCompatTextView tvDataOne;
    @BindView(R.id.flNativeAd)
    FrameLayout flNativeAd;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        loadAds();
        setOnClickListener();
        getIntentData();
    }

    /**
     * Each known key chooses a string resource and a Lottie asset; any other key, or no extra at
     * all, leaves the layout's own text and animation.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("COME_FROM")) {
                // If the extra exists but holds null, requireNonNull throws NullPointerException
                // before the switch runs.
                switch (Objects.requireNonNull(intent.getStringExtra("COME_FROM"))) {
                    case "SUCCESS_MESSAGE":
                        tvDataOne.setText(getString(R.string.data_write_successfully));
                        lottieAnimationView.setAnimation("write_successfully.json");
                        break;
                    case "ERROR_MESSAGE":
                        tvDataOne.setText(getString(R.string.data_erase_successfully));
                        lottieAnimationView.setAnimation("write_successfully.json");
                        break;
                    case "TAG_FORMAT_NOT_SUPPORTED":
                        tvDataOne.setText(getString(R.string.format_not_supported));
                        lottieAnimationView.setAnimation("failed_data.json");
                        break;
                }
            }
        }

    }


    private void setOnClickListener() {
        ivBack.setOnClickListener(this);
    }

    private void loadAds() {
        AdUtils.displayNativeAd(flNativeAd, true, this);
        AdUtils.loadInterstitial(this, adCodesConfig.getPreviewInterstitial());
    }

    /**
     * Callback handed to the base class through getCallBack; it requests both ads again.
     */
    @Override
    public void onComplete() {
        loadAds();
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                intentToMainActivity("SUCCESS_MESSAGE");
                break;
        }
    }

    /**
     * Always called with "SUCCESS_MESSAGE" in this class; MainActivity receives it as the
     * "COME_FROM" extra.
     */
    private void intentToMainActivity(String passMessage) {
        Intent intent = new Intent(PreviewActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("COME_FROM", passMessage);
        startActivity(intent);
        // Runs after startActivity, so the interstitial is requested while the switch to
        // MainActivity is already under way.
        AdUtils.displayInterstitial(PreviewActivity.this);
    }

    /**
     * super is not called, so back never just pops this screen; it always routes through
     * intentToMainActivity.
     */
    @Override
    public void onBackPressed() {
        intentToMainActivity("SUCCESS_MESSAGE");
    }
}
