// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.ITexture;

public class StrokeFont extends Font {
    public StrokeFont(ITexture texture, float size) {
        super(texture, size);
    }
}
