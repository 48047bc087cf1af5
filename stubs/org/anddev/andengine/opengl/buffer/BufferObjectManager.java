// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// One shared instance. Test hooks: isUnloaded(BufferObject), getUnloadedCount() (both since the process started).
package org.anddev.andengine.opengl.buffer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class BufferObjectManager {
    private static final BufferObjectManager INSTANCE = new BufferObjectManager();
    private final Set<BufferObject> unloaded = Collections.newSetFromMap(new IdentityHashMap<>());
    private int unloadedCount;

    public static BufferObjectManager getActiveInstance() {
        return INSTANCE;
    }

    public synchronized void unloadBufferObject(BufferObject bufferObject) {
        unloaded.add(bufferObject);
        unloadedCount++;
    }

    public synchronized boolean isUnloaded(BufferObject bufferObject) {
        return unloaded.contains(bufferObject);
    }

    public synchronized int getUnloadedCount() {
        return unloadedCount;
    }
}
