// Stand-in for AndEngine GLES1 ParticleSystem: nothing is drawn, no particles; written from the app's callers.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;

public class ParticleSystem extends Entity {
}
