package com.dormelia.android.mvp;

import com.dormelia.android.api.ApiManager;

/**
 * Base of the models: gives them the Retrofit singleton.
 */
public class BaseModel {
    protected ApiManager retrofitManager = ApiManager.builder();
}
