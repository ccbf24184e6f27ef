/*
 * Supplies a ViewModel factory when invoked. It resolves the owner Lazy and returns the owner's
 * default factory if the owner has one, otherwise the fragment's own.
 */
package delegates;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** Kind 2: the factory producer of a fragment's viewModels(): the owner's default factory, else the fragment's. */
public final class DelegateSupplier implements Function0<Object> {
    private final int kind;
    private final Fragment fragment;
    /**
     * Lazy, so the owner is produced only when the factory is first asked for.
     */
    private final Lazy<?> owner;

    public DelegateSupplier(int kind, Fragment fragment, Lazy<?> owner) {
        this.kind = kind;
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        Object value = owner.getValue();
        // An owner without a default factory falls back to the fragment's factory.
        if (value instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory();
        }
        return fragment.getDefaultViewModelProviderFactory();
    }
}
