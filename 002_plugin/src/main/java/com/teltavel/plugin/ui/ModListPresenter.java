/*
 * Drives the mod list panel: loadMods sets up its RecyclerView, adapter and click handling,
 * restores the switch from shared UI state, and fills the adapter from the global mod config.
 * Selecting an account with saving requested records the main account type in the user session.
 */
package com.teltavel.plugin.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavel.plugin.main.logic.model.ModConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ModListPresenter implements ViewCallback<ModListPanel> {
    public ModListPanel view;
    public final TabPresenter listener;
    public List<ModConfig.ModDTO> modList = new ArrayList<>();
    public final ModUiSettings settings;
    public ModUiState switchState;

    @Override
    public void onAccountSelected(boolean selected, boolean saveLastSelected) {
        // Both flags must be true; otherwise nothing is recorded.
        if (selected && saveLastSelected) {
            AccountManager accountManager = AppContext.globals.userSession.accounts;
            AccountManager.AccountType accountType = AccountManager.AccountType.MAIN_ACC;
            accountManager.types.add(accountType);
        }
    }

    @Override
    public void onDetach() {
        Objects.requireNonNull(this.view);
    }

    @Override
    public void loadMods() {
        ModListPanel modListPanel = this.view;
        modListPanel.recyclerView.setLayoutManager(new LinearLayoutManager(modListPanel.dialog.getOwnerActivity()));
        RecyclerView recyclerView = modListPanel.recyclerView;
        // The panel's adapter is created once and reused on later loads.
        if (modListPanel.adapter == null) {
            modListPanel.adapter = new ModListPanel.ModAdapter(modListPanel);
        }
        recyclerView.setAdapter(modListPanel.adapter);
        CommonUtils.bindTo(modListPanel.host, modListPanel);
        modListPanel.rootView.setOnClickListener(new ModClickListener(modListPanel));
        ModUiSettings modUiSettings = this.settings;
        // The shared settings get a ModUiState on first load, starting disabled, so the switch
        // state lives in settings between loads.
        ModUiState uiState = modUiSettings.uiState;
        if (uiState == null) {
            uiState = new ModUiState();
            modUiSettings.uiState = uiState;
            uiState.enabled = false;
        }
        this.switchState = uiState;
        // When enabled, the switch is checked and the search input is cleared.
        if (uiState.enabled) {
            modListPanel.setSwitchChecked(true);
            modListPanel.searchInput.setText(null);
        } else {
            modListPanel.setSwitchChecked(false);
        }
        List<ModConfig.ModDTO> list = AppContext.globals.modConfig.mod;
        // Appends to modList without clearing it first.
        this.modList.addAll(list);
        if (modListPanel.adapter == null) {
            modListPanel.adapter = new ModListPanel.ModAdapter(modListPanel);
        }
        ModListPanel.ModAdapter adapter = modListPanel.adapter;
        // The adapter shares the presenter's list instance, so later changes to it show after a
        // notify.
        adapter.items = this.modList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach() {
        Objects.requireNonNull(this.view);
    }

    @Override
    public void onDismiss() {
        Objects.requireNonNull(this.view);
    }

    public ModListPresenter(TabPresenter tabPresenter) {
        this.listener = tabPresenter;
        // Settings are captured once here; a later replacement of AppContext.globals.settings is
        // not seen by this presenter.
        this.settings = AppContext.globals.settings;
    }
}
