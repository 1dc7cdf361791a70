package com.teltavel.plugin.ui;

import java.util.concurrent.Executor;

/**
 * Executors that image requests deliver their results on.
 */
public class CallbackExecutors {
    public static final Executor MAIN = new AsyncExecutor();
}
