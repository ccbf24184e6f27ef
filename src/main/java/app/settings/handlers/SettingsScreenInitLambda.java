/*
 * Coroutine body that sets up the settings header: it sets the header text from a string resource
 * and attaches SettingsNavigationClickListener actions 8 and 9 to the menu and image buttons.
 * invoke builds a fresh instance through create and runs invokeSuspend at once with Unit. The body
 * never suspends, so it finishes synchronously.
 */
package app.settings.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.ui.binding.SettingsBinding;

import com.ixdarex.dailystarpro2.ui.settings.SettingsFragment;

/**
 * Arity 2 given to super matches the scope and continuation arguments of invoke.
 */
public final class SettingsScreenInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public SettingsScreenInitLambda(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SettingsScreenInitLambda settingsScreenInitLambda = (SettingsScreenInitLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        settingsScreenInitLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance bound to the same fragment and the new continuation.
        return new SettingsScreenInitLambda(this.fragment, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumed with carries a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        SettingsFragment settingsFragment = this.fragment;
        SettingsBinding settingsFragmentBinding = settingsFragment.binding;
        // Every read of binding is null-checked; a null binding throws NullPointerException.
        Intrinsics.checkNotNull(settingsFragmentBinding);
        settingsFragmentBinding.headerText.setText(settingsFragment.getString(2131886952));
        SettingsBinding settingsFragmentBinding2 = settingsFragment.binding;
        Intrinsics.checkNotNull(settingsFragmentBinding2);
        // Action 8 opens the drawer of a MainActivity host; action 9 falls to the default branch
        // and launches the image picker.
        settingsFragmentBinding2.menuButton.setOnClickListener(new SettingsNavigationClickListener(settingsFragment, 8));
        SettingsBinding settingsFragmentBinding3 = settingsFragment.binding;
        Intrinsics.checkNotNull(settingsFragmentBinding3);
        settingsFragmentBinding3.imageButton.setOnClickListener(new SettingsNavigationClickListener(settingsFragment, 9));
        return Unit.INSTANCE;
    }
}
