/*
 * Lists RecentEntry items as TitleTimeViewHolder rows and hands the ThumbnailListener to each
 * holder created; the adapter itself never calls it.
 */
package com.lorlevia.companion.ui.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevia.companion.adapter.TitleTimeViewHolder;
import com.lorlevia.companion.feed.model.RecentEntry;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailAdapter extends RecyclerView.Adapter<TitleTimeViewHolder> {

    public interface ThumbnailListener {
        /**
         * Receives the entry together with a bitmap that may be null.
         */
        public void onBitmapLoaded(@NonNull RecentEntry model,
                 @Nullable Bitmap bitmap);
    }

    private ThumbnailListener listener;
    private @NonNull List<RecentEntry> items;

    public ThumbnailAdapter( ThumbnailListener onClick) {
        listener = onClick;
        // Empty until setItems is called, so no rows are shown at first.
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NotNull TitleTimeViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NotNull
    @Override
    public TitleTimeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return TitleTimeViewHolder.Factory.create(parent, listener);
    }

    public void setItems(@NonNull List<RecentEntry> list) {
        // Keeps the caller's list, not a copy, so size and binding follow any later change the
        // caller makes to it.
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
