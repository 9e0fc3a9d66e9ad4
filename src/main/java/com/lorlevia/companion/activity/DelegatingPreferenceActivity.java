/*
 * A PreferenceActivity that forwards content views, menus, the title, the action bar and lifecycle
 * events to an AppCompatDelegate, so preference screens get AppCompat's action bar and widget
 * inflation. The delegate is created once, on first use. In onCreate the view factory is
 * installed, then the delegate's onCreate runs, and only then the activity's own onCreate. For the
 * post, stop, destroy and configuration hooks the superclass runs first and the delegate follows.
 */
package com.lorlevia.companion.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorlevia.companion.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class DelegatingPreferenceActivity extends PreferenceActivity {

    /**
     * Kotlin lazy holder. It runs DelegateFactory on the first getValue and returns the same
     * delegate afterwards.
     */
    private final Lazy delegate$delegate;

    private final AppCompatDelegate getDelegate() {
        return (AppCompatDelegate) delegate$delegate.getValue();
    }

    public DelegatingPreferenceActivity() {
        Lazy lazyDelegate;
        // Only the factory is stored here. The delegate itself is first built when getDelegate
        // runs in onCreate, once the activity is attached to its context.
        lazyDelegate = LazyKt.lazy(new DelegateFactory());
        delegate$delegate = lazyDelegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(layoutParams, "params");
        getDelegate().addContentView(view, layoutParams);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // installViewFactory has to come before super.onCreate so AppCompat's inflater factory is
        // in place before any layout is inflated. A LayoutInflater accepts a factory only once.
        getDelegate().installViewFactory();
        getDelegate().onCreate(bundle);
        super.onCreate(bundle);

        // Only portrait mode
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence charSequence, int color) {
        Intrinsics.checkNotNullParameter(charSequence, "title");
        super.onTitleChanged(charSequence, color);
        // The new title is forwarded so the AppCompat action bar shows it, not only the platform
        // title.
        getDelegate().setTitle(charSequence);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    @Override
    public MenuInflater getMenuInflater() {
        // The delegate's inflater is used so menus inflate against the AppCompat action bar's
        // context.
        MenuInflater menuInflater = getDelegate().getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "delegate.menuInflater");
        return menuInflater;
    }

    /**
     * Returns the delegate's action bar. This can be null when the theme supplies no action bar.
     */
    public final ActionBar getActionBarCompat() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void invalidateOptionsMenu() {
        // Forwarded so the delegate rebuilds the menu of the AppCompat action bar.
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All three setContentView overloads go through the delegate, which places the view inside
        // its own decor layout.
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        getDelegate().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(layoutParams, "params");
        getDelegate().setContentView(view, layoutParams);
    }

    final class DelegateFactory extends Lambda<AppCompatDelegate> implements Function0<AppCompatDelegate> {
        DelegateFactory() {
            super(0);
        }

        @Override
        public final AppCompatDelegate invoke() {
            // The null callback means the delegate has no AppCompatCallback for action-mode
            // events.
            AppCompatDelegate create = AppCompatDelegate.create(DelegatingPreferenceActivity.this, null);
            Intrinsics.checkNotNullExpressionValue(create, "create(this, null)");
            return create;
        }
    }

}
