package com.talvolin.yyd;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities (created and not yet destroyed) in creation order; AppContext adds and
 * removes them. Requests read it from worker threads, hence the locking.
 */
public class ActivityStack {

    /**
     * The one instance only gives access to the static list. All state is static and guarded by
     * the ActivityStack.class lock.
     */
    private static final ActivityStack instance = new ActivityStack();
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created live activity, or null if there is none.
     */
    public Activity currentActivity() {
        synchronized (ActivityStack.class) {
            // add appends, so the last element is the newest live activity.
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public static synchronized boolean isActivityOpen(Class<?> cls) {
        for (Activity activity : activities) {
            // Exact class match: a subclass of cls does not count.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every live activity except the top one, dropping the back stack below it.
     */
    public static synchronized void clear() {
        // For 3 live activities this finishes the ones at indexes 0 and 1. Math.max keeps an empty
        // list at subList(0, 0). The loop runs over a copy, not the list that remove changes.
        List<Activity> below = new ArrayList<>(activities.subList(0, Math.max(0, activities.size() - 1)));
        for (Activity activity : below) {
            activity.finish();
        }
    }

    /**
     * Finishes every live activity.
     */
    public static synchronized void finishAll() {
        // Iterates a copy so removals from the live list cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
