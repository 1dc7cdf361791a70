/*
 * One mod list page. bind connects it to its view and to the dialog, the master switch writes to
 * the presenter's switch state, and typing in the search field filters data into the adapter. The
 * adapter draws each row from the settings store and turns a row's switch into an applyMod call,
 * which tells the native core and stores the choice. presenter must be set before bind, and
 * adapter and data must be set before filtering has any effect.
 */
package com.teltavel.plugin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavel.plugin.main.NativeCore;
import com.teltavel.plugin.main.R;
import com.teltavel.plugin.main.dialog.main.custom.Switch;
import com.teltavel.plugin.main.logic.model.ModConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The mod list page (layout main_page_acc): the master switch, the search field and a row per mod.
 */
public class ModListPanel implements Switch.SwitchChangeListener, TextWatcher {
    public ModListPresenter presenter;
    public MainDialog dialog;
    public List<ModConfig.ModDTO> data;
    public View rootView;
    public Switch host;
    public EditText searchInput;
    public RecyclerView recyclerView;
    public ModAdapter adapter;

    public void bind(View view, PluginContext viewFactory) {
        rootView = view;
        // presenter and its listener must already be set; the dialog comes from the listener's
        // tabView.
        dialog = presenter.listener.tabView;
        host = view.findViewById(R.id.sw_master);
        searchInput = view.findViewById(R.id.et_search);
        recyclerView = view.findViewById(R.id.rv_mods);
        // The page is its own text watcher, and only afterTextChanged does any work.
        searchInput.addTextChangedListener(this);
    }

    public void setSwitchChecked(boolean checked) {
        host.setToggle(checked);
    }

    /**
     * The master switch is kept in the settings' panel state.
     */
    @Override
    public void onSwitchChanged(Switch view, boolean toggled) {
        // Only the in-memory state changes here; the native core is not called.
        presenter.switchState.enabled = toggled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Shows only the mods whose name holds the search text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Typing before the adapter or data is set has no effect.
        if (adapter == null || data == null) {
            return;
        }
        // The text is trimmed, so a query of only spaces shows every mod, and matching is
        // case-sensitive. For example, the query "ab " keeps "xaby" but not "XABY".
        String query = s.toString().trim();
        List<ModConfig.ModDTO> shown = new ArrayList<>();
        for (ModConfig.ModDTO mod : data) {
            if (query.isEmpty() || (mod.name != null && mod.name.contains(query))) {
                shown.add(mod);
            }
        }
        // The adapter gets a new list instead of a filtered data, so data stays whole for the next
        // query.
        adapter.items = shown;
        adapter.notifyDataSetChanged();
    }

    public static class ModAdapter extends RecyclerView.Adapter<ModAdapter.Row> {
        public final ModListPanel panel;
        public List<ModConfig.ModDTO> items = new ArrayList<>();

        public ModAdapter(ModListPanel panel) {
            this.panel = panel;
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mod, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            ModConfig.ModDTO mod = items.get(position);
            row.name.setText(mod.name);
            // The listener is removed before setToggle, because a recycled row still carries the
            // previous mod's listener, and setting the state must not reach it.
            row.toggle.setOnSwitchChanged(null);
            // Shows the stored switch, or the mod's configured state when nothing is stored.
            row.toggle.setToggle(AppContext.globals.settings.isModEnabled(mod));
            // Each row's switch sends the mod's type code to the core and always stores the
            // choice.
            row.toggle.setOnSwitchChanged((view, toggled) -> AppContext.globals.initState
                    .applyMod(mod.number, toggled, NativeCore.typeCode(mod.type), true));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class Row extends RecyclerView.ViewHolder {
            public final TextView name;
            public final Switch toggle;

            public Row(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_mod_name);
                toggle = itemView.findViewById(R.id.sw_mod);
            }
        }
    }
}
