/*
 * Shows a two-button prompt whose title, message, button texts, colors and listeners come from a
 * Params object, which createParams returns empty. bindContentView inflates the layout and caches
 * its views. onCreate uses those views, so it returns early when content was not bound. It then
 * applies only the Params values that were set and installs a DialogEventForwarder. It also makes
 * each button report a click event before calling its Params listener. layoutWindow adds immersive
 * styling after the base layout.
 */
package com.teltavel.plugin.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.teltavel.plugin.main.R;

public class UpdateDialog extends BaseDialog {

    public static Params createParams() {
        return new Params();
    }

    public Params params;
    /**
     * Initialised from the inherited pluginContext field. The constructor's layoutFactory argument
     * is passed only to the super constructor and is not stored here.
     */
    public PluginContext layoutFactory = pluginContext;

    public RelativeLayout maskLayout;
    public ConstraintLayout rootLayout;

    public TextView titleView;
    public TextView contentView;
    public TextView submitTextView;
    public TextView backTextView;
    public RelativeLayout negativeButton;
    public RelativeLayout positiveButton;

    public UpdateDialog(Activity activity, PluginContext layoutFactory, Params params, DialogEventForwarder eventForwarder) {
        super(activity, layoutFactory, 3);
        this.params = params;
    }

    /**
     * Suppresses the lint accessibility warning raised by the touch listener set on maskLayout at
     * the end of this method.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.contentBound) {
            return;
        }

        // Installed here so show, cancel and dismiss events from the base dialog reach the Params
        // listeners, which are read at event time.
        this.listener = new DialogEventForwarder(this);

        // Null texts and colors of -1 leave the layout's own values. Since -1 is the unset marker,
        // the color 0xFFFFFFFF (opaque white) can never be applied this way.
        if(this.params.title != null){
            this.titleView.setText(this.params.title);
        }

        if(this.params.titleColor != -1){
            this.titleView.setTextColor(this.params.titleColor);
        }

        if(this.params.message != null){
            this.contentView.setText(this.params.message);
        }

        if(this.params.messageColor != -1){
            this.contentView.setTextColor(this.params.messageColor);
        }

        if(this.params.positiveText != null){
            this.submitTextView.setText(this.params.positiveText);
        }

        if(this.params.positiveColor != -1){
            this.submitTextView.setTextColor(this.params.positiveColor);
        }

        if(this.params.negativeText != null){
            this.backTextView.setText(this.params.negativeText);
        }

        if(this.params.negativeColor != -1){
            this.backTextView.setTextColor(this.params.negativeColor);
        }

        // On click, one CLICK event is reported with name, page and an empty content object, then
        // the negative listener runs if it is set.
        ViewUtils.setOnClick(this.negativeButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter reporter = AppContext.globals.eventReporter;
                EventBuilder.Builder builder = new EventBuilder.Builder();
                JsonObject properties = builder.properties;
                // name holds the button label 取消 (Cancel).
                JsonValue name = properties.toValue("取消");
                properties.entries.put("name", name);
                String page = AccountManager.getText(AccountManager.AccountType.NOT_INSTALL_HALO_ASSISTANT);
                // Same object as properties, so name, page and content all land in one JSON
                // object.
                JsonObject pageProperties = builder.properties;
                JsonValue pageValue = pageProperties.toValue(page);
                pageProperties.entries.put("page", pageValue);
                JsonObject content = new JsonObject();
                builder.properties.entries.put("content", content);
                builder.setType(EventBuilder.EventType.CLICK);
                reporter.report(builder.build(), true);
                // The report is sent before the listener runs, so it goes out even if the listener
                // dismisses the dialog or throws.
                if (UpdateDialog.this.params.negativeListener != null) {
                    UpdateDialog.this.params.negativeListener.onClick(UpdateDialog.this, view);
                }
            }
        });

        // Mirrors the negative button, with the label 前往下载 (Go to download) and the positive
        // listener.
        ViewUtils.setOnClick(this.positiveButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter reporter = AppContext.globals.eventReporter;
                EventBuilder.Builder builder = new EventBuilder.Builder();
                JsonObject properties = builder.properties;
                JsonValue name = properties.toValue("前往下载");
                properties.entries.put("name", name);
                String page = AccountManager.getText(AccountManager.AccountType.NOT_INSTALL_HALO_ASSISTANT);
                JsonObject pageProperties = builder.properties;
                JsonValue pageValue = pageProperties.toValue(page);
                pageProperties.entries.put("page", pageValue);
                JsonObject content = new JsonObject();
                builder.properties.entries.put("content", content);
                builder.setType(EventBuilder.EventType.CLICK);
                reporter.report(builder.build(), true);
                if (UpdateDialog.this.params.positiveListener != null) {
                    UpdateDialog.this.params.positiveListener.onClick(UpdateDialog.this, view);
                }
            }
        });

        this.maskLayout.setOnTouchListener(new MaskTouchListener(this));

    }

    @Override
    public boolean bindContentView() {
        try {
            // Inflation goes through layoutFactory with this plugin module's layout id. A
            // ReflectException here or in any lookup aborts binding.
            View content = this.layoutFactory.inflate(true, R.layout.dialog_check_prompt_app_update);
            this.setContentView(content);
            this.maskLayout = this.findViewById(R.id.rl_mask);
            this.rootLayout = this.findViewById(R.id.rl_root);
            this.titleView = this.findViewById(R.id.tv_title);
            this.contentView = this.findViewById(R.id.tv_content);
            this.negativeButton = this.findViewById(R.id.rl_negative_btn);
            this.positiveButton = this.findViewById(R.id.rl_positive_btn);
            this.submitTextView = this.findViewById(R.id.tv_submit_text);
            this.backTextView = this.findViewById(R.id.tv_back_text);
        } catch (ReflectUtils.ReflectException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void layoutWindow(Window dialogWindow) {
        // The base window layout runs first, so the immersive settings are applied on top of it.
        super.layoutWindow(dialogWindow);
        this.applyImmersive(dialogWindow);
    }


    /**
     * Mutable settings holder read by onCreate and DialogEventForwarder. Fields start null or -1,
     * meaning unset.
     */
    public static class Params {

        // 标题
        public String title;

        // 标题颜色
        public int titleColor = -1;

        // 消息文字内容
        public String message;

        // 消息文字颜色
        public int messageColor = -1;

        // 确认文字内容
        public String positiveText;

        // 确认文字颜色
        public int positiveColor = -1;

        // 取消文字内容
        public String negativeText;

        // 取消文字颜色
        public int negativeColor = -1;

        // 当Dialog打开时监听器
        public DialogInterface.OnShowListener onShowListener;

        //当Dialog关闭时监听器
        public DialogInterface.OnDismissListener onDismissListener;

        /**
         * Called with this dialog and the clicked view after the click event has been reported.
         */
        public ContentListener positiveListener;
        public ContentListener negativeListener;
        public boolean cancelable;
        public Drawable icon;

        public Params() {
        }

    }

}
