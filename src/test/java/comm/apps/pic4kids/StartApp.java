/*
 * Resolves this package's MAIN/LAUNCHER activity from the package manager and builds it with
 * Robolectric using the same intent. It then waits through AppDriver, prints the activity class
 * and the engine's current scene class, and runs the rest of the lifecycle so the activity is not
 * left resumed.
 */
package comm.apps.pic4kids;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start command (see README): runs the manifest's launcher activity and prints the scene shown. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, so a manifest without a launcher activity fails here with
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends android.app.Activity> cls =
                Class.forName(info.activityInfo.name).asSubclass(android.app.Activity.class);
        ActivityController<? extends android.app.Activity> app = Robolectric.buildActivity(cls, launch).setup();
        AppDriver.waitForLoader();
        System.out.println("Started " + cls.getSimpleName() + "; the engine shows "
                + Pics4kidsActivity.mEngine.getScene().getClass().getSimpleName());
        app.pause().stop().destroy();
    }
}
