/*
 * A singleton presenter that runs the main dialog's tab pages. onCreate builds the mod list page
 * and its panel, wires the view pager and a page listener, and registers a listener in the global
 * holder; onDestroy detaches the pages and removes that listener. selectTab either moves the
 * pager, or, when the pager already shows the target, restyles the tab row and tells each page
 * whether it is selected. tabView must be set before onCreate, since every step reads it.
 */
package com.teltavel.plugin.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.teltavel.plugin.main.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TabPresenter implements DialogListener<MainDialog> {

    public ListenerHolder.Listener navListener;
    public MainDialog tabView;

    /**
     * The pager position last reported to pages. It is -1 before onCreate copies the pager's item,
     * so onCreate's own selectTab(0) notifies nothing when the pager is already at 0.
     */
    public int currentIndex = -1;
    /**
     * Pages by key in insertion order; pageKeys snapshots the keys so that a list position maps to
     * a page key.
     */
    public LinkedHashMap<Integer, ViewCallback> pages = new LinkedHashMap<>();
    public List<Integer> pageKeys = new ArrayList<>();
    /**
     * Indexed by tab position and fixed at four tabs; onCreate fills the slot of the last added
     * page.
     */
    public String[] titles = new String[4];
    public int[] iconIds = new int[4];

    private TabPresenter() {
    }

    public static class Holder {
        public static final TabPresenter INSTANCE = new TabPresenter();
    }

    @Override
    public void onDestroy() {
        for (ViewCallback page : pages.values()) {
            page.onDetach();
        }
        // A null listeners list means nothing was registered, so there is nothing to remove.
        ListenerHolder holder = AppContext.globals.listenerHolder;
        List<ListenerHolder.Listener> listeners = holder.listeners;
        if (listeners != null) {
            listeners.remove(navListener);
        }
    }

    @Override
    public void onCreate() {

        ModListPresenter modListPresenter = new ModListPresenter(this);
        pages.put(0, modListPresenter);

        MainDialog dialog = tabView;
        try {
            // Page and panel reference each other, and the panel's data is the presenter's mod
            // list.
            ModListPanel panel = new ModListPanel();
            dialog.panels.put(0, panel);
            // The keys are copied after each insert, because selectTab reads their count to choose
            // tab weights.
            dialog.panelKeys = new ArrayList<>(dialog.panels.keySet());
            panel.presenter = modListPresenter;
            modListPresenter.view = panel;
            panel.data = modListPresenter.modList;
            View view = dialog.viewFactory.inflate(true, R.layout.main_page_acc);
            panel.bind(view, dialog.viewFactory);
            dialog.pageViews.add(view);
        } catch (ReflectUtils.ReflectException e) {
            e.printStackTrace();
        }

        // pages.size() - 1 is 0 here, the slot of the one page just added.
        titles[pages.size() - 1] = "修改器";
        iconIds[pages.size() - 1] = 0;

        pageKeys.clear();
        pageKeys.addAll(pages.keySet());

        MainDialog.PageAdapter adapter = new MainDialog.PageAdapter(tabView.pageViews);
        tabView.viewPager.setIsCanScroll(false);
        tabView.viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so no page view is torn down while another is
        // shown.
        tabView.viewPager.setOffscreenPageLimit(tabView.pageViews.size());
        TabPageListener pageListener = new TabPageListener(tabView);
        if (tabView.viewPager.pageChangeListeners == null) {
            tabView.viewPager.pageChangeListeners = new ArrayList<>();
        }
        tabView.viewPager.pageChangeListeners.add(pageListener);

        currentIndex = tabView.viewPager.getCurrentItem();
        selectTab(0, false);

        for (ViewCallback page : pages.values()) {
            page.loadMods();
        }

        // The anonymous listener overrides nothing; onDestroy removes this same instance.
        navListener = new ListenerHolder.Listener() {
        };
        ListenerHolder holder = AppContext.globals.listenerHolder;
        if (holder.listeners == null) {
            holder.listeners = new ArrayList<>();
        }
        holder.listeners.add(navListener);
    }

    public void selectTab(int position, boolean saveLastSelected) {
        int currentItem = tabView.viewPager.getCurrentItem();
        // If the pager is elsewhere, the else branch only moves it. Restyling and page
        // notification run only when this is called while the pager already shows the position.
        if (currentItem == position) {
            MainDialog dialog = tabView;
            int[] icons = iconIds;
            int selectedColor = Color.parseColor("#ff596c84");
            int normalColor = Color.parseColor("#80596c84");
            for (int i = 0; i < dialog.tabViews.size(); i++) {
                View[] views = dialog.tabViews.get(i);
                ViewGroup group = (ConstraintLayout) views[0];
                ImageView icon = (ImageView) views[1];
                TextView title = (TextView) views[2];
                if (group.getVisibility() == View.VISIBLE) {
                    int iconId = icons[i];
                    if (i == position) {
                        title.setTextColor(selectedColor);
                        // the selected tab takes a larger share of the row
                        ConstraintLayout.LayoutParams layoutParams;
                        // The weight depends on the panel count: 3 panels give 1.36, 4 give 2.03,
                        // and any other count leaves the weight unchanged.
                        if (dialog.panelKeys.size() == 3) {
                            layoutParams = (ConstraintLayout.LayoutParams) group.getLayoutParams();
                            layoutParams.horizontalWeight = 1.36F;
                            group.setLayoutParams(layoutParams);
                        } else if (dialog.panelKeys.size() == 4) {
                            layoutParams = (ConstraintLayout.LayoutParams) group.getLayoutParams();
                            layoutParams.horizontalWeight = 2.03F;
                            group.setLayoutParams(layoutParams);
                        }
                        icon.setImageDrawable(dialog.getTabIcon(iconId, true));
                        title.setVisibility(View.VISIBLE);
                    } else {
                        title.setTextColor(normalColor);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) group.getLayoutParams();
                        layoutParams.horizontalWeight = 1.0F;
                        group.setLayoutParams(layoutParams);
                        icon.setImageDrawable(dialog.getTabIcon(iconId, false));
                        // With more than two panels, unselected tabs show only their icon.
                        if (dialog.panelKeys.size() > 2) {
                            title.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Pages are notified once per real change. i counts positions in pageKeys, so position
            // 0 maps to the first inserted key.
            if (currentItem != currentIndex) {
                currentIndex = currentItem;
                for (int i = 0; i < pageKeys.size(); i++) {
                    int mapIndex = pageKeys.get(i);
                    ViewCallback page = pages.get(mapIndex);
                    if (page != null) {
                        page.onAccountSelected(i == currentIndex, saveLastSelected);
                    }
                }
            }
        } else {
            tabView.viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onResume() {
        // Re-sends the selection after attaching, without saving it as the last selected.
        for (ViewCallback page : pages.values()) {
            page.onAttach();
        }
        for (int i = 0; i < pageKeys.size(); i++) {
            int mapIndex = pageKeys.get(i);
            ViewCallback page = pages.get(mapIndex);
            if (page != null) {
                page.onAccountSelected(i == currentIndex, false);
            }
        }
    }

    @Override
    public void onDismiss() {
        // Every page is told it is deselected, but currentIndex is kept so onResume can restore
        // the selection.
        for (ViewCallback page : pages.values()) {
            page.onDismiss();
            page.onAccountSelected(false, false);
        }
    }

}
