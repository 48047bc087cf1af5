// Stand-in for the AndEngine GLES1 Box2D extension (not rebuilt) over the real libGDX Box2D; written from the app's callers.
// Holds a libGDX World (its class init loads the gdx-box2d native library). onUpdate steps it in equal
// sub-steps of at most 1/30 s (8 velocity, 3 position iterations), then updates every registered connector.
// Test hooks: getWorld(), getPhysicsConnectors().
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
    private static final float MAX_STEP = 1f / 30f;
    private final World world;
    private final List<PhysicsConnector> connectors = new ArrayList<>();

    public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
        world = new World(gravity, allowSleep);
    }

    public World getWorld() {
        return world;
    }

    public Body createBody(BodyDef bodyDef) {
        return world.createBody(bodyDef);
    }

    public void registerPhysicsConnector(PhysicsConnector connector) {
        connectors.add(connector);
    }

    public List<PhysicsConnector> getPhysicsConnectors() {
        return connectors;
    }

    public void setContactListener(ContactListener listener) {
        world.setContactListener(listener);
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        // AndEngine steps once with the whole elapsed time; this stub uses equal steps of at most
        // 1/30 s.
        if (secondsElapsed > 0) {
            int steps = Math.max(1, (int) Math.ceil(secondsElapsed / MAX_STEP - 1e-4f));
            float step = secondsElapsed / steps;
            for (int i = 0; i < steps; i++) {
                world.step(step, 8, 3);
            }
        }
        for (PhysicsConnector connector : connectors) {
            connector.onUpdate(secondsElapsed);
        }
    }

    @Override
    public void reset() {
    }
}
