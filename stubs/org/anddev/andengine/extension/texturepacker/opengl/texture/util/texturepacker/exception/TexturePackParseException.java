// Stand-in for the AndEngine GLES1 TexturePacker extension (not rebuilt): nothing is drawn; written from the app's callers.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

import org.xml.sax.SAXException;

public class TexturePackParseException extends SAXException {
    public TexturePackParseException(String message) {
        super(message);
    }

    public TexturePackParseException(String message, Exception cause) {
        super(message, cause);
    }
}
