/*
 * ViewPager that hands touch events to the parent pager only while canScroll is true; otherwise it
 * neither intercepts nor consumes touches, so swiping between pages is blocked.
 */
package com.teltavel.plugin.main.dialog.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.teltavel.plugin.ui.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts false, so paging by touch stays off until setIsCanScroll(true) is called.
     */
    public boolean canScroll;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setIsCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
