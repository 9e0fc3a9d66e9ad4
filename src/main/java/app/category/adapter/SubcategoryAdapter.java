/*
 * Shows each Subcategory as a SubcategoryHolder section. The single SubcategoryListener given here
 * travels down through each section into its nested ArtistMusicAdapter. It therefore receives both
 * a section's see-all taps and taps on individual artists inside that section.
 */
package app.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.holder.SubcategoryHolder;
import app.category.model.Subcategory;

import com.lorlevia.companion.feed.model.RecentEntry;

import java.util.ArrayList;
import java.util.List;

public final class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryHolder> {
    private SubcategoryAdapter.SubcategoryListener listener;
    private List<Subcategory> items;

    public SubcategoryAdapter(final SubcategoryAdapter.SubcategoryListener onClick) {
        this.listener = onClick;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(SubcategoryHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public SubcategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SubcategoryHolder.Companion.create(parent, listener);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Subcategory> items) {
        this.items = items;
    }

    /**
     * onArtistClick is fired by artist rows in the nested lists, and onSubcategoryClick by a
     * section's see-all button.
     */
    public interface SubcategoryListener {
        void onArtistClick(RecentEntry recentEntry);
        void onSubcategoryClick(Subcategory subcategories);
    }
}
