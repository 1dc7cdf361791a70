/*
 * Robolectric tests of UpdateDialog, the update prompt. Params carries its texts, colours,
 * cancelability and four listeners. Each test shows a prompt over a resumed game and records in
 * heard which listeners fire, in order. Button taps are also checked against the events that
 * eventReporter records.
 */
package com.teltavel.plugin.ui;

import static com.teltavel.plugin.TestGame.idle;
import static com.teltavel.plugin.TestGame.resumeGame;
import static com.teltavel.plugin.TestGame.tap;
import static com.teltavel.plugin.TestGame.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The update prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * Listener calls in order of arrival; each test compares the whole sequence.
     */
    private final List<String> heard = new ArrayList<>();

    private UpdateDialog prompt(UpdateDialog.Params params) {
        params.onShowListener = d -> heard.add("show");
        params.onDismissListener = d -> heard.add("dismiss");
        params.positiveListener = (d, v) -> heard.add("positive");
        params.negativeListener = (d, v) -> heard.add("negative");
        // show is called before returning, so heard always starts with "show".
        UpdateDialog dialog = new UpdateDialog(resumeGame(), null, params, null);
        dialog.show();
        return dialog;
    }

    @Test
    public void promptShowsItsTextsAndEachButtonReportsAndCallsItsListener() {
        // createParams supplies the defaults; only the title, its colour and the positive text are
        // set here.
        UpdateDialog.Params params = UpdateDialog.createParams();
        params.title = "新版本";
        params.titleColor = Color.RED;
        params.positiveText = "更新";
        UpdateDialog dialog = prompt(params);
        assertEquals("新版本", dialog.titleView.getText().toString());
        assertEquals(Color.RED, dialog.titleView.getCurrentTextColor());
        assertEquals("更新", dialog.submitTextView.getText().toString());
        // A null text and a -1 colour keep the layout's own.
        assertEquals("发现新版本", dialog.contentView.getText().toString());
        assertEquals(Color.parseColor("#FF546E7A"), dialog.contentView.getCurrentTextColor());

        tap(dialog.negativeButton);
        tap(dialog.positiveButton);
        List<EventBuilder> events = AppContext.globals.eventReporter.events;
        // The buttons report fixed names whatever positiveText says. The positive click's page is
        // the text that AccountManager gives for NOT_INSTALL_HALO_ASSISTANT.
        assertEquals("取消", events.get(0).properties.entries.get("name").value);
        assertEquals("前往下载", events.get(1).properties.entries.get("name").value);
        assertEquals(AccountManager.getText(AccountManager.AccountType.NOT_INSTALL_HALO_ASSISTANT),
                events.get(1).properties.entries.get("page").value);
        assertEquals(List.of("show", "negative", "positive"), heard);
    }

    @Test
    public void maskTapCancelsOnlyACancelablePromptAndDismissReachesTheListener() {
        UpdateDialog.Params params = UpdateDialog.createParams();
        params.cancelable = true;
        UpdateDialog dialog = prompt(params);
        // A tap in the box, which the mask centres, is no tap on the mask.
        idle(1);
        // The check below that x > 0 proves the layout ran, so this tap really lands at the mask's
        // centre.
        float x = dialog.maskLayout.getWidth() / 2f;
        float y = dialog.maskLayout.getHeight() / 2f;
        touch(dialog.maskLayout, MotionEvent.ACTION_DOWN, x, y);
        touch(dialog.maskLayout, MotionEvent.ACTION_UP, x, y);
        assertTrue(x > 0 && dialog.isShowing());
        // cancelable is read from params at tap time, so changing it after show takes effect.
        params.cancelable = false;
        touch(dialog.maskLayout, MotionEvent.ACTION_DOWN, 1, 1);
        touch(dialog.maskLayout, MotionEvent.ACTION_UP, 1, 1);
        assertTrue(dialog.isShowing());
        params.cancelable = true;
        // Once cancelable is back on, an up at the corner with no down before it is enough to
        // cancel.
        touch(dialog.maskLayout, MotionEvent.ACTION_UP, 1, 1);
        assertFalse(dialog.isShowing());
        // A cancel reaches the dismiss listener, and so does the dismiss it causes.
        assertEquals(List.of("show", "dismiss", "dismiss"), heard);
    }
}
