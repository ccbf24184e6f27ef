/*
 * Function0 whose type chooses which piece of view-model wiring it returns for the fragment. Type
 * 0 returns the host activity's ViewModelStore, type 1 returns null, type 2 returns the activity's
 * default ViewModelProvider factory, and any other type returns the fragment itself. Types 0 and 2
 * tie the result to the activity rather than to the fragment.
 */
package app.calendar;

import androidx.lifecycle.ViewModelProvider;

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarViewModelProvider extends Lambda implements Function0 {
    public final int type;
    public final CalendarFragment fragment;

    public CalendarViewModelProvider(CalendarFragment calendarFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = calendarFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return null; // creation extras arrive with lifecycle 2.5; the build has 2.4
            case 2:
                // requireActivity throws when the fragment is not attached, so types 0 and 2 need
                // an attached fragment.
                ViewModelProvider.Factory factoryDefaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factoryDefaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return factoryDefaultViewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
