/*
 * Lists audio entries from the playlist query result as SongViewHolder rows, each created with the
 * same TrackListener.
 */
package app.category.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.category.holder.SongViewHolder;

import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery;

import java.util.ArrayList;
import java.util.List;

public final class TrackAdapter extends RecyclerView.Adapter<SongViewHolder> {
    private TrackAdapter.TrackListener listener;
    /**
     * The wildcard type lets a list of any AudioContent subtype be passed in; the adapter only
     * reads from it.
     */
    private List<? extends GetAudioForPlaylistQuery.AudioContent> items;

    public TrackAdapter(final TrackAdapter.TrackListener onClick) {
        this.listener = onClick;
        items = new ArrayList<GetAudioForPlaylistQuery.AudioContent>();
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        holder.bindSong(items.get(position));
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return SongViewHolder.Companion.create(parent, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list by reference. It must not be null, and the caller must notify the
     * adapter for rows to refresh.
     */
    public void setItems(List<? extends GetAudioForPlaylistQuery.AudioContent> items) {
        this.items = items;
    }

    public interface TrackListener {
        void onItemClick(GetAudioForPlaylistQuery.AudioContent subcategory);
        void onItemAction(GetAudioForPlaylistQuery.AudioContent subcategory);
    }
}
