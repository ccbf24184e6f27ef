package lazyinit;

import kotlin.jvm.functions.Function0;

/** The owner producer of a fragment's viewModels(): kind 6 asks the given producer for the owner. */
public final class LazyInitializer implements Function0<Object> {
    private final int kind;
    private final Function0<?> producer;

    public LazyInitializer(int kind, Function0<?> producer) {
        this.kind = kind;
        this.producer = producer;
    }

    @Override
    public Object invoke() {
        return producer.invoke();
    }
}
