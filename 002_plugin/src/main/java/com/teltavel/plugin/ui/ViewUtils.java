package com.teltavel.plugin.ui;

import android.view.View;

public class ViewUtils {
    public static final long CLICK_INTERVAL = 400;

    /**
     * Sets a click listener that ignores a second tap within 400 ms.
     */
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            long lastClick = -CLICK_INTERVAL - 1;

            @Override
            public void onClick(View v) {
                long now = Clock.now();
                if (now - lastClick > CLICK_INTERVAL) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
