/*
 * Dialog that lists each option of the roulette held by the host activity next to a per-option
 * count. Callers hand the counts in through show(fragmentManager, data). onViewCreated then reads
 * the template JSON from the activity's intent and builds a list adapter that pairs options.get(i)
 * with counts.get(i). The counts survive recreation through the saved instance state, and the
 * close button dismisses the dialog and drops the binding.
 */
package me.bribevio.roulette.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.util.ArrayList;

import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.ResultDialogBinding;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.base.BaseDialogFragment;

public class ResultDialogFragment extends BaseDialogFragment {
    /**
     * Serves both as the fragment tag in show and as the analytics page name.
     */
    private static final String TAG = "me.bribevio.roulette.view.e";

    private ResultDialogBinding binding;
    /**
     * Indexed like model.options, so it needs at least as many entries as there are options;
     * getView reads counts.get(position) for every row.
     */
    private ArrayList<Integer> counts;

    public static ResultDialogFragment newInstance() {
        return new ResultDialogFragment();
    }

    public ResultDialogFragment() {}

    private void setupList() {
        Gson gson = new Gson();

        // The template comes from the host activity's intent, not from fragment arguments, so the
        // host must have been started with "template_bean".
        String templateStr = ((Activity) getContext()).getIntent().getStringExtra("template_bean");
        final RouletteModel model = gson.fromJson(templateStr, RouletteModel.class);

        binding.resultList.setAdapter(new BaseAdapter() {
            public int getCount() {
                // The row count follows the options list, so three options give three rows
                // whatever the size of counts.
                return model.options.size();
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return 0;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = getLayoutInflater();
                View item = convertView;
                // Reuses a recycled row view when one is offered and inflates a new one only when
                // there is none.
                if (item == null) {
                    item = inflater.inflate(R.layout.roulette_result_item, null);
                }
                TextView nameView = item.findViewById(R.id.item_tv);
                nameView.setText(model.options.get(position).name);
                TextView countView = item.findViewById(R.id.count_tv);
                countView.setText(counts.get(position).toString());
                return item;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system recreates gets its counts back from the saved state.
        if (savedInstanceState != null) {
            counts = savedInstanceState.getIntegerArrayList("counts");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("counts", counts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.roulette_result_dialog, container, false);
        binding = ResultDialogBinding.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    /**
     * counts must be stored before the view is built, because setupList reads it there. The dialog
     * is shown under TAG only when isAdded() returns false.
     */
    public void show(FragmentManager fragmentManager, ArrayList<Integer> data) {
        this.counts = data;
        if (!this.isAdded()) {
            this.show(fragmentManager, TAG);
        }
    }

    @Override
    public String getAnalyticsName() {
        return TAG;
    }

    @Override
    protected void setupListeners() {
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // binding is null after this, so no code may touch it once the close button has
                // run.
                binding = null;
            }
        });
    }
}
