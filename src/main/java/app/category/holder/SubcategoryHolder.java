/*
 * Renders one Subcategory as a titled section with a see-all button and a nested RecyclerView of
 * its artists. bind sets the title and points the button at onSubcategoryClick. It then gives this
 * holder's listener to a new ArtistMusicAdapter filled with the subcategory's artists, so artist
 * taps in the nested list reach the same listener's onArtistClick.
 */
package app.category.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.adapter.ArtistMusicAdapter;
import app.category.adapter.SubcategoryAdapter.SubcategoryListener;
import app.category.model.Subcategory;

import com.lorlevia.companion.R;
import com.lorlevia.companion.binding.MusicSectionBinding;

public final class SubcategoryHolder extends RecyclerView.ViewHolder {

    public static final Factory Companion = new Factory();

    private MusicSectionBinding binding;

    private SubcategoryListener listener;

    public SubcategoryListener getListener() {
        return listener;
    }

    public SubcategoryHolder(MusicSectionBinding binding, SubcategoryListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }


    public void bind(final Subcategory subcategories) {
        MusicSectionBinding handler = binding;
        handler.titleSubcategory.setText(subcategories.getTitle());
        handler.btnSeeAll.setOnClickListener((v) -> handleClick(this, subcategories, v));
        // A new inner adapter is built and set on every bind, so a recycled section shows only the
        // current subcategory's artists. The artist list must not be null, since the inner adapter
        // reads its size.
        ArtistMusicAdapter adapter = new ArtistMusicAdapter(this.getListener());
        adapter.setItems(subcategories.getArtists());
        handler.musicRecyclerView.setAdapter(adapter);
    }

    private static void handleClick(SubcategoryHolder holder, Subcategory subcategories, View view) {
        holder.getListener().onSubcategoryClick(subcategories);
    }


    public static final class Factory {
        private Factory() {
        }

        public SubcategoryHolder create(ViewGroup parent, SubcategoryListener listener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_category_music, parent, false);
            MusicSectionBinding binding = MusicSectionBinding.bind(view);
            return new  SubcategoryHolder(binding, listener);
        }
    }
}
