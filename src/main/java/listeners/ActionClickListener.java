package listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A click listener that runs an action. Kind 3: the full-screen alarm's buttons.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0<?> action;

    public ActionClickListener(int kind, Function0<?> action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        this.action.invoke();
    }
}
