/*
 * Robolectric tests of the mod panel, the MainDialog that opens when the icon is tapped. Its first
 * page, a ModListPanel, lists the configured mods in a RecyclerView and filters them by search
 * text. It also writes switch changes both to the settings store and to the native core in
 * CoreState. openPanel lays out the list so that rows exist, and row fetches a row's view holder
 * by adapter position.
 */
package com.teltavel.plugin.ui;

import static com.teltavel.plugin.TestGame.iconOver;
import static com.teltavel.plugin.TestGame.idle;
import static com.teltavel.plugin.TestGame.resumeGame;
import static com.teltavel.plugin.TestGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.NordeRel.NinjaHands.GameActivity;
import com.teltavel.plugin.main.dialog.main.custom.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import modcore.CoreState;

/** The mod panel, opened from the icon. */
@RunWith(RobolectricTestRunner.class)
public class ModPanelTest {

    private static MainDialog openPanel(GameActivity game) {
        tap(iconOver(game).rootLayout);
        MainDialog panel = (MainDialog) AppContext.globals.userSession.findDialog(game, 2);
        RecyclerView rows = panel.panels.get(0).recyclerView;
        // A RecyclerView binds view holders only during layout, so the list is measured and laid
        // out at 600 by 600 pixels. Without this, findViewHolderForAdapterPosition would return
        // null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 600);
        return panel;
    }

    private static ModListPanel.ModAdapter.Row row(MainDialog panel, int position) {
        return (ModListPanel.ModAdapter.Row) panel.panels.get(0).recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void panelListsTheModsAndASwitchedModReachesTheNativeCore() {
        MainDialog panel = openPanel(resumeGame());
        // Each tabViews entry holds one tab's views, and index 2 of the first tab is its title
        // text.
        assertEquals("修改器", ((TextView) panel.tabViews.get(0)[2]).getText().toString());
        assertEquals(Color.parseColor("#ff596c84"), ((TextView) panel.tabViews.get(0)[2]).getCurrentTextColor());
        assertEquals(3, panel.panels.get(0).adapter.getItemCount());
        assertEquals("无敌模式", row(panel, 0).name.getText().toString());
        assertTrue(row(panel, 0).toggle.getToggle());
        assertFalse(row(panel, 2).toggle.getToggle());

        // Tapping the third row's switch turns mod 1003 on, and the core is checked 300 ms later.
        Switch toggle = row(panel, 2).toggle;
        tap(toggle);
        idle(300);
        assertTrue(toggle.getToggle());
        // After switching on, the core holds state 1 and type 0 for mod 1003.
        assertEquals(1, CoreState.modState("1003"));
        assertEquals(0, CoreState.modType("1003"));
        // The switch is kept in the settings store.
        assertTrue(AppContext.globals.settings.get().decodeBool(ModUiSettings.modKey("1003"), false));
    }

    @Test
    public void masterSwitchIsRestoredFromSettingsAndKeptThere() {
        ModUiState saved = new ModUiState();
        saved.enabled = true;
        // Replacing uiState before the panel opens makes the host switch start on.
        AppContext.globals.settings.uiState = saved;
        MainDialog panel = openPanel(resumeGame());
        ModListPanel page = panel.panels.get(0);
        assertTrue(page.host.getToggle());
        assertEquals("", page.searchInput.getText().toString());

        // The host switch writes back into the same ModUiState object, so saved.enabled turns
        // false.
        tap(page.host);
        idle(300);
        assertFalse(saved.enabled);
    }

    @Test
    public void searchShowsOnlyModsWhoseNameHoldsTheText() {
        ModListPanel page = openPanel(resumeGame()).panels.get(0);
        // Only mod 1003's name contains this text, and an empty search restores all three rows.
        page.searchInput.setText("金币");
        assertEquals(1, page.adapter.getItemCount());
        assertEquals("1003", page.adapter.items.get(0).number);
        page.searchInput.setText("");
        assertEquals(3, page.adapter.getItemCount());
    }

    @Test
    public void pagesAreToldOfTheirSelection() {
        GameActivity game = resumeGame();
        openPanel(game);
        // TabPresenter is one shared instance, reached through Holder.INSTANCE.
        TabPresenter tabs = TabPresenter.Holder.INSTANCE;
        tabs.onResume();
        // onResume alone reports no account type to the page.
        assertTrue(AppContext.globals.userSession.accounts.types.isEmpty());
        // A selection that is saved reaches the page as the main account's.
        tabs.currentIndex = -1;
        tabs.selectTab(0, true);
        assertTrue(AppContext.globals.userSession.accounts.types.contains(AccountManager.AccountType.MAIN_ACC));
    }
}
