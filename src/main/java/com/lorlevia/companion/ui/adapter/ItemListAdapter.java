/*
 * Binds playlist audio entries to SongDownloadViewHolder rows. The ItemClickListener given at
 * construction, an interface with no methods, is handed to each holder created.
 */
package com.lorlevia.companion.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery;
import com.lorlevia.companion.adapter.SongDownloadViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class ItemListAdapter extends RecyclerView.Adapter<SongDownloadViewHolder> {


    public interface ItemClickListener  {
    }


    private ItemClickListener listener;
    private @NonNull List<? extends GetAudioForPlaylistQuery.AudioContent> items;

    public ItemListAdapter( ItemClickListener onClick) {
        listener = onClick;
        // Empty until setItems is called, so the list shows zero rows at first.
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NotNull SongDownloadViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which reads this same
        // list.
        holder.bind(items.get(position));
    }

    @NotNull
    @Override
    public SongDownloadViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
       return SongDownloadViewHolder.Factory.create(parent, listener);
    }

    public void setItems(@NonNull List<? extends GetAudioForPlaylistQuery.AudioContent> localItems) {
        // Stores the given list reference, not a copy. The wildcard type accepts a list of any
        // AudioContent subtype.
        items = localItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
