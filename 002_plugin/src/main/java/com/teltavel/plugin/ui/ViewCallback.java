/*
 * An implementer gets each lifecycle stage and each account change as a separate call, and the
 * interface itself fixes no order among them.
 */
package com.teltavel.plugin.ui;

/**
 * A page of the main panel, told of the panel's lifecycle by TabPresenter.
 */
public interface ViewCallback<V> {
    void loadMods();

    void onAttach();

    void onDismiss();

    void onDetach();

    void onAccountSelected(boolean selected, boolean saveLastSelected);
}
