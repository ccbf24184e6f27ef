package app.ui.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A click that runs a provider for its effect (kind 6: the reward form's icon box opens the icon
 * picker).
 */
public final class ProviderClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 provider;

    public ProviderClickListener(int kind, Function0 provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public void onClick(View view) {
        provider.invoke();
    }
}
