/*
 * The constructor registers one forwarding listener that relays every scroll, selection and
 * scroll-state event to whatever listeners are in the public pageChangeListeners list at that
 * moment. Callers assign or fill that list after construction. Until they do, events are dropped
 * rather than queued, and any change to the list takes effect with the next event.
 */
package com.teltavel.plugin.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A ViewPager whose page listeners are a list that callers fill directly.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    /**
     * This stays null until a caller assigns it, and each forwarding method checks for null before
     * looping.
     */
    public List<OnPageChangeListener> pageChangeListeners;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListeners != null) {
                    for (OnPageChangeListener l : pageChangeListeners) {
                        l.onPageScrolled(position, offset, offsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListeners != null) {
                    for (OnPageChangeListener l : pageChangeListeners) {
                        l.onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListeners != null) {
                    for (OnPageChangeListener l : pageChangeListeners) {
                        l.onPageScrollStateChanged(state);
                    }
                }
            }
        });
    }
}
