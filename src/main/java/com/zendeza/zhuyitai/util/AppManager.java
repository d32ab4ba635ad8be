/*
 * A process-wide list of open activities, kept in the order they were pushed, so code can find the
 * current one, check whether a class is open, or finish by class or all at once.
 */
package com.zendeza.zhuyitai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so a screen can ask for or close others by class.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    /**
     * The order follows the push calls, so the last entry is treated as the current activity.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Matches the exact class only; subclasses of cls are not counted.
            if (activity.getClass() == cls) return true;
        }
        return false;
    }

    public void finishActivitiesByClass(Class<?> cls) {
        // Loops over a copy, so the list can change during the loop without breaking iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) activity.finish();
        }
    }

    public Activity currentActivity() {
        // Returns null when nothing has been pushed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Passes the title under the "toolbar_title" extra for the started screen to read.
     */
    public static void startActivityWithTitle(Context context, String title, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("toolbar_title", title);
        context.startActivity(intent);
    }
}
