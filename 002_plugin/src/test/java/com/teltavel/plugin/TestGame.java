/*
 * Test helpers that drive the game under Robolectric: they start and resume its activity, advance
 * the paused main looper by a given time, and send synthetic touches. Tests chain them, for
 * example resumeGame and then iconOver, which waits out the delayed check before looking up the
 * icon.
 */
package com.teltavel.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.NordeRel.NinjaHands.GameActivity;
import com.teltavel.plugin.ui.AppContext;
import com.teltavel.plugin.ui.IconDialog;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Plays the stand-in game in tests: Robolectric starts the game's Application, which starts the
 * plug-in.
 */
public final class TestGame {

    public static GameActivity resumeGame() {
        // setup drives the activity from creation through to resumed and visible, so the returned
        // game is already the foreground activity.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Waits out the 600 ms check after a resume; the icon over the game, or null. */
    public static IconDialog iconOver(GameActivity game) {
        idle(600);
        return (IconDialog) AppContext.globals.userSession.findDialog(game, 1);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0; the coordinates are in the
        // view's own space because the event is dispatched straight to it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to the pool, so it must not be touched after this.
        event.recycle();
    }

    public static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        // Idling one millisecond runs the click that the view posts to the main looper on the up
        // event.
        idle(1);
    }
}
