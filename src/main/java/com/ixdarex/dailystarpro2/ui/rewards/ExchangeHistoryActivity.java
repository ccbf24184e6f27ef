/*
 * Shows the exchange history as a scrolling list with a footer for loading more. onCreate inflates
 * and checks the layout, makes the toolbar the action bar with an up button, and attaches an
 * ExchangeHistoryAdapter to the RecyclerView. It also wires a click on the load-more text and a
 * scroll listener, both of which receive this activity. Three view-model values are observed:
 * history feeds the adapter, while canLoad and isLoadingMore reach the screen through
 * ExchangeHistoryCallback. updateFooter works out the footer's state from the list and those two
 * flags. onResume starts a scene load on the view model each time the screen comes back to the
 * foreground.
 */
package com.ixdarex.dailystarpro2.ui.rewards;

import androidx.appcompat.app.ActionBar;

import app.work.ToolbarUtils;

import androidx.lifecycle.ViewModelLazy;

import app.ui.base.BaseActivity;

import app.drawer.ProviderFactory;

import app.exchange.ActivityExchangeHistoryBinding;

import app.rewards.ActivityCallback;
import app.rewards.ExchangeHistoryCallback;
import app.rewards.ScrollListener;
import app.rewards.FunctionObserver;
import app.rewards.HistoryLambda;
import app.rewards.ExchangeHistoryAdapter;
import app.rewards.SceneLoadAndAppenderKt;
import app.rewards.ExchangeHistoryViewModel;
import app.rewards.ExchangeNavClickListener;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixdarex.dailystarpro2.R;

import java.util.List;

import runtime.Checks;
import kotlin.jvm.internal.Reflection;

public final class ExchangeHistoryActivity extends BaseActivity {
    public static final int STABILITY;
    public ActivityExchangeHistoryBinding binding;
    /**
     * Creates the ExchangeHistoryViewModel on the first getValue, using the store from
     * HistoryLambda and the factory from ProviderFactory. The view model is not built until
     * getViewModel is first called, which happens in onCreate after the binding is set.
     */
    public final ViewModelLazy viewModelLazy;

    static {
        STABILITY = 0;
    }

    public ExchangeHistoryActivity() {
        ProviderFactory factoryProducer = new ProviderFactory(3, this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ExchangeHistoryViewModel.class), new HistoryLambda(this, 0), factoryProducer);
    }

    // Footer shows only for a non-empty list: the loader while loading, the "load more" text otherwise.
    public static final void updateFooter(ExchangeHistoryActivity activity, List list, Boolean hasMore, Boolean loadingMore) {
        Boolean isTrue = Boolean.TRUE;
        // Comparing with TRUE.equals treats a null flag as false, so a value that is not yet
        // published hides whatever depends on it.
        boolean canLoadMore = isTrue.equals(hasMore);
        boolean isLoading = isTrue.equals(loadingMore);
        ActivityExchangeHistoryBinding historyBinding = activity.binding;
        if (historyBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        View footer = (LinearLayout) historyBinding.footerLayout;
        boolean empty = list.isEmpty();
        // Worked case: with five items, hasMore TRUE and loadingMore FALSE, the footer is VISIBLE
        // (0), the loader GONE (8) and the load-more text VISIBLE. With loadingMore TRUE, the
        // loader shows and the text hides, so the two never appear together.
        footer.setVisibility(!empty && canLoadMore ? 0 : 8);
        ActivityExchangeHistoryBinding historyBinding2 = activity.binding;
        if (historyBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((ProgressBar) historyBinding2.loadingProgress).setVisibility(!list.isEmpty() && isLoading ? 0 : 8);
        ActivityExchangeHistoryBinding historyBinding3 = activity.binding;
        if (historyBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((TextView) historyBinding3.loadMoreText).setVisibility(!list.isEmpty() && canLoadMore && !isLoading ? 0 : 8);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_exchange_history, null, false);
        int i = R.id.empty_view;
        // Each view's id is stored in i before its lookup, so the exception at the end names the
        // first required view that is missing.
        TextView textView = (TextView) AppUtils.findChildViewById(viewInflate, R.id.empty_view);
        if (textView != null) {
            i = R.id.layout_content;
            LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(viewInflate, R.id.layout_content);
            if (linearLayout != null) {
                i = R.id.progress_loading;
                ProgressBar progressBar = (ProgressBar) AppUtils.findChildViewById(viewInflate, R.id.progress_loading);
                if (progressBar != null) {
                    i = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(viewInflate, R.id.recycler_view);
                    if (recyclerView != null) {
                        i = R.id.tv_load_more;
                        TextView textView2 = (TextView) AppUtils.findChildViewById(viewInflate, R.id.tv_load_more);
                        if (textView2 != null) {
                            i = R.id.toolbar;
                            MaterialToolbar materialToolbar = (MaterialToolbar) AppUtils.findChildViewById(viewInflate, R.id.toolbar);
                            if (materialToolbar != null) {
                                this.binding = new ActivityExchangeHistoryBinding((LinearLayout) viewInflate, textView, linearLayout, progressBar, recyclerView, textView2, materialToolbar);
                                setContentView((LinearLayout) viewInflate);
                                ActivityExchangeHistoryBinding historyBinding = this.binding;
                                if (historyBinding == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                MaterialToolbar materialToolbar2 = (MaterialToolbar) historyBinding.toolbar;
                                LinearLayout root = (LinearLayout) historyBinding.root;
                                ToolbarUtils.applyInsets(materialToolbar2, root);
                                ActivityExchangeHistoryBinding historyBinding2 = this.binding;
                                if (historyBinding2 == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                // The toolbar must be installed before getSupportActionBar is read. Both
                                // reads are still null-checked and skipped when no bar is
                                // returned.
                                setSupportActionBar((MaterialToolbar) historyBinding2.toolbar);
                                ActionBar appBar = getSupportActionBar();
                                if (appBar != null) {
                                    appBar.setDisplayHomeAsUpEnabled(true);
                                }
                                ActionBar appBar2 = getSupportActionBar();
                                if (appBar2 != null) {
                                    appBar2.setTitle(getString(R.string.exchange_history_title));
                                }
                                ActivityExchangeHistoryBinding historyBinding3 = this.binding;
                                if (historyBinding3 == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                ((MaterialToolbar) historyBinding3.toolbar).setNavigationOnClickListener(new ExchangeNavClickListener(this, 0));
                                ExchangeHistoryAdapter adapter = new ExchangeHistoryAdapter(this);
                                ActivityExchangeHistoryBinding historyBinding4 = this.binding;
                                if (historyBinding4 == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                ((RecyclerView) historyBinding4.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                                ActivityExchangeHistoryBinding historyBinding5 = this.binding;
                                if (historyBinding5 == null) {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                }
                                ((RecyclerView) historyBinding5.recyclerView).setAdapter(adapter);
                                ((TextView) historyBinding4.loadMoreText).setOnClickListener(new ExchangeNavClickListener(this, 1));
                                ((RecyclerView) historyBinding4.recyclerView).addOnScrollListener(new ScrollListener(adapter, this));
                                // Each observer is registered with this activity as owner and
                                // wraps its callback in a FunctionObserver. The history callback
                                // also receives the adapter, while the two flag callbacks are told
                                // apart by index 0 and 1.
                                getViewModel().history.observe(this, new FunctionObserver(0, new ActivityCallback(this, adapter, 0)));
                                getViewModel().canLoad.observe(this, new FunctionObserver(0, new ExchangeHistoryCallback(this, 0)));
                                getViewModel().isLoadingMore.observe(this, new FunctionObserver(0, new ExchangeHistoryCallback(this, 1)));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id left in i into
        // its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    public final ExchangeHistoryViewModel getViewModel() {
        // Once created, the lazy returns the same instance on every call, so the observers and
        // onResume all share one view model.
        return (ExchangeHistoryViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the observers
        // registered there are already attached when the load starts.
        ExchangeHistoryViewModel viewModel = getViewModel();
        SceneLoadAndAppenderKt.launchSceneLoad(viewModel);
    }
}
