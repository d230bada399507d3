/*
 * Keeps one process-wide list of live activities in the order they were added, held by an eagerly
 * created singleton. BaseActivity adds itself in onCreate and removes itself in onDestroy, so the
 * last element is the newest activity still alive.
 */
package alan.app.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈，由 BaseActivity 在创建和销毁时维护
 */
public class ActivityManager {

    private static final ActivityManager sInstance = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return sInstance;
    }

    /**
     * Package-private, so only code in alan.app.base, such as BaseActivity, can change the list.
     */
    void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public int getActivitySize() {
        return mActivities.size();
    }

    public Activity getCurrentActivity() {
        // Returns null when nothing is tracked; otherwise returns the most recently added
        // activity.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void exit() {
        // Iterates over a copy so the tracked list can change during the loop without breaking
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
