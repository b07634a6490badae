package com.dormelia.android.ui.adapter;

import android.content.Context;

/**
 * Wheel adapter for the region picker: shows the "name" entry of each province, city or area map,
 * as {@link EducationWheelAdapter} does.
 */
public class MyWheelAdapter extends EducationWheelAdapter {

    public MyWheelAdapter(Context c) {
        super(c);
    }
}
