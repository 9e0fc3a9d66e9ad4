/*
 * Shows a Visualisation as a card with its title, artist name, an image loaded by Glide, a heart
 * badge whose state follows the premium flag, a new badge shown only for playable items and a
 * border shown only for featured ones. Tapping the heart reports the item through onItemRemoved,
 * and tapping the card reports it through onItemClicked, both on the ItemActionListener given at
 * construction. Instances come from the Companion factory's create, then bind is called for each
 * item the list shows.
 */
package com.lorlevia.companion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlevia.companion.R;
import com.lorlevia.companion.binding.ArtistCardBinding;
import com.lorlevia.companion.feed.model.Visualisation;
import com.lorlevia.companion.ui.adapter.ItemActionAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The holder for a visualisation tile
 */
public final class TileHolder extends RecyclerView.ViewHolder {

    public static final Factory Companion = new Factory(null);

    @NonNull
    private ArtistCardBinding binding;

    @NonNull
    private ItemActionAdapter.ItemActionListener listener;


    public static final class Factory {

        private Factory() {}

        @NonNull
        public final TileHolder create(@NonNull ViewGroup parent, @NonNull ItemActionAdapter.ItemActionListener listener) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Inflates with the parent only for its layout params; RecyclerView attaches the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile_visualisation, parent, false);
            ArtistCardBinding binding = ArtistCardBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return new TileHolder(binding, listener);
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public TileHolder( @NonNull ArtistCardBinding binding, @NonNull ItemActionAdapter.ItemActionListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }


    private static final void onStateClick(TileHolder holder, Visualisation visualisation, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(visualisation, "$item");
        holder.getListener().onItemRemoved(visualisation);
    }

    private static final void onRootClick(TileHolder holder, Visualisation visualisation, View it) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(visualisation, "$item");
        holder.getListener().onItemClicked(visualisation);
    }

    public final void bind(@NonNull Visualisation item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArtistCardBinding binding = this.binding;
        binding.title.setText(item.getTitle());
        binding.artistName.setText(item.getArtistName());

        // The heart is made visible on every bind, so no earlier visibility change carries over
        // when the view is recycled.
        binding.badgeHeart.setVisibility(View.VISIBLE);
        binding.badgeHeart.setStateButton(item.isPremium());

        // The lambda captures this bind's item, and rebinding replaces it, so a recycled card
        // always reports the item it currently shows.
        binding.badgeHeart.setOnClickListener((view) -> {
            onStateClick(this, item, view);
        });
        // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the border
        // below, so the card keeps the same layout whether or not the item is playable.
        if (item.isPlayable()) {
            binding.badgeNew.setVisibility(View.VISIBLE);
        } else {
            binding.badgeNew.setVisibility(View.INVISIBLE);
        }

        // Glide replaces any earlier request on the same image view, so a recycled card does not
        // keep loading the previous item's image.
        Glide.with(binding.badgeNew.getContext()).load(item.getImage()).centerCrop().into(binding.imageFill);

        binding.getRoot().setOnClickListener((view) -> {
            onRootClick(this, item, view);
        });
        // GONE takes the border out of the layout altogether when the item is not featured.
        if (item.isFeatured()) {
            binding.cardBorder.setVisibility(View.VISIBLE);
        } else {
            binding.cardBorder.setVisibility(View.GONE);
        }
    }

    @NonNull
    public final ItemActionAdapter.ItemActionListener getListener() {
        return this.listener;
    }
}
