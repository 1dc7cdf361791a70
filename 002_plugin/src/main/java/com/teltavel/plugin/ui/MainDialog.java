/*
 * The main panel: a dialog that inflates the plug-in's layout and then hands itself to the shared
 * TabPresenter, which fills in the tabs and pages. bindContentView returns false when inflation
 * fails, and onCreate goes on only when contentBound is set, so the presenter is never touched
 * without content. display and onDismissed keep the page stack in step with the panel, adding
 * MOD_PANEL when it is shown and removing it when it is dismissed. The presenter is one shared
 * instance, so refreshContent points it back at this dialog before redrawing the cached pages.
 */
package com.teltavel.plugin.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ReflectUtils;
import com.teltavel.plugin.main.R;
import com.teltavel.plugin.main.dialog.main.custom.CustomViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The main panel: a tab row over the pages, which TabPresenter registers.
 */
public class MainDialog extends BaseDialog {
    /**
     * Taken from the base dialog's pluginContext during construction. It inflates the layout and
     * loads the tab icons.
     */
    public final PluginContext viewFactory = pluginContext;
    /**
     * One presenter serves every instance, so tabView must point at the dialog that is on screen.
     */
    public final TabPresenter presenter = TabPresenter.Holder.INSTANCE;
    /**
     * Pages by key, in insertion order; refreshContent walks them in that order.
     */
    public final LinkedHashMap<Integer, ModListPanel> panels = new LinkedHashMap<>();
    public List<Integer> panelKeys = new ArrayList<>();
    public final List<View> pageViews = new ArrayList<>();
    // Each tab: its group, icon and title.
    public final List<View[]> tabViews = new ArrayList<>();
    public CustomViewPager viewPager;

    public MainDialog(Activity ownerActivity) {
        super(ownerActivity, null, 2);
    }

    @Override
    public boolean bindContentView() {
        try {
            // PluginContext.inflate reports a failed inflate as ReflectException. Returning false
            // leaves the dialog without content.
            setContentView(viewFactory.inflate(true, R.layout.dialog_main));
        } catch (ReflectUtils.ReflectException e) {
            e.printStackTrace();
            return false;
        }
        viewPager = findViewById(R.id.vp_pages);
        // Only one tab's views are collected here: index 0 is the group, 1 the icon and 2 the
        // title. onCreate reads index 2 and pairs tab i with titles[i].
        tabViews.add(new View[]{findViewById(R.id.cl_tab), findViewById(R.id.iv_tab), findViewById(R.id.tv_tab)});
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing was inflated, so neither the views nor the presenter may be used.
        if (!contentBound) {
            return;
        }
        // tabView is set before presenter.onCreate, so the presenter can reach this dialog while
        // it builds the pages.
        presenter.tabView = this;
        presenter.onCreate();
        // titles must have at least as many entries as tabViews, or the lookup goes out of range.
        for (int i = 0; i < tabViews.size(); i++) {
            ((TextView) tabViews.get(i)[2]).setText(presenter.titles[i]);
        }
    }

    @Override
    public void layoutWindow(Window window) {
        // Content width, full height, pinned to the start edge, so the panel shows as a strip
        // along that side.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.START);
        applyImmersive(window);
    }

    /**
     * Shows the panel; with refresh, the pages are told they are back on screen.
     */
    public void display(boolean refresh) {
        show();
        // Marks the panel as the top page; onDismissed removes the entry again.
        AppContext.globals.pageTracker.pageStack.pages.add(PageStack.Page.MOD_PANEL);
        // Pages are resumed only when content exists, because otherwise the presenter was never
        // set up.
        if (refresh && contentBound) {
            presenter.onResume();
        }
    }

    /**
     * Called when a cached panel is shown again: points the shared presenter back at it and shows
     * the master switch and every row as they are stored now.
     */
    public void refreshContent() {
        presenter.tabView = this;
        for (ModListPanel panel : panels.values()) {
            // Reapplies the master switch from the presenter's state and rebinds every row, and
            // each row then rereads its mod's stored switch.
            panel.setSwitchChecked(panel.presenter.switchState.enabled);
            panel.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The icon comes back over the game at the next check.
     */
    @Override
    public void onDismissed() {
        // List.remove(Object) drops only the first MOD_PANEL entry.
        AppContext.globals.pageTracker.pageStack.pages.remove(PageStack.Page.MOD_PANEL);
        presenter.onDismiss();
        dialogCache.scheduleCheck();
    }

    public Drawable getTabIcon(int iconId, boolean selected) {
        // 0 names no resource, so there is no icon.
        if (iconId == 0) {
            return null;
        }
        // mutate gives this drawable its own state, so the alpha set below does not change other
        // drawables from the same resource. A selected tab is drawn opaque at 255 and an
        // unselected one at half alpha, 128.
        Drawable icon = viewFactory.resources.getDrawable(iconId).mutate();
        icon.setAlpha(selected ? 255 : 128);
        return icon;
    }

    /**
     * Serves page views that were built beforehand. A view is added to the pager only when it has
     * no parent, because adding a view that is still attached would throw.
     */
    public static class PageAdapter extends PagerAdapter {
        public final List<View> views;

        public PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
