// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// Records the fonts loaded. Test hook: isFontLoaded(Font).
package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {
    private final Set<Font> loaded = new HashSet<>();

    public FontManager() {
    }

    public synchronized void loadFonts(Font... fonts) {
        for (Font font : fonts) {
            loaded.add(font);
        }
    }

    public synchronized boolean isFontLoaded(Font font) {
        return loaded.contains(font);
    }
}
