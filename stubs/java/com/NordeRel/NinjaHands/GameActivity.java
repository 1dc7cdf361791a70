/*
 * Stand-in for the game's activity: a window without a title that holds the SurfaceView the
 * engine would draw into.
 */
package com.NordeRel.NinjaHands;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.Window;

public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(new SurfaceView(this));
    }
}
