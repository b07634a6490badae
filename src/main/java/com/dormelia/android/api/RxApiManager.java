/*
 * Process-wide registry, keyed by any tag object, of request models and CompositeDisposables.
 * Callers register under a tag with add or addCompositeDisposable, and cancel(tag) later disposes
 * every CompositeDisposable under that tag and forgets its models. Every method synchronizes on
 * the single instance, so registration and cancellation from different threads never interleave.
 */
package com.dormelia.android.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps the disposables of each context's requests, so that cancel(context) can stop them.
 */
public class RxApiManager {
    private static RxApiManager sInstance;
    /**
     * Models are only kept here, never read. cancel drops them together with the disposables.
     */
    private final Map<Object, List<Object>> mModels = new HashMap<>();
    private final Map<Object, List<CompositeDisposable>> mDisposables = new HashMap<>();

    public static synchronized RxApiManager get() {
        if (sInstance == null) {
            sInstance = new RxApiManager();
        }
        return sInstance;
    }

    public synchronized void add(Object tag, Object model) {
        if (!mModels.containsKey(tag)) {
            mModels.put(tag, new ArrayList<>());
        }
        mModels.get(tag).add(model);
    }

    public synchronized void addCompositeDisposable(Object tag, CompositeDisposable disposable) {
        if (!mDisposables.containsKey(tag)) {
            mDisposables.put(tag, new ArrayList<>());
        }
        mDisposables.get(tag).add(disposable);
    }

    public synchronized void cancel(Object tag) {
        // The tag's list is removed before disposing, so a second cancel on the same tag does
        // nothing. Adding under the tag afterwards starts a new list that needs its own cancel.
        List<CompositeDisposable> list = mDisposables.remove(tag);
        if (list != null) {
            for (CompositeDisposable disposable : list) {
                disposable.dispose();
            }
        }
        mModels.remove(tag);
    }
}
