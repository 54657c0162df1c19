/*
 * Drives the tutorial through AppHost in two tests. On a first start it pages with Next and
 * Previous and checks the pager, the dots and the hidden feedback button. It then reopens the
 * tutorial as help from Main, where the feedback button starts a mail intent and finishing returns
 * to the same Main. The second test starts the tutorial directly with NFC on and expects two
 * pages, the last one labelled Finish.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorsaria.nfcreader.activities.MainActivity;
import com.lorsaria.nfcreader.activities.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tutorial on the first start and as help from Main, with the feedback mail. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void pagesForwardAndBackThenOpensOrReturnsToMain() {
        AppHost host = new AppHost();
        host.launch();
        // The first Next on the launch screen opens the tutorial, and on a first start it shows no
        // feedback button.
        Activity tutorial = host.click(R.id.tvNext);
        assertTrue(tutorial instanceof TutorialActivity);
        assertEquals(View.GONE, tutorial.findViewById(R.id.ivFeedbackButton).getVisibility());
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        host.click(R.id.tvNext);
        assertEquals(1, pager.getCurrentItem());
        // There is one dot per page: the dot row's child count must equal the adapter's page
        // count.
        assertEquals(pager.getAdapter().getCount(), ((LinearLayout) tutorial.findViewById(R.id.llDots)).getChildCount());
        host.click(R.id.tvPrevious);
        assertEquals(0, pager.getCurrentItem());
        // Paging to the end of the first-start tutorial must open Main.
        Activity main = pageToTheEnd(host);
        assertTrue(main instanceof MainActivity);

        tutorial = host.click(R.id.ivHelp);
        assertTrue(tutorial instanceof TutorialActivity);
        tutorial.findViewById(R.id.ivFeedbackButton).performClick();
        // The feedback button started a SENDTO intent with a bare mailto: target and exactly one
        // recipient in EXTRA_EMAIL.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        host.click(R.id.tvNext);
        host.click(R.id.tvPrevious);
        // Finishing the help tutorial must bring back the very Main instance seen before, not a
        // new one.
        assertSame(main, pageToTheEnd(host));
    }

    @Test
    public void withNfcTheTutorialHasTwoPagesAndFinishesOnTheSecond() {
        // With NFC on, the pager holds two pages, so a single Next reaches the last page.
        NfcTags.enableNfc(true);
        AppHost host = new AppHost();
        Intent first = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class).putExtra("INTENT_PASS", "FIRST_TIME");
        Activity tutorial = host.start(first);
        assertEquals(2, ((ViewPager) tutorial.findViewById(R.id.viewPager)).getAdapter().getCount());
        host.click(R.id.tvNext);
        assertEquals("Finish", ((TextView) tutorial.findViewById(R.id.tvNext)).getText().toString());
        assertTrue(host.click(R.id.tvNext) instanceof MainActivity);
    }

    /** Presses Next from the shown page until the tutorial has been left. */
    private static Activity pageToTheEnd(AppHost host) {
        Activity front = host.front();
        // The loop stops after at most five taps, so a tutorial that never leaves cannot loop
        // forever; the front activity is returned either way.
        for (int page = 0; page < 5 && front instanceof TutorialActivity; page++) {
            front = host.click(R.id.tvNext);
        }
        return front;
    }
}
