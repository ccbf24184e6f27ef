/*
 * Saves an edited note for one past day's check-in when the dialog's button is pressed. The click
 * handler reads the note from the text field and checks the home view model's busy flag, current
 * scene and viewed date. It then looks for the list entry whose task id and slot index match the
 * ones captured at construction. Only when every check passes does it start a CheckInTask
 * coroutine in the view model's scope, so the write is tied to the view model's lifetime rather
 * than the dialog's.
 */
package app.home;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.checkin.CheckinRepository2;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.ui.home.HomeFragment;

import java.util.Iterator;

public final class CheckinEditDialogListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final EditText input;
    public final Integer repeatIndex;
    public final long sceneId;

    public CheckinEditDialogListener(HomeFragment homeFragment, long sceneId, Integer repeatIndex, EditText editText) {
        this.fragment = homeFragment;
        this.sceneId = sceneId;
        this.repeatIndex = repeatIndex;
        this.input = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment homeFragment = this.fragment;
        long sceneId = this.sceneId;
        Integer repeatIndex = this.repeatIndex;
        EditText editText = this.input;
        HomeViewModel viewModel = homeFragment.getViewModel();
        Editable text = editText.getText();
        // A null Editable becomes an empty note, so a cleared field saves an empty string instead
        // of skipping the save.
        String note = text != null ? text.toString() : null;
        if (note == null) {
            note = "";
        }
        // While the view model reports busy, the press is dropped silently rather than queued.
        if (((Boolean) viewModel.busy.getValue()).booleanValue()) {
            return;
        }
        SceneEntity sceneEntity = (SceneEntity) viewModel.currentScene.getValue();
        if (sceneEntity == null) {
            return;
        }
        // Dates are compared as strings, so the check below relies on the view model's date format
        // sorting the same way as calendar order.
        String viewedDate = (String) viewModel.lastViewedDate.getValue();
        viewModel.dateHelper.getClass();
        // Only days before today can be edited
        if (viewedDate.compareTo(viewModel.dateHelper.todayDate()) >= 0) {
            return;
        }
        Iterator it = ((Iterable) viewModel.checkinItems.getValue()).iterator();
        Object match = null;
        while (true) {
            if (it.hasNext()) {
                Object candidate = it.next();
                TaskItemUi taskItemUi = (TaskItemUi) candidate;
                // The first entry whose task id equals sceneId and whose slot index matches
                // repeatIndex is taken; if none matches, nothing is saved.
                if (taskItemUi.task.getId() == sceneId && u2.i.a(taskItemUi.instanceSlotIndex, repeatIndex)) {
                    match = candidate;
                    break;
                }
            } else {
                break;
            }
        }
        TaskItemUi taskItemUi2 = (TaskItemUi) match;
        if (taskItemUi2 == null) {
            return;
        }
        // The slot index is passed only for tasks with more than one slot. Example: slot 2 of 3
        // sends 2, while the single slot of a task with totalSlots 1 sends null.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckInTask(viewModel, taskItemUi2, sceneEntity, sceneId, viewedDate, taskItemUi2.totalSlots > 1 ? taskItemUi2.instanceSlotIndex : null, note, null));
    }
}
