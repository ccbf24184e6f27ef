/*
 * Holds references to the widgets of a list screen with progress, empty, error, retry and footer
 * states, plus a title, subtitle, count and status text and a toolbar. Two constructors fill the
 * same thirteen final fields from different concrete widgets, so several fields use View or
 * ViewGroup. Only the constructors set state.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ProgressListBinding {
    public final LinearLayout root;
    public final MaterialButton actionButton;
    public final ProgressBar progressBar;
    /**
     * emptyView, errorView, retryView and footerView are plain View fields, and listContainer is a
     * ViewGroup. This lets each constructor pass its own widget, for example a RecyclerView or a
     * NestedScrollView as listContainer.
     */
    public final View emptyView;
    public final ViewGroup listContainer;
    public final View errorView;
    public final View retryView;
    public final View footerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView statusText;
    public final MaterialToolbar toolbar;


    /**
     * In this form, emptyView is a ProgressBar, errorView a FrameLayout, retryView a LinearLayout
     * and footerView a Spinner.
     */
    public ProgressListBinding(LinearLayout root, MaterialButton actionButton, ProgressBar progressBar, ProgressBar emptyView, RecyclerView listContainer, FrameLayout errorView, LinearLayout retryView, Spinner footerView, TextView titleText, TextView subtitleText, TextView countText, TextView statusText, MaterialToolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.listContainer = listContainer;
        this.errorView = errorView;
        this.retryView = retryView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    /**
     * The order changes in this form. retryView and emptyView arrive as MaterialButtons right
     * after actionButton, making three MaterialButtons in a row that only position separates.
     * errorView and footerView come as TextViews after the four texts.
     */
    public ProgressListBinding(LinearLayout root, MaterialButton actionButton, MaterialButton retryView, MaterialButton emptyView, ProgressBar progressBar, NestedScrollView listContainer, TextView titleText, TextView subtitleText, TextView countText, TextView statusText, TextView errorView, TextView footerView, MaterialToolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.retryView = retryView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.statusText = statusText;
        this.errorView = errorView;
        this.footerView = footerView;
        this.toolbar = toolbar;
    }
}
