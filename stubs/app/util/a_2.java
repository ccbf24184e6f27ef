/*
 * Stand-in under the minified name that the first commit's view-binding code calls on some 90
 * lines (R8 placed it in app.util): the view-binding library's child lookup, handing on to androidx.viewbinding.ViewBindings.
 */
package app.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class a_2 {

    public static View m(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
