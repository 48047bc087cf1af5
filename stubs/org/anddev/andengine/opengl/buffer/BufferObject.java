// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
package org.anddev.andengine.opengl.buffer;

public class BufferObject {
}
