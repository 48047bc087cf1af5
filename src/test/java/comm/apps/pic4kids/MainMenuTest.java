/*
 * Robolectric tests for the main menu and the parents' screen, driven through AppDriver. They
 * cover the sound toggle saved in SharedPreferences, the sun's day/night switch, the butterfly's
 * flight, store links sent as ACTION_VIEW intents, language flags, the billing flow, the back-key
 * exit dialog, music over pause and resume, and the first-start language taken from the device
 * locale. restart destroys the activity through its controller and starts a new one, so what the
 * tests check afterwards comes from what the first run saved. Shared state such as
 * Pics4kidsActivity.curr_language and the scenes is read straight from static fields.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;

import java.util.Locale;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Main menu (sound, sun, butterfly, more games, back key), parents' screen, pause/resume, locale. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private static MainMenu_scene menu() {
        // Reads the static field on each call, so after restart it returns the menu set up by the
        // new start.
        return Pics4kidsActivity.myMainMenu_scene;
    }

    private static SharedPreferences prefs(AppDriver app) {
        return app.activity.getSharedPreferences(Pics4kidsActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    private static AppDriver restart(AppDriver app) {
        // The controller takes the activity through pause, stop and destroy in lifecycle order
        // before a new start.
        app.controller.pause().stop().destroy();
        return AppDriver.start();
    }

    private static ForAdultScene openParents(AppDriver app) {
        app.tapOn(menu().adult_but);
        assertSame(Pics4kidsActivity.myForAdultScene, app.engine.getScene());
        return Pics4kidsActivity.myForAdultScene;
    }

    @Test
    public void soundButtonTogglesSoundAndANewStartRestoresIt() {
        AppDriver app = AppDriver.start();
        app.tapOn(menu().sound_but);
        assertTrue(menu().soundbut_crest.isVisible());
        assertFalse(GfxAssets.MyMusics_snd[0].isPlaying());
        // The read defaults to true, so false proves the off setting was written; the later read
        // defaults to false for the same reason.
        assertFalse(prefs(app).getBoolean("sound", true));

        app = restart(app);
        // After restart the saved setting turns sound off again: crest shown and music silent.
        assertFalse(MusicSoundFuncs.isSoundOn);
        assertTrue(menu().soundbut_crest.isVisible());
        assertFalse(GfxAssets.MyMusics_snd[0].isPlaying());
        app.tapOn(menu().sound_but);
        assertFalse(menu().soundbut_crest.isVisible());
        assertTrue(GfxAssets.MyMusics_snd[0].isPlaying());
        assertTrue(prefs(app).getBoolean("sound", false));
    }

    private static void assertNight(MainMenu_scene m, boolean night) {
        assertEquals(!night, m.day_state);
        // At night the background is tinted to red 0.4; clouds, sun and butterfly are hidden while
        // stars and moon are shown.
        assertEquals(night ? 0.4f : 1f, m.back_spr1.getRed(), 1e-4f);
        assertEquals(!night, m.clouds_spr.isVisible());
        assertEquals(night, m.stars_spr.isVisible());
        assertEquals(night, m.mesyac_spr.isVisible());
        assertEquals(!night, m.sunny_bot1_spr.isVisible());
        assertEquals(!night, m.sunny_bot2_spr.isVisible());
        assertEquals(!night, m.sunny_top_spr.isVisible());
        assertEquals(!night, m.butter_spr.isVisible());
    }

    @Test
    public void sunSwitchesNightAndDay() {
        AppDriver app = AppDriver.start();
        MainMenu_scene m = menu();
        // The sun's centre is converted to scene coordinates once; two taps on it switch to night
        // and back.
        float[] sun = AppDriver.toScene(m.sunny_top_spr, m.sunny_top_spr.getWidth() / 2, m.sunny_top_spr.getHeight() / 2);
        app.tap(sun[0], sun[1]);
        assertNight(m, true);
        app.tap(sun[0], sun[1]);
        assertNight(m, false);
    }

    @Test
    public void butterflyFliesOffLeftInDaytimeAndComesBackButNotAtNight() {
        AppDriver app = AppDriver.start();
        MainMenu_scene m = menu();
        app.tapOn(m.butter_spr);
        assertTrue(m.butter_let_fly);
        // x must never rise during the flight and must pass below 0, so the butterfly leaves by
        // the left edge.
        float lastX = m.butter_spr.getX(), minX = lastX;
        // At most 2000 passes are run while it flies; the following assert fails if it never
        // lands.
        for (int i = 0; i < 2000 && m.butter_let_fly; i++) {
            app.run(AppDriver.PASS);
            if (m.butter_let_fly) {
                assertTrue(m.butter_spr.getX() <= lastX);
                lastX = m.butter_spr.getX();
                minX = Math.min(minX, lastX);
            }
        }
        assertFalse(m.butter_let_fly);
        assertTrue(minX < 0);
        // When the flight ends, the butterfly is back at (1050, 3).
        assertEquals(1050f, m.butter_spr.getX(), 1e-4f);
        assertEquals(3f, m.butter_spr.getY(), 1e-4f);

        // The sun tap switches to night, where the butterfly is hidden and a tap on it starts no
        // flight.
        app.tapOn(m.sunny_top_spr);
        app.tapOn(m.butter_spr);
        app.run(1f);
        assertFalse(m.butter_let_fly);
        assertEquals(1050f, m.butter_spr.getX(), 1e-4f);
    }

    @Test
    public void moreGamesOpensTheDeveloperPage() {
        AppDriver app = AppDriver.start();
        app.tapOn(menu().more_games_but);
        // Robolectric keeps the intent the tap started so its action and link can be checked.
        Intent i = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void parentsButtonOpensTheParentsScreenAndBackButtonAndKeyReturn() {
        AppDriver app = AppDriver.start();
        ForAdultScene adult = openParents(app);
        app.tapOn(adult.back_but);
        assertSame(menu(), app.engine.getScene());
        openParents(app);
        app.back();
        assertSame(menu(), app.engine.getScene());
        // Going back from the parents' screen keeps the menu music playing.
        assertTrue(GfxAssets.MyMusics_snd[0].isPlaying());
    }

    @Test
    public void languageFlagSwitchesAllTextsAndIsRestoredOnTheNextStart() {
        AppDriver app = AppDriver.start();
        ForAdultScene adult = openParents(app);
        app.tapOn(adult.lang_buts[Pics4kidsActivity.FRENCH_LANGUAGE]);
        assertEquals(Pics4kidsActivity.FRENCH_LANGUAGE, Pics4kidsActivity.curr_language);
        // The chosen language is saved under "language"; the -1 default shows it was really
        // written.
        assertEquals(Pics4kidsActivity.FRENCH_LANGUAGE, prefs(app).getInt("language", -1));

        app = restart(app);
        assertEquals(Pics4kidsActivity.FRENCH_LANGUAGE, Pics4kidsActivity.curr_language);
        adult = Pics4kidsActivity.myForAdultScene;
        MainMenu_scene m = menu();
        // Five languages: only the French flag is at full red (others 0.5), and only French texts
        // are shown on every screen.
        for (int i = 0; i < 5; i++) {
            boolean fr = i == Pics4kidsActivity.FRENCH_LANGUAGE;
            assertEquals(fr ? 1f : 0.5f, adult.lang_buts[i].getRed(), 1e-4f);
            assertEquals(fr, adult.l1[i].isVisible());
            assertEquals(fr, adult.rate_txt[i].isVisible());
            assertEquals(fr, m.m1_text[i].isVisible());
            assertEquals(fr, m.adult_text[i].isVisible());
            assertEquals(fr, m.txt1[i].isVisible());
            assertEquals(fr, Pics4kidsActivity.mMenuScene.txt1[i].isVisible());
        }

        openParents(app);
        // A switch within the same run updates the flags and the texts of every scene at once.
        app.tapOn(adult.lang_buts[Pics4kidsActivity.SPANISH_LANGUAGE]);
        assertEquals(1f, adult.lang_buts[Pics4kidsActivity.SPANISH_LANGUAGE].getRed(), 1e-4f);
        assertEquals(0.5f, adult.lang_buts[Pics4kidsActivity.FRENCH_LANGUAGE].getRed(), 1e-4f);
        assertTrue(m.m1_text[Pics4kidsActivity.SPANISH_LANGUAGE].isVisible());
        assertFalse(m.m1_text[Pics4kidsActivity.FRENCH_LANGUAGE].isVisible());
        assertTrue(m.txt2[Pics4kidsActivity.SPANISH_LANGUAGE].isVisible());
        assertTrue(Pics4kidsActivity.mMenuScene.txt2[Pics4kidsActivity.SPANISH_LANGUAGE].isVisible());
        assertFalse(Pics4kidsActivity.mMenuScene.txt2[Pics4kidsActivity.FRENCH_LANGUAGE].isVisible());
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        AppDriver app = AppDriver.start();
        app.tapOn(openParents(app).rate_but);
        Intent i = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The link is the store page for this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.activity.getPackageName(),
                i.getDataString());
    }

    @Test
    public void disableAdsStartsThePurchaseFlowWhichStaysUnpaid() {
        AppDriver app = AppDriver.start();
        ForAdultScene adult = openParents(app);
        // The launched-flow counter is read before the tap; app.idle lets queued work run before
        // it is read again.
        int flows = BillingClient.getLaunchedFlowsForTest();
        app.tapOn(adult.pro_ver_but);
        app.idle();
        assertEquals(flows + 1, BillingClient.getLaunchedFlowsForTest());
        // With no purchase completed, premium stays off and the button remains shown and
        // touchable.
        assertFalse(Pics4kidsActivity.is_premium);
        assertTrue(adult.pro_ver_but.isVisible());
        assertTrue(adult.getTouchAreas().contains(adult.pro_ver_but));
    }

    @Test
    public void backKeyShowsTheExitDialogNoClosesItYesFinishes() {
        AppDriver app = AppDriver.start();
        MainMenu_scene m = menu();
        app.back();
        assertTrue(m.menuback.isVisible());
        // While the exit dialog is open, all six menu buttons are removed from the touch areas, so
        // the parents' button tap leaves the scene unchanged.
        for (RectangularShape b : new RectangularShape[] { m.adult_but, m.more_games_but, m.but1_spr, m.but2_spr,
                m.but3_spr, m.but4_spr }) {
            assertFalse(m.getTouchAreas().contains(b));
        }
        app.tapOn(m.adult_but);
        assertSame(m, app.engine.getScene());

        app.back();
        // No hides the dialog and gives the buttons back, so the parents' screen opens; back
        // returns from it.
        app.tapOn(m.but_no);
        assertFalse(m.menuback.isVisible());
        assertFalse(m.getTouchAreas().contains(m.but_yes));
        app.tapOn(m.adult_but);
        assertSame(Pics4kidsActivity.myForAdultScene, app.engine.getScene());
        app.back();

        app.back();
        // Yes unloads the first texture sheet and finishes the activity.
        app.tapOn(m.but_yes);
        assertFalse(app.engine.getTextureManager().isTextureLoaded(GfxAssets.mSheetT_List.get(0)));
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void pausingTheActivityPausesTheMusicAndResumePlaysItUnlessSoundIsOff() {
        AppDriver app = AppDriver.start();
        Music music = GfxAssets.MyMusics_snd[0];
        // Pausing the activity pauses the menu music, and resuming starts it again.
        app.controller.pause();
        assertFalse(music.isPlaying());
        app.controller.resume();
        app.engine.stop();
        assertTrue(music.isPlaying());

        // With sound turned off, resuming must not start the music.
        app.tapOn(menu().sound_but);
        app.controller.pause();
        app.controller.resume();
        app.engine.stop();
        assertFalse(music.isPlaying());
    }

    @Test
    @Config(qualifiers = "fr-w1280dp-h768dp-land-mdpi")
    public void firstStartWithAFrenchLocalePicksFrench() {
        assertEquals("fr", Locale.getDefault().getLanguage());
        AppDriver.start();
        assertEquals(Pics4kidsActivity.FRENCH_LANGUAGE, Pics4kidsActivity.curr_language);
        assertTrue(menu().m1_text[Pics4kidsActivity.FRENCH_LANGUAGE].isVisible());
    }

    @Test
    @Config(qualifiers = "ja-w1280dp-h768dp-land-mdpi")
    public void firstStartWithAnUnknownLocalePicksEnglish() {
        assertEquals("ja", Locale.getDefault().getLanguage());
        AppDriver.start();
        assertEquals(Pics4kidsActivity.ENGLISH_LANGUAGE, Pics4kidsActivity.curr_language);
    }
}
