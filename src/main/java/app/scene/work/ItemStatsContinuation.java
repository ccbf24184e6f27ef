/*
 * Resuming through k stores the incoming result, sets the top bit of label and calls
 * CheckinViewModel.buildSummary with the held view model and this object, then returns whatever
 * that call returns.
 */
package app.scene.work;

import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import java.util.List;

// Keeps the state of CheckinViewModel.buildSummary across suspension points
public final class ItemStatsContinuation extends m2.c_2 {
    public int badgesWeek;
    public int badgesMonth;
    public int badgesYear;
    public int badgesTotal;
    public Object result;
    public int label;
    public CheckinViewModel owner;
    public TaskEntity task;
    public List entries;
    public List rows;
    public int checkinsToday;
    public int checkinsWeek;
    public int checkinsMonth;
    public int checkinsYear;
    public int checkinsTotal;
    public int pointsToday;
    public int pointsWeek;
    public int pointsMonth;
    public int pointsYear;
    public int pointsTotal;
    public int badgesToday;
    public final CheckinViewModel viewModel;

    public ItemStatsContinuation(CheckinViewModel viewModel, m2.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE makes label negative while keeping its low bits, e.g. label
        // 2 becomes 0x80000002; buildSummary receives it with that bit set.
        this.label |= Integer.MIN_VALUE;
        return CheckinViewModel.buildSummary(this.viewModel, this);
    }
}
