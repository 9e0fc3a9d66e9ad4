/*
 * Holder for the recents header row: the Companion factory inflates the title layout, binds it and
 * wraps it, and bind copies the header's title into the only text view. It takes no listener, so
 * the header does not react to taps through this holder.
 */
package com.lorlevia.companion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevia.companion.R;
import com.lorlevia.companion.binding.TitleBinding;
import com.lorlevia.companion.feed.model.RecentRow;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The holder for the recents title
 */
public final class RecentTitleHolder extends RecyclerView.ViewHolder {

    @NonNull
    public static final Factory Companion = new Factory(null);

    @NonNull
    private TitleBinding binding;

    public static final class Factory {

        private Factory() {
        }

        @NonNull
        public final RecentTitleHolder create( @NonNull ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflated without attaching; RecyclerView adds the view itself when the holder is
            // shown.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_title, parent, false);
            TitleBinding binding = TitleBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return new RecentTitleHolder(binding);
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public RecentTitleHolder(@NonNull TitleBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(@NonNull RecentRow.RecentHeader item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The title is the only view bound, so a recycled holder is fully refreshed by this single
        // call.
        binding.title.setText(item.getTitle());
    }
}
