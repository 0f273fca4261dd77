/*
 * Checks the More Apps tab against a local AdServer that each test starts before and stops after,
 * so request and click counts begin at zero. The tests cover one fetch at the splash with the JSON
 * cached in SharedPref, the grid's titles and posters, and the toast shown when nothing is cached
 * and no server answers. They also cover click reporting and the target each tap opens.
 */
package basic.math.freeapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import adserver.AdServer;

import basic.math.freeapp.Model.RequestData;
import basic.math.freeapp.other.SharedPref;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    /**
     * These are the server's three ads, in the order it returns them.
     */
    private static final List<String> TITLES = Arrays.asList("Times Tables", "Geometry Quiz", "Math Puzzles");
    private AdServer adServer;

    @Before
    public void startAdServer() throws Exception {
        adServer = new AdServer(AdServer.PORT);
    }

    @After
    public void stopAdServer() {
        adServer.stop();
    }

    @Test
    public void splashFetchesOnceAndCaches() throws Exception {
        Host.launch();
        assertEquals(1, adServer.requests.get());
        RequestData cached = new Gson().fromJson(SharedPref.getDATA(), RequestData.class);
        assertEquals("Times Tables", cached.getData().get(0).getAdTitle());

        MainActivity later = Host.launch();
        // The second launch adds no request, so the grid must have been filled from the cache.
        assertEquals(1, adServer.requests.get());
        assertEquals(TITLES, Host.texts(later.findViewById(R.id.rv_other_app), R.id.cart_otherApp_name));
    }

    @Test
    public void gridShowsEachAppWithItsPoster() throws Exception {
        MainActivity main = Host.launch();
        assertEquals(TITLES, Host.texts(main.findViewById(R.id.rv_other_app), R.id.cart_otherApp_name));
        assertEquals(TITLES.size(), Host.postersShown(main));
    }

    @Test
    public void withNothingCachedTheTabSaysNoMoreApps() throws Exception {
        // Stopping the server before the first launch leaves the app with neither a network answer
        // nor a cache.
        adServer.stop();
        MainActivity main = Host.launch();
        assertEquals("No More Apps", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(main.findViewById(R.id.rv_other_app), R.id.cart_otherApp_name).isEmpty());
        assertEquals(8, Host.texts(main.findViewById(R.id.rv_chapter), R.id.chapter_title).size());
    }

    @Test
    public void tapReportsTheClickAndOpensTheTarget() throws Exception {
        MainActivity main = Host.launch();
        // Position 1 is Geometry Quiz, an app ad, so a market: link opens; position 2 is a web ad,
        // so its https URL opens.
        Host.tap(main, R.id.rv_other_app, 1);
        Host.awaitNetwork();
        assertEquals("market://details?id=org.example.geometryquiz",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The ad_req_id is taken from the cached answer because the server numbers every ad it
        // hands out.
        int geometryRequestId = new Gson().fromJson(SharedPref.getDATA(), RequestData.class).getData().get(1).getAdReqId();
        // The server should have recorded the tapped ad's ad_req_id with click_status 1.
        assertArrayEquals(new int[]{geometryRequestId, 1}, adServer.clicks.get(0));

        Host.tap(main, R.id.rv_other_app, 2);
        assertEquals("https://example.org/math-puzzles",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
