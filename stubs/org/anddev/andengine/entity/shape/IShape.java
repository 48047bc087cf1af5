// Stand-in for AndEngine GLES1 IShape: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

public interface IShape extends IEntity {
    float getWidth();

    float getHeight();

    float getWidthScaled();

    float getHeightScaled();
}
