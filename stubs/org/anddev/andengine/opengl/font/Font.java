// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// Sizes come from the font size alone: each character is 0.6 * size wide, a line is size high.
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {
    private final float size;

    public Font(ITexture texture, float size) {
        this.size = size;
    }

    public float getStringWidth(String text) {
        // AndEngine sums the glyph advances instead.
        return 0.6f * size * text.length();
    }

    public float getLineHeight() {
        return size;
    }
}
