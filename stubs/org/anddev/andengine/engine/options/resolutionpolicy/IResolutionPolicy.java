// Stand-in for AndEngine GLES1 IResolutionPolicy: nothing is drawn; written from the app's callers.
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Declares no methods here, unlike AndEngine's, which declares onMeasure.
 */
public interface IResolutionPolicy {
}
