/*
 * Robolectric tests for level 4 (Game4_scene), a 15-question mixed test drawn from five question
 * types and driven through AppDriver. The helpers read the scene's own fields to find the right
 * answer and touch it as a user would. In state 3 that is the quarter at quest_zad_chislo, and in
 * state 6 it is the curr_q2_idx shape inside one picture. The next question's type is random, so
 * steer rewrites quest_asked_idxs to force it. The tests cover loading, medals by error count, the
 * stored best result, the back-key menu freezing the test, and the spoken prompt repeated after 15
 * s. Menu and medal state live in static fields, so one test can finish a toys quiz and then check
 * level 4's menu.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 4, the mixed test: button, fifteen questions, medal, in-game menu and spoken prompts. */
@RunWith(RobolectricTestRunner.class)
public class Game4Test {
    /** Points inside the quarters 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    private static final float[][] QUARTER = {{320, 200}, {960, 200}, {320, 560}, {960, 560}};
    /**
     * Type index of the picture question, in which one shape inside a large picture must be
     * touched; answerIdx and answer treat this type by curr_q2_idx and not by quarter.
     */
    private static final int PICTURE = 2;

    @Test
    public void testButtonShowsTheCoverThenLoadsLevelFourWhichAsksAtOnce() {
        AppDriver app = AppDriver.start();
        MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;
        app.tapOn(menu.but4_spr);
        assertTrue(menu.loading_rect.isVisible());
        // Right after the tap the menu is still current with its cover shown; only after 0.45 s is
        // the level current and the cover gone.
        assertSame(menu, app.engine.getScene());
        app.run(0.45f);
        Game4_scene g = Game_scene.myGame4_scene;
        assertSame(g, app.engine.getScene());
        assertFalse(menu.loading_rect.isVisible());
        // All three texture sheets of the level must be loaded by then.
        assertEquals(3, g.mSheetT_List.size());
        for (ITexture t : g.mSheetT_List) assertTrue(app.engine.getTextureManager().isTextureLoaded(t));
        // Level 4 has no quest buttons: the first question comes without any further tap.
        asked(app, g);
        assertEquals("1-15", g.qText.getText());
        assertTrue(g.questText.getText().startsWith("Where"));
    }

    @Test
    public void fifteenMixedQuestionsGiveTheGoldMedalShownOnTheTestButton() {
        AppDriver app = AppDriver.start();
        Game4_scene g = open(app);
        Set<String> asked = new HashSet<>();
        for (int q = 1; q <= 15; q++) {
            asked(app, g);
            assertEquals(q + "-15", g.qText.getText());
            // Keys are "type:index", and add returns false on a repeat, so none of the 15
            // questions may ask the same object of the same type twice.
            assertTrue(asked.add(g.game_type_quest + ":" + answerIdx(g)));
            answer(app, g);
            next(app);
        }
        // Every answer was right, so there are no errors and the result is 3, the gold medal. The
        // 3 s lets the medal come in.
        app.run(3f);
        assertEquals(9, g.quest_state);
        assertTrue(g.gold_medal_spr.isVisible());
        assertEquals(3, Pics4kidsActivity.game4_success);
        // The result is also saved as "g4success" in the "p4k" preferences.
        assertEquals(3, app.activity.getSharedPreferences("p4k", Context.MODE_PRIVATE).getInt("g4success", 0));
        app.tapOn(g.quest_done_spr);
        assertSame(Pics4kidsActivity.myMainMenu_scene, app.engine.getScene());
        assertTrue(MainMenu_scene.medal_g4[2].isVisible());
        assertFalse(MainMenu_scene.medal_g4[1].isVisible() || MainMenu_scene.medal_g4[0].isVisible());
    }

    @Test
    public void backKeyAsksToExitFreezesTheTestAndYesLeavesToTheMainMenu() {
        AppDriver app = AppDriver.start();
        Game4_scene g = open(app);
        asked(app, g);
        Menu1 menu = Pics4kidsActivity.mMenuScene;
        // The state and the where-is play count are taken before back, to show that neither moves
        // while the menu is open.
        int state = g.quest_state, where = whereIs(g).getPlayCount();
        app.back();
        assertSame(menu, g.getChildScene());
        // txt1 and txt2 form the exit prompt; menu2_txt1 is the stop-the-test prompt, which must
        // stay hidden here.
        assertTrue(menu.txt1[1].isVisible() && menu.txt2[1].isVisible());
        assertFalse(menu.menu2_txt1[1].isVisible());
        app.run(20f);
        assertEquals(state, g.quest_state);
        assertEquals(where, whereIs(g).getPlayCount());
        // A second back closes the menu; 17 s later the prompt has repeated once, more than the 15
        // s wait.
        app.back();
        assertFalse(g.hasChildScene());
        app.run(17f);
        assertEquals(where + 1, whereIs(g).getPlayCount());
        // A reference to the sheet is kept so it can be checked after Yes leaves the level and
        // unloads it.
        ITexture sheet = g.mSheetT_List.get(0);
        app.back();
        app.tapOn(menu.but_yes);
        assertSame(Pics4kidsActivity.myMainMenu_scene, app.engine.getScene());
        assertFalse(app.engine.getTextureManager().isTextureLoaded(sheet));
    }

    @Test
    public void theQuestionAndNameAreSpokenAndRepeatedAfter15s() {
        AppDriver app = AppDriver.start();
        Game4_scene g = open(app);
        asked(app, g);
        Sound where = whereIs(g), name = name(g);
        int w = where.getPlayCount(), n = name.getPlayCount();
        // The where-is prompt has already played once the question is asked, and the name follows
        // within 1.6 s.
        assertTrue(w > 0);
        app.run(1.6f);
        assertTrue(name.getPlayCount() > n);
        w = where.getPlayCount();
        n = name.getPlayCount();
        // 12.5 s after the name gives no repeat, while 3 s more gives one. The name repeats again
        // 1.6 s after its where-is prompt.
        app.run(12.5f);
        assertEquals(w, where.getPlayCount());
        app.run(3f);
        assertEquals(w + 1, where.getPlayCount());
        app.run(1.6f);
        assertEquals(n + 1, name.getPlayCount());
    }

    // The rules the test rests on.

    @Test
    public void medalHasItsEdgesAtThreeAndFourWrongTapsAndTheStoredBestOnlyRises() {
        AppDriver app = AppDriver.start();
        // Three wrong taps on one question: counted per tap, still silver.
        Game4_scene g = open(app);
        asked(app, g);
        // Errors are counted per wrong tap even on a single question; 3 errors still give silver,
        // saved as 2.
        for (int i = 0; i < 3; i++) wrong(app, g);
        finish(app, g);
        assertEquals(3, g.err_count);
        assertTrue(g.silver_medal_spr.isVisible());
        assertEquals(2, Pics4kidsActivity.game4_success);
        app.tapOn(g.quest_done_spr);
        // Four: bronze is shown, but the stored silver stays. A press on a wrong quarter released
        // on the right one answers right.
        g = open(app);
        // A four-picture question is needed so that wrong taps fall on quarters.
        fourPictures(app, g);
        for (int i = 0; i < 4; i++) wrong(app, g);
        // Pressing on the quarter two away and releasing on the right one still answers right, so
        // the answer is decided on release.
        app.press(QUARTER[(g.quest_zad_chislo + 2) % 4][0], QUARTER[(g.quest_zad_chislo + 2) % 4][1]);
        app.release(QUARTER[g.quest_zad_chislo][0], QUARTER[g.quest_zad_chislo][1]);
        app.run(1f);
        assertEquals(4, g.quest_state);
        next(app);
        finish(app, g);
        // 4 errors show bronze, but the saved result stays 2 because it is only replaced by a
        // higher one; the menu therefore shows silver.
        assertEquals(4, g.err_count);
        assertTrue(g.bronze_medal_spr.isVisible());
        assertEquals(2, Pics4kidsActivity.game4_success);
        app.tapOn(g.quest_done_spr);
        assertTrue(MainMenu_scene.medal_g4[1].isVisible());
    }

    @Test
    public void aWrongTapRestartsThe15sWaitAndAPictureQuestionWaitsItsOwn15s() {
        AppDriver app = AppDriver.start();
        Game4_scene g = open(app);
        fourPictures(app, g);
        Sound where = whereIs(g);
        int w = where.getPlayCount();
        // A wrong tap at 10 s restarts the wait: 5 s later (15 s after asking) there is no repeat,
        // and 15 s after the tap there is one.
        app.run(10f);
        wrong(app, g);
        app.run(5f);
        assertEquals(w, where.getPlayCount());
        app.run(10f);
        assertEquals(w + 1, where.getPlayCount());
        // The repeat count runs on for 10 s before the answer; the picture question that follows
        // still waits 15 s after its name.
        app.run(10f);
        answer(app, g);
        steer(g, PICTURE);
        next(app);
        asked(app, g);
        assertEquals(PICTURE, g.game_type_quest);
        where = whereIs(g);
        w = where.getPlayCount();
        app.run(15f);
        assertEquals(w, where.getPlayCount());
        app.run(2f);
        assertEquals(w + 1, where.getPlayCount());
    }

    @Test
    public void theLateNameOfAQuicklyAnsweredToyDoesNotBreakThePictureQuestionAfterIt() {
        AppDriver app = AppDriver.start();
        Game4_scene g = open(app);
        asked(app, g);
        answer(app, g);
        steer(g, 0);
        // With toys 0 to 8 marked asked, the next type-0 question must use index 9 or above.
        for (int j = 0; j < 9; j++) g.quest_asked_idxs[0][j] = true; // a toy past the picture table
        next(app);
        asked(app, g);
        assertEquals(0, g.game_type_quest); // the only type not used up, at an object not yet asked
        assertTrue(answerIdx(g) >= 9);
        // The toy is answered at once, before its late name sound would run into the next
        // question.
        answer(app, g);
        steer(g, PICTURE);
        next(app);
        Sound name = name(g);
        int n = name.getPlayCount();
        app.run(2f);
        // 2 s into the picture question the state is 6 and its own name has played.
        assertEquals(6, g.quest_state);
        assertTrue(name.getPlayCount() > n);
    }

    @Test
    public void levelFourAsksToExitAfterAToysQuizLeftTheMenuOnItsStopQuestion() {
        AppDriver app = AppDriver.start();
        app.run(0.1f);
        app.tapOn(Pics4kidsActivity.myMainMenu_scene.but1_spr);
        app.run(1.2f);
        Game1_scene toys = Game_scene.myGame1_scene;
        app.tapOn(toys.QuestButs2);
        app.run(0.6f);
        Menu1 menu = Pics4kidsActivity.mMenuScene;
        app.back();
        assertTrue(menu.menu2_txt1[1].isVisible()); // "stop the test?"
        app.tapOn(menu.but_no);
        // The toys quiz is answered right to its end; its quarter points use y 192 and 576, and a
        // tap moves on whenever the right answer is shown.
        while (toys.quest_state != toys.QUEST_FINISHED) {
            app.tap(toys.quest_zad_chislo % 2 == 0 ? 320 : 960, toys.quest_zad_chislo < 2 ? 192 : 576);
            app.run(1f);
            if (toys.quest_state == toys.QUEST_SHOW_RIGHT_STATE) app.tap(640, 700);
            app.run(0.6f);
        }
        app.run(1f);
        app.tapOn(toys.quest_done_spr);
        app.run(0.1f);
        Game4_scene g = open(app);
        // After a toys quiz that left Menu1 on its stop prompt, level 4's back key must still show
        // the exit prompt.
        app.back();
        assertTrue(menu.txt1[1].isVisible());
        assertFalse(menu.menu2_txt1[1].isVisible());
        app.tapOn(menu.but_yes);
        assertSame(Pics4kidsActivity.myMainMenu_scene, app.engine.getScene());
    }

    @Test
    public void picturesFitTheirQuartersAndEachShapeLiesInsideItsPicture() {
        AppDriver app = AppDriver.start();
        Game4_scene g = open(app);
        // Heights are scaled by y_rat_mult_coef before the 236 limit, while widths are compared
        // unscaled.
        float yr = Pics4kidsActivity.y_rat_mult_coef;
        for (int t = 0; t < 5; t++) {
            for (int j = 0; j < g.max_obj[t]; j++) {
                Sprite p = g.sprs_rel_g4[t][j];
                String at = t + ":" + j;
                if (t != PICTURE) {
                    // Centres at y 158 / 502: a bottom picture stays between 384 and the text at 650.
                    assertTrue(at, p.getWidth() <= 640 && p.getHeight() * yr <= 236);
                    continue;
                }
                // For picture j, rect4q2[j] holds x, y, width, height: the shape sprite must have
                // that size, and x + width and y + height must lie within the picture.
                Sprite r = g.extended_sprs_rel2[j];
                int[] rect = g.rect4q2[j];
                assertTrue(at, p.getHeight() <= 568 && p.getWidth() <= 1280);
                assertEquals(at, rect[2], r.getWidth(), 0);
                assertEquals(at, rect[3], r.getHeight(), 0);
                assertTrue(at, rect[0] + rect[2] <= p.getWidth() && rect[1] + rect[3] <= p.getHeight());
            }
        }
    }

    // Helpers: reading which answer is right, then touching it as a user would.

    private static Game4_scene open(AppDriver app) {
        app.tapOn(Pics4kidsActivity.myMainMenu_scene.but4_spr);
        // 0.5 s covers the load, which the first test shows is done by 0.45 s.
        app.run(0.5f);
        return Game_scene.myGame4_scene;
    }

    private static void asked(AppDriver app, Game4_scene g) {
        // State 3 is a four-picture question and state 6 a picture question; up to 60 passes are
        // polled for either.
        for (int i = 0; i < 60 && g.quest_state != 3 && g.quest_state != 6; i++) app.run(AppDriver.PASS);
        assertTrue(g.quest_state == 3 || g.quest_state == 6);
    }

    private static void answer(AppDriver app, Game4_scene g) {
        if (g.quest_state == 6) {
            Sprite r = g.extended_sprs_rel2[g.curr_q2_idx];
            // The shape's centre is converted from its local coordinates to scene coordinates
            // before tapping.
            float[] p = AppDriver.toScene(r, r.getWidth() / 2, r.getHeight() / 2);
            app.tap(p[0], p[1]);
        } else {
            app.tap(QUARTER[g.quest_zad_chislo][0], QUARTER[g.quest_zad_chislo][1]);
        }
        // Waits for the answer to be shown: state 4 after a four-picture question, 7 after a
        // picture question.
        for (int i = 0; i < 60 && g.quest_state != 4 && g.quest_state != 7; i++) app.run(AppDriver.PASS);
        assertTrue(g.quest_state == 4 || g.quest_state == 7);
    }

    private static void next(AppDriver app) {
        app.tap(640, 720); // after the answer any tap goes on
    }

    private static void wrong(AppDriver app, Game4_scene g) {
        // In a picture question the tests rely on the corner point (1260, 740) missing the shape;
        // otherwise the next quarter, wrapping 3 to 0, is tapped.
        if (g.quest_state == 6) app.tap(1260, 740);
        else app.tap(QUARTER[(g.quest_zad_chislo + 1) % 4][0], QUARTER[(g.quest_zad_chislo + 1) % 4][1]);
        app.run(0.6f);
    }

    /** Answers picture questions until a four-picture one is asked. */
    private static void fourPictures(AppDriver app, Game4_scene g) {
        // asked runs before the first check, so a picture question already asked is answered
        // before looking again.
        for (asked(app, g); g.quest_state == 6; asked(app, g)) {
            answer(app, g);
            next(app);
        }
    }

    /** Answers the remaining questions right and lets the medal come in. */
    private static void finish(AppDriver app, Game4_scene g) {
        // Each pass answers right, so no errors are added to those already made.
        while (g.quest_state != 9) {
            asked(app, g);
            answer(app, g);
            next(app);
        }
        app.run(3f);
    }

    /**
     * The next question's type is drawn at random, which no touch can choose: marks the other
     * types used up (all objects but one asked) and frees every object of the given type.
     */
    private static void steer(Game4_scene g, int type) {
        for (int t = 0; t < 5; t++) {
            // Every object of the chosen type is freed, and each other type has all objects asked
            // but its last. For example, with max_obj 5, indices 0 to 3 are marked and 4 is left.
            for (int j = 0; j < g.max_obj[t]; j++) g.quest_asked_idxs[t][j] = t != type && j < g.max_obj[t] - 1;
        }
    }

    private static int answerIdx(Game4_scene g) {
        return g.game_type_quest == PICTURE ? g.curr_q2_idx : g.quest_idxs[g.quest_zad_chislo];
    }

    private static Sound whereIs(Game4_scene g) {
        // The answer's entry in strs_g4 goes through GfxAssets.BecomePlaySound to give the index
        // of its where-is sound.
        return Levele_class.CurrLang_MySounds_snd[GfxAssets.BecomePlaySound(g.strs_g4[g.game_type_quest][answerIdx(g)])];
    }

    private static Sound name(Game4_scene g) {
        // g_sounds_g4 holds one sound index per language for each type and object, picked here by
        // curr_language.
        return Levele_class.CurrLang_MySounds_snd[g.g_sounds_g4[g.game_type_quest][answerIdx(g)][Pics4kidsActivity.curr_language]];
    }


}
