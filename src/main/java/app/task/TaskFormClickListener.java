/*
 * Handles clicks on the task form of CreateTaskActivity, with actionId choosing one action per
 * button. The actions are picking a ringtone, toggling all weekly or monthly chips, opening the
 * start, end, yearly, custom-date and execute-time pickers, opening icon pickers, clearing the
 * execute time or custom dates, closing, saving, or choosing a sound mode. The listener keeps no
 * state of its own. It seeds each picker from fields on the activity, such as startDate,
 * reminderHour and customDates, and hands the picker's result to a callback object built from the
 * activity and a numeric code.
 */
package app.task;

import app.drawer.DialogButtonClickListener;

import app.work.ToolbarUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

import app.briefing.PresetIcons;

import app.drawer.MultiActionClickListener;

import app.ui.binding.ActivityBinding;

import tls.CharUtils;

import util.HashUtils;

import androidx.appcompat.app.AlertDialog;

import kotlin.Pair;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * {@link android.view.View.OnClickListener} for buttons.
 */
public final class TaskFormClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values 0 to 13 each select their own case in onClick, and any other
     * value opens the sound-mode dialog.
     */
    public final int actionId;
    /**
     * Holds the form state that each action reads or changes, and its fragment manager shows the
     * pickers.
     */
    public final CreateTaskActivity activity;

    public TaskFormClickListener(CreateTaskActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = actionId;
        List chips;
        boolean allChecked;
        // Stays null unless a branch finds an existing value to preselect; cases 3, 4 and 11 test
        // it to decide whether to fall back to a default date.
        Object obj = null;
        CreateTaskActivity activity = this.activity;
        switch (i) {
            case 0:
                int resultLauncher = CreateTaskActivity.ZERO;
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                intent.putExtra("android.intent.extra.ringtone.TYPE", 4);
                intent.putExtra("android.intent.extra.ringtone.TITLE", activity.getString(2131886893));
                // The current sound is passed as the picker's existing choice only when soundPath
                // is non-empty; otherwise the picker opens with nothing preselected.
                if (activity.soundPath.length() > 0) {
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(activity.soundPath));
                }
                // The chosen ringtone comes back through the result callback that pickerLauncher
                // was registered with, not through this listener.
                activity.pickerLauncher.launch(intent);
                return;
            case 1:
                int resultLauncher2 = CreateTaskActivity.ZERO;
                chips = activity.getWeeklyChips();
                // This is a toggle-all: allChecked ends true only if every chip is checked, and
                // each chip is then set to its negation. For example, checked, unchecked, checked
                // gives false, so all three become checked, and a second click unchecks them all.
                // An empty list leaves allChecked true but has nothing to change.
                if (chips.isEmpty()) {
                    allChecked = true;
                } else {
                    allChecked = true;
                    for (Iterator it = chips.iterator(); it.hasNext(); ) {
                        allChecked = allChecked && ((Chip) it.next()).isChecked();
                    }
                }
                Iterator it2 = chips.iterator();
                while (it2.hasNext()) {
                    ((Chip) it2.next()).setChecked(!allChecked);
                }
                // Runs after the loop so the summary text reflects the new checked states.
                activity.updateWeeklyChipsText();
                return;
            case 2:
                int resultLauncher3 = CreateTaskActivity.ZERO;
                // Same toggle-all rule as the weekly case, applied to the monthly chips.
                chips = activity.getMonthlyChips();
                if (chips.isEmpty()) {
                    allChecked = true;
                } else {
                    allChecked = true;
                    for (Iterator it = chips.iterator(); it.hasNext(); ) {
                        allChecked = allChecked && ((Chip) it.next()).isChecked();
                    }
                }
                Iterator chipIterator = chips.iterator();
                while (chipIterator.hasNext()) {
                    ((Chip) chipIterator.next()).setChecked(!allChecked);
                }
                activity.updateMonthlyChipsText();
                return;
            case 3:
                int resultLauncher4 = CreateTaskActivity.ZERO;
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setTitleText(2131887125);
                // A blank or whitespace-only startDate falls back to today's date, formatted with
                // formatDate so that parseDate can turn either source into milliseconds.
                String trim = StringsKt.trim(activity.startDate).toString();
                if (!StringsKt.isBlank(trim)) {
                    obj = trim;
                }
                if (obj == null) {
                    Calendar instance = Calendar.getInstance();
                    u2.i.d("getInstance(...)", instance);
                    trim = CreateTaskActivity.formatDate(instance);
                }
                // If parseDate returns null, no selection is set and the picker opens on its own
                // default.
                Number parseDate = CreateTaskActivity.parseDate(trim);
                if (parseDate != null) {
                    builder.setSelection(parseDate.longValue());
                }
                MaterialDatePicker<Long> startPicker = builder.build();
                // Each date picker gets its own pair of CheckinItem and TaskFormCallback codes:
                // custom 0 and 0, start 1 and 2, yearly 2 and 3, end 3 and 4.
                CheckinItem startListener = new CheckinItem(1, new TaskFormCallback(activity, 2));
                startPicker.addOnPositiveButtonClickListener(startListener);
                startPicker.show(activity.getSupportFragmentManager(), "start_date");
                return;
            case 4:
                int resultLauncher5 = CreateTaskActivity.ZERO;
                MaterialDatePicker.Builder<Long> builder2 = MaterialDatePicker.Builder.datePicker();
                builder2.setTitleText(2131887099);
                // The end picker is seeded from activity.lastDescription, trimmed, with the same
                // blank check as the start date.
                String trim2 = StringsKt.trim(activity.lastDescription).toString();
                if (!StringsKt.isBlank(trim2)) {
                    obj = trim2;
                }
                if (obj == null) {
                    Calendar instance2 = Calendar.getInstance();
                    // Field 1 is Calendar.YEAR, so the fallback end date is the same day one year
                    // after today.
                    instance2.add(1, 1);
                    trim2 = CreateTaskActivity.formatDate(instance2);
                }
                Number parseDate2 = CreateTaskActivity.parseDate(trim2);
                if (parseDate2 != null) {
                    builder2.setSelection(parseDate2.longValue());
                }
                MaterialDatePicker<Long> endPicker = builder2.build();
                CheckinItem endListener = new CheckinItem(3, new TaskFormCallback(activity, 4));
                endPicker.addOnPositiveButtonClickListener(endListener);
                endPicker.show(activity.getSupportFragmentManager(), "end_date");
                return;
            case 5:
                Integer hour;
                Integer minute;
                // A negative reminderHour makes the clock open at the current hour and minute
                // instead; fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
                if (activity.reminderHour >= 0) {
                    hour = activity.reminderHour;
                    minute = activity.reminderMinute;
                } else {
                    Calendar instance3 = Calendar.getInstance();
                    hour = instance3.get(11);
                    minute = instance3.get(12);
                }
                Pair labeledValue = new Pair(hour, minute);
                int intValue = ((Number) labeledValue.getFirst()).intValue();
                int intValue2 = ((Number) labeledValue.getSecond()).intValue();
                // 24-hour clock, opened at the set (or current) time.
                MaterialTimePicker timePicker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
                        .setHour(intValue).setMinute(intValue2).setTitleText(2131887133).build();
                // The positive click goes to MultiActionClickListener with code 12, which is
                // handed the picker itself so the chosen time is available to it.
                MultiActionClickListener timeListener = new MultiActionClickListener(12, activity, timePicker);
                timePicker.addOnPositiveButtonClickListener(timeListener);
                timePicker.show(activity.getSupportFragmentManager(), "execute_time");
                return;
            case 6:
                int resultLauncher6 = CreateTaskActivity.ZERO;
                // Clears the execute time directly on the activity; no picker is shown.
                activity.clearExecuteTime();
                return;
            case 7:
                int resultLauncher7 = CreateTaskActivity.ZERO;
                // The date is built in UTC and clear() zeroes every field first, so the selection
                // is midnight UTC of that day with no time of day left over.
                Calendar instance4 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                instance4.clear();
                // The year is fixed at 2024, a leap year, so month 2 with day 29 stays on that day
                // instead of the lenient Calendar rolling it over to 1 March.
                instance4.set(1, 2024);
                // Calendar.MONTH is zero-based, so a stored month of 3 becomes index 2, which is
                // March; field 5 is DAY_OF_MONTH.
                instance4.set(2, activity.month - 1);
                instance4.set(5, activity.day);
                MaterialDatePicker.Builder<Long> yearlyBuilder = MaterialDatePicker.Builder.datePicker();
                yearlyBuilder.setTitleText(2131887118);
                yearlyBuilder.setSelection(instance4.getTimeInMillis());
                MaterialDatePicker<Long> yearlyPicker = yearlyBuilder.build();
                CheckinItem yearlyListener = new CheckinItem(2, new TaskFormCallback(activity, 3));
                yearlyPicker.addOnPositiveButtonClickListener(yearlyListener);
                yearlyPicker.show(activity.getSupportFragmentManager(), "yearly_date");
                return;
            case 8:
                int resultLauncher8 = CreateTaskActivity.ZERO;
                activity.finish();
                return;
            case 9:
                {
                    ActivityBinding activityBinding = activity.binding;
                    // A null binding leads to u2.i.h with the field name and then a
                    // NullPointerException from throw null.
                    if (activityBinding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    String binding = StringsKt.trim(String.valueOf(activityBinding.titleInput.getText())).toString();
                    String category;
                    // A non-blank title lets PresetIcons.findCategoryForName suggest a category
                    // from it; an empty title falls back to "all".
                    if (binding.length() > 0) {
                        category = PresetIcons.findCategoryForName(activity, binding);
                    } else {
                        category = "all";
                    }
                    // The activity's label field is passed as the currently selected icon id.
                    String selectedId = activity.label;
                    u2.i.e("selectedIconId", selectedId);
                    u2.i.e("recommendedCategoryId", category);
                    IconPickerDialogFragment iconPickerDialogFragment = new IconPickerDialogFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("selected_icon", selectedId);
                    bundle2.putString("recommended_category", category);
                    iconPickerDialogFragment.setArguments(bundle2);
                    // The chosen icon comes back through TaskFormCallback code 1; the badge picker
                    // in case 10 uses code 5.
                    iconPickerDialogFragment.onIconSelected = new TaskFormCallback(activity, 1);
                    iconPickerDialogFragment.show(activity.getSupportFragmentManager(), "IconPickerDialog");
                    return;
                }
            case 10:
                // This is the same picker as case 9 but for the icon field, and it always
                // recommends "badge" instead of deriving a category from the title.
                String selectedId = activity.icon;
                u2.i.e("selectedIconId", selectedId);
                IconPickerDialogFragment iconPickerDialogFragment = new IconPickerDialogFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("selected_icon", selectedId);
                bundle2.putString("recommended_category", "badge");
                iconPickerDialogFragment.setArguments(bundle2);
                iconPickerDialogFragment.onIconSelected = new TaskFormCallback(activity, 5);
                iconPickerDialogFragment.show(activity.getSupportFragmentManager(), "IconPickerDialog");
                return;
            case 11:
                int resultLauncher9 = CreateTaskActivity.ZERO;
                MaterialDatePicker.Builder<Long> builder3 = MaterialDatePicker.Builder.datePicker();
                builder3.setTitleText(2131887080);
                Iterable iterable = activity.customDates;
                u2.i.e("<this>", iterable);
                // Finds the last custom date to preselect: a List is read by its last index, and
                // any other Iterable is walked to its end. An empty collection leaves obj null and
                // the picker with no selection.
                if (iterable instanceof List) {
                    List list = (List) iterable;
                    if (!list.isEmpty()) {
                        obj = list.get(list.size() - 1);
                    }
                } else {
                    Iterator it3 = iterable.iterator();
                    if (it3.hasNext()) {
                        obj = it3.next();
                        while (it3.hasNext()) {
                            obj = it3.next();
                        }
                    }
                }
                String lastDate = (String) obj;
                // A null or unparseable last date means no selection is set.
                if (lastDate != null) {
                    Number parseDate3 = CreateTaskActivity.parseDate(lastDate);
                    if (parseDate3 != null) {
                        builder3.setSelection(parseDate3.longValue());
                    }
                }
                MaterialDatePicker<Long> customPicker = builder3.build();
                CheckinItem customListener = new CheckinItem(0, new TaskFormCallback(activity, 0));
                customPicker.addOnPositiveButtonClickListener(customListener);
                customPicker.show(activity.getSupportFragmentManager(), "custom_date");
                return;
            case 12:
                // Clears every custom date at once, then refreshes the summary text so it matches.
                activity.customDates.clear();
                activity.updateCustomDatesText();
                return;
            case 13:
                int resultLauncher10 = CreateTaskActivity.ZERO;
                activity.saveTask();
                return;
            default:
                CreateTaskActivity createTaskActivity = activity;
                String str;
                // soundMode is normalized and stored back first, so the comparisons below use the
                // normalized value.
                createTaskActivity.soundMode = CharUtils.normalizeSoundMode(createTaskActivity.soundMode);


                String[] items = new String[2];

                str = createTaskActivity.getString(2131886992);

                // The current mode's entry gets a trailing check mark: with soundMode "tts",
                // items[0] has no suffix and items[1] carries the mark.
                str = HashUtils.appendSuffix(str,
                    createTaskActivity.soundMode.equals("ringtone") ? " \u2713" : "");

                items[0] = str;

                str = createTaskActivity.getString(2131886996);

                str = HashUtils.appendSuffix(str,
                    createTaskActivity.soundMode.equals("tts") ? " \u2713" : "");

                items[1] = str;

                // Any mode other than "tts" preselects the first row, the ringtone one.
                int checkedItem = createTaskActivity.soundMode.equals("tts") ? 1 : 0;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(createTaskActivity);

                alertDialogBuilder.setTitle(2131886991);

                // Picking a row is handled by DialogButtonClickListener code 4.
                alertDialogBuilder.setSingleChoiceItems(items, checkedItem, new DialogButtonClickListener(createTaskActivity, 4));

                // The positive button has no listener, so pressing it only dismisses the dialog.
                alertDialogBuilder.setPositiveButton(2131886216, null);

                ToolbarUtils.showDialog(alertDialogBuilder);

                return;
        }
    }
}
