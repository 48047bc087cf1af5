/*
 * Checks the interstitial ad count and the premium purchase by running the whole app through
 * AppDriver and asserting on Pics4kidsActivity statics and on counters kept by the BillingClient
 * and InterstitialAd stubs. Each test starts the app first and only then may call holdLoaders, so
 * the startup loader still runs while later AsyncTask work waits in loaders until the test runs it
 * by hand. Switches are made by opening and closing the toy room or by leaving level 1 through
 * Menu1, and _rekl_cnt is read between them. clearServices resets the stubs and the AsyncTask
 * shadow around every test, so counts such as load requests start from zero.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Robolectric runs the real activity and the engine on the test thread, so app statics persist
 * between starts in one test; AppDriver.newProcess resets them at each start.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {
    /**
     * Product id given to makePurchaseForTest; the premium assertions rely on the app treating a
     * purchase under this id as the ad-free version.
     */
    private static final String PRODUCT = "sku_id_1";

    /** Background work of AsyncTasks started after holdLoaders(); the test runs it when it chooses. */
    private final List<Runnable> loaders = new ArrayList<>();

    /**
     * Runs both before and after each test, so purchases, load-request counts or a held executor
     * left by one test, even a failed one, do not reach the next.
     */
    @Before
    @After
    public void clearServices() {
        BillingClient.clearPurchasesForTest();
        InterstitialAd.resetForTest();
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Called only after AppDriver.start, because waitForLoader needs the startup AsyncTask to run
     * normally; later tasks are queued in loaders.
     */
    private void holdLoaders() {
        ShadowPausedAsyncTask.overrideExecutor(loaders::add);
    }


    /**
     * The 1.5 s of update passes covers the level's delayed load and the quest buttons' slide, so
     * QuestButs3 can be tapped at once by the caller.
     */
    private static Game1_scene enterLevel1(AppDriver app) {
        app.tapOn(Pics4kidsActivity.myMainMenu_scene.but1_spr);
        app.run(1.5f);
        assertSame(Game_scene.myGame1_scene, app.engine.getScene());
        assertTrue(Game_scene.myGame1_scene.QuestButs3.isVisible());
        return Game_scene.myGame1_scene;
    }

    /** A switch through a quest button: the toy room opens; back closes it and the buttons return. */
    private static void toyRoom(AppDriver app, Game1_scene level) {
        app.tapOn(level.QuestButs3);
        app.run(0.2f);
        assertSame(level.add_scene1, level.getChildScene());
        // The 1 s of passes lets the quest buttons come back before the next tap aims at them.
        app.back();
        app.run(1f);
    }

    /** A switch through Menu1: back, then yes. */
    private static void leaveLevel(AppDriver app) {
        // Back during level 1 opens Menu1; the yes button leaves to the main menu, which is
        // checked at once without update passes.
        app.back();
        app.tapOn(Pics4kidsActivity.mMenuScene.but_yes);
        assertSame(Pics4kidsActivity.myMainMenu_scene, app.engine.getScene());
    }

    /**
     * Reads the persisted flag, so it shows what a later start would load; false when the key was
     * never written.
     */
    private static boolean premiumSaved() {
        return Pics4kidsActivity.mSettings.getBoolean(Pics4kidsActivity.APP_IS_PREMIUM, false);
    }

    @Test
    public void everyThirdSwitchShowsTheLoadedAdOverTheGameAndAsksForTheNext() {
        AppDriver app = AppDriver.start();
        // Startup asks for exactly one ad and the stub fills it, so an ad is ready before the
        // first switch.
        assertEquals(1, InterstitialAd.getLoadRequestCount());
        assertTrue(Pics4kidsActivity.admob_ad_is_loaded);
        holdLoaders();
        MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;

        Game1_scene level = enterLevel1(app);
        toyRoom(app, level);
        toyRoom(app, level);
        // Two toy-room switches only raise the counter: nothing is queued and no ad is shown yet.
        assertEquals(2, Pics4kidsActivity._rekl_cnt);
        assertTrue(loaders.isEmpty());

        leaveLevel(app);
        // The next switch resets the counter, raises both the ad and the loading cover, and queues
        // the single showad loader.
        assertEquals(0, Pics4kidsActivity._rekl_cnt);
        assertTrue(menu.ad_rect.isVisible());
        assertTrue(menu.loading_rect.isVisible());
        assertEquals(1, loaders.size());

        loaders.remove(0).run(); // showad's loader; its onComplete shows the ad, whose close is then queued
        // Steps the main looper one task at a time, at most 20, so the test stops while the ad is
        // still open; idle() would also run the queued close.
        for (int i = 0; i < 20 && menu.loading_rect.isVisible(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(menu.loading_rect.isVisible());
        assertSame(Pics4kidsActivity.myAD_scene, Pics4kidsActivity.myGame_scene.getChildScene());

        app.idle(); // the ad closes
        assertNull(Pics4kidsActivity.myGame_scene.getChildScene());
        // Closing the ad requests the next one, raising the stub's count from 1 to 2, and it loads
        // at once.
        assertEquals(2, InterstitialAd.getLoadRequestCount());
        assertTrue(Pics4kidsActivity.admob_ad_is_loaded);
        app.run(0.5f);
        assertFalse(menu.ad_rect.isVisible());
        enterLevel1(app); // the game goes on
    }

    @Test
    public void withNoAdLoadedTheThirdSwitchAsksForOneAndTheNextShowsIt() {
        // No fill only during startup, so no ad is loaded when play begins; fill is restored so
        // the later request succeeds.
        InterstitialAd.setNoFillForTest(true);
        AppDriver app = AppDriver.start();
        assertFalse(Pics4kidsActivity.admob_ad_is_loaded);
        holdLoaders();
        InterstitialAd.setNoFillForTest(false);

        Game1_scene level = enterLevel1(app);
        toyRoom(app, level);
        toyRoom(app, level);
        toyRoom(app, level);
        // With no ad loaded, the third toy-room switch asks for one (requests 2) instead of
        // showing it; the counter stays at 2 and no loader is queued.
        assertEquals(2, Pics4kidsActivity._rekl_cnt);
        assertEquals(2, InterstitialAd.getLoadRequestCount());
        assertTrue(loaders.isEmpty());
        assertFalse(Levele_class.ad_rect.isVisible());
        assertTrue(Pics4kidsActivity.admob_ad_is_loaded);

        leaveLevel(app);
        // The following switch finds the loaded ad, resets the counter and queues the showad
        // loader.
        assertEquals(0, Pics4kidsActivity._rekl_cnt);
        assertEquals(1, loaders.size());
    }

    @Test
    public void disableAdsStartsTheFlowAndOnlyAPurchaseMadeInTheStoreTurnsAdsOff() {
        AppDriver app = AppDriver.start();
        assertFalse(Pics4kidsActivity.is_premium);
        assertFalse(premiumSaved());

        app.tapOn(Pics4kidsActivity.myMainMenu_scene.adult_but);
        ForAdultScene parents = Pics4kidsActivity.myForAdultScene;
        assertSame(parents, app.engine.getScene());
        // Reads the current count first, so the check depends only on the tap, not on flows
        // launched earlier.
        int flows = BillingClient.getLaunchedFlowsForTest();
        app.tapOn(parents.pro_ver_but);
        assertEquals(flows + 1, BillingClient.getLaunchedFlowsForTest()); // needs the product's details
        assertFalse(Pics4kidsActivity.is_premium); // the store answered "cancelled"

        // A purchase made outside the app's flow; idle() runs the main looper so whatever the
        // purchase queues is handled before the checks.
        BillingClient.makePurchaseForTest(PRODUCT);
        app.idle();
        assertTrue(Pics4kidsActivity.is_premium);
        assertTrue(premiumSaved());
        assertFalse(parents.pro_ver_but.isVisible());
        assertFalse(parents.getTouchAreas().contains(parents.pro_ver_but));
        // With the pro button gone, the rate button is re-centred on x 640, half of the 1280-wide
        // scene.
        assertEquals(640f, parents.rate_but.getX() + parents.rate_but.getWidth() / 2, 0.01f);
    }

    @Test
    public void anOwnedPurchaseIsFoundOnTheNextStartAndThenNoAdIsAskedForOrCounted() {
        AppDriver first = AppDriver.start();
        assertFalse(Pics4kidsActivity.is_premium);
        // Destroying the first activity ends it before the purchase is made, so only the next
        // start can find it.
        first.controller.pause().stop().destroy();

        BillingClient.makePurchaseForTest(PRODUCT);
        AppDriver second = AppDriver.start();
        assertTrue(Pics4kidsActivity.is_premium);
        assertTrue(premiumSaved());
        ForAdultScene parents = Pics4kidsActivity.myForAdultScene;
        // On a start that already knows the app is premium, the pro button is never attached at
        // all.
        assertNull(parents.pro_ver_but.getParent());
        assertEquals(640f, parents.rate_but.getX() + parents.rate_but.getWidth() / 2, 0.01f);
        second.controller.pause().stop().destroy();

        // Taken after the premium starts, so any requests they made are excluded; the two switches
        // and the exit below must add none, keep the counter at 0 and queue no loader.
        int requests = InterstitialAd.getLoadRequestCount();
        AppDriver app = AppDriver.start();
        assertTrue(Pics4kidsActivity.is_premium);
        holdLoaders();
        Game1_scene level = enterLevel1(app);
        toyRoom(app, level);
        toyRoom(app, level);
        leaveLevel(app);
        assertEquals(0, Pics4kidsActivity._rekl_cnt);
        assertEquals(requests, InterstitialAd.getLoadRequestCount());
        assertTrue(loaders.isEmpty());
    }
}
