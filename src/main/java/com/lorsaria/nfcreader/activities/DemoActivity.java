package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.utils.FileUtils;
import com.google.gson.Gson;

/**
 * Opened by the splash screen when the device is offline and the server last reported a status
 * change for this app. It shows the cached promotion (logo, name, description) in the same banner
 * the splash uses, and a tap opens the promoted app's store page.
 */
public class DemoActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataToDemoBanner();
    }

    private void setDataToDemoBanner() {
        RelativeLayout rlMain = findViewById(R.id.rlMain);
        ImageView ivLogo = findViewById(R.id.ivLogo);
        AppCompatTextView tvDescription = findViewById(R.id.tvDescription);
        AppCompatTextView tvName = findViewById(R.id.tvName);
        AppCompatTextView tvNavigate = findViewById(R.id.tvNavigate);
        String data = FileUtils.readeDataFromFile(this);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        AdDataResponse dataResponse = new Gson().fromJson(data, AdDataResponse.class);
        // The status flag and the cached file are stored separately, so the file may hold no
        // promotion.
        if (dataResponse == null || dataResponse.getChangeStatus() == null) {
            return;
        }
        ChangeStatus changeStatus = dataResponse.getChangeStatus();
        try {
            Glide.with(this).load(changeStatus.getAppLogo()).into(ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDescription.setText(changeStatus.getDescription());

        // The same "Name##Action" button text as the splash banner: the name goes into tvName and
        // the action into tvNavigate. Any other text goes into the button label alone.
        String buttonText = changeStatus.getButtonText();
        if (buttonText != null && buttonText.split("##").length == 2) {
            String title[] = buttonText.split("##");
            tvName.setText(title[0]);
            tvNavigate.setText(title[1]);
        } else {
            tvNavigate.setText(buttonText);
        }
        rlMain.setOnClickListener(view -> openPlayStore(changeStatus.getPlayStoreUrl()));
    }

    private void openPlayStore(String playStoreUrl) {
        // An empty link is ignored. If no app can handle the link, nothing opens.
        if (!TextUtils.isEmpty(playStoreUrl)) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(playStoreUrl));
                startActivity(webIntent);
            } catch (Exception e) {

            }
        }
    }
}
