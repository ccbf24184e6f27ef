/*
 * Turns a task spinner selection into a task filter: the position picks an (id, label) pair from
 * the list the spinner was filled from, and its id becomes the view model's task id before
 * filtering runs again.
 */
package app.statistics;

import android.view.View;
import android.widget.AdapterView;

import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final CheckinLogActivity activity;
    public final List items;

    public SpinnerSelectionListener(CheckinLogActivity checkinLogActivity, List list) {
        this.activity = checkinLogActivity;
        this.items = list;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        CheckinLogActivity checkinLogActivity = this.activity;
        // While the activity's autoLoad flag is set, selections are ignored and the filter stays
        // unchanged.
        if (checkinLogActivity.autoLoad) {
            return;
        }
        List list = this.items;
        Intrinsics.checkNotNull(list);
        // getOrNull gives null for a position outside the list, and the task id then becomes 0.
        Pair labeledValue = (Pair) kotlin.collections.CollectionsKt.getOrNull(list, i);
        long longValue = labeledValue != null ? ((Number) labeledValue.getFirst()).longValue() : 0L;
        CheckinLogViewModel viewModel = checkinLogActivity.getViewModel();
        // A view model with a fixed task id keeps its filter, so spinner changes have no effect
        // there.
        if (viewModel.hasMaxTaskId) {
            return;
        }
        viewModel.taskId = longValue;
        viewModel.applyFilters();
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
