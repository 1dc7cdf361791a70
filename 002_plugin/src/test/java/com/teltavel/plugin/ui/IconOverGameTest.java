/*
 * Robolectric tests of how ModDialogLifecycle attaches the icon (dialog id 1) to activities. They
 * also cover how userSession tracks, releases and updates the dialogs it shows. Each test resumes
 * an activity, runs the looper with idle, and asks findDialog whether an icon was attached. The
 * pack configuration written first decides whether one should be.
 */
package com.teltavel.plugin.ui;

import static com.teltavel.plugin.TestGame.iconOver;
import static com.teltavel.plugin.TestGame.idle;
import static com.teltavel.plugin.TestGame.resumeGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;

import com.NordeRel.NinjaHands.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

/** The icon over the game, through ModDialogLifecycle. */
@RunWith(RobolectricTestRunner.class)
public class IconOverGameTest {

    /**
     * init and verified are static and outlive a test. Without this reset, a test would inherit
     * the previous test's startup state, and the once-only startup task would not run again.
     */
    @Before
    public void newProcess() {
        ModDialogLifecycle.init = false;
        VerifyState.verified = false;
    }

    @Test
    public void iconShowsOverTheGameAtThe600msCheck() {
        GameActivity game = resumeGame();
        // No icon at 500 ms; the check runs at 600 ms, so 100 ms more brings it up.
        idle(500);
        assertNull(AppContext.globals.userSession.findDialog(game, 1));
        idle(100);
        IconDialog icon = (IconDialog) AppContext.globals.userSession.findDialog(game, 1);
        assertTrue(icon.isShowing());
        // visibleDialogs maps each activity to its shown dialogs, keyed by id.
        assertEquals(icon, AppContext.globals.userSession.visibleDialogs.get(game).get(1));
    }

    @Test
    public void configuredClassNamesMatchAsSubstrings() {
        // Matching is by substring: the class name GameActivity contains "Game", so this list
        // attaches the icon.
        AppContext.globals.packConfig.mainPluginConfig.attachActivityConfig.attachClassName = Arrays.asList("Menu", "Game");
        assertNotNull(iconOver(resumeGame()));

        // GameActivity's name does not contain "Menu", so no icon appears even after 1.8 s.
        AppContext.globals.packConfig.mainPluginConfig.attachActivityConfig.attachClassName = Collections.singletonList("Menu");
        GameActivity other = resumeGame();
        idle(1800);
        assertNull(AppContext.globals.userSession.findDialog(other, 1));
    }

    @Test
    public void withNoClassNamesAnActivityWithoutSurfaceOrNoTitleDoesNotMatch() {
        // Unlike GameActivity, a plain Activity neither drops its title nor holds a SurfaceView.
        // With no class names configured, it gets no icon.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        idle(1200);
        assertNull(AppContext.globals.userSession.findDialog(plain, 1));
    }

    @Test
    public void withTheModUiOffNoIconShows() {
        // With showModUI off, not even a matching activity gets an icon.
        AppContext.globals.packConfig.showModUI = false;
        GameActivity game = resumeGame();
        idle(1200);
        assertNull(AppContext.globals.userSession.findDialog(game, 1));
    }

    @Test
    public void destroyReleasesTheActivitysDialogs() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        IconDialog icon = iconOver(controller.get());
        // Destroying the activity must dismiss its icon and remove its entry from visibleDialogs
        // and from findDialog.
        controller.pause().stop().destroy();
        assertFalse(icon.isShowing());
        assertNull(AppContext.globals.userSession.visibleDialogs.get(controller.get()));
        assertNull(AppContext.globals.userSession.findDialog(controller.get(), 1));
    }

    @Test
    public void configurationChangesReachVisibleDialogs() {
        IconDialog icon = iconOver(resumeGame());
        // Clearing draggableRect and seeing it rebuilt shows that the configuration change reached
        // the icon.
        icon.draggableRect = null;
        AppContext.globals.userSession.onConfigurationChanged(new Configuration());
        assertNotNull(icon.draggableRect);
    }

    @Test
    public void startupTaskRunsOnceAndTheModStateIsRefreshedInTheMainProcess() {
        // Mod 1003 is stored as on. After startup, the entry at index 2 of modConfig must carry it
        // in enable_state.
        AppContext.globals.settings.get().encode(ModUiSettings.modKey("1003"), true);
        resumeGame();
        assertTrue(ModDialogLifecycle.init);
        assertTrue(VerifyState.verified);
        assertTrue(AppContext.globals.modConfig.mod.get(2).enable_state);

        // A second startInitTask does nothing: init is already set, so modStatus stays null.
        AppContext.globals.modStatus = null;
        AppContext.globals.userSession.startInitTask();
        assertNull(AppContext.globals.modStatus);
    }

    @Test
    public void modStateIsNotRefreshedOutsideTheMainProcess() {
        // This JVM's pid names a process that is not the game's.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // Reset and marked pending so that any refresh would show. Outside the main process,
        // verifyModState leaves both untouched.
        VerifyState.verified = false;
        AppContext.globals.modStatus = new ModStatus();
        ModStatus.pending = true;
        AppContext.globals.userSession.verifyModState();
        assertFalse(VerifyState.verified);
        assertTrue(ModStatus.pending);
    }
}
