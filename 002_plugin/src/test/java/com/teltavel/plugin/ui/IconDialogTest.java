/*
 * Robolectric tests of IconDialog, the floating icon shown over a resumed GameActivity. Touches
 * are fed straight to its rootLayout, and the window's LayoutParams x and y are read back as the
 * icon's position. Settings written through AppContext.globals.settings decide where a new icon
 * starts and whether it docks. The timings here treat idle(ms) as elapsed main-looper time, which
 * is what lets the tests check delayed docking, re-showing and tap debouncing. A tap's effects are
 * checked through the dialogs userSession keeps per activity, where id 2 is the panel, and through
 * the events eventReporter records.
 */
package com.teltavel.plugin.ui;

import static com.teltavel.plugin.TestGame.iconOver;
import static com.teltavel.plugin.TestGame.idle;
import static com.teltavel.plugin.TestGame.resumeGame;
import static com.teltavel.plugin.TestGame.tap;
import static com.teltavel.plugin.TestGame.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.NordeRel.NinjaHands.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The icon's drag, position and docking, and a tap on it. */
@RunWith(RobolectricTestRunner.class)
public class IconDialogTest {

    /**
     * The window attributes hold the icon's screen placement, so every position check in these
     * tests reads x and y from here rather than from the view.
     */
    private static WindowManager.LayoutParams at(IconDialog icon) {
        return icon.getWindow().getAttributes();
    }

    /**
     * One full gesture: down at (500, 500), a single move by (dx, dy), then up at the moved point.
     * The checks expect the icon to shift by the same delta, clamped to the screen, so the
     * starting point itself does not matter.
     */
    private static void drag(IconDialog icon, float dx, float dy) {
        touch(icon.rootLayout, MotionEvent.ACTION_DOWN, 500, 500);
        touch(icon.rootLayout, MotionEvent.ACTION_MOVE, 500 + dx, 500 + dy);
        touch(icon.rootLayout, MotionEvent.ACTION_UP, 500 + dx, 500 + dy);
    }

    @Test
    public void dragMovesTheIconClampedAndItsPositionIsRestoredNextTime() {
        GameActivity game = resumeGame();
        IconDialog icon = iconOver(game);
        // The icon image must already be loaded as a bitmap when iconOver returns it.
        assertTrue(icon.iconView.getDrawable() instanceof BitmapDrawable);
        // Position before the drag. For example, x 540 and a drag of (-30, 20) should give 510.
        int x = at(icon).x;
        int y = at(icon).y;
        drag(icon, -30, 20);
        assertEquals(x - 30, at(icon).x);
        assertEquals(y + 20, at(icon).y);

        // The whole icon stays on screen.
        drag(icon, 100000, 100000);
        // Clamping keeps the right and bottom edges inside the screen. On a 1080-wide screen with
        // a 120-wide icon, x stops at 960.
        assertEquals(CommonUtils.getScreenWidth() - icon.rootLayout.getWidth(), at(icon).x);
        assertEquals(CommonUtils.getScreenHeight() - icon.rootLayout.getHeight(), at(icon).y);

        // Dragging far the other way pins the icon to the draggable area's top-left corner.
        drag(icon, -100000, -100000);
        assertEquals(icon.draggableRect.left, at(icon).x);
        // The status bar is left out of the draggable area.
        assertEquals(ScreenState.getInstance().statusBarHeight, at(icon).y);
        // Guards against a zero status bar height, which would make the previous check pass
        // trivially.
        assertTrue(at(icon).y > 0);

        // A new dialog for the same game must start where the old one was left, so the position
        // has to outlive the dismissed dialog.
        icon.dismiss();
        IconDialog next = new IconDialog(game);
        next.show();
        // One looper step lets work posted by show run before the position is read.
        idle(1);
        assertEquals(icon.draggableRect.left, at(next).x);
        assertEquals(icon.draggableRect.top, at(next).y);
    }

    @Test
    public void savedPositionIsSwappedAfterAnOrientationChangeAndCentredWhenNone() {
        GameActivity game = resumeGame();
        IconDialog centred = iconOver(game);
        // With no saved position, the icon is centred horizontally: on a 1080-wide screen x is
        // 540.
        assertEquals(CommonUtils.getScreenWidth() / 2, at(centred).x);
        centred.dismiss();

        // The saved position is tagged landscape, while Robolectric's default configuration is
        // portrait, so the dialog has to convert it.
        AppContext.globals.settings.get().encode("iconLocationOrientation", Configuration.ORIENTATION_LANDSCAPE);
        AppContext.globals.settings.get().encode("iconLocationX", 100);
        AppContext.globals.settings.get().encode("iconLocationY", 60);
        IconDialog swapped = new IconDialog(game);
        swapped.show();
        idle(1);
        // x and y trade places: the saved (100, 60) is shown at (60, 100).
        assertEquals(60, at(swapped).x);
        assertEquals(100, at(swapped).y);
    }

    @Test
    public void iconDocksAgainstTheLeftEdgeAfterTwoSecondsWhenDockingIsOn() {
        // Docking has to be switched on before this icon is created.
        AppContext.globals.settings.get().encode("acceleratorIconWelt", true);
        IconDialog icon = iconOver(resumeGame());
        // Pushes the icon against the left edge; only the x move matters here.
        drag(icon, -100000, 0);
        // At 1.9 s the two-second delay has not passed, and dockState 0 means undocked.
        idle(1900);
        assertEquals(0, icon.dockState);
        // 400 ms more makes 2.3 s in all, so the icon docks (dockState 1). It then shows the left
        // fringe and fades to 75% opacity.
        idle(400);
        assertEquals(1, icon.dockState);
        assertEquals(View.VISIBLE, icon.fringeLeftLayout.getVisibility());
        assertEquals(0.75f, icon.rootLayout.getAlpha(), 0.01f);

        // A new touch undocks it at once.
        touch(icon.rootLayout, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(0, icon.dockState);
        assertEquals(View.GONE, icon.fringeLeftLayout.getVisibility());
    }

    @Test
    public void iconDoesNotDockWithTheShortcutSettingOnOrDockingOff() {
        // Docking is off by default, so even 2.5 s against the edge leaves the icon undocked.
        IconDialog icon = iconOver(resumeGame());
        drag(icon, -100000, 0);
        idle(2500);
        assertEquals(0, icon.dockState);

        AppContext.globals.settings.get().encode("acceleratorIconWelt", true);
        AppContext.globals.settings.get().encode("acceleratorShortcut", true);
        // Both settings are written before these drags, so the check is that the shortcut setting
        // keeps docking off even though docking is enabled.
        drag(icon, 10, 0);
        drag(icon, -100000, 0);
        idle(2500);
        assertEquals(0, icon.dockState);
    }

    @Test
    public void tapClosesTheIconOpensThePanelAndReportsTheClick() {
        GameActivity game = resumeGame();
        IconDialog icon = iconOver(game);
        // One tap hides the icon and shows the panel, which userSession keeps under id 2 for this
        // game.
        tap(icon.rootLayout);
        assertFalse(icon.isShowing());
        MainDialog panel = (MainDialog) AppContext.globals.userSession.findDialog(game, 2);
        assertTrue(panel.isShowing());
        // The click is the first recorded event. For the content object, only the presence of
        // ghzs_exists is checked, not its value.
        EventBuilder event = AppContext.globals.eventReporter.events.get(0);
        assertEquals(EventBuilder.EventType.CLICK, event.type);
        assertEquals("MOD图标", event.properties.entries.get("name").value);
        assertEquals("修改器", event.properties.entries.get("page").value);
        assertNotNull(((JsonObject) event.properties.entries.get("content")).entries.get("ghzs_exists"));
    }

    @Test
    public void secondTapWithin400msIsIgnoredAndALaterOneReusesThePanel() {
        GameActivity game = resumeGame();
        IconDialog icon = iconOver(game);
        tap(icon.rootLayout);
        MainDialog panel = (MainDialog) AppContext.globals.userSession.findDialog(game, 2);
        // Closing the panel and re-showing the icon by hand puts the icon back while the first tap
        // is still recent.
        panel.dismiss();
        icon.show();
        // 200 ms after the first tap is inside the 400 ms window, so this tap is dropped: the icon
        // stays and no second event is recorded.
        idle(200);
        tap(icon.rootLayout);
        assertTrue(icon.isShowing());
        assertEquals(1, AppContext.globals.eventReporter.events.size());

        // The reused panel shows the switches as they are stored now.
        AppContext.globals.settings.get().encode(ModUiSettings.modKey("1001"), false);
        AppContext.globals.settings.uiState.enabled = true;
        // 200 + 300 = 500 ms after the first tap, past the 400 ms window, so this tap counts.
        idle(300);
        tap(icon.rootLayout);
        assertFalse(icon.isShowing());
        // The same MainDialog instance comes back rather than a new one.
        assertSame(panel, AppContext.globals.userSession.findDialog(game, 2));
        assertTrue(panel.isShowing());
        assertEquals(2, AppContext.globals.eventReporter.events.size());
        // The host switch mirrors uiState.enabled, and the first row's switch must read off, as
        // written to the store above.
        assertTrue(panel.panels.get(0).host.getToggle());
        assertFalse(((ModListPanel.ModAdapter.Row) panel.panels.get(0).recyclerView
                .findViewHolderForAdapterPosition(0)).toggle.getToggle());
    }

    @Test
    public void withFlagBit1TheTapOnlyClosesTheIcon() {
        GameActivity game = resumeGame();
        IconDialog icon = iconOver(game);
        // With flags set to 1, a tap just closes the icon: no panel is created and nothing is
        // reported.
        icon.flags = 1;
        tap(icon.rootLayout);
        assertFalse(icon.isShowing());
        assertNull(AppContext.globals.userSession.findDialog(game, 2));
        assertTrue(AppContext.globals.eventReporter.events.isEmpty());
    }

    @Test
    public void closingThePanelBringsTheIconBack() {
        GameActivity game = resumeGame();
        IconDialog icon = iconOver(game);
        tap(icon.rootLayout);
        AppContext.globals.userSession.findDialog(game, 2).dismiss();
        // The icon comes back only after a delay, so 600 ms is allowed before the check.
        idle(600);
        assertTrue(icon.isShowing());
    }

}
