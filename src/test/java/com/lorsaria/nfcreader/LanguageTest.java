package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.storage.AppPref;
import com.google.android.material.navigation.NavigationView;
import com.lorsaria.nfcreader.activities.LanguageActivity;
import com.lorsaria.nfcreader.activities.MainActivity;
import com.lorsaria.nfcreader.utils.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Choosing the app's language on the first start and later from Main's drawer. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** The codes in the order LanguageActivity lists them. */
    private static final List<String> CODES = Arrays.asList("en", "de", "pt", "fr", "nl", "ru", "uk", "ja", "tr", "it", "es", "in", "ko", "vi");

    @Test
    public void chosenLanguageIsStoredAndGivenToNewScreens() {
        AppHost host = new AppHost();
        host.launch();
        tap(host.front(), "ja");
        Activity front = host.click(R.id.tvNext);
        while (!(front instanceof MainActivity)) {
            front = host.click(R.id.tvNext);
        }
        assertEquals("ja", stored());
        assertEquals("ja", language(front));

        // "ja" lies below the rows shown at first; the choice of "de" must still count.
        tap(openLanguage(host), "de");
        front = host.click(R.id.tvNext);
        assertTrue(front instanceof MainActivity);
        assertEquals("de", stored());
        assertEquals("de", language(front));

        tap(openLanguage(host), "fr");
        assertTrue(host.back() instanceof MainActivity);
        openLanguage(host);
        assertTrue(host.click(R.id.tvNext) instanceof MainActivity);
        assertEquals("de", stored());
        assertEquals("de", language(host.front()));
    }

    @Test
    public void localeHelperKeepsTheChoiceUnderTheKeyTheScreensRead() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("en", LocaleHelper.getLanguage(app));
        LocaleHelper.setLocale(app, "fr");
        assertEquals("fr", AppPref.getInstance(app).getValue("currentLanguage", ""));
        assertEquals("fr", LocaleHelper.getLanguage(app));
        assertEquals("fr", LocaleHelper.onAttach(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void listStaysSelectableWhateverIsStoredOrScrolled() {
        // A stored code outside the list (S29).
        assertEquals("fr", choose("zz", "fr"));
        // Away from the tapped row and back: the first row, highlighted again on rebinding, can be taken back.
        assertEquals("en", choose("en", "de", 13, 0, "en"));
        // The highlighted row's holder, recycled for a row further down.
        assertEquals("vi", choose("en", 13, "vi"));
    }

    /** Opens LanguageActivity from the drawer with the given code stored, then taps rows or scrolls to positions, and presses Next. */
    private static String choose(String storedCode, Object... steps) {
        AppPref.getInstance(RuntimeEnvironment.getApplication()).setValue("currentLanguage", storedCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("INTENT_PASS", "SECOND_TIME");
        Activity screen = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        for (Object step : steps) {
            if (step instanceof Integer) {
                ((RecyclerView) screen.findViewById(R.id.rvLanguage)).smoothScrollToPosition((Integer) step);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } else {
                tap(screen, (String) step);
            }
        }
        screen.findViewById(R.id.tvNext).performClick();
        return stored();
    }

    private static Activity openLanguage(AppHost host) {
        host.click(R.id.ivSetting);
        ((NavigationView) host.front().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navLanguage, 0);
        return host.settle();
    }

    /** Scrolls the language list to the row of the code, as the user would, and taps it. */
    private static void tap(Activity screen, String code) {
        RecyclerView list = screen.findViewById(R.id.rvLanguage);
        int position = CODES.indexOf(code);
        list.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String stored() {
        return AppPref.getInstance(RuntimeEnvironment.getApplication()).getValue("currentLanguage", "");
    }

    private static String language(Activity screen) {
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
