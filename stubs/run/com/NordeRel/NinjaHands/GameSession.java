/*
 * One session of the stand-in game under Robolectric, started by Play: the game starts, the icon
 * shows over it, the player drags and taps it, and flips a mod in the panel.
 */
package com.NordeRel.NinjaHands;

import static com.teltavel.plugin.TestGame.iconOver;
import static com.teltavel.plugin.TestGame.idle;
import static com.teltavel.plugin.TestGame.resumeGame;
import static com.teltavel.plugin.TestGame.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavel.plugin.main.dialog.main.custom.Switch;
import com.teltavel.plugin.main.logic.model.ModConfig;
import com.teltavel.plugin.ui.AppContext;
import com.teltavel.plugin.ui.IconDialog;
import com.teltavel.plugin.ui.MainDialog;
import com.teltavel.plugin.ui.ModListPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import modcore.CoreState;

@RunWith(RobolectricTestRunner.class)
public class GameSession {

    @Test
    public void play() {
        AppContext app = AppContext.globals;
        say("plug-in started: native core registered = " + app.initState.jniRegistered
                + ", hooked = " + app.initState.hookSucceeded + ", mods configured = " + app.modConfig.mod.size());
        GameActivity game = resumeGame();
        say("game activity resumed: " + game.getClass().getName());
        IconDialog icon = iconOver(game);
        if (icon == null || !icon.isShowing()) {
            throw new AssertionError("no icon over the game");
        }
        WindowManager.LayoutParams lp = icon.getWindow().getAttributes();
        say("activity matched; icon dialog shown at (" + lp.x + ", " + lp.y + ") within " + icon.draggableRect);

        View root = icon.rootLayout;
        touch(root, MotionEvent.ACTION_DOWN, 500, 500);
        touch(root, MotionEvent.ACTION_MOVE, 380, 440);
        touch(root, MotionEvent.ACTION_UP, 380, 440);
        lp = icon.getWindow().getAttributes();
        say("icon dragged and dropped at (" + lp.x + ", " + lp.y + ")");

        idle(500);
        touch(root, MotionEvent.ACTION_DOWN, 100, 100);
        touch(root, MotionEvent.ACTION_UP, 100, 100);
        idle(100);
        MainDialog panel = (MainDialog) app.userSession.findDialog(game, 2);
        say("icon tapped: icon showing = " + icon.isShowing() + ", mod panel showing = " + panel.isShowing()
                + ", events reported = " + app.eventReporter.events);
        ModListPanel list = panel.panels.get(0);
        RecyclerView rows = list.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1000);
        for (ModConfig.ModDTO mod : list.adapter.items) {
            say("  mod " + mod.number + " " + mod.name + " (" + mod.type + ")");
        }
        ModConfig.ModDTO first = list.adapter.items.get(0);
        Switch toggle = ((ModListPanel.ModAdapter.Row) rows.findViewHolderForAdapterPosition(0)).toggle;
        boolean before = toggle.getToggle();
        touch(toggle, MotionEvent.ACTION_DOWN, 5, 5);
        touch(toggle, MotionEvent.ACTION_UP, 5, 5);
        idle(300);
        say("flipped mod " + first.number + ": switch " + before + " -> " + toggle.getToggle()
                + ", native core state = " + CoreState.modState(first.number)
                + ", type code = " + CoreState.modType(first.number));
    }

    private static void say(String line) {
        System.out.println("[game] " + line);
    }
}
