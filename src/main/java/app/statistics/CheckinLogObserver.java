/*
 * Serves as one Function1 whose type code selects how the check-in log activity reacts to a value.
 * Codes 0 to 6 take observed values, a task list, flags or a message, and update the activity's
 * bound views: they fill the task spinner and preselect a task, switch which views are visible,
 * disable the action button and show a one-shot toast. Any other code treats its argument as a
 * check-in log entity and opens a confirmation dialog for it. Every view access goes through the
 * activity's lateinit binding, so each call must come after that binding is assigned.
 */
package app.statistics;

import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import actions.IndexedRunnable;
import app.home.HomeDialogChoiceListener;
import app.ui.binding.ProgressListBinding;
import app.work.ToolbarUtils;
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CheckinLogObserver implements Function1 {
    public final int type;
    public final CheckinLogActivity activity;

    public CheckinLogObserver(CheckinLogActivity checkinLogActivity, int i) {
        this.type = i;
        this.activity = checkinLogActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        int i2 = 0;
        CheckinLogActivity checkinLogActivity = this.activity;
        switch (i) {
            case 0: {
                // The list holds Pair(id, label) entries. Labels are copied in the same order, so
                // a spinner position equals an index in this list, which SpinnerSelectionListener
                // relies on.
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                ArrayList arrayList = new ArrayList<>(list.size());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add((String) ((Pair) it.next()).getSecond());
                }
                ProgressListBinding progressListBinding = checkinLogActivity.binding;
                if (progressListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Spinner) progressListBinding.footerView).setAdapter(new ArrayAdapter(checkinLogActivity, android.R.layout.simple_spinner_dropdown_item, arrayList));
                ProgressListBinding progressListBinding2 = checkinLogActivity.binding;
                if (progressListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Spinner) progressListBinding2.footerView).setOnItemSelectedListener(new SpinnerSelectionListener(checkinLogActivity, list));
                // With a fixed task id, the spinner is preselected at the first pair whose id
                // equals the intent extra. Example: ids [3, 7, 9] with extra 7 give index 1. With
                // no match i4 becomes -1 and the selection falls back to position 0.
                if (checkinLogActivity.getViewModel().hasMaxTaskId) {
                    Iterator it2 = list.iterator();
                    int i4 = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            i4 = -1;
                            break;
                        }
                        // A missing extra reads as 0L.
                        if (((Number) ((Pair) it2.next()).getFirst()).longValue() == checkinLogActivity.getIntent().getLongExtra("checkin_log_task_id", 0L)) {
                            break;
                        }
                        i4++;
                    }
                    if (i4 >= 0) {
                        i2 = i4;
                    }
                    ProgressListBinding progressListBinding3 = checkinLogActivity.binding;
                    if (progressListBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Spinner) progressListBinding3.footerView).setSelection(i2);
                }
                ProgressListBinding progressListBinding4 = checkinLogActivity.binding;
                if (progressListBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Posted to the root view, so the runnable runs on the main thread after the work
                // now in progress, including the spinner set-up above.
                progressListBinding4.root.post(new IndexedRunnable(17, checkinLogActivity));
                return unit;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                ProgressListBinding progressListBinding5 = checkinLogActivity.binding;
                if (progressListBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // True shows countText and hides statusText, and false does the reverse, so
                // exactly one of the two is visible.
                progressListBinding5.countText.setVisibility(bool.booleanValue() ? 0 : 8);
                ProgressListBinding progressListBinding6 = checkinLogActivity.binding;
                if (progressListBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                progressListBinding6.statusText.setVisibility(!bool.booleanValue() ? 0 : 8);
                return unit;
            }
            case 2: {
                Boolean bool2 = (Boolean) obj;
                ProgressListBinding progressListBinding7 = checkinLogActivity.binding;
                if (progressListBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                progressListBinding7.errorView.setVisibility(bool2.booleanValue() ? 0 : 8);
                return unit;
            }
            case 3: {
                Boolean bool3 = (Boolean) obj;
                ProgressListBinding progressListBinding8 = checkinLogActivity.binding;
                if (progressListBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) progressListBinding8.emptyView).setVisibility(bool3.booleanValue() ? 0 : 8);
                ProgressListBinding progressListBinding9 = checkinLogActivity.binding;
                if (progressListBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The action button stays disabled for as long as the flag is true, while the
                // progress view is visible.
                progressListBinding9.actionButton.setEnabled(!bool3.booleanValue());
                return unit;
            }
            case 4: {
                Boolean bool4 = (Boolean) obj;
                ProgressListBinding progressListBinding10 = checkinLogActivity.binding;
                if (progressListBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The button is shown only when the flag is true and the view model has no fixed
                // task id.
                progressListBinding10.actionButton.setVisibility((!bool4.booleanValue() || checkinLogActivity.getViewModel().hasMaxTaskId) ? 8 : 0);
                return unit;
            }
            case 5: {
                String str = (String) obj;
                // A null or blank message is ignored. After a toast the value is reset to null, so
                // the same message is not shown again, and the null that follows is skipped by
                // this check.
                if (str != null && !StringsKt.isBlank(str)) {
                    Toast.makeText(checkinLogActivity, str, 0).show();
                    checkinLogActivity.getViewModel().messages.setValue(null);
                }
                return unit;
            }
            case 6: {
                // Comparing with Boolean.TRUE makes a null value hide the view; cases 1 to 4 unbox
                // directly and would throw on null.
                Boolean bool5 = (Boolean) obj;
                ProgressListBinding progressListBinding11 = checkinLogActivity.binding;
                if (progressListBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) progressListBinding11.errorView).setVisibility(Intrinsics.areEqual(bool5, Boolean.TRUE) ? 0 : 8);
                return unit;
            }
            default: {
                // The dialog message is formatted with the entry's target date, points and badge
                // count. Only the positive button gets an action, passing the activity and the
                // entry on; the negative button has no listener and just closes the dialog.
                CheckinLogEntity checkinLogEntity = (CheckinLogEntity) obj;
                Intrinsics.checkNotNullParameter(checkinLogEntity, "log");
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(checkinLogActivity);
                alertBuilder.setTitle(2131886249);
                String string = checkinLogActivity.getString(2131886247, checkinLogEntity.getTargetDate(), Integer.valueOf(checkinLogEntity.getPointsEarned()), Integer.valueOf(checkinLogEntity.getBadgeEarned()));
                alertBuilder.setMessage(string);
                alertBuilder.setPositiveButton(2131886712, new HomeDialogChoiceListener(5, checkinLogActivity, checkinLogEntity));
                alertBuilder.setNegativeButton(2131886216, null);
                ToolbarUtils.showDialog(alertBuilder);
                return unit;
            }
        }
    }
}
