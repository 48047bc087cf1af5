// Stand-in for AndEngine GLES1 IEntity: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Declares fewer members than AndEngine's IEntity, which also has drawing and entity-modifier
 * methods.
 */
public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getRotation();

    void setRotation(float pRotation);

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    void setColor(float pRed, float pGreen, float pBlue);

    void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

    void setAlpha(float pAlpha);

    boolean isVisible();

    void setVisible(boolean pVisible);

    IEntity getParent();

    void setParent(IEntity pParent);

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    int getChildCount();

    IEntity getChild(int pIndex);

    IEntity getFirstChild();

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void onUpdate(float pSecondsElapsed);

    void reset();

    float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY);
}
