/*
 * Shows a list of RecentEntry items in a RecyclerView. It creates SubcategoryViewHolder rows,
 * which all share the click listener passed in, and binds each row to the entry at its position.
 */
package app.category;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.holder.SubcategoryViewHolder;

import com.lorlevia.companion.feed.model.RecentEntry;

import java.util.ArrayList;
import java.util.List;

public final class ArtistAdapter extends RecyclerView.Adapter<SubcategoryViewHolder> {
    private OnArtistClickListener listener;
    private List<RecentEntry> items;

    public ArtistAdapter(OnArtistClickListener onClick) {
        this.listener = onClick;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(SubcategoryViewHolder holder, int position) {
        holder.bindSubcategory(items.get(position));
    }

    @Override
    public SubcategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SubcategoryViewHolder.Companion.create(parent, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference, not a copy. The list must not be null, since
     * getItemCount reads its size, and the caller must notify the adapter so visible rows refresh.
     */
    public void setItems(List<RecentEntry> items) {
        this.items = items;
    }

    public interface OnArtistClickListener {
        void onArtistClick(RecentEntry recentEntry, Bitmap bitmap);
    }
}
