// Stand-in for AndEngine GLES1 ChangeableText: nothing is drawn; written from the app's callers.
// Keeps the character capacity it was made with; longer text is cut to it. setText re-measures.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
    private final int maxLength;

    public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
        super(pX, pY, pFont, cut(pText, pCharactersMaximum));
        maxLength = pCharactersMaximum;
    }

    public void setText(String pText) {
        updateText(cut(pText, maxLength));
    }

    private static String cut(String pText, int pMax) {
        return pText.length() > pMax ? pText.substring(0, pMax) : pText;
    }
}
