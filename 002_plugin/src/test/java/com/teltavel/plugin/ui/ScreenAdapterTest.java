/*
 * Tests of ScreenAdapter, which rescales the app's DisplayMetrics in place so that the screen
 * width in dp matches a design width. That width is 640 in landscape and 360 in portrait. The
 * tests also cover whether the adapter judges the screen wide. Expected values are computed from
 * the metrics before adaptScreen changes them.
 */
package com.teltavel.plugin.ui;

import static com.teltavel.plugin.TestGame.resumeGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screen adaptation to a 640 x 360 design. */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdapterTest {

    @Test
    @Config(qualifiers = "w800dp-h400dp-land-xhdpi")
    public void landscapeScalesTheDensityToADesignWidthOf640() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At xhdpi (density 2), 800 dp is 1600 px, so (1600 / 2 + 0.5) / 640 = 1.2508. Density
        // becomes about 2.5016, and scaledDensity is scaled by the same factor.
        float scale = (metrics.widthPixels / metrics.density + 0.5f) / 640;
        float density = metrics.density * scale;
        float fontScale = metrics.scaledDensity * scale;
        new ScreenAdapter(resources).adaptScreen();
        assertEquals(density, metrics.density, 0.0001f);
        assertEquals(fontScale, metrics.scaledDensity, 0.0001f);
        // A second call measures against the adapted density, so it barely moves it.
        new ScreenAdapter(resources).adaptScreen();
        assertEquals(density, metrics.density, 0.01f);
    }

    @Test
    public void portraitScalesToADesignWidthOf360AndCountsAsWide() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Robolectric's default configuration is portrait, so the divisor is 360.
        float expected = metrics.density * (metrics.widthPixels / metrics.density + 0.5f) / 360;
        ScreenAdapter adapter = new ScreenAdapter(resources);
        adapter.adaptScreen();
        assertEquals(expected, metrics.density, 0.0001f);
        // With no activity yet, the app's window manager measures the display.
        assertTrue(adapter.isWideScreen());
        resumeGame().finish();
        // With every listed activity finishing, the resumed one is found through ActivityThread.
        assertTrue(adapter.isWideScreen());
    }

    @Test
    @Config(qualifiers = "w880dp-h400dp-land")
    public void landscapeOf2Point1OrMoreIsNotWide() {
        // 880 by 400 dp is a ratio of 2.2, at or above 2.1, so the screen is not wide.
        resumeGame();
        assertFalse(new ScreenAdapter(RuntimeEnvironment.getApplication().getResources()).isWideScreen());
    }
}
