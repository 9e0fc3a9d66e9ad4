/*
 * Draws one RecentEntry as a badge with a title and an image, and reports taps on it. The Factory
 * inflates the item layout and wraps it in a CategoryBadgeBinding. The constructor keeps that
 * binding and the listener, and bind fills the views and sets the click handler each time the row
 * is reused.
 */
package app.category.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.adapter.SubcategoryAdapter.SubcategoryListener;

import com.bumptech.glide.Glide;
import com.lorlevia.companion.R;
import com.lorlevia.companion.binding.CategoryBadgeBinding;
import com.lorlevia.companion.feed.model.RecentEntry;

public final class ArtistHolder extends RecyclerView.ViewHolder {

    /**
     * A single shared factory instance, reached as ArtistHolder.Companion.create from
     * ArtistMusicAdapter.
     */
    public static final Factory Companion = new Factory();

    private CategoryBadgeBinding binding;

    private SubcategoryListener listener;

    public SubcategoryListener getListener() {
        return listener;
    }

    public ArtistHolder(CategoryBadgeBinding binding, SubcategoryListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }


    public void bind(final RecentEntry subcategory) {
        CategoryBadgeBinding handler = binding;
        handler.title.setText(subcategory.getTitle());
        // The entry's description is used as the image URL.
        CharSequence imageLink = subcategory.getDescription();
        // Load the image only when a link is present.
        if (imageLink != null && imageLink.length() != 0) {
            Glide.with(handler.title.getContext()).load(subcategory.getDescription()).centerCrop().into(handler.image);
        } else {
            // Holders are recycled, so clearing any earlier Glide request here stops an older load
            // from finishing later and overwriting the placeholder.
            Glide.with(handler.title.getContext()).clear(handler.image);
            handler.image.setImageResource(R.drawable.placeholder);
        }
        // The handler is replaced on every bind so the captured entry matches the row now shown; a
        // lambda left from an earlier bind would report the wrong artist.
        handler.getRoot().setOnClickListener((v) -> handleClick(subcategory, this, v));
    }

    private static void handleClick(RecentEntry subcategory, ArtistHolder holder, View view) {
        holder.getListener().onArtistClick(subcategory);
    }


    public static final class Factory {
        private Factory() {
        }

        public ArtistHolder create(ViewGroup parent, SubcategoryListener listener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
            CategoryBadgeBinding binding = CategoryBadgeBinding.bind(view);
            return new ArtistHolder(binding, listener);
        }
    }

}
