package comm.apps.pic4kids;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as Android starts it and drives it as a user does: touches at scene coordinates
 * reach the engine through the activity's view, keys through the activity, and the engine's update
 * passes run on the test thread for the time each step needs.
 */
final class AppDriver {
    /**
     * Length in seconds of one engine update pass. run() splits time into passes of this size.
     */
    static final float PASS = 0.05f;

    final ActivityController<Pics4kidsActivity> controller;
    final Pics4kidsActivity activity;
    final Engine engine;

    private AppDriver(ActivityController<Pics4kidsActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.engine = Pics4kidsActivity.mEngine;
    }

    /** A new process: the app's statics start as the JVM would give them. */
    static void newProcess() {
        Pics4kidsActivity._GameLoaded = false;
        Pics4kidsActivity._rekl_cnt = 0;
        Pics4kidsActivity.admob_ad_is_loaded = false;
        Pics4kidsActivity.admob_start_load_ad = false;
        Pics4kidsActivity.ready_for_continue = true;
        MusicSoundFuncs.curr_music = 0;
        Menu1.menu_state = 0;
    }

    /** Creates and resumes the launcher activity, waits for the loader and stops the update loop. */
    static AppDriver start() {
        newProcess();
        AppDriver app = new AppDriver(Robolectric.buildActivity(Pics4kidsActivity.class).setup());
        // The loader works off the main thread, so start() polls until the main menu is up.
        waitForLoader();
        // Stopped so the engine updates only through run(), and each test decides how much game
        // time passes.
        app.engine.stop();
        app.idle();
        return app;
    }

    /** Waits until the loader has finished and the engine shows the main menu. */
    static void waitForLoader() {
        // A wall-clock limit of 60 s. Each round drains the main looper and then sleeps 5 ms.
        long end = System.currentTimeMillis() + 60000;
        while (!(Pics4kidsActivity.mEngine.getScene() instanceof MainMenu_scene)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the loader did not finish");
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the engine's update passes for the given seconds. */
    void run(float seconds) {
        // The 1e-4 margin keeps float drift from adding a tiny extra pass. The last pass is
        // clipped, so run(0.12f) makes passes of 0.05, 0.05 and 0.02.
        for (float t = 0; t < seconds - 1e-4f; t += PASS) {
            engine.onUpdate(Math.min(PASS, seconds - t));
            idle();
        }
    }

    private void touch(int action, float x, float y) {
        // Scene coordinates are on a 1280x768 grid and are scaled to the view's pixels. A view
        // with no size yet takes them unscaled. For example, on a 640-wide view x 320 becomes 160.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        float sx = view.getWidth() > 0 ? view.getWidth() / 1280f : 1f;
        float sy = view.getHeight() > 0 ? view.getHeight() / 768f : 1f;
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        // One update pass after each touch lets the engine act on it before the next step.
        run(PASS);
    }

    void press(float x, float y) { touch(MotionEvent.ACTION_DOWN, x, y); }

    void move(float x, float y) { touch(MotionEvent.ACTION_MOVE, x, y); }

    void release(float x, float y) { touch(MotionEvent.ACTION_UP, x, y); }

    void tap(float x, float y) {
        press(x, y);
        release(x, y);
    }

    /** A point of an entity in scene coordinates, through its own and its parents' positions and scales. */
    static float[] toScene(IEntity i, float x, float y) {
        // Walks up to the scene, applying each entity's scale about its scale centre and then its
        // position. For example, with x 100, scale 2 and centre 10, local x 20 becomes 10 + 10*2 +
        // 100 = 130.
        for (; i instanceof Entity && !(i instanceof Scene); i = i.getParent()) {
            Entity e = (Entity) i;
            x = e.getScaleCenterX() + (x - e.getScaleCenterX()) * e.getScaleX() + e.getX();
            y = e.getScaleCenterY() + (y - e.getScaleCenterY()) * e.getScaleY() + e.getY();
        }
        return new float[] {x, y};
    }

    /** Taps the centre of a shape. */
    void tapOn(Shape s) {
        float[] p = toScene(s, s.getWidth() / 2, s.getHeight() / 2);
        tap(p[0], p[1]);
    }

    void drag(float x1, float y1, float x2, float y2) {
        press(x1, y1);
        // The midpoint move gives the scene a movement before the finger reaches the end.
        move((x1 + x2) / 2, (y1 + y2) / 2);
        move(x2, y2);
        release(x2, y2);
    }

    void key(int keyCode) {
        // Goes straight to the activity's onKeyDown, and then one pass follows.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        run(PASS);
    }

    void back() { key(KeyEvent.KEYCODE_BACK); }
}
