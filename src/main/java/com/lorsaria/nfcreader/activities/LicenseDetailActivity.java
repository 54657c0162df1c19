/*
 * Shows a license and credits page. A WebView loads the first file found in the app's "license"
 * assets folder, under a toolbar whose home arrow goes back. init applies margins, status bar
 * colour and WebView settings before the page is loaded.
 */
package com.lorsaria.nfcreader.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;

import java.io.IOException;

public class LicenseDetailActivity extends BaseActivity {

    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.wvAll)
    WebView wvAll;

    /**
     * Asset folder that is searched for the page; it is joined with PATH_APPENDER to build the
     * file URL.
     */
    String FOLDER_NAME = "license";
    String PATH_APPENDER = "/";


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_webview_all;
    }

    @Override
    protected Complete getCallBack() {
        // No Complete callback is supplied for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setUpToolbar();
        // The cast assumes the WebView's parent gives it margin layout params. The 20 values are
        // pixels, not dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
        params.setMargins(20, 0, 20, 0);
        wvAll.setLayoutParams(params);
        // setStatusBarColor exists only from API 21, so older devices keep the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(LicenseDetailActivity.this, R.color.colorPrimary));
        }
        loadUrl();
    }

    private void setUpToolbar() {
        tbMain.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(tbMain);
        tvToolbarTitle.setText(getString(R.string.license_credits));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar arrow is reported as android.R.id.home and behaves like system back.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void loadUrl() {
        wvAll.clearCache(true);
        wvAll.getSettings().setBuiltInZoomControls(true);
        // The initial scale is a percentage; overview mode and wide viewport are set next to fit
        // the page to the screen width.
        wvAll.setInitialScale(2);
        wvAll.getSettings().setLoadWithOverviewMode(true);
        wvAll.getSettings().setUseWideViewPort(true);
        String fileName = "";
        try {
            String[] files = getAssets().list(FOLDER_NAME);
            if (!TextUtils.isEmpty(files[0])) {
                fileName = files[0];
                wvAll.loadUrl("file:///android_asset" + PATH_APPENDER + FOLDER_NAME + PATH_APPENDER + fileName);
            }
        } catch (IOException e) {
            // A failed asset listing is only logged, and the WebView stays empty.
            e.printStackTrace();
        }
    }


}
