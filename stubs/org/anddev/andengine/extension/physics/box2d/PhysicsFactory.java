// Stand-in for the AndEngine GLES1 Box2D extension (not rebuilt) over the real libGDX Box2D; written from the app's callers.
// Bodies sit at the shape's centre (x + width/2, y + height/2) in metres (pixels / 32) with the shape's rotation.
// Their size is the shape's SCALED size (getWidthScaled/getHeightScaled, as the app's polygon builders use):
// box half extents w/2, h/2; circle radius w/2.
// Polygon vertices are taken as given (metres, relative to the centre).
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.shape.IShape;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

public class PhysicsFactory {
    public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = elasticity;
        fixtureDef.friction = friction;
        return fixtureDef;
    }

    public static Body createBoxBody(PhysicsWorld physicsWorld, IShape shape, BodyType bodyType,
            FixtureDef fixtureDef) {
        PolygonShape box = new PolygonShape();
        box.setAsBox(shape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT,
                shape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        return createBody(physicsWorld, shape, bodyType, fixtureDef, box);
    }

    public static Body createCircleBody(PhysicsWorld physicsWorld, IShape shape, BodyType bodyType,
            FixtureDef fixtureDef) {
        CircleShape circle = new CircleShape();
        circle.setRadius(shape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        return createBody(physicsWorld, shape, bodyType, fixtureDef, circle);
    }

    public static Body createPolygonBody(PhysicsWorld physicsWorld, IShape shape, Vector2[] vertices,
            BodyType bodyType, FixtureDef fixtureDef) {
        PolygonShape polygon = new PolygonShape();
        polygon.set(vertices);
        return createBody(physicsWorld, shape, bodyType, fixtureDef, polygon);
    }

    private static Body createBody(PhysicsWorld physicsWorld, IShape shape, BodyType bodyType,
            FixtureDef fixtureDef, com.badlogic.gdx.physics.box2d.Shape b2Shape) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        // AndEngine centres the body on the shape's scene coordinates, so a parent's offset
        // counts; this stub uses only getX/getY plus half the unscaled size.
        bodyDef.position.set((shape.getX() + shape.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT,
                (shape.getY() + shape.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
        bodyDef.angle = (float) Math.toRadians(shape.getRotation());
        Body body = physicsWorld.createBody(bodyDef);
        fixtureDef.shape = b2Shape;
        body.createFixture(fixtureDef);
        fixtureDef.shape = null;
        b2Shape.dispose();
        return body;
    }
}
