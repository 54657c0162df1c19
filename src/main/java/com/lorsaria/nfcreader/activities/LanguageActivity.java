/*
 * Shows a screen where the user picks the app language from a fixed list, then moves on to the
 * next screen. On creation it reads whether it was opened for the first launch, wires the back and
 * next buttons, and fills the list with the saved language marked. Taps in the list only update
 * selectedLan through lanClick. The choice is written to AppPref under "currentLanguage" and
 * applied through LocaleHelper only when next is pressed. openInfoScreen then picks the tutorial,
 * the main screen or simply closing, and finishes this activity in every case.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.common.module.storage.AppPref;
import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.adapter.LanguageAdapter;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.interfaces.LanguageClickListener;
import com.lorsaria.nfcreader.models.LanguageModel;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.LocaleHelper;

import java.util.ArrayList;

public class LanguageActivity extends BaseActivity implements Complete, LanguageClickListener {


    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.tvNext)
    AppCompatTextView tvNext;

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;

    @BindView(R.id.rvLanguage)
    CustomRecyclerView rvLanguage;

    /**
     * Code of the language currently chosen in the list. The "en" start value is replaced by the
     * saved preference in setLanguageList, and the value is saved only when next is pressed.
     */
    private String selectedLan = "en";
    /**
     * True only when the launching intent carried INTENT_PASS "FIRST_TIME"; it decides whether
     * leaving this screen continues the first-run flow.
     */
    private boolean isFirst = false;


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setWindowFullScreen(tbMain);
        getBundle();
        onClickListener();
        setLanguageList();
        AdUtils.displayBanner(rlAds, LanguageActivity.this);
        // Marks the language screen as seen on every open, before any choice is made, so leaving
        // with back still counts as a visit.
        AppPref.getInstance(LanguageActivity.this).setValue("IS_FOR_FIRST_TIME_LANGUAGE", true);
    }

    private void getBundle() {
        String pass = getIntent().getStringExtra("INTENT_PASS");
        // The null check comes first because the extra is absent whenever the caller put no
        // INTENT_PASS value.
        if (pass != null && pass.equals("FIRST_TIME")) {
            isFirst = true;
        }
    }

    //Add Languages on List
    private ArrayList<LanguageModel> getLanguageList() {
        // Builds a new list on each call, with display names read from string resources in the
        // locale active at that moment; the order here is the order shown.
        ArrayList<LanguageModel> lanList = new ArrayList<>();
        lanList.add(new LanguageModel(getString(R.string.lan_eng), "en", R.drawable.ic_eng));
        lanList.add(new LanguageModel(getString(R.string.lan_german), "de",R.drawable.ic_german));
        lanList.add(new LanguageModel(getString(R.string.lan_portu), "pt", R.drawable.ic_portuguese));
        lanList.add(new LanguageModel(getString(R.string.lan_french), "fr", R.drawable.ic_french));
        lanList.add(new LanguageModel(getString(R.string.lan_dutch), "nl", R.drawable.ic_dutch));
        lanList.add(new LanguageModel(getString(R.string.lan_russian), "ru",R.drawable.ic_russian));
        lanList.add(new LanguageModel(getString(R.string.lan_ukrainian), "uk", R.drawable.ic_ukrainian));
        lanList.add(new LanguageModel(getString(R.string.lan_jap), "ja", R.drawable.ic_japan));
        lanList.add(new LanguageModel(getString(R.string.lan_turkish), "tr", R.drawable.ic_turkish));
        lanList.add(new LanguageModel(getString(R.string.lan_italian), "it", R.drawable.ic_italian));
        lanList.add(new LanguageModel(getString(R.string.lan_spanish), "es",R.drawable.ic_spanish));
        lanList.add(new LanguageModel(getString(R.string.lan_indonesia), "in", R.drawable.ic_indonesia));
        lanList.add(new LanguageModel(getString(R.string.lan_korean), "ko", R.drawable.ic_korean));
        lanList.add(new LanguageModel(getString(R.string.lan_vietnamese), "vi", R.drawable.ic_vietnamese));

        return lanList;

    }

    //Set languages List
    private void setLanguageList() {
        // Falls back to "en" when no language has been saved yet, so the first open marks English
        // as selected.
        selectedLan = AppPref.getInstance(LanguageActivity.this).getValue("currentLanguage", "en");
        LanguageAdapter languageAdapter = new LanguageAdapter(getLanguageList(), selectedLan, this);
        rvLanguage.setAdapter(languageAdapter);
    }

    //click to event
    private void onClickListener() {
        ivBack.setOnClickListener(view -> openInfoScreen(false));
        tvNext.setOnClickListener(view -> openInfoScreen(true));
    }

    //intent to different activity based on flag when back,next and back press click
    private void openInfoScreen(Boolean isSave) {
        // Only the next button passes true. The back arrow and system back leave the saved
        // language unchanged and discard any tap made in the list.
        if (isSave) {
            AppPref.getInstance(LanguageActivity.this).setValue("currentLanguage", selectedLan);
            setLocale(LanguageActivity.this, selectedLan);
        }
        // On a first launch where IS_FOR_FIRST_TIME_APP_OPEN is still false, both buttons lead to
        // TutorialActivity with FIRST_TIME passed on; once that flag is true they lead to
        // MainActivity instead.
        if (isFirst) {
            // Cleared before navigating, so a second call on this instance does not start the next
            // screen again.
            isFirst = false;
            if (!AppPref.getInstance(LanguageActivity.this).getValue("IS_FOR_FIRST_TIME_APP_OPEN", false)) {
                Intent intent = new Intent(LanguageActivity.this, TutorialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("INTENT_PASS", "FIRST_TIME");
                startActivity(intent);
            } else {
                Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                navigateToDifferentScreen(intent);
            }
        } else if (isSave) {
            Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            navigateToDifferentScreen(intent);
        }
        // This screen is closed after any of the paths above.
        finish();
    }
    // switch language to set on current Activity
    public void setLocale(Context context, String lang) {
        // Stores the code under "currentLanguage" before LocaleHelper applies it to the given
        // context.
        AppPref.getInstance(context).setValue("currentLanguage", lang);
        LocaleHelper.setLocale(context, lang);
    }

    //remember the language selected in the list
    @Override
    public void lanClick(String lanCode) {
        // Only records the tapped code; nothing is saved or applied until next is pressed.
        selectedLan = lanCode;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, openInfoScreen(false) still runs, so a first-launch
        // visit goes on to the tutorial or main screen without saving the selection.
        openInfoScreen(false);
    }

    /*Ad Call back */

    @Override
    public void onComplete() {
        // Shows the banner again in rlAds when the ad callback completes.
        AdUtils.displayBanner(rlAds, LanguageActivity.this);
    }
}
