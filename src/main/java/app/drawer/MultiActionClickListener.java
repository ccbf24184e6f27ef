/*
 * Handles clicks for many unrelated views through one listener that holds an int kind and two
 * untyped objects. onClick casts first and second to the types the kind expects and then runs one
 * action. The actions open the drawer or go back on the main screen, open a scene, pass a clicked
 * item to an adapter's or caller's callback, dismiss a home tip, show a language picker, or store
 * a picked reminder time. The two-argument constructor fixes kind 1 and places its arguments where
 * case 1 reads them. Objects of the wrong types fail with a ClassCastException only when the view
 * is clicked.
 */
package app.drawer;

import app.briefing.PresetIcon;
import app.checkin.CalendarDay;
import app.calendar.CalendarGridAdapter;
import app.calendar.MonthStripAdapter;
import app.checkin.SceneWithItemCount;
import app.home.HomeDialogChoiceListener;
import app.iconpicker.IconPickerAdapter;
import app.iconpicker.OptionAdapter;
import app.rewards.RewardAdapter2;
import app.settings.handlers.LanguageOption;
import app.settings.handlers.SettingsDismissListener;
import app.ui.binding.ActivityBinding;
import app.home.FragmentHomeBinding;
import app.ui.binding.ItemBinding;
import app.work.ToolbarUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.ui.home.HomeFragment;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;
import com.ixdarex.dailystarpro2.ui.settings.SettingsFragment;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 11 each have their own branch, and any other value runs the default branch, which
     * stores a reminder time.
     */
    public final int kind;
    /**
     * The meaning depends on the kind: for kind 5 it is an IconPickerAdapter, for kind 7 a
     * Context, and for kinds 2, 8 and 10 a Function1 callback.
     */
    public final Object first;
    /**
     * This is the partner of first for the same kind, for example the icon id string for kind 5 or
     * the MaterialTimePicker for the default branch.
     */
    public final Object second;

    public MultiActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // 8 is View.GONE, and only the default branch uses it, to hide the clear-reminder button.
        int gone = 8;
        // Case 11 keeps this at 0, the first language, when no option matches the saved language.
        int selectedIndex = 0;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ItemBinding headerBinding = (ItemBinding) first;
                MainActivity activity = (MainActivity) second;
                int state = MainActivity.DEFAULT_STATE;
                // The back icon navigates back, otherwise the drawer opens
                if (((ImageView) headerBinding.getBackIcon()).getVisibility() == 0) {
                    // Going through the dispatcher lets any registered back callbacks handle the
                    // press before the default back behaviour runs.
                    activity.getOnBackPressedDispatcher().onBackPressed();
                } else {
                    ItemBinding binding = activity.binding;
                    // A null binding ends the click with an exception, so the drawer is never
                    // opened when the binding is unset.
                    if (binding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    // GravityCompat.START opens the drawer from the start edge, which is the left
                    // edge in left-to-right layouts.
                    binding.getDrawerLayout().openDrawer(GravityCompat.START);
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) second;
                SceneEntity entity = (SceneEntity) first;
                ItemBinding binding = activity.binding;
                if (binding == null) {
                    u2.i.h("binding");
                    throw null;
                }
                // The drawer is closed before the detail screen starts, so it is already shut when
                // the user comes back.
                binding.getDrawerLayout().closeDrawers();
                int state = SceneDetailActivity.DEFAULT_FLAGS;
                long id = entity.getId();
                // The scene's id travels as the long extra "scene_id"; for example, a scene with
                // id 42 starts the detail screen with scene_id set to 42.
                Intent intent = new Intent(activity, SceneDetailActivity.class).putExtra("scene_id", id);
                u2.i.d("putExtra(...)", intent);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                ((kotlin.jvm.functions.Function1) first).invoke((PeriodBriefingEntity) second);
                return;
            }
            case 3: {
                CalendarDay entry = (CalendarDay) first;
                CalendarGridAdapter adapter = (CalendarGridAdapter) second;
                // Entries with otherMonth set are ignored, so the callback only ever receives
                // entries whose flag is false.
                if (!entry.otherMonth) {
                    adapter.onItemClick.invoke(entry);
                }
                return;
            }
            case 4: {
                MonthStripAdapter adapter = (MonthStripAdapter) first;
                CalendarDay day = (CalendarDay) second;
                ((kotlin.jvm.functions.Function1) adapter.onItemClick).invoke(day);
                return;
            }
            case 5: {
                IconPickerAdapter adapter = (IconPickerAdapter) first;
                String iconId = (String) second;
                adapter.listener.invoke(iconId);
                return;
            }
            case 6: {
                OptionAdapter adapter = (OptionAdapter) first;
                PresetIcon icon = (PresetIcon) second;
                // Only the preset's iconId string is passed, not the PresetIcon object itself.
                adapter.listener.invoke(icon.iconId);
                return;
            }
            case 7: {
                Context context = (Context) first;
                HomeFragment fragment = (HomeFragment) second;
                u2.i.e("context", context);
                SharedPreferences sharedPreferences = context.getApplicationContext()
                        .getSharedPreferences("dailystar_retention", 0);
                u2.i.d("getSharedPreferences(...)", sharedPreferences);
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background, so the click does not wait for storage.
                sharedPreferences.edit().putBoolean("home_coach_tip_dismissed_v1", true).apply();
                FragmentHomeBinding binding = fragment.binding;
                u2.i.b(binding);
                ((MaterialCardView) binding.coachTipCard).setVisibility(8);
                return;
            }
            case 8: {
                ((kotlin.jvm.functions.Function1) first).invoke((SceneWithItemCount) second);
                return;
            }
            case 9: {
                RewardAdapter2 adapter = (RewardAdapter2) first;
                RewardItemEntity entity = (RewardItemEntity) second;
                adapter.itemClickHandler.invoke(entity);
                return;
            }
            case 10: {
                ((kotlin.jvm.functions.Function1) first).invoke((RewardItemEntity) second);
                return;
            }
            case 11: {
                List list = (List) first;
                SettingsFragment fragment = (SettingsFragment) second;
                // The size hint only presizes the list: it is the list's size when the list is a
                // Collection, otherwise 10.
                ArrayList labels = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    labels.add(((LanguageOption) iterator.next()).label);
                }
                // The labels keep the same order as list, so a position in the dialog is also a
                // position in list.
                String[] items = (String[]) labels.toArray(new String[0]);
                // Preselect the language currently in use, or the first one if none matches
                Iterator optionIterator = list.iterator();
                int index = 0;
                while (true) {
                    if (!optionIterator.hasNext()) {
                        // For options en, zh and ja with "zh" saved, the loop stops at index 1;
                        // with "fr" saved, or with an empty list, index becomes -1 and the dialog
                        // opens on position 0.
                        index = -1;
                        break;
                    }
                    if (((LanguageOption) optionIterator.next()).code.equals(fragment.getSavedLanguage())) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    selectedIndex = index;
                }
                AlertDialog languageDialog = fragment.languageDialog;
                // Any language dialog still open from an earlier click is closed first, so
                // repeated taps do not stack dialogs.
                if (languageDialog != null) {
                    languageDialog.dismiss();
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                builder.setTitle(fragment.getString(2131886949));
                // The choice listener gets the same list that built the items, so a chosen
                // position maps straight to its LanguageOption.
                builder.setSingleChoiceItems((CharSequence[]) items, selectedIndex, new HomeDialogChoiceListener(4, list, fragment));
                // A null listener means the negative button only closes the dialog.
                builder.setNegativeButton(fragment.getString(2131886216), null);
                builder.setOnDismissListener(new SettingsDismissListener(fragment));
                fragment.languageDialog = ToolbarUtils.showDialog(builder);
                return;
            }
            default: {
                CreateTaskActivity activity = (CreateTaskActivity) first;
                MaterialTimePicker picker = (MaterialTimePicker) second;
                int state = CreateTaskActivity.ZERO;
                MaterialTimePicker time = picker;
                // The modulo keeps the stored hour in the range 0 to 23; for example, a pick of
                // 14:05 stores 14 and 5.
                int hour = activity.reminderHour = time.getHour() % 24;
                int minute = activity.reminderMinute = time.getMinute();
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    u2.i.h("binding");
                    throw null;
                }
                binding.reminderTimeText.setText(CreateTaskActivity.formatTime(hour, minute));
                ActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    u2.i.h("binding");
                    throw null;
                }
                // The clear button is shown while reminderHour is non-negative; right after a pick
                // the hour is between 0 and 23, so the button becomes visible.
                binding2.clearReminderButton.setVisibility(activity.reminderHour >= 0 ? 0 : gone);
                return;
            }
        }
    }

    /**
     * The kind is fixed at 1, and the arguments are stored in swapped order, with the entity in
     * first and the activity in second, as case 1 casts them.
     */
    public MultiActionClickListener(MainActivity mainActivity, SceneEntity sceneEntity) {
        this.kind = 1;
        this.second = mainActivity;
        this.first = sceneEntity;
    }
}
