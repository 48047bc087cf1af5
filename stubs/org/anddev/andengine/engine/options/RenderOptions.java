// Stand-in for AndEngine GLES1 RenderOptions: nothing is drawn; written from the app's callers.
package org.anddev.andengine.engine.options;

public class RenderOptions {
    private boolean vertexBufferObjects = true;

    /**
     * Only stored here; AndEngine then draws without vertex buffer objects.
     */
    public RenderOptions disableExtensionVertexBufferObjects() {
        vertexBufferObjects = false;
        return this;
    }
}
