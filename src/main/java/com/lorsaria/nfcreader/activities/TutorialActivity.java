/*
 * Shows a paged tutorial on reading and writing NFC tags, adding a third explanatory page when the
 * device has no NFC adapter. init reads the launch extra, styles the status bar, builds the page
 * list, creates the pager adapter over it and draws the dots for page 0. That order matters
 * because the dots and button labels read the adapter count and the list size. currentPosition is
 * updated by the page-change listener and read by the Next/Previous handler to decide whether to
 * move or finish. On a first run, leaving the tutorial opens MainActivity, and an interstitial may
 * be loaded and shown.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.adapter.InformationViewPagerAdapter;
import com.lorsaria.nfcreader.fragment.IntroductionFragment;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.models.InfoModel;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.util.LinkedList;

public class TutorialActivity extends BaseActivity implements Complete {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tvNext)
    TextView tvNext;

    @BindView(R.id.tvPrevious)
    TextView tvPrevious;

    @BindView(R.id.llDots)
    LinearLayout llDots;

    @BindView(R.id.ivFeedbackButton)
    AppCompatTextView ivFeedbackButton;

    private InformationViewPagerAdapter informationViewPagerAdapter;

    private IntroductionFragment introductionFragment;
    /**
     * Page models in display order; the adapter is built over this list, and its size decides
     * which page counts as last.
     */
    private LinkedList<InfoModel> lstInfoScreen = new LinkedList<>();
    /**
     * Index of the page last selected, kept in step by onPageSelected and read by the click
     * handlers.
     */
    private int currentPosition;
    /**
     * True only when launched with the FIRST_TIME extra; it routes exits to MainActivity, hides
     * feedback and enables the interstitial calls.
     */
    private boolean isFirst = false;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_tutorial;
    }

    /**
     * Hands this activity to the base class as its Complete callback.
     */
    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the @BindView fields, so it runs after super.onCreate.
        init();
    }

    private void init() {
        getBundle();
        setDataStatusBar();
        if (isFirst) {
            if (adCodesConfig.isAppOpen()) {
                AdUtils.loadInterstitial(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            }
        }
        // The list must be filled before the adapter is built from it, and the adapter must exist
        // before setDotIn asks for its count.
        prepareDataFroPreview();
        setViewPagerForIntroduction();
        currentPosition = 0;
        setDotIn(currentPosition);
        // The flag is stored every time the tutorial opens, first run or not.
        AppPref.getInstance(this).setValue("IS_FOR_FIRST_TIME_APP_OPEN", true);
    }

    private void getBundle() {
        String passedData = getIntent().getStringExtra("INTENT_PASS");
        // A missing extra leaves isFirst false, and the null check keeps equals from being called
        // on null.
        if (passedData != null) {
            if (passedData.equals("FIRST_TIME")) {
                this.isFirst = true;
                ivFeedbackButton.setVisibility(View.GONE);
            }
        }
    }

    private void setDataStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // The dark-icon flag exists from API 23; it is OR-ed into the current flags so the layout
        // flags set above are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setDotIn(int position) {
        manageVisibilityOfNextAndPrevious(position);
        // The dot count comes from the adapter, so it matches the pages built in
        // prepareDataFroPreview.
        StaticUtils.addBottomDots(this, position, informationViewPagerAdapter.getCount(), llDots);
    }

    private void manageVisibilityOfNextAndPrevious(int position) {
        if (position == 0) {
            tvPrevious.setVisibility(View.GONE);
        } else {
            tvPrevious.setVisibility(View.VISIBLE);
        }

        // With two pages, position 1 is last and Next reads finish; with three, position 2 is.
        if (position == (lstInfoScreen.size() - 1)) {
            tvNext.setText(R.string.finish);
        } else {
            tvNext.setText(getString(R.string.next));
        }
    }

    private void setViewPagerForIntroduction() {
        informationViewPagerAdapter = new InformationViewPagerAdapter(getSupportFragmentManager(), lstInfoScreen);
        viewPager.setAdapter(informationViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The cast means every item the adapter returns must be an IntroductionFragment.
                introductionFragment = (IntroductionFragment) informationViewPagerAdapter.getItem(currentPosition);
                introductionFragment.sendUpdatedPositionToAdapter(currentPosition);
                setDotIn(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not call onPageSelected for the first page shown after setAdapter, so
        // page 0 is told its position here.
        introductionFragment = (IntroductionFragment) informationViewPagerAdapter.getItem(0);
        introductionFragment.sendUpdatedPositionToAdapter(currentPosition);
    }

    private void prepareDataFroPreview() {
        // Joins the two halves with a blank line between them to form the text of the extra page.
        String infoThird = getString(R.string.third_info_first_path).concat("\n\n").concat(getString(R.string.third_info_second_part));
        // The raw resource id is passed as a string; the extra page gets an empty string instead.
        lstInfoScreen.add(new InfoModel(R.drawable.ic_screen_one, getResources().getString(R.string.for_write_data_into_into_tagor_ring),String.valueOf(R.raw.nfc_write_data)));
        lstInfoScreen.add(new InfoModel(R.drawable.ic_screen_three, getResources().getString(R.string.for_read_data_from_into_tagor_ring), String.valueOf(R.raw.nfc_read_data)));
        // The explanatory page is added only when no NFC adapter exists.
        if (!checkDeviceHasNFC()) {
            lstInfoScreen.add(new InfoModel(R.drawable.ic_screen_three, infoThird, ""));
        }
    }

    private boolean checkDeviceHasNFC() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // getDefaultAdapter returns null on hardware without NFC; whether NFC is switched on is
        // not checked.
        return nfcAdapter != null;
    }

    @OnClick({R.id.tvNext, R.id.tvPrevious, R.id.ivFeedbackButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                changeIntroScreen(false, currentPosition);
                break;
            case R.id.tvPrevious:
                changeIntroScreen(true, currentPosition);
                break;
            case R.id.ivFeedbackButton:
                sendFeedback();
                break;
        }
    }

    private void sendFeedback() {
        Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
        feedbackIntent.setData(Uri.parse("mailto:"));
        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // Device brand, OS release, manufacturer and model are prefilled above a divider line.
        feedbackIntent.putExtra(
                Intent.EXTRA_TEXT, "Brand : " + Build.BRAND + "\n Version Code : " + Build.VERSION.RELEASE + "\nManufacturer : " +
                        Build.MANUFACTURER + "\nModel : " + Build.MODEL + "\n" + "==========================" + "\n" + "Write your feedback here : " + "\n");
        // ACTION_SENDTO with a mailto URI targets mail apps; if none can handle it, startActivity
        // throws and a toast is shown instead.
        try {
            startActivity(feedbackIntent);
        } catch (Exception exception) {
            showToastForShortTimeInCenter(getString(R.string.no_app_found_for_mail), true);
        }
    }

    /**
     * Required by Complete; this screen takes no action on completion.
     */
    @Override
    public void onComplete() {

    }

    private void changeIntroScreen(boolean isPrevious, int currentPosition) {
        if (!isPrevious) {
            if (currentPosition < lstInfoScreen.size()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // On the last page Next closes the tutorial; with two pages, currentPosition 1 equals
            // size minus 1.
            if (currentPosition == (lstInfoScreen.size() - 1)) {
                if (isFirst) {
                    navigateToDifferentScreen(new Intent(this, MainActivity.class));

                }
                // finish runs in both modes; the interstitial call follows only on a first run
                // with app-open ads enabled.
                finish();

                if (isFirst) {
                    if (adCodesConfig.isAppOpen()) {
                        AdUtils.displayInterstitial(this);
                    }
                }
            }
        } else {
            // Previous does nothing on page 0, where its button is also hidden.
            if (currentPosition > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On a first run, Back opens MainActivity instead of returning to the previous screen.
        if (isFirst) {
            navigateToDifferentScreen(new Intent(this, MainActivity.class));
        } else {
            super.onBackPressed();
        }
    }
}
