/*
 * Robolectric tests drive the colours level (Game3_scene) through AppDriver as a user would:
 * tapping the main-menu button, browsing the ten tinted clouds, answering both quizzes, drawing on
 * the child scene and using the back-key menu. Each test starts a fresh app with
 * AppDriver.start(), and openColours brings it to the quest buttons. Later steps advance simulated
 * time with app.run and poll scene fields, mostly quest_state, through waitFor. The tests rest on
 * the state values they assert: 1 for the quest buttons, 3 and 8 for an asked question, 4 and 7
 * for a shown answer, and 9 for the end.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Line;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game3Test {

    /**
     * Advances the engine one AppDriver.PASS step at a time until the condition holds, for at most
     * 400 steps. The final assert turns a state that never comes into a failed test instead of an
     * endless loop.
     */
    private static void waitFor(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) app.run(AppDriver.PASS);
        assertTrue(done.getAsBoolean());
    }

    private static Sound sound(int[][] table, int row) {
        // The row picks the object and the column picks the current language; the value found
        // there indexes Levele_class.CurrLang_MySounds_snd. For example,
        // sound(GfxAssets.g3_sounds, 4) is colour 4's sound in the language set in curr_language.
        return Levele_class.CurrLang_MySounds_snd[table[row][Pics4kidsActivity.curr_language]];
    }

    /** Taps the colours button on the main menu and waits until the quest buttons have slid in. */
    private static Game3_scene openColours(AppDriver app) {
        MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;
        // The loading cover must already be visible right after the tap, while the scene switch
        // only shows after the next 0.5 s of run time. The final 1 s lets the quest buttons finish
        // sliding in.
        app.run(0.1f);
        app.tapOn(menu.but3_spr);
        assertTrue(menu.loading_rect.isVisible());
        app.run(0.5f);
        assertTrue(app.engine.getScene() instanceof Game3_scene);
        Game3_scene g = (Game3_scene) app.engine.getScene();
        app.run(1f);
        return g;
    }

    /** Taps the screen quarter of answer slot 0..3. */
    private static void tapSlot(AppDriver app, int slot) {
        // Even slots tap the left half (x 320) and odd slots the right (x 960); slots 0 and 1 tap
        // the top (y 200) and 2 and 3 the bottom (y 560). For example, slot 3 taps (960, 560).
        app.tap(slot % 2 == 0 ? 320 : 960, slot < 2 ? 200 : 560);
    }

    @Test
    public void coloursButtonLoadsTheLevelAndItsQuestButtonsSlideIn() {
        AppDriver app = AppDriver.start();
        Game3_scene g = openColours(app);
        // The scene reached through the menu must be the shared static instance, because other
        // code reaches the level through Game_scene.myGame3_scene.
        assertSame(g, Game_scene.myGame3_scene);
        assertEquals(1, g.quest_state);
        // These are the end points of the slide, so the 1 s run in openColours has to be long
        // enough for it to finish.
        assertEquals(276f, g.QuestButs1.getX(), 0.01f);
        assertEquals(390f, g.QuestButs1.getY(), 0.01f);
        assertEquals(702f, g.QuestButs4.getX(), 0.01f);
        assertEquals(70f, g.QuestButs4.getY(), 0.01f);
        assertTrue(g.getTouchAreas().contains(g.QuestButs3));
    }

    @Test
    public void browseAgainShowsTheTenTintedCloudsAndSaysEachName() {
        AppDriver app = AppDriver.start();
        Game3_scene g = openColours(app);
        app.tapOn(g.QuestButs4);
        // Browsing is ready once the right arrow has been registered as a touch area.
        waitFor(app, () -> g.getTouchAreas().contains(g.right_spr));
        assertEquals(0, g.quest_state);
        for (int i = 0; i < 10; i++) {
            // idxs maps browse position i to the object shown, so colour and sound are checked
            // against obj and not i.
            int obj = g.idxs[i];
            // The cloud's blue channel must equal column 2 of that object's GfxAssets.cols row.
            assertEquals(GfxAssets.cols[obj][2], g.sprs_rel[obj].getBlue(), 0.001f);
            assertTrue(sound(GfxAssets.g3_sounds, obj).isPlaying());
            assertEquals(630f, g.obj_name_text[obj].getY(), 0.01f);
            // Nine taps step through all ten clouds; the 0.7 s run lets each change and its spoken
            // name start.
            if (i < 9) {
                app.tapOn(g.right_spr);
                app.run(0.7f);
            }
        }
        // A leftward swipe from x 900 to x 500 on the last cloud leaves browsing and brings the
        // quest buttons back.
        app.drag(900, 300, 500, 300);
        app.run(1f);
        assertTrue(g.QuestButs1.isVisible());
    }

    @Test
    public void quiz1AsksEightColoursAndSavesTheSilverMedalForOneError() {
        AppDriver app = AppDriver.start();
        Game3_scene g = openColours(app);
        app.tapOn(g.QuestButs1);
        for (int q = 0; q < 8; q++) {
            waitFor(app, () -> g.quest_state == 3);
            assertEquals((q + 1) + "-8", g.qText.getText());
            // The question is built from column 1 of the strs row for the object at the right
            // slot.
            assertEquals("Where is " + g.strs[g.quest_idxs[g.quest_zad_chislo]][1] + "?", g.questText.getText());
            // One wrong tap, on the next slot (3 wraps to 0), is made only on the first question.
            // With exactly one error the saved result is 2, shown as the middle medal
            // medal_g31[1].
            if (q == 0) tapSlot(app, (g.quest_zad_chislo + 1) % 4);
            tapSlot(app, g.quest_zad_chislo);
            waitFor(app, () -> g.quest_state == 4);
            // Once the answer is shown, a tap near the bottom centre moves on to the next
            // question.
            app.tap(640, 700);
        }
        assertEquals(9, g.quest_state);
        assertEquals(2, Pics4kidsActivity.game31_success);
        app.tapOn(g.quest_done_spr);
        assertSame(Pics4kidsActivity.myMainMenu_scene, app.engine.getScene());
        assertTrue(MainMenu_scene.medal_g31[1].isVisible());
    }

    @Test
    public void quiz2AsksEightThingsOfDistinctColoursAndSavesTheGoldMedal() {
        AppDriver app = AppDriver.start();
        Game3_scene g = openColours(app);
        app.tapOn(g.QuestButs2);
        for (int q = 0; q < 8; q++) {
            waitFor(app, () -> g.quest_state == 8);
            assertEquals((q + 1) + "-8", g.qText.getText());
            String[] name = GfxAssets.quest32_strs[g.curr_q2_idx];
            // The sprite at the right slot must be the extended_sprs entry for curr_q2_idx, so the
            // question and the picture agree.
            assertSame(g.extended_sprs[g.curr_q2_idx], g.quest_sprs[g.quest_zad_chislo]);
            assertEquals("Where is " + name[1] + "?", g.questText.getText());
            for (int a = 0; a < 4; a++) {
                assertTrue(g.quest_sprs[a].getParent().isVisible());
                // assertNotSame compares row references, so no two of the four slots may use the
                // same quest32_strs row.
                for (int b = a + 1; b < 4; b++)
                    assertNotSame(GfxAssets.quest32_strs[g.quest_idxs[a]], GfxAssets.quest32_strs[g.quest_idxs[b]]);
            }
            // Every answer is right, so no error is counted and the saved result is 3, shown as
            // medal_g32[2].
            tapSlot(app, g.quest_zad_chislo);
            waitFor(app, () -> g.quest_state == 7);
            // In state 7 the question text is replaced by the name alone.
            assertEquals(name[1], g.questText.getText());
            app.tap(640, 700);
        }
        assertEquals(9, g.quest_state);
        assertEquals(3, Pics4kidsActivity.game32_success);
        assertEquals(MyStrings.congrat_str[1], g.questText.getText());
        app.tapOn(g.quest_done_spr);
        assertTrue(MainMenu_scene.medal_g32[2].isVisible());
        // The quiz 2 medal is kept apart from the quiz 1 medals.
        assertFalse(MainMenu_scene.medal_g31[2].isVisible());
    }

    @Test
    public void drawingPicksColoursDrawsJoinedLinesStartsCleanAndClosesOnBack() {
        AppDriver app = AppDriver.start();
        Game3_scene g = openColours(app);
        app.tapOn(g.QuestButs3);
        app.run(0.2f);
        G3_add_scene d = g.add_scene3;
        // The drawing screen is the same G3_add_scene object each time, attached as a child scene
        // over the level.
        assertSame(d, g.getChildScene());
        app.tapOn(d.rects[3]);
        // The check mark is placed 10 px left of the chosen colour rectangle.
        assertEquals(d.rects[3].getX() - 10, d.check_kr.getX(), 0.01f);
        // Rectangle 3 plays colour sound 4 and draws with colour row 4 (see the green check
        // below), so rectangle indices run one below colour rows.
        assertTrue(sound(GfxAssets.g3_sounds, 4).isPlaying());
        app.drag(300, 300, 500, 400);
        // One drag gives two Line children joined end to start: the first starts at x 300 and the
        // second ends at x 500.
        assertEquals(2, d.back_rect.getChildCount());
        Line first = (Line) d.back_rect.getChild(0);
        Line second = (Line) d.back_rect.getChild(1);
        assertEquals(300f, first.getX(), 0.01f);
        assertEquals(first.getX2(), second.getX(), 0.01f);
        assertEquals(first.getY2(), second.getY(), 0.01f);
        assertEquals(500f, second.getX2(), 0.01f);
        assertEquals(GfxAssets.cols[4][1], second.getGreen(), 0.001f);
        assertEquals(30f, second.getLineWidth(), 0.01f);
        app.tapOn(d.lastik_spr);
        app.drag(400, 500, 600, 500);
        // After the eraser is chosen, a drag adds more lines; child 3 is one of them, 80 wide and
        // with blue 1.
        Line erased = (Line) d.back_rect.getChild(3);
        assertEquals(80f, erased.getLineWidth(), 0.01f);
        assertEquals(1f, erased.getBlue(), 0.001f);
        // Back detaches the drawing scene, and opening it again shows the same object with every
        // line removed.
        app.back();
        assertFalse(g.hasChildScene());
        app.run(1f);
        assertTrue(g.QuestButs3.isVisible());
        app.tapOn(g.QuestButs3);
        app.run(0.2f);
        assertSame(d, g.getChildScene());
        assertEquals(0, d.back_rect.getChildCount());
    }

    @Test
    public void backDuringQuiz2PausesItNoResumesYesReturnsToTheQuestButtons() {
        AppDriver app = AppDriver.start();
        Game3_scene g = openColours(app);
        app.tapOn(g.QuestButs2);
        waitFor(app, () -> g.quest_state == 8);
        Menu1 menu = Pics4kidsActivity.mMenuScene;
        app.back();
        // Back during the quiz opens Menu1 as a child scene; menu2_txt1[1] is its stop-the-test
        // prompt.
        assertSame(menu, g.getChildScene());
        assertTrue(menu.menu2_txt1[1].isVisible());
        // repeat_q1_cnt must not move during 2 s with the menu open, so the quiz's repeat timer is
        // paused.
        int ticks = g.repeat_q1_cnt;
        app.run(2f);
        assertEquals(ticks, g.repeat_q1_cnt);
        app.tapOn(menu.but_no);
        assertFalse(g.hasChildScene());
        app.back();
        // Yes ends the quiz: its entity and text are hidden, quest_state goes back to 1 and
        // QuestButs2 can be tapped again.
        app.tapOn(menu.but_yes);
        app.run(1f);
        assertFalse(g.quest2_entity.isVisible());
        assertFalse(g.questText.isVisible());
        assertEquals(1, g.quest_state);
        assertTrue(g.getTouchAreas().contains(g.QuestButs2));
    }

    @Test
    public void quiz2RepeatsWhereIsAndTheColourEveryFifteenSeconds() {
        AppDriver app = AppDriver.start();
        Game3_scene g = openColours(app);
        app.tapOn(g.QuestButs2);
        waitFor(app, () -> g.quest_state == 8);
        // The 2 s lets the first prompt play before the play counts are taken.
        app.run(2f);
        Sound colour = sound(GfxAssets.quest32_sounds, g.curr_q2_idx);
        Sound where = Levele_class.CurrLang_MySounds_snd[GfxAssets.SOUND_WHERE_IS];
        int colours = colour.getPlayCount(), wheres = where.getPlayCount();
        // Together with the 2 s above, 13 s after the question is asked gives no repeat, while
        // 16.5 s gives one more play of both prompts, so the repeat falls near 15 s.
        app.run(11f);
        assertEquals(wheres, where.getPlayCount());
        app.run(3.5f);
        assertEquals(wheres + 1, where.getPlayCount());
        assertEquals(colours + 1, colour.getPlayCount());
    }
}
