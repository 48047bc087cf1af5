// Stand-in for the AndEngine GLES1 TexturePacker extension (not rebuilt): nothing is drawn; written from the app's callers.
// Parses basePath + name from assets:
//   <texture file="NAME.png" width="W" height="H"> <textureregion id x y width height/> ... </texture>
// The sheet image must exist in the same folder. The pack's texture is a BitmapTextureAtlas of W x H.
// A missing file, bad XML, a missing or non-numeric attribute, or a region outside <texture> throws
// TexturePackParseException.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the pack XML with SAX and builds a library of regions keyed by id. Unlike AndEngine's
 * loader, it only opens the sheet image to check that it exists and never loads its pixels into
 * the texture.
 */
public class TexturePackLoader {
    private final String assetBasePath;

    public TexturePackLoader(Context context, String assetBasePath) {
        this.assetBasePath = assetBasePath;
    }

    public TexturePack loadFromAsset(Context context, String assetPath) throws TexturePackParseException {
        String path = assetBasePath + assetPath;
        Handler handler = new Handler(context);
        try (InputStream in = context.getAssets().open(path)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
        } catch (TexturePackParseException e) {
            throw e;
        } catch (IOException | SAXException | ParserConfigurationException e) {
            throw new TexturePackParseException("Failed to parse " + path, e);
        }
        if (handler.texture == null) {
            throw new TexturePackParseException("No <texture> element in " + path);
        }
        return new TexturePack(handler.texture, handler.library);
    }

    private class Handler extends DefaultHandler {
        private final Context context;
        private final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
        private BitmapTextureAtlas texture;

        Handler(Context context) {
            this.context = context;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            if (qName.equals("texture")) {
                String file = attributes.getValue("file");
                if (file == null) {
                    throw new TexturePackParseException("<texture> has no file attribute");
                }
                try (InputStream in = context.getAssets().open(assetBasePath + file)) {
                    // Every texture gets BILINEAR_PREMULTIPLYALPHA, whatever the XML says, whereas
                    // AndEngine's loader takes the filter, wrap and premultiply options from the
                    // texture element's attributes.
                    texture = new BitmapTextureAtlas(intValue(attributes, "width"), intValue(attributes, "height"),
                            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                } catch (IOException e) {
                    throw new TexturePackParseException("Missing sheet image " + assetBasePath + file, e);
                }
            } else if (qName.equals("textureregion")) {
                if (texture == null) {
                    throw new TexturePackParseException("<textureregion> outside <texture>");
                }
                library.put(new TexturePackerTextureRegion(texture, intValue(attributes, "id"),
                        intValue(attributes, "x"), intValue(attributes, "y"),
                        intValue(attributes, "width"), intValue(attributes, "height")));
            }
        }

        private int intValue(Attributes attributes, String name) throws TexturePackParseException {
            String value = attributes.getValue(name);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new TexturePackParseException("Bad " + name + " attribute: " + value, e);
            }
        }
    }
}
