/*
 * Holds the account types picked in the panel and maps each type to the page name it reports
 * under.
 */
package com.teltavel.plugin.ui;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The account types the player chose in the panel, and the page names they report under.
 */
public class AccountManager {
    /**
     * Keeps insertion order and rejects duplicates, so types come back in the order they were
     * first chosen.
     */
    public final Set<AccountType> types = new LinkedHashSet<>();

    public static String getText(AccountType type) {
        switch (type) {
            case MAIN_ACC:
                return "主账号";
            case NOT_INSTALL_HALO_ASSISTANT:
                return "未安装助手";
            // A type without a name of its own reports under its enum name.
            default:
                return type.name();
        }
    }

    public enum AccountType {
        MAIN_ACC,
        NOT_INSTALL_HALO_ASSISTANT
    }
}
