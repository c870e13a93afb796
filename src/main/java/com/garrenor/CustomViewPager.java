/*
 * Plain ViewPager subclass; its two-argument constructor is the one layout inflation calls with
 * the XML attributes.
 */
package com.garrenor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The quiz pager, inflated from activity_main3.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
