/*
 * Stand-in for the game's Application: the engine is not rebuilt here. Like the game, it hands
 * itself to the plug-in's start.
 */
package com.NordeRel.NinjaHands;

import android.app.Application;

import com.teltavel.plugin.main.ModPlugin;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ModPlugin.start(this);
    }
}
