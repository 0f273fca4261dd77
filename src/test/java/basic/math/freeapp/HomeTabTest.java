/*
 * Checks the Home tab through a launched MainActivity: the chapter list's titles, opening a
 * chapter and returning with Back, and the intents fired by the rate and share buttons. Every test
 * starts from Host.launch and checks only views and started intents.
 */
package basic.math.freeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Takes and removes the next started intent from the application's shadow, so consecutive
     * calls see successive starts.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsEveryShippedChapterTrimmedAndCapitalised() throws Exception {
        MainActivity main = Host.launch();
        // The list is expected to show trimmed, capitalised titles, while the chapter screen shows
        // the raw title, such as " subtraction " in the next test.
        assertEquals(Arrays.asList("Numbers", "Addition", "Subtraction", "Multiplication", "Division",
                "Fractions", "Decimals", "Percentages"), Host.texts(main.findViewById(R.id.rv_chapter), R.id.chapter_title));
    }

    @Test
    public void chapterOpensOverTheListAndBackReturns() throws Exception {
        MainActivity main = Host.launch();
        // Position 2 is the third row, Subtraction.
        Host.tap(main, R.id.rv_chapter, 2);
        assertEquals(Collections.singletonList(" subtraction "), Host.texts(main.getWindow().getDecorView(), R.id.view_chapter_title));
        assertEquals("Subtraction takes one amount away from another. 9 - 5 = 4. Check it with addition: 4 + 5 = 9.",
                Host.texts(main.getWindow().getDecorView(), R.id.view_chapter_desc).get(0));

        main.onBackPressed();
        Host.idle();
        // After Back the chapter views are gone and all eight rows are present again, so the
        // chapter was shown over the list and did not replace it.
        assertNull(main.findViewById(R.id.view_chapter_title));
        assertEquals(8, Host.texts(main.findViewById(R.id.rv_chapter), R.id.chapter_title).size());

        Host.tap(main, R.id.rv_chapter, 5);
        assertEquals(Collections.singletonList("fractions"), Host.texts(main.getWindow().getDecorView(), R.id.view_chapter_title));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStoreWebPage() throws Exception {
        MainActivity main = Host.launch();
        main.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=basic.math.freeapp", nextStarted().getDataString());

        // Once only a browser handles https links and checkActivities is on, the market: intent no
        // longer resolves, and the test expects the https store page instead.
        Host.withoutStoreApp();
        main.findViewById(R.id.btn_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=basic.math.freeapp", nextStarted().getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() throws Exception {
        MainActivity main = Host.launch();
        main.findViewById(R.id.btn_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Basic Math - Download Free App! \n\nhttps://play.google.com/store/apps/details?id=basic.math.freeapp \n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
