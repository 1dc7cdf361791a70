/*
 * Checks the start-up that the game's Application triggers. It expects the config to be loaded
 * with three mods, the native core registered and hooked, and accelerator mode 0. No mod is
 * applied because the mod UI is on, and a resumed game is tracked as the current activity.
 */
package com.teltavel.plugin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.NordeRel.NinjaHands.GameActivity;
import com.teltavel.plugin.TestGame;
import com.teltavel.plugin.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import modcore.CoreState;

/** The game starts the plug-in. Alone in its class, so its JVM loads the native core here. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void gameStartSetsUpThePlugInAndLoadsTheNativeCore() {
        AppContext app = AppContext.globals;
        assertEquals("ninjahands", app.packConfig.gameId);
        assertEquals(3, app.modConfig.mod.size());
        assertEquals("switch", app.modConfig.mod.get(0).type);
        // The core's load reported registration, which started the accelerator and hooking.
        assertTrue(app.initState.jniRegistered);
        assertTrue(app.initState.hookSucceeded);
        assertEquals(0, CoreState.accMode());
        // With the mod UI on, nothing is applied at registration.
        assertEquals(-1, CoreState.modState("1001"));

        // Resuming after start-up shows that activity tracking works on top of the state asserted
        // above.
        GameActivity game = TestGame.resumeGame();
        assertSame(game, app.activityStack.current());
    }
}
