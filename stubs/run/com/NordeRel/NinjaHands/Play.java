/*
 * The README's start: plays the stand-in game with the plug-in under Robolectric, as a player
 * would, and prints what the player would see.
 */
package com.NordeRel.NinjaHands;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Play {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
