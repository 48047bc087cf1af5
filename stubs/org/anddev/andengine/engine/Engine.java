// Stand-in for AndEngine GLES1 Engine: nothing is drawn; written from the app's callers.
// start() runs onUpdate about every 16 ms on a daemon thread; stop() ends it and waits.
// Test hook: after stop(), tests call onUpdate(seconds) themselves (one pass: queued runnables and
// touches in order, then the scene).
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
    private final EngineOptions options;
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final MusicManager musicManager = new MusicManager();
    private final SoundManager soundManager = new SoundManager();
    private final ArrayList<Runnable> queue = new ArrayList<Runnable>();
    private volatile Scene scene;
    private final Object lifecycle = new Object();
    private volatile Thread thread;

    public Engine(EngineOptions pEngineOptions) {
        options = pEngineOptions;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene pScene) {
        scene = pScene;
    }

    public Camera getCamera() {
        return options.getCamera();
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        synchronized (queue) {
            queue.add(pRunnable);
        }
    }

    public boolean onTouch(View pView, MotionEvent pEvent) {
        float x = pEvent.getX();
        float y = pEvent.getY();
        if (pView != null && pView.getWidth() > 0 && pView.getHeight() > 0) {
            // This only scales view pixels to the camera size, whereas AndEngine's camera
            // conversion also adds the camera's position. A view of zero size passes raw
            // coordinates through.
            x = x * getCamera().getWidth() / pView.getWidth();
            y = y * getCamera().getHeight() / pView.getHeight();
        }
        final TouchEvent touch = TouchEvent.obtain(x, y, pEvent.getActionMasked());
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                Scene current = scene;
                if (current != null) {
                    current.onSceneTouchEvent(touch);
                }
            }
        };
        if (options.getTouchOptions().isRunOnUpdateThread()) {
            runOnUpdateThread(delivery);
        } else {
            synchronized (this) {
                delivery.run();
            }
        }
        return true;
    }

    /**
     * One pass runs the queued runnables and then the scene, whereas AndEngine's pass also updates
     * the camera and the engine's own update handlers.
     */
    public synchronized void onUpdate(float pSecondsElapsed) {
        ArrayList<Runnable> batch;
        synchronized (queue) {
            batch = new ArrayList<Runnable>(queue);
            queue.clear();
        }
        for (Runnable r : batch) {
            r.run();
        }
        Scene current = scene;
        if (current != null) {
            current.onUpdate(pSecondsElapsed);
        }
    }

    public void start() {
        synchronized (lifecycle) {
            if (thread != null) {
                return;
            }
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            }, "UpdateThread");
            t.setDaemon(true);
            thread = t;
            t.start();
        }
    }

    private void loop() {
        Thread self = Thread.currentThread();
        try {
            long last = System.nanoTime();
            while (thread == self) {
                long now = System.nanoTime();
                onUpdate((now - last) / 1e9f);
                last = now;
                // This sleeps a fixed 16 ms between passes, whereas the plain AndEngine update
                // thread has no fixed sleep.
                Thread.sleep(16);
            }
        } catch (InterruptedException e) {
            // ends the loop
        } finally {
            synchronized (lifecycle) {
                if (thread == self) {
                    thread = null;
                }
            }
        }
    }

    public void stop() {
        Thread t;
        synchronized (lifecycle) {
            t = thread;
            thread = null;
        }
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isRunning() {
        return thread != null;
    }
}
