/*
 * Wraps a recent-category card in a RecyclerView holder, fills its title and subtitle from a
 * RecentTileRow and forwards any tap on the card to a click listener. Callers get instances from
 * the static Companion factory's create method, which inflates the layout and binds it, and then
 * call bind for each row shown. The listener is fixed at construction and its onClick receives no
 * row, so it cannot tell from the callback which card was tapped.
 */
package com.lorlevia.companion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevia.companion.R;
import com.lorlevia.companion.binding.SubtitledCardBinding;
import com.lorlevia.companion.feed.model.RecentRow;
import com.lorlevia.companion.ui.adapter.MultiTypeAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The holder for a recent category row
 */
public final class RecentCategoryHolder extends RecyclerView.ViewHolder {

    /**
     * Shared factory instance; the constructor taking a marker only forwards to the private
     * no-argument one, so passing null is enough.
     */
    public static final Factory Companion = new Factory(null);

    private SubtitledCardBinding binding;

    @NonNull
    private MultiTypeAdapter.ClickListener listener;

    public static final class Factory {


        private Factory() {
        }

        @NonNull
        public final RecentCategoryHolder create(@NonNull ViewGroup parent, @NonNull MultiTypeAdapter.ClickListener listener) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Inflates with the parent only to get its layout params; RecyclerView adds the view
            // to the list itself when the holder is shown.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_category, parent, false);
            SubtitledCardBinding binding = SubtitledCardBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return new RecentCategoryHolder(binding, listener);
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public RecentCategoryHolder(SubtitledCardBinding binding, @NonNull MultiTypeAdapter.ClickListener listener) {
        // Java requires the super call first, so a null binding fails inside getRoot before the
        // named check below can run.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }

    private static final void onItemClick(RecentCategoryHolder holder, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.getListener().onClick();
    }

    public final void bind(@NonNull RecentRow.RecentTileRow item) {
        Intrinsics.checkNotNullParameter(item, "item");
        SubtitledCardBinding binding = this.binding;
        binding.title.setText(item.getHeading());
        binding.subtitle.setText(item.getSubtitle());
        // The click listener is set again on every bind, so a recycled holder replaces the one
        // from its previous row.
        binding.getRoot().setOnClickListener(view -> onItemClick(this, view));
    }

    @NonNull
    public final MultiTypeAdapter.ClickListener getListener() {
        return this.listener;
    }
}
