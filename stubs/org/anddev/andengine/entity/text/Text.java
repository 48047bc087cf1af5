// Stand-in for AndEngine GLES1 Text: nothing is drawn; written from the app's callers.
// Size from the font: width = widest line's getStringWidth, height = lines * getLineHeight.
// Test hook: getText().
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {
    private final Font font;
    private String text;

    public Text(float pX, float pY, Font pFont, String pText) {
        super(pX, pY, 0, 0);
        font = pFont;
        updateText(pText);
    }

    public String getText() {
        return text;
    }

    protected void updateText(String pText) {
        text = pText;
        String[] lines = pText.split("\n", -1);
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, font.getStringWidth(line));
        }
        setWidth(width);
        setHeight(lines.length * font.getLineHeight());
    }
}
