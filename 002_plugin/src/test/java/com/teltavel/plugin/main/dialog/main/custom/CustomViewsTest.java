/*
 * Drives the custom views with synthetic touches on measured, laid-out instances: Switch's drag
 * and animated toggle, MarqueeTextView's ellipsize switching, and CustomViewPager's scroll gate.
 * Fixed sizes make the thumb positions and touch coordinates predictable.
 */
package com.teltavel.plugin.main.dialog.main.custom;

import static com.teltavel.plugin.TestGame.idle;
import static com.teltavel.plugin.TestGame.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.teltavel.plugin.ui.MainDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Switch, MarqueeTextView and CustomViewPager. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void switchTogglesWithAnAnimationAndTellsItsListener() {
        Switch toggle = new Switch(context, null);
        // Measuring and laying out at 100 by 40 gives the thumb a travel from 0 to 100 in this
        // test.
        toggle.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        toggle.layout(0, 0, 100, 40);
        boolean[] told = new boolean[1];
        toggle.setOnSwitchChanged((view, on) -> told[0] = on);

        touch(toggle, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging 25 pixels from the down point moves the thumb by the same 25 from its start at
        // 0.
        touch(toggle, MotionEvent.ACTION_MOVE, 35, 10);
        assertEquals(25f, toggle.thumbPosition, 0.01f);
        touch(toggle, MotionEvent.ACTION_UP, 35, 10);
        // Release starts the animation, but the state flips only when it ends, through
        // SwitchAnimatorListener.
        assertFalse(toggle.getToggle());
        // 300 ms of looper time lets the animator run to its end.
        idle(300);
        assertTrue(toggle.getToggle());
        assertTrue(told[0]);
        // The thumb ends at 100, the on end of this switch.
        assertEquals(100f, toggle.thumbPosition, 0.01f);

        // A tap with no move, here near the right edge, toggles the switch back off and the thumb
        // ends at 0.
        touch(toggle, MotionEvent.ACTION_DOWN, 90, 10);
        touch(toggle, MotionEvent.ACTION_UP, 90, 10);
        idle(300);
        assertFalse(toggle.getToggle());
        assertEquals(0f, toggle.thumbPosition, 0.01f);
    }

    @Test
    public void marqueeFollowsItsSwitchInsteadOfFocus() {
        MarqueeTextView text = new MarqueeTextView(context, null);
        // A new marquee view reports itself as focused, so its marquee runs without real focus.
        assertTrue(text.isFocused());
        text.setMarqueeEnable(false);
        // Turning it off drops the focus report and ellipsizes at the end instead.
        assertFalse(text.isFocused());
        assertEquals(TextUtils.TruncateAt.END, text.getEllipsize());
        text.setMarqueeEnable(true);
        assertEquals(TextUtils.TruncateAt.MARQUEE, text.getEllipsize());
    }

    @Test
    public void pagerTakesNoTouchesUntilScrollingIsOn() {
        CustomViewPager pager = new CustomViewPager(context, null);
        // Two plain pages give the pager something to scroll between.
        pager.setAdapter(new MainDialog.PageAdapter(new ArrayList<>(Arrays.asList(new View(context), new View(context)))));
        pager.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 100, 100);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0);
        // With scrolling off, the pager neither intercepts nor consumes the touch.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        pager.setIsCanScroll(true);
        // Once scrolling is on, the same down event is consumed.
        assertTrue(pager.onTouchEvent(down));
    }
}
