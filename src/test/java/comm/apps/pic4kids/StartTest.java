/*
 * Launches the app through AppDriver and checks the state after loading by reading the activity's
 * static fields directly: the current scene, the load count, the progress bar width, the menu
 * music and the per-language texts.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchLoadsEverythingAndShowsTheMainMenuWithItsMusic() {
        AppDriver app = AppDriver.start();
        MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;
        assertSame(menu, app.engine.getScene());
        assertEquals(30, Pics4kidsActivity.main_load_cnt);
        assertEquals(480f, Pics4kidsActivity.pr_bar_spr.getWidth(), 0.01f);
        assertTrue(GfxAssets.MyMusics_snd[0].isPlaying());
        for (int i = 0; i < 5; i++) {
            // The text at index i must be visible exactly when i equals curr_language, so at most
            // one entry per array shows.
            boolean current = i == Pics4kidsActivity.curr_language;
            assertEquals(current, menu.m1_text[i].isVisible());
            assertEquals(current, menu.adult_text[i].isVisible());
        }
    }
}
