/*
 * Exposes a static exit that finishes every activity ActivityManager tracks and then empties its
 * list.
 */
package alan.app.base;

import android.app.Application;

public class BaseApplication extends Application {

    public static void exit() {
        ActivityManager.getInstance().exit();
    }
}
