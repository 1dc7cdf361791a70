/*
 * Enumerates two error policy constants: OnErrorDiscard and OnErrorRecover.
 */
package com.teltavel.plugin.ui;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
