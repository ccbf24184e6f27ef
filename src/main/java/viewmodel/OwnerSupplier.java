package viewmodel;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** Producers of a fragment's viewModels() over a lazy owner: kind 5 its view model store, kind 6 its default factory. */
public final class OwnerSupplier implements Function0<Object> {
    private final int kind;
    private final Lazy<?> owner;

    public OwnerSupplier(int kind, Lazy<?> owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        Object value = owner.getValue();
        if (kind == 6) {
            return ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory();
        }
        return ((ViewModelStoreOwner) value).getViewModelStore();
    }
}
