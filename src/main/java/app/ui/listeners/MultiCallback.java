package app.ui.listeners;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingListActivity;
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;
import com.ixdarex.dailystarpro2.ui.home.HomeFragment;
import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;
import com.ixdarex.dailystarpro2.ui.settings.SettingsFragment;
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

import app.alarm.BackCallbackCompat;
import app.calendar.CalendarStateViewModel;
import app.home.FetchAndSaveSceneContinuationKt;
import app.home.HomeViewModel;
import app.ui.binding.ActivityBinding;
import app.ui.binding.SettingsBinding;

import tls.CharUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter for several callback interfaces. `kind` picks the behaviour and `target` is cast to the
 * type that behaviour needs, so the two must be paired correctly at construction or a cast fails
 * at call time.
 */
public final class MultiCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, ChipGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 7: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Uri uri = (Uri) obj;
                // A null URI, such as from a cancelled pick, does nothing and shows no message.
                if (uri != null) {
                    try {
                        InputStream openInputStream = settingsFragment.requireContext().getContentResolver().openInputStream(uri);
                        if (openInputStream != null) {
                            try {
                                Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream);
                                SettingsBinding binding = settingsFragment.binding;
                                binding.imageView.setImageBitmap(decodeStream);
                                Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(2131886898), 0).show();
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } catch (Throwable rethrown) {
                                    kotlin.io.CloseableKt.closeFinally(openInputStream, throwable);
                                    throw rethrown;
                                }
                            }
                            openInputStream.close();
                        }
                    } catch (Exception unused) {
                        Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(2131886902), 0).show();
                        return;
                    }
                }
                return;
            }
            default: {
                Uri uri;
                CreateTaskActivity createTaskActivity = (CreateTaskActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intent intent = result.getData();
                // From API 33 the typed extra lookup is used; older releases only have the untyped
                // getParcelableExtra.
                if (Build.VERSION.SDK_INT >= 33) {
                    uri = intent != null ? (Uri) BackCallbackCompat.getPickedRingtoneUri(intent) : null;
                } else {
                    uri = intent != null ? (Uri) intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI") : null;
                }
                // With no intent or no picked URI, soundPath becomes "" rather than null.
                String uriString = uri != null ? uri.toString() : null;
                if (uriString == null) {
                    uriString = "";
                }
                createTaskActivity.soundPath = uriString;
                String defaultName = createTaskActivity.getString(2131886894);
                // A name is resolved only for a non-empty path, so soundName is "" whenever
                // soundPath is.
                String soundName = createTaskActivity.soundPath.length() > 0 ? CharUtils.resolveSoundName(createTaskActivity, createTaskActivity.soundPath, defaultName) : "";
                createTaskActivity.soundName = soundName;
                ActivityBinding activityBinding = createTaskActivity.binding;
                // The label falls back to the default name while soundName itself stays empty.
                if (soundName.length() != 0) {
                    defaultName = soundName;
                }
                activityBinding.soundLabel.setText(defaultName);
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        Object obj = this.target;
        switch (this.kind) {
            // Kinds 4, 5 and 6 map to calendar, home and rewards. Every other kind falls through
            // to the statistics refresh.
            case 4:
                CalendarFragment calendarFragment = (CalendarFragment) obj;
                calendarFragment.holidaysLoaded = true;
                CalendarStateViewModel calendarViewModel = calendarFragment.getCalendarViewModel();
                Calendar instance = Calendar.getInstance();
                calendarViewModel.yearState.setValue(Integer.valueOf(instance.get(1)));
                // Calendar.MONTH is zero-based, so January (0) is stored as 1.
                calendarViewModel.monthState.setValue(Integer.valueOf(instance.get(2) + 1));
                // Year and month are reset to today before check-ins are reloaded, so the reload
                // uses the current month.
                calendarViewModel.refreshCheckins();
                return;
            case 5:
                HomeFragment homeFragment = (HomeFragment) obj;
                homeFragment.isRefreshing = true;
                HomeViewModel homeViewModel = homeFragment.getHomeViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchAndSaveSceneContinuationKt.fetchAndSaveScene(homeViewModel, continuation));
                return;
            case 6:
                ((RewardsFragment) obj).getRewardsViewModel().refresh();
                return;
            default:
                StatisticsFragment statisticsFragment = (StatisticsFragment) obj;
                statisticsFragment.isRefreshing = true;
                statisticsFragment.getStatisticsViewModel().refresh();
                return;
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        PeriodBriefingListActivity periodBriefingListActivity = (PeriodBriefingListActivity) this.target;
        // The checked chip selects the briefing period
        Integer num = checkedId == View.NO_ID ? null : Integer.valueOf(checkedId);
        // An absent or unrecognised chip id leaves title null, and the reload below still runs.
        if (num != null && num.intValue() == 2131230991) {
            periodBriefingListActivity.title = "week";
        } else if (num != null && num.intValue() == 2131230988) {
            periodBriefingListActivity.title = "month";
        } else {
            periodBriefingListActivity.title = (num != null && num.intValue() == 2131230992) ? "year" : null;
        }
        periodBriefingListActivity.loadBriefings();
    }

    // Library kinds that R8 merged into this class (an SQLite open-helper factory, an input
    // method's commit-content listener and a cancellation listener): they call the libraries'
    // internal classes, so they stay as the first commit has them, outside the build.
    /*
    @Override // z0.a_2
    public final z0.b_2 a(r1.a_2 configuration) {
        Context context = (Context) this.target;
        String name = (String) configuration.d;
        t0.f_2 callback = (t0.f_2) configuration.e;
        // An empty or null name is rejected before anything is built.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new A0.i(context, name, callback, true, true);
    }

    **
     * Takes content committed by an input method and passes it to the view. Returns true only when
     * the receive call yields null.
     *
    public final boolean e(A1.C_2 contentInfo, int flags, Bundle bundle) {
        o.w_2 view = (o.w_2) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag bit 1 asks for a read grant on the content URI. If that request throws, nothing is
        // inserted and false is returned.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((U.g_2) contentInfo.j).h();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // Hand the IME's content info on through a copy of the extras
            Parcelable parcelable = (Parcelable) ((U.g_2) contentInfo.j).e();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied so adding the key does not change it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        U.g_2 inputContent = (U.g_2) contentInfo.j;
        ClipData clipData = new ClipData(inputContent.c(), new ClipData.Item(inputContent.f()));
        S.c_2 builder;
        // From API 31 the A1.C_2 builder is used, otherwise the compat builder. Both get the same
        // clip and source value 2, which marks the content as coming from the input method.
        if (sdkInt >= 31) {
            builder = new A1.C_2(clipData, 2);
        } else {
            S.d_2 compatBuilder = new S.d_2();
            builder = compatBuilder;
            compatBuilder.j = clipData;
            compatBuilder.k = 2;
        }
        builder.f(inputContent.j());
        builder.setExtras(bundle);
        if (L_2.i(view, builder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onCancel() {
        Y_2 source = (Y_2) this.target;
        source.a();
    }
    */
}
