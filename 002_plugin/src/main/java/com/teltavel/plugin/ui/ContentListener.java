/*
 * Callback that receives a dialog and the tapped view of its content.
 */
package com.teltavel.plugin.ui;

import android.view.View;

/**
 * Called with a dialog and the view of its content that was tapped.
 */
public interface ContentListener {
    void onClick(BaseDialog dialog, View view);
}
