/*
 * Drives level 1 (toys) through AppDriver: browsing the toys, the ten-question picture quiz with
 * its medal, the toy room and the in-game Menu1, asserting on Game1_scene fields, sound play
 * counts and stored preferences. Each test starts the app and opens the level with openToys, whose
 * update passes cover the level's 0.5 s load delay and the quest buttons' slide. Answers are
 * releases in quarters of the 1280 by 768 scene; quest_zad_chislo is the quarter of the right
 * picture, so (quest_zad_chislo + 1) % 4 is always a wrong one. Timings are given as engine
 * seconds run through AppDriver.run, so the assertions follow the level's delays rather than wall
 * time.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Game 1 (toys): the level button, browsing, the quiz and its medal, the toy room, the in-game menu. */
@RunWith(RobolectricTestRunner.class)
public class Game1Test {

    /** From the main menu: the toys button, the load 0.5 s later and the quest buttons' slide. */
    private static Game1_scene openToys(AppDriver app) {
        // 0.55 s passes the 0.5 s load delay; the further 0.6 s lets the quest buttons finish
        // sliding to their places.
        app.tapOn(Pics4kidsActivity.myMainMenu_scene.but1_spr);
        app.run(0.55f);
        Game1_scene g = Game_scene.myGame1_scene;
        assertSame(g, app.engine.getScene());
        app.run(0.6f);
        return g;
    }

    /**
     * Index into the current language's sound table, as held by Levele_class.
     */
    private static Sound lang(int idx) {
        return Levele_class.CurrLang_MySounds_snd[idx];
    }

    /**
     * g_sounds holds one row per toy and one column per language; the column comes from
     * curr_language.
     */
    private static Sound name(Game1_scene g, int obj) {
        return lang(g.g_sounds[obj][Pics4kidsActivity.curr_language]);
    }

    /** A release in a quarter of the screen: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    private static void answer(AppDriver app, int slot) {
        // Slot 3 gives x 960 and y 576, the centre of the bottom-right quarter; slot 0 gives 320
        // and 192.
        app.tap(slot % 2 == 0 ? 320 : 960, slot < 2 ? 192 : 576);
    }

    /** Starts the quiz and answers its ten questions, the first ones wrong as often as asked. */
    private static void playQuiz(AppDriver app, Game1_scene g, int errors) {
        app.tapOn(g.QuestButs2);
        app.run(0.6f);
        for (int q = 0; q < 10; q++) {
            assertEquals(g.QUEST_4PIC_STATE, g.quest_state);
            if (q < errors) {
                // The next quarter round the four is never the right one: right 3 gives 0, right 1
                // gives 2.
                answer(app, (g.quest_zad_chislo + 1) % 4);
                // The 0.5 s lets the wrong picture's greying and error count settle before next
                // answers right.
                app.run(0.5f);
            }
            next(app, g);
        }
        // Ten questions after the start, the quiz must be finished whatever the error count.
        assertEquals(g.QUEST_FINISHED, g.quest_state);
    }

    /** Answers right and, while the answer is shown, taps to go on (the 5 s pause may end it first). */
    private static void next(AppDriver app, Game1_scene g) {
        answer(app, g.quest_zad_chislo);
        app.run(1f);
        // The tap near the bottom goes on only if the right answer is still shown after 1 s;
        // otherwise the pause already moved to the next question and no extra tap is made.
        if (g.quest_state == g.QUEST_SHOW_RIGHT_STATE) app.tap(640, 700);
        // The 0.6 s lets the next question's pictures appear before the caller asserts
        // QUEST_4PIC_STATE.
        app.run(0.6f);
    }

    @Test
    public void toysButtonShowsTheLoadingCoverAndLoadsTheLevelHalfASecondLater() {
        AppDriver app = AppDriver.start();
        MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;
        app.tapOn(menu.but1_spr);
        // The loading cover appears at the tap, but the main menu stays the engine's scene until
        // the 0.5 s delay has run.
        assertTrue(menu.loading_rect.isVisible());
        assertSame(menu, app.engine.getScene());
        app.run(0.5f);
        Game1_scene g = Game_scene.myGame1_scene;
        assertNotNull(g);
        assertSame(g, app.engine.getScene());
        assertFalse(menu.loading_rect.isVisible());
        app.run(0.1f);
        // 0.1 s into the slide the first button is visible and still left of its final x 276.
        assertTrue(g.QuestButs1.isVisible() && g.QuestButs1.getX() < 276);
        app.run(0.5f);
        // After 0.6 s of slide the buttons sit at their final places: two in the row at y 390 and
        // QuestButs3 at y 70.
        assertEquals(276, g.QuestButs1.getX(), 0.01f);
        assertEquals(702, g.QuestButs2.getX(), 0.01f);
        assertEquals(390, g.QuestButs2.getY(), 0.01f);
        assertEquals(70, g.QuestButs3.getY(), 0.01f);
    }

    @Test
    public void browseStepsThroughTheToysByArrowsAndDragsAndEndsAtTheQuestButtons() {
        AppDriver app = AppDriver.start();
        Game1_scene g = openToys(app);
        // QuestButs1 starts browsing: no quest state, first toy at full scale with its name spoken
        // and its name text raised to y 630, and no left arrow at the first toy.
        app.tapOn(g.QuestButs1);
        app.run(0.7f);
        assertEquals(g.NO_QUEST, g.quest_state);
        assertFalse(g.QuestButs1.isVisible());
        assertEquals(1f, g.sprs[g.idxs[0]].getScaleX(), 0.01f);
        assertTrue(name(g, g.idxs[0]).isPlaying());
        assertEquals(630, g.obj_name_text[g.idxs[0]].getY(), 0.01f);
        assertFalse(g.left_spr.isVisible());

        app.tapOn(g.right_spr);
        app.run(0.6f);
        assertEquals(1, g.obj_idx);
        // The right arrow moves the strip by one screen width, so toy 1 puts it at x -1280; the
        // new name rises to 630 and the old one drops to 800.
        assertEquals(-1280, g.strip_entity.getX(), 0.01f);
        assertEquals(630, g.obj_name_text[g.idxs[1]].getY(), 0.01f);
        assertEquals(800, g.obj_name_text[g.idxs[0]].getY(), 0.01f);
        assertTrue(name(g, g.idxs[1]).isPlaying());
        assertTrue(g.left_spr.isVisible());

        // A 200 px drag to the left moves on one toy, one to the right moves back, but an 80 px
        // drag leaves the toy and the strip where they were.
        app.drag(900, 400, 700, 400);
        app.run(0.6f);
        assertEquals(2, g.obj_idx);
        app.drag(500, 400, 700, 400);
        app.run(0.6f);
        assertEquals(1, g.obj_idx);
        app.drag(700, 400, 620, 400);
        app.run(0.6f);
        assertEquals(1, g.obj_idx);
        assertEquals(-1280, g.strip_entity.getX(), 0.01f);
        int said = name(g, g.idxs[1]).getPlayCount();
        // A tap with no drag speaks the current toy's name again, counted before any update pass.
        app.tap(640, 400);
        assertEquals(said + 1, name(g, g.idxs[1]).getPlayCount());
        app.tapOn(g.left_spr);
        app.run(0.6f);
        assertEquals(0, g.obj_idx);
        assertFalse(g.left_spr.isVisible());

        // Toys are indexed 0 to 25; the right arrow hides at the last one and a further left drag
        // ends browsing with all three quest buttons back, QuestButs1 at y 390.
        while (g.obj_idx < 25) {
            app.tapOn(g.right_spr);
            app.run(0.6f);
        }
        assertFalse(g.right_spr.isVisible());
        app.drag(900, 400, 700, 400);
        app.run(0.6f);
        assertTrue(g.QuestButs1.isVisible() && g.QuestButs2.isVisible() && g.QuestButs3.isVisible());
        assertEquals(390, g.QuestButs1.getY(), 0.01f);
    }

    @Test
    public void quizOfTenQuestionsGivesAMedalThatTheMainMenuShows() {
        AppDriver app = AppDriver.start();
        Game1_scene g = openToys(app);
        app.tapOn(g.QuestButs2);
        app.run(0.6f);
        assertEquals(g.QUEST_4PIC_STATE, g.quest_state);
        int right = g.quest_zad_chislo;
        int wrong = (right + 1) % 4;
        // The question reads "Where is the" or "Where are the" followed by the right toy's name
        // from column 1 of strs.
        assertTrue(g.questText.getText().matches("Where (is|are) the " + Pattern.quote(g.strs[g.quest_idxs[right]][1]) + "\\?"));
        answer(app, wrong);
        app.run(0.5f);
        assertEquals(1, g.err_count);
        // A wrong picture is greyed to red 0.5, counted once, and the quiz stays on the same
        // question.
        assertEquals(0.5f, g.quest_sprs_rel[wrong].getRed(), 0.01f);
        assertEquals(g.QUEST_4PIC_STATE, g.quest_state);
        answer(app, right);
        // A wrong tap right after the right answer is not counted: err_count stays 1 while the
        // answer is shown.
        answer(app, wrong);
        app.run(1f);
        assertEquals(g.QUEST_SHOW_RIGHT_STATE, g.quest_state);
        assertEquals(1, g.err_count);
        // Without a tap the shown answer ends by itself within 5.6 s; total_q1_cnt 2 means the
        // second question is up.
        app.run(5.6f);
        assertEquals(g.QUEST_4PIC_STATE, g.quest_state);
        assertEquals(2, g.total_q1_cnt);
        for (int q = 1; q < 10; q++) next(app, g);
        assertEquals(g.QUEST_FINISHED, g.quest_state);
        // One error in ten earns 2, the silver medal, which is also written to the preferences.
        assertEquals(2, Pics4kidsActivity.game1_success);
        assertEquals(2, Pics4kidsActivity.mSettings.getInt(Pics4kidsActivity.APP_PREFERENCES_G1SUCCESS, 0));
        assertTrue(g.silver_medal_spr.isVisible() && g.quest_done_spr.isVisible());
        float y = g.congr_sprs[0].getY();
        app.run(3f);
        // Over 3 s the congratulation sprite stays shown and moves up from where it started.
        assertTrue(g.congr_sprs[0].isVisible() && g.congr_sprs[0].getY() < y);

        app.tapOn(g.quest_done_spr);
        MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;
        assertSame(menu, app.engine.getScene());
        // Only the silver medal, index 1 of medal_g1, is shown on the main menu.
        assertTrue(MainMenu_scene.medal_g1[1].isVisible());
        assertFalse(MainMenu_scene.medal_g1[0].isVisible() || MainMenu_scene.medal_g1[2].isVisible());
    }

    @Test
    public void medalFollowsTheErrorsAndTheStoredResultOnlyRises() {
        AppDriver app = AppDriver.start();
        // Each pair is errors to make and the expected game1_success after that run: 4 errors give
        // 1, none gives 3, and 2 errors do not lower the stored 3.
        int[][] runs = { { 4, 1 }, { 0, 3 }, { 2, 3 } };
        for (int[] run : runs) {
            Game1_scene g = openToys(app);
            playQuiz(app, g, run[0]);
            assertEquals(run[0], g.err_count);
            assertEquals(run[1], Pics4kidsActivity.game1_success);
            app.tapOn(g.quest_done_spr);
            // The menu shows the medal for the stored result, so after the last run the gold one
            // stays even though that run had errors.
            assertTrue(MainMenu_scene.medal_g1[run[1] - 1].isVisible());
        }
        assertEquals(3, Pics4kidsActivity.mSettings.getInt(Pics4kidsActivity.APP_PREFERENCES_G1SUCCESS, 0));
    }

    @Test
    public void questionIsSpokenAndAskedAgainAfterFifteenSeconds() {
        AppDriver app = AppDriver.start();
        Game1_scene g = openToys(app);
        app.tapOn(g.QuestButs2);
        app.run(0.6f);
        // BecomePlaySound turns the right toy's strs row into the index of the matching "where"
        // sound.
        Sound where = lang(GfxAssets.BecomePlaySound(g.strs[g.quest_idxs[g.quest_zad_chislo]]));
        Sound named = name(g, g.quest_idxs[g.quest_zad_chislo]);
        assertEquals(1, where.getPlayCount());
        // The toy's name follows the question sound within 1.6 s, once.
        app.run(1.6f);
        assertEquals(1, named.getPlayCount());
        // By 14.7 s after the quiz starts the question is not repeated; by 16.2 s it is, and its
        // name follows again within 1.6 s.
        app.run(12.5f);
        assertEquals(1, where.getPlayCount());
        app.run(1.5f);
        assertEquals(2, where.getPlayCount());
        app.run(1.6f);
        assertEquals(2, named.getPlayCount());
    }

    @Test
    @Config(qualifiers = "fr")
    public void quizAsksWhereInFrenchOnAFrenchPhone() {
        AppDriver app = AppDriver.start();
        // A French locale selects language index 2, whose column of strs gives the toy's French
        // name.
        assertEquals(2, Pics4kidsActivity.curr_language);
        Game1_scene g = openToys(app);
        app.tapOn(g.QuestButs2);
        app.run(0.6f);
        String name = g.strs[g.quest_idxs[g.quest_zad_chislo]][2];
        assertTrue(g.questText.getText().matches("Où (est la|est le|sont des) " + Pattern.quote(name) + "\\?"));
        boolean asked = false;
        // The spoken question is one of the sounds whose asset path starts with mfx/Ou_, checked
        // by scanning every current-language sound for one still playing.
        for (Sound s : Levele_class.CurrLang_MySounds_snd) asked |= s.isPlaying() && s.getAssetPath().startsWith("mfx/Ou_");
        assertTrue(asked);
    }

    @Test
    public void toyRoomSpeaksAndAnimatesATappedToyAndBackClosesIt() {
        AppDriver app = AppDriver.start();
        Game1_scene g = openToys(app);
        app.tapOn(g.QuestButs3);
        app.run(0.2f);
        G1_add_scene room = g.add_scene1;
        assertSame(room, g.getChildScene());
        Shape car = room.avto;
        // Taps the car at its position plus half its scaled size.
        app.tap(car.getX() + car.getWidth() * car.getScaleX() / 2, car.getY() + car.getHeight() * car.getScaleY() / 2);
        // The car's name is spoken at the tap; its effect sound follows within 1 s while it drives
        // towards x 350.
        assertEquals(1, lang(MySounds.SOUND_MASHINKA[Pics4kidsActivity.curr_language]).getPlayCount());
        app.run(1f);
        assertEquals(1, GfxAssets.Main_MySounds_snd[GfxAssets.SOUND_FX_MASHINKA].getPlayCount());
        assertTrue(car.getX() < 350);
        app.run(2f);
        // Within 3 s the car stops at (350, 450) and its moving flag clears.
        assertEquals(350, car.getX(), 0.01f);
        assertEquals(450, car.getY(), 0.01f);
        assertFalse(room._is_moving[0]);

        app.back();
        // Back closes the toy room at once; 0.6 s later the quest buttons are back with QuestButs3
        // at y 70.
        assertFalse(g.hasChildScene());
        app.run(0.6f);
        assertTrue(g.QuestButs1.isVisible() && g.QuestButs3.isVisible());
        assertEquals(70, g.QuestButs3.getY(), 0.01f);
    }

    @Test
    public void backKeyOpensTheMenuThatHoldsTheLevelAndNoOrYesAnswerIt() {
        AppDriver app = AppDriver.start();
        Game1_scene g = openToys(app);
        Menu1 menu1 = Pics4kidsActivity.mMenuScene;
        app.tapOn(g.QuestButs2);
        app.run(0.6f);
        app.back();
        assertSame(menu1, g.getChildScene());
        // During the quiz, back opens Menu1 with its menu2 texts instead of txt1, and the level
        // stays under it as parent.
        assertTrue(menu1.menu2_txt1[1].isVisible() && !menu1.txt1[1].isVisible());
        int count = g.repeat_q1_cnt;
        app.run(20f);
        // While Menu1 is open the question is not repeated, even over 20 s.
        assertEquals(count, g.repeat_q1_cnt);
        // A tap away from Menu1's buttons closes it, and within 2 s the repeat count rises by 2.
        app.tap(100, 100);
        assertFalse(g.hasChildScene());
        app.run(2f);
        assertEquals(count + 2, g.repeat_q1_cnt);

        app.back();
        app.tapOn(menu1.but_no);
        assertFalse(g.hasChildScene());
        // One wrong answer makes err_count non-zero, so the reset by yes is visible.
        answer(app, (g.quest_zad_chislo + 1) % 4);
        app.run(0.5f);
        app.back();
        app.tapOn(menu1.but_yes);
        app.run(0.6f);
        // Yes during a quiz returns to choosing a quest type and clears the error and question
        // counts.
        assertEquals(g.QUEST_TYPE_CHOSE, g.quest_state);
        assertEquals(0, g.err_count);
        assertEquals(0, g.total_q1_cnt);
        assertTrue(g.QuestButs2.isVisible());

        app.back();
        // Outside the quiz, back shows Menu1's txt1 text, and yes leaves for the main menu.
        assertTrue(menu1.txt1[1].isVisible() && !menu1.menu2_txt1[1].isVisible());
        app.tapOn(menu1.but_yes);
        assertSame(Pics4kidsActivity.myMainMenu_scene, app.engine.getScene());
    }
}
