/*
 * Singleton list of live BasicActivity screens, kept current by BasicActivity, which adds itself
 * in onCreate and removes itself in onDestroy. The finish loops walk a copy, because finishing a
 * screen leads to its onDestroy removing it from mActivities while the loop is still running.
 */
package com.dormelia.android.basic;

import com.dormelia.android.ui.activity.LoginActivity;
import com.dormelia.android.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open BasicActivity screens, oldest first.
 */
public class AppActivityManager {
    private static final AppActivityManager sInstance = new AppActivityManager();
    private final List<BasicActivity> mActivities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return sInstance;
    }

    void addActivity(BasicActivity activity) {
        mActivities.add(activity);
    }

    void removeActivity(BasicActivity activity) {
        mActivities.remove(activity);
    }

    /**
     * Returns a copy, so callers such as backTo can iterate while screens close.
     */
    List<BasicActivity> openActivities() {
        return new ArrayList<>(mActivities);
    }

    /**
     * instanceof also matches subclasses of MainActivity.
     */
    public boolean ifHasMainActivity() {
        for (BasicActivity activity : mActivities) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every screen except MainActivity and LoginActivity. */
    public void popAllActivityExceptTwo() {
        // Iterates a copy, because finish leads to removeActivity on the live list.
        for (BasicActivity activity : new ArrayList<>(mActivities)) {
            if (!(activity instanceof MainActivity) && !(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
    }

    void finishAllActivity() {
        for (BasicActivity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
