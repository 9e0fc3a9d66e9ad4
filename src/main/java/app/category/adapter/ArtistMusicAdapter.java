/*
 * Adapts a list of RecentEntry items to ArtistHolder rows and gives each new holder the
 * SubcategoryListener from the constructor, so a tap on a row reaches onArtistClick.
 * SubcategoryHolder builds one of these for each section's inner list.
 */
package app.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.holder.ArtistHolder;

import com.lorlevia.companion.feed.model.RecentEntry;

import java.util.ArrayList;
import java.util.List;

public final class ArtistMusicAdapter extends RecyclerView.Adapter<ArtistHolder> {
    private SubcategoryAdapter.SubcategoryListener listener;
    private List<RecentEntry> items;

    public ArtistMusicAdapter(final SubcategoryAdapter.SubcategoryListener onClick) {
        this.listener = onClick;
        items = new ArrayList<RecentEntry>();
    }

    @Override
    public void onBindViewHolder(ArtistHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ArtistHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return ArtistHolder.Companion.create(parent, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the given list itself rather than a copy, so it must not be null. Changes are drawn
     * only after a notify call.
     */
    public void setItems(List<RecentEntry> items) {
        this.items = items;
    }

}
