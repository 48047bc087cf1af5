/*
 * Drives level 2 (shapes) through AppDriver: browsing nine coloured shapes, quiz 1 with four
 * pictures, quiz 2 where a region of one picture is tapped, the physics playground and the in-game
 * Menu1. Every test first calls openLevel2, which sets app and g that all helpers use. runUntil
 * steps update passes until a game state is reached, so tests wait on states rather than exact
 * delays; quest_state values are used as the tests read them: 0 browsing, 3 and 4 a quiz 1
 * question and its shown answer, 6 and 7 the same for quiz 2, 9 finished. Sound checks compare
 * play counts before and after an action, so plays made earlier do not matter.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game2Test {
    /**
     * Set by openLevel2; every test calls it before any helper.
     */
    private AppDriver app;
    private Game2_scene g;


    private void runUntil(BooleanSupplier done) {
        // At most 400 passes of 0.05 s, 20 s of game time; the assertion after the loop reports a
        // state that was not reached by then.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) app.run(AppDriver.PASS);
        assertTrue("state not reached", done.getAsBoolean());
    }

    private static Sound snd(int idx) { return Levele_class.CurrLang_MySounds_snd[idx]; }

    /** The inner colour copy (the last child). */
    private static Entity inner(Sprite s) { return (Entity) s.getChild(s.getChildCount() - 1); }

    /**
     * Column used in the sound tables of g_sounds, this_sounds and quest22_sounds.
     */
    private static int lang() { return Pics4kidsActivity.curr_language; }

    /** Starts the app, taps the main menu's shapes button and waits for the quest buttons. */
    private void openLevel2() {
        app = AppDriver.start();
        MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;
        // 0.1 s of passes before the tap, then the loading cover shows and the level replaces the
        // menu after 0.5 s.
        app.run(0.1f);
        app.tapOn(menu.but2_spr);
        assertTrue(menu.loading_rect.isVisible());
        app.run(0.5f);
        g = (Game2_scene) app.engine.getScene();
        assertFalse(menu.loading_rect.isVisible());
        // The slide ends when QuestButs1 reaches y 390, its place in the upper row.
        runUntil(() -> g.QuestButs1.getY() == 390);
    }

    private void pick(Sprite questBut) {
        app.tapOn(questBut);
        app.run(0.2f);
    }

    private void quadrant(int q) {
        // Same quarters as in the level 1 tests: 0 top-left, 1 top-right, 2 bottom-left, 3
        // bottom-right.
        app.tap(q % 2 == 0 ? 320 : 960, q < 2 ? 192 : 576);
    }

    private void answerQuiz1() {
        runUntil(() -> g.quest_state == 3);
        quadrant(g.quest_zad_chislo);
        runUntil(() -> g.quest_state == 4);
        // In state 4 a tap at (640, 300) goes on to the next question.
        app.tap(640, 300);
    }

    private void tapRegion() {
        Sprite t = g.extended_sprs_rel2[g.curr_q2_idx];
        // The region's centre y is mapped as if the picture were scaled by k about y 315: a centre
        // at 415 with k 0.8 gives 315 + 100 * 0.8 = 395.
        float k = g.extended_rects[g.curr_q2_idx].getScaleY();
        app.tap(t.getX() + t.getWidth() / 2, 315 + (t.getY() + t.getHeight() / 2 - 315) * k);
    }

    private void answerQuiz2() {
        runUntil(() -> g.quest_state == 6);
        tapRegion();
        runUntil(() -> g.quest_state == 7);
        // In state 7 a tap low on the screen at (640, 740) goes on.
        app.tap(640, 740);
    }

    private void done() {
        app.tapOn(g.quest_done_spr);
        assertSame(Pics4kidsActivity.myMainMenu_scene, app.engine.getScene());
    }

    private void menuYes() {
        Sprite y = Pics4kidsActivity.mMenuScene.but_yes;
        // Adds 360 and 240 to the button's own position, treating Menu1's buttons as placed
        // relative to that point rather than using tapOn.
        app.tap(360 + y.getX() + y.getWidth() / 2, 240 + y.getY() + y.getHeight() / 2);
    }

    @Test
    public void shapesButtonLoadsLevel2AndItsQuestButtonsSlideIn() {
        openLevel2();
        // The level loads three texture packs.
        assertEquals(3, g.mTPackLib.size());
        Sprite[] buts = {g.QuestButs1, g.QuestButs2, g.QuestButs3, g.QuestButs4};
        // Final places of the four quest buttons: two columns at x 276 and 702, rows at y 390 and
        // 70; each must also be a touch area.
        float[][] at = {{276, 390}, {702, 390}, {276, 70}, {702, 70}};
        for (int i = 0; i < 4; i++) {
            assertTrue(buts[i].isVisible());
            assertTrue(g.getTouchAreas().contains(buts[i]));
            assertEquals(at[i][0], buts[i].getX(), 0);
            assertEquals(at[i][1], buts[i].getY(), 0);
        }
    }

    @Test
    public void browseShowsNineColouredShapesWithArrowsSwipesAndTaps() {
        openLevel2();
        pick(g.QuestButs4);
        runUntil(() -> g.right_spr.isVisible() && g.getTouchAreas().contains(g.right_spr));
        assertEquals(0, g.quest_state);
        Set<String> pairs = new HashSet<>();
        for (int i = 0; i < 9; i++) {
            Sprite s = g.sprs_rel[i];
            // Shape 0 has two children, the others one, and inner() always takes the last child.
            assertEquals(i == 0 ? 2 : 1, s.getChildCount());
            Entity inner = inner(s);
            // The outer sprite is tinted from fig_colors2_sets and the inner copy from
            // fig_colors1_sets, compared on the green channel; all nine outer and inner pairs must
            // differ.
            assertEquals(g.fig_colors2_sets[i][1] / 255f, s.getGreen(), 1e-4);
            assertEquals(g.fig_colors1_sets[i][1] / 255f, inner.getGreen(), 1e-4);
            pairs.add(Arrays.toString(g.fig_colors2_sets[i]) + Arrays.toString(g.fig_colors1_sets[i]));
        }
        assertEquals(9, pairs.size());
        app.tapOn(g.right_spr);
        app.run(1f);
        assertEquals(1, g.obj_idx);
        app.tapOn(g.left_spr);
        app.run(1f);
        assertEquals(0, g.obj_idx);
        // An 80 px drag leaves the shape where it was; a 150 px drag moves on one, putting the
        // strip at x -1280.
        app.drag(800, 300, 720, 300);
        app.run(1f);
        assertEquals(0, g.obj_idx);
        app.drag(800, 300, 650, 300);
        app.run(1f);
        assertEquals(1, g.obj_idx);
        assertEquals(-1280, g.strip_entity.getX(), 0);
        Sound name = snd(g.g_sounds[g.idxs[1]][lang()]);
        int before = name.getPlayCount();
        // A tap with no drag speaks the current shape's name once more, counted at once.
        app.tap(640, 300);
        assertEquals(before + 1, name.getPlayCount());
    }

    @Test
    public void quiz1GreysAndCountsErrorsThenGivesSilverShownOnTheMenu() {
        openLevel2();
        pick(g.QuestButs1);
        runUntil(() -> g.quest_state == 3);
        int wrong = (g.quest_zad_chislo + 1) % 4;
        Sprite grey = g.quest_sprs_rel[wrong];
        quadrant(wrong);
        app.run(0.6f);
        assertEquals(1, g.err_count);
        // A wrong picture is greyed to red 0.5 on both the outer sprite and its inner copy.
        assertEquals(0.5f, grey.getRed(), 0);
        assertEquals(0.5f, inner(grey).getRed(), 0);
        answerQuiz1();
        runUntil(() -> g.quest_state == 3);
        // On the next question the same quarter's inner copy is no longer grey, and qText "2-8"
        // shows question 2 of 8.
        assertNotEquals(0.5f, inner(grey).getRed(), 1e-4);
        assertEquals("2-8", g.qText.getText());
        // Seven more right answers finish the eight questions; one error earns silver, 2, which is
        // stored.
        for (int i = 1; i < 8; i++) answerQuiz1();
        app.run(0.2f);
        assertEquals(9, g.quest_state);
        assertTrue(g.silver_medal_spr.isVisible());
        assertEquals(2, Pics4kidsActivity.game21_success);
        assertEquals(2, Pics4kidsActivity.mSettings.getInt(Pics4kidsActivity.APP_PREFERENCES_G21SUCCESS, 0));
        done();
        assertTrue(MainMenu_scene.medal_g21[1].isVisible());
    }

    @Test
    public void quiz2CountsMissesCongratulatesTheRegionAndGivesSilver() {
        openLevel2();
        pick(g.QuestButs2);
        runUntil(() -> g.quest_state == 6);
        // The question text comes from BecomeGdeString applied to the current region's row of
        // quest22_strs.
        assertEquals(GfxAssets.BecomeGdeString(GfxAssets.quest22_strs[g.curr_q2_idx]), g.quest2Text.getText());
        int wrongPlays = 0;
        for (int[] w : GfxAssets.wrong_sounds) wrongPlays += snd(w[lang()]).getPlayCount();
        // The tap low in the picture misses the region: one error, and the wrong sounds together
        // play one more time.
        app.tap(640, 740);
        int after = 0;
        for (int[] w : GfxAssets.wrong_sounds) after += snd(w[lang()]).getPlayCount();
        assertEquals(1, g.err_count);
        assertEquals(wrongPlays + 1, after);
        int k = g.curr_q2_idx;
        Sprite t = g.extended_sprs_rel2[k];
        tapRegion();
        assertEquals(1, g.err_count);
        // Hitting the region adds no error and swaps the question for the region's plain name in
        // the current language.
        assertEquals(GfxAssets.quest22_strs[k][lang()], g.quest2Text.getText());
        runUntil(() -> g.quest_state == 7);
        assertEquals(1.5f, t.getScaleX(), 0);
        // In state 7 the region is shown at scale 1.5, centred across the 1280-wide screen within
        // 20 px.
        assertEquals((1280 - t.getWidth()) / 2, t.getX(), 20);
        // Without a tap the shown region ends within 5.1 s and the second question is asked.
        app.run(5.1f);
        assertEquals(6, g.quest_state);
        assertEquals(2, g.total_q2_cnt);
        for (int i = 1; i < 8; i++) answerQuiz2();
        app.run(0.2f);
        assertEquals(9, g.quest_state);
        assertEquals(2, Pics4kidsActivity.game22_success);
        done();
        assertTrue(MainMenu_scene.medal_g22[1].isVisible());
    }

    @Test
    public void playgroundShapesFallAreHeldFollowTheFingerAndFallAgain() {
        openLevel2();
        pick(g.QuestButs3);
        G2_add_scene p = g.add_scene2;
        assertSame(p, g.getChildScene());
        float[] startY = new float[8];
        // Each body's starting height in physics units is kept to check that it fell.
        for (int i = 0; i < 8; i++) startY[i] = p.bodys[i].getPosition().y;
        app.run(0.5f);
        runUntil(() -> Arrays.stream(p.bodys).allMatch(b -> Math.abs(b.getLinearVelocity().y) < 0.3f));
        for (int i = 0; i < 8; i++) {
            float y = p.bodys[i].getPosition().y;
            // Each shape fell by more than one unit and rests above 705 px, using 32 pixels per
            // unit, AndEngine's default ratio.
            assertTrue(y > startY[i] + 1 && y * 32 < 705);
        }
        Sprite ring = p.all_spr[0];
        Body body = p.bodys[0];
        Sound name = snd(G2_add_scene.this_sounds[0][lang()]);
        int plays = name.getPlayCount();
        // Pressing the ring makes its body kinematic, speaks its name and shows the second face.
        app.press(ring.getX() + ring.getWidth() / 2, ring.getY() + ring.getHeight() / 2);
        assertEquals(BodyType.KinematicBody, body.getType());
        assertEquals(plays + 1, name.getPlayCount());
        assertTrue(p.all_spr_ulibka2[0].isVisible());
        app.move(640, 300);
        app.run(0.1f);
        // The held ring's centre follows the finger within 0.5 px.
        assertEquals(640, ring.getX() + ring.getWidth() / 2, 0.5f);
        assertEquals(300, ring.getY() + ring.getHeight() / 2, 0.5f);
        app.move(-50, 200);
        app.run(0.5f);
        // A finger past the left edge leaves the ring's centre at x 17 rather than at -50.
        assertEquals(17, ring.getX() + ring.getWidth() / 2, 0.5f);
        assertEquals(200, ring.getY() + ring.getHeight() / 2, 0.5f);
        app.release(-50, 200);
        // Releasing makes the body dynamic again and shows the first face; it then falls below y
        // 210, and the third face appears within the next 1.8 s.
        assertEquals(BodyType.DynamicBody, body.getType());
        assertTrue(p.all_spr_ulibka1[0].isVisible());
        app.run(0.3f);
        assertTrue(ring.getY() + ring.getHeight() / 2 > 210);
        assertFalse(p.all_spr_ulibka3[0].isVisible());
        app.run(1.8f);
        assertTrue(p.all_spr_ulibka3[0].isVisible());
        app.back();
        // Back closes the playground child scene and the quest buttons come back.
        assertNull(g.getChildScene());
        runUntil(() -> g.QuestButs1.getY() == 390 && g.QuestButs3.isVisible());
    }

    @Test
    public void inGameMenuDuringQuiz2StopsTheTestAndClearsThePicture() {
        openLevel2();
        pick(g.QuestButs2);
        runUntil(() -> g.quest_state == 6);
        // Answers until region 0 is asked, so the final checks can name its sprites; once eight
        // questions have gone, the quiz is left through Menu1 and started again instead.
        while (g.curr_q2_idx != 0) {
            if (g.total_q2_cnt == 8) {
                app.back();
                menuYes();
                runUntil(() -> g.QuestButs1.getY() == 390);
                pick(g.QuestButs2);
                runUntil(() -> g.quest_state == 6);
            } else {
                answerQuiz2();
                runUntil(() -> g.quest_state == 6);
            }
        }
        app.run(2f);
        app.back();
        assertSame(Pics4kidsActivity.mMenuScene, g.getChildScene());
        // Back during quiz 2 opens Menu1 with its menu2 text, as in quiz 1.
        assertTrue(Pics4kidsActivity.mMenuScene.menu2_txt1[lang()].isVisible());
        int repeat = g.repeat_q1_cnt;
        app.run(3f);
        // No repeat while the menu is open; a tap away from its buttons closes it and the repeats
        // resume within 1 s.
        assertEquals(repeat, g.repeat_q1_cnt);
        app.tap(100, 100);
        assertNull(g.getChildScene());
        app.run(1f);
        assertTrue(g.repeat_q1_cnt > repeat);
        app.back();
        menuYes();
        runUntil(() -> g.QuestButs1.getY() == 390);
        // Leaving the quiz hides region 0's picture and removes its region sprite from the touch
        // areas.
        assertFalse(g.extended_sprs_rel[0].isVisible());
        assertFalse(g.getTouchAreas().contains(g.extended_sprs_rel2[0]));
    }

    @Test
    public void quiz2RepeatsTheSpokenQuestionEvery15Seconds() {
        openLevel2();
        pick(g.QuestButs2);
        int k = g.curr_q2_idx;
        Sound where = snd(GfxAssets.BecomePlaySound(GfxAssets.quest22_strs[k]));
        Sound name = snd(GfxAssets.quest22_sounds[k][lang()]);
        int w = where.getPlayCount(), n = name.getPlayCount();
        // The name's first play marks the start; the question is not repeated within 14.8 s after
        // it, but is within 15.2 s.
        runUntil(() -> name.getPlayCount() == n + 1);
        app.run(14.8f);
        assertEquals(w, where.getPlayCount());
        app.run(0.4f);
        assertEquals(w + 1, where.getPlayCount());
        // After a repeated question the name follows once the language's POKAJI_DELAY has run, so
        // it has played twice more than before the quiz.
        app.run(Pics4kidsActivity.POKAJI_DELAY[lang()] + 0.1f);
        assertEquals(n + 2, name.getPlayCount());
    }
}
