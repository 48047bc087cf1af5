// Stand-in for AndEngine GLES1 Entity: nothing is drawn; written from the app's callers.
// Local-to-parent transform: translate(x, y), rotate (degrees, clockwise on screen) about the rotation
// centre, scale about the scale centre. A plain Entity's centres are (0,0); shapes use (w/2, h/2)
// until a centre is set. Children: attach order = draw order.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Entity implements IEntity {
    private final float initialX;
    private final float initialY;
    private float x;
    private float y;
    private float rotation;
    private float rotationCenterX = Float.NaN;
    private float rotationCenterY = Float.NaN;
    private float scaleX = 1;
    private float scaleY = 1;
    private float scaleCenterX = Float.NaN;
    private float scaleCenterY = Float.NaN;
    private float red = 1;
    private float green = 1;
    private float blue = 1;
    private float alpha = 1;
    private boolean visible = true;
    private boolean ignoreUpdate;
    private IEntity parent;
    private final ArrayList<IEntity> children = new ArrayList<IEntity>();
    private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        initialX = pX;
        initialY = pY;
        x = pX;
        y = pY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float pX, float pY) {
        x = pX;
        y = pY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float pRotation) {
        rotation = pRotation;
    }

    protected float getDefaultCenterX() {
        return 0;
    }

    protected float getDefaultCenterY() {
        return 0;
    }

    public float getRotationCenterX() {
        return Float.isNaN(rotationCenterX) ? getDefaultCenterX() : rotationCenterX;
    }

    public float getRotationCenterY() {
        return Float.isNaN(rotationCenterY) ? getDefaultCenterY() : rotationCenterY;
    }

    public void setRotationCenter(float pX, float pY) {
        rotationCenterX = pX;
        rotationCenterY = pY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float pScale) {
        scaleX = pScale;
        scaleY = pScale;
    }

    public void setScale(float pScaleX, float pScaleY) {
        scaleX = pScaleX;
        scaleY = pScaleY;
    }

    public void setScaleX(float pScaleX) {
        scaleX = pScaleX;
    }

    public void setScaleY(float pScaleY) {
        scaleY = pScaleY;
    }

    public float getScaleCenterX() {
        return Float.isNaN(scaleCenterX) ? getDefaultCenterX() : scaleCenterX;
    }

    public float getScaleCenterY() {
        return Float.isNaN(scaleCenterY) ? getDefaultCenterY() : scaleCenterY;
    }

    public void setScaleCenter(float pX, float pY) {
        scaleCenterX = pX;
        scaleCenterY = pY;
    }

    public void setScaleCenterX(float pX) {
        scaleCenterX = pX;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setColor(float pRed, float pGreen, float pBlue) {
        red = pRed;
        green = pGreen;
        blue = pBlue;
    }

    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        setColor(pRed, pGreen, pBlue);
        alpha = pAlpha;
    }

    public void setAlpha(float pAlpha) {
        alpha = pAlpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean pVisible) {
        visible = pVisible;
    }

    public boolean isIgnoreUpdate() {
        return ignoreUpdate;
    }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        ignoreUpdate = pIgnoreUpdate;
    }

    public IEntity getParent() {
        return parent;
    }

    public void setParent(IEntity pParent) {
        parent = pParent;
    }

    public void attachChild(IEntity pEntity) {
        if (pEntity.getParent() != null) {
            pEntity.getParent().detachChild(pEntity);
        }
        children.add(pEntity);
        pEntity.setParent(this);
    }

    public boolean detachChild(IEntity pEntity) {
        if (!children.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        return true;
    }

    public boolean detachSelf() {
        return parent != null && parent.detachChild(this);
    }

    public void detachChildren() {
        for (IEntity child : children) {
            child.setParent(null);
        }
        children.clear();
    }

    public int getChildCount() {
        return children.size();
    }

    public IEntity getChild(int pIndex) {
        return children.get(pIndex);
    }

    public IEntity getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        updateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return updateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        updateHandlers.clear();
    }

    public void clearEntityModifiers() {
        // no entity modifiers exist in this stand-in
    }

    /**
     * AndEngine also steps the entity modifiers here, before the update handlers, but this stub
     * has none, so only the handlers and then the children run.
     */
    public void onUpdate(float pSecondsElapsed) {
        if (ignoreUpdate) {
            return;
        }
        if (!updateHandlers.isEmpty()) {
            for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
                if (updateHandlers.contains(handler)) {
                    handler.onUpdate(pSecondsElapsed);
                }
            }
        }
        if (!children.isEmpty()) {
            for (IEntity child : new ArrayList<IEntity>(children)) {
                if (child.getParent() == this) {
                    child.onUpdate(pSecondsElapsed);
                }
            }
        }
    }

    /**
     * AndEngine's reset also resets the entity modifiers, but none exist in this stub.
     */
    public void reset() {
        visible = true;
        ignoreUpdate = false;
        x = initialX;
        y = initialY;
        rotation = 0;
        scaleX = 1;
        scaleY = 1;
        red = 1;
        green = 1;
        blue = 1;
        alpha = 1;
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
            handler.reset();
        }
        for (IEntity child : new ArrayList<IEntity>(children)) {
            child.reset();
        }
    }

    public float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY) {
        float[] p = parent == null ? new float[] { pSceneX, pSceneY }
                : parent.convertSceneToLocalCoordinates(pSceneX, pSceneY);
        float lx = p[0] - x;
        float ly = p[1] - y;
        if (rotation != 0) {
            double a = Math.toRadians(-rotation);
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            float cx = getRotationCenterX();
            float cy = getRotationCenterY();
            float dx = lx - cx;
            float dy = ly - cy;
            lx = cx + dx * cos - dy * sin;
            ly = cy + dx * sin + dy * cos;
        }
        if (scaleX != 1 || scaleY != 1) {
            float cx = getScaleCenterX();
            float cy = getScaleCenterY();
            lx = cx + (lx - cx) / scaleX;
            ly = cy + (ly - cy) / scaleY;
        }
        p[0] = lx;
        p[1] = ly;
        return p;
    }
}
