/*
 * A thin static wrapper over View.setOnClickListener; a null view throws NullPointerException.
 */
package com.teltavel.plugin.ui;

import android.view.View;

public class ViewUtils {
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
