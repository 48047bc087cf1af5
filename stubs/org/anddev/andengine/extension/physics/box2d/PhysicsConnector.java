// Stand-in for the AndEngine GLES1 Box2D extension (not rebuilt) over the real libGDX Box2D; written from the app's callers.
// onUpdate puts the shape's centre (x + width/2, y + height/2, unscaled size) on the body's position in pixels
// and its rotation on the body's angle in degrees, as the two flags say.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

public class PhysicsConnector implements IUpdateHandler {
    private final IShape shape;
    private final Body body;
    private final boolean updatePosition;
    private final boolean updateRotation;
    private final float halfWidth;
    private final float halfHeight;

    /**
     * Always uses the default ratio; AndEngine also has constructors that take a custom
     * pixel-to-meter ratio.
     */
    public PhysicsConnector(IShape shape, Body body, boolean updatePosition, boolean updateRotation) {
        this.shape = shape;
        this.body = body;
        this.updatePosition = updatePosition;
        this.updateRotation = updateRotation;
        this.halfWidth = shape.getWidth() * 0.5f;
        this.halfHeight = shape.getHeight() * 0.5f;
    }

    public IShape getShape() {
        return shape;
    }

    public Body getBody() {
        return body;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (updatePosition) {
            Vector2 position = body.getPosition();
            shape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - halfWidth,
                    position.y * PIXEL_TO_METER_RATIO_DEFAULT - halfHeight);
        }
        if (updateRotation) {
            shape.setRotation((float) Math.toDegrees(body.getAngle()));
        }
    }

    @Override
    public void reset() {
    }
}
