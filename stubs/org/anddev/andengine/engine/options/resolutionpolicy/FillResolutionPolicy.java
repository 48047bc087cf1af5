// Stand-in for AndEngine GLES1 FillResolutionPolicy: nothing is drawn; written from the app's callers.
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Empty here; AndEngine's version sizes the view to fill the screen.
 */
public class FillResolutionPolicy implements IResolutionPolicy {
}
