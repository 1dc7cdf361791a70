/*
 * Gives a direct executor that runs each task at once on the calling thread.
 */
package com.teltavel.plugin.ui;

import java.util.concurrent.Executor;

/**
 * The executor for start-up work. The task is short, so it runs on the calling thread.
 */
public class ExecutorProvider {
    public static Executor executor() {
        return Runnable::run;
    }
}
