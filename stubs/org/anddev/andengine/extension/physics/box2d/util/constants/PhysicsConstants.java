// Stand-in for the AndEngine GLES1 Box2D extension (not rebuilt) over the real libGDX Box2D; written from the app's callers.
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
    float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
