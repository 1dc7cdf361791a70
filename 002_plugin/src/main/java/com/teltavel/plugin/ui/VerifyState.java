/*
 * A process-wide flag: volatile makes a write from any thread visible to readers on every other
 * thread.
 */
package com.teltavel.plugin.ui;

/**
 * Set once the mod state has been verified in this process.
 */
public class VerifyState {
    public static volatile boolean verified;
}
