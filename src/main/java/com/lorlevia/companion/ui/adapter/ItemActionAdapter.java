/*
 * Shows a list of Visualisation items as TileHolder rows and hands the shared ItemActionListener
 * to each holder it creates; the adapter itself never calls the listener.
 */
package com.lorlevia.companion.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevia.companion.adapter.TileHolder;
import com.lorlevia.companion.feed.model.Visualisation;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class ItemActionAdapter extends RecyclerView.Adapter<TileHolder> {
    @NonNull
    private ItemActionListener listener;
    @NonNull
    private List<Visualisation> items;

    public ItemActionAdapter(@NonNull ItemActionListener listener) {
        this.listener = listener;
        // Starts empty, so getItemCount is 0 until setItems is called.
        items = new ArrayList<>();

    }

    @Override
    public void onBindViewHolder(@NotNull TileHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return TileHolder.Companion.create(parent, listener);
    }

    public void setItems(@NonNull List<Visualisation> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up in
        // getItemCount and in binding.
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemActionListener {
        public void onItemClicked (@NonNull Visualisation model);
        public void onItemRemoved (@NonNull Visualisation model);
    }
}
