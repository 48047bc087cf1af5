// Stand-in for the AndEngine GLES1 Box2D extension (not rebuilt) over the real libGDX Box2D; written from the app's callers.
package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
    private static final ArrayDeque<Vector2> FREE = new ArrayDeque<>();

    public static synchronized Vector2 obtain(float x, float y) {
        Vector2 vector = FREE.poll();
        return vector == null ? new Vector2(x, y) : vector.set(x, y);
    }

    public static synchronized void recycle(Vector2 vector) {
        FREE.push(vector);
    }
}
