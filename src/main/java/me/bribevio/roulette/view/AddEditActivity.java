/*
 * Screen for creating or editing a roulette: a title of at most 15 characters and 2 to 16 weighted
 * options, each shown as an AddEditItem, with a NormalFooterItem that always stays last. The
 * template arrives as JSON in "template_bean". A JSON copy of its options and the initial title
 * are kept so that hasChanges and the database update can compare against what was loaded. Options
 * are added or edited through AddItemDialog, whose result comes back in onItemSelected.
 * selectedPosition tells that method whether to replace a row or insert one. Saving writes to
 * MineTable, sends a local broadcast and finishes.
 */
package me.bribevio.roulette.view;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import me.bribevio.common.SnackbarUtils;
import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.MainContentBindingBase;
import me.bribevio.roulette.cache.MineTable;
import me.bribevio.roulette.item.AddEditItem;
import me.bribevio.roulette.item.NormalFooterItem;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.base.BaseActivity;
import me.bribevio.roulette.view.listener.IndexListener;
import me.bribevio.roulette.view.listener.ItemListener;

public class AddEditActivity extends BaseActivity implements IndexListener, ItemListener {
    private MainContentBindingBase binding;
    private AbandonDialog abandonDialog;
    private AddItemDialog addItemDialog;
    /**
     * Snapshot of the options as loaded, filled once in setupOptions and never touched by later
     * edits.
     */
    public ArrayList<RouletteModel.Item> options = new ArrayList<>();

    /**
     * Index of the row being edited, or -1 while the dialog is adding a new option.
     */
    private int selectedPosition = -1;
    /**
     * Title as first shown, an empty string in add mode; used for change detection and to rebuild
     * the stored JSON when updating.
     */
    private String originalTitle;
    private AnimationState optionAdapter = new AnimationState();
    private RouletteModel template;

    /**
     * Fills the title field and captures originalTitle after setText, so the captured value
     * matches the field exactly. The watcher sets an error tip whenever the text is longer than 15
     * characters. saveTemplate later refuses to save while that error is set.
     */
    private void bindModel(RouletteModel model) {
        if (model != null) {
            binding.header.titleEdit.setText(model.title);
        } else {
            binding.header.titleEdit.setText("");
        }
        originalTitle = binding.header.titleEdit.getText().toString();
        binding.header.titleLayout.setCounterMaxLength(15);
        binding.header.titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 15) {
                    String tip = 15
                            + getResources().getString(R.string.roulette_add_edit_tip_title_length);
                    binding.header.titleLayout.setErrorEnabled(false);
                    binding.header.titleLayout.setError(tip);
                } else {
                    binding.header.titleLayout.setErrorEnabled(true);
                    binding.header.titleLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Clears the title focus before the dialog opens, then shows the dialog prefilled with the
     * given item.
     */
    private void editOption(RouletteModel.Item item) {
        binding.header.titleEdit.clearFocus();
        addItemDialog.showForItem(getSupportFragmentManager(), item);
    }

    /**
     * Adds one row per template option and then the footer, so the footer is the last item and
     * every option row comes before it. Only left swipes are allowed, and they delete a row
     * through removeOption. onMove returns false, so dragging never reorders rows.
     */
    private void setupOptions(RouletteModel template) {
        if (template != null) {
            for (RouletteModel.Item origin : template.options) {
                AddEditItem item = new AddEditItem(this, origin, this);
                optionAdapter.addItem(item);

                // clone item for comparison
                String result = new Gson().toJson(item.item);
                // The JSON round trip gives an object separate from the one the adapter row holds.
                RouletteModel.Item option = new Gson().fromJson(result,
                        RouletteModel.Item.class);
                options.add(option);
            }
        }
        optionAdapter.addItem(new NormalFooterItem());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(optionAdapter);

        ItemTouchHelper swipeHelper =
                new ItemTouchHelper(
                        new ItemTouchHelper.Callback() {
                            @Override
                            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                                return makeMovementFlags(0, ItemTouchHelper.LEFT);
                            }

                            @Override
                            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                                removeOption(viewHolder.getAdapterPosition());
                            }

                            @Override
                            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                                return false;
                            }
                        });
        swipeHelper.attachToRecyclerView(binding.recyclerView);
        updateEmptyView();
    }

    // negative on invalid input, 2 after an edit and 3 after an add
    private int saveTemplate(int editPosition) {
        // Each check shows a snackbar and returns its own negative code. The caller ignores every
        // negative code, so the screen simply stays open.
        if (TextUtils.isEmpty(binding.header.titleEdit.getText().toString())) {
            String tips = getString(R.string.roulette_add_edit_empty_title);
            SnackbarUtils.showShort(binding.getRoot(), tips);
            return -1;
        }
        if (binding.header.titleLayout.getError() != null) {
            String tips = 15 + getResources().getString(R.string.roulette_add_edit_tip_title_length);
            SnackbarUtils.showShort(binding.getRoot(), tips);
            return -2;
        }
        // The item count includes the footer, so the option count is one less: 3 options plus the
        // footer give 4 items and pass this check.
        if (optionAdapter.getItemCount() - 1 < 2) {
            String tips = 2 + getString(R.string.roulette_add_edit_tips_least_option);
            SnackbarUtils.showShort(binding.getRoot(), tips);
            return -3;
        }
        if (optionAdapter.getItemCount() - 1 > 16) {
            String tips = 16 + getString(R.string.roulette_add_edit_tips_most_option);
            SnackbarUtils.showShort(binding.getRoot(), tips);
            return -4;
        }

        RouletteModel model = new RouletteModel();
        model.type = "roulette";
        model.title = binding.header.titleEdit.getText().toString();
        model.options = new ArrayList<>();
        // Stops before the footer, so every index here holds an AddEditItem.
        for (int i = 0; i < optionAdapter.getItemCount() - 1; i++) {
            RouletteModel.Item item = ((AddEditItem) optionAdapter.getItem(i)).item;
            model.options.add(item);
        }
        // Any position other than -1 means an edit of an existing record.
        if (editPosition != -1) {
            ContentValues values = new ContentValues();
            Gson gson = new Gson();
            values.put("content", gson.toJson(model));

            // Rebuilds the template as it was loaded, with the original title and the snapshot
            // options. Its JSON is passed as the match value for the content column, so the row is
            // found by its stored content rather than by an id.
            RouletteModel template = new RouletteModel();
            template.type = "roulette";
            template.title = originalTitle;
            template.options = options;
            String originStr = gson.toJson(template);

            MineTable.getInstance().updateBy("content", originStr, values);
            return 2;
        } else {
            ContentValues values = new ContentValues();
            values.put("content", new Gson().toJson(model));
            MineTable.getInstance().insert(values);
            return 3;
        }
    }

    private void setupSaveButton() {
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position extra picks edit or add mode; it defaults to -1, which means add.
                int result = saveTemplate(getIntent().getIntExtra("roulette_template_position", -1));
                Intent intent;
                switch (result) {
                    case 2:
                        intent = new Intent();
                        intent.setAction("edit_roulette_completed");
                        LocalBroadcastManager.getInstance(AddEditActivity.this).sendBroadcast(intent);
                        finish();
                        break;
                    case 3:
                        intent = new Intent();
                        intent.setAction("add_roulette_completed");
                        LocalBroadcastManager.getInstance(AddEditActivity.this).sendBroadcast(intent);
                        finish();
                        break;
                    case -1:
                    case -2:
                    case -3:
                    case -4:
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sets selectedPosition to -1 before opening the dialog, so onItemSelected inserts the result
     * instead of overwriting the row last edited. The new option starts with an empty name and
     * weight 1.
     */
    private void setupAddButton() {
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = -1;
                RouletteModel.Item item = new RouletteModel.Item();
                item.name = "";
                item.weight = 1;
                editOption(item);
            }
        });
    }

    /**
     * Shows the empty tip only when the footer is the single item left.
     */
    private void updateEmptyView() {
        binding.emptyTips.setVisibility(optionAdapter.getItemCount() == 1
                && optionAdapter.getItem(0) instanceof NormalFooterItem
                ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_roulette_back);
        // The toolbar title depends on whether a template was passed. The save path instead checks
        // the position extra.
        if (getIntent().getStringExtra("template_bean") != null) {
            // edit template
            actionBar.setTitle(R.string.roulette_add_edit_title_edit);
        } else {
            actionBar.setTitle(R.string.roulette_add_edit_title_add);
        }
    }

    /**
     * The footer can't be removed, so a swipe on it leaves the list unchanged and only refreshes
     * the empty tip.
     */
    public void removeOption(int position) {
        if (!(optionAdapter.getItem(position) instanceof NormalFooterItem)) {
            optionAdapter.removeItem(position);
        }
        updateEmptyView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onIndexChanged(int index) {
        // Ignores an index outside the adapter; otherwise remembers it so the dialog's result
        // replaces this row.
        if (index < optionAdapter.getItemCount()) {
            selectedPosition = index;
            AddEditItem item = (AddEditItem) optionAdapter.getItem(index);
            editOption(item.item);
        }
    }

    /**
     * Leaves straight away when nothing differs from the loaded state; otherwise asks through the
     * abandon dialog.
     */
    @Override
    public void onBackPressed() {
        if (!hasChanges()) {
            super.onBackPressed();
        } else {
            abandonDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * A change is any title difference, a different option count or any option whose name or
     * weight differs at the same index. For example, deleting one of three options makes the
     * counts 3 and 2 and returns true. Reordering can't happen, because rows can't be dragged.
     */
    private boolean hasChanges() {
        String title = binding.header.titleEdit.getText().toString();
        if (!originalTitle.equals(title)) return true;
        if (options.size() != optionAdapter.getItemCount() - 1) return true;
        for (int i = 0; i < options.size(); i++) {
            RouletteModel.Item origin = options.get(i);
            RouletteModel.Item changed = ((AddEditItem) optionAdapter.getItem(i)).item;
            if (!origin.name.equals(changed.name)) return true;
            if (origin.weight != changed.weight) return true;
        }
        return false;
    }

    @Override
    public void onItemSelected(RouletteModel.Item item) {
        // In edit mode the row is replaced with a new AddEditItem holding the returned item.
        if (selectedPosition != -1) {
            optionAdapter.setItem(selectedPosition, new AddEditItem(this, item, this));
        } else {
            // In add mode the list scrolls to the end and the row goes just before the footer.
            // With two options plus the footer the count is 3, so the new row lands at index 2 and
            // the footer moves to 3.
            binding.recyclerView.getLayoutManager()
                    .scrollToPosition(optionAdapter.getItemCount());
            optionAdapter.insertItem(optionAdapter.getItemCount() - 1,
                    new AddEditItem(this, item, this));
        }
        updateEmptyView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.roulette_add_edit_act);
        abandonDialog = AbandonDialog.newInstance();
        addItemDialog = AddItemDialog.newInstance();
        addItemDialog.setItemAddListener(this);
        // With no "template_bean" extra Gson returns null here, and every later step treats null
        // as add mode.
        template = new Gson().fromJson(getIntent().getStringExtra("template_bean"),
                        RouletteModel.class);
        // The dialogs and the template must exist before these steps run. bindModel must run
        // before setupOptions, and both before any save, because they fill originalTitle and the
        // options snapshot.
        setupToolbar(binding.toolbar);
        setupAddButton();
        bindModel(template);
        setupOptions(template);
        setupSaveButton();
    }
}
