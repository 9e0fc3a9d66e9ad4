/*
 * Renders a mixed list of RecentRow items in three layouts: a title header, a tile row and a
 * persona row. getItemViewType maps each row's subclass to a code, and onCreateViewHolder builds
 * the matching holder for that code. onBindViewHolder recomputes the code to cast both the holder
 * and the row before binding. The click listener goes only to tile-row holders and the track
 * listener only to persona-row holders.
 */
package com.lorlevia.companion.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.category.adapter.TrackAdapter;
import app.category.holder.SongViewHolder;

import com.lorlevia.companion.adapter.RecentCategoryHolder;
import com.lorlevia.companion.adapter.RecentTitleHolder;
import com.lorlevia.companion.feed.model.RecentRow;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ClickListener {
        public void onClick ();
    }

    private ClickListener clickListener;
    private TrackAdapter.TrackListener actionListener;
    private @NonNull List<? extends RecentRow> items;

    public MultiTypeAdapter(@NonNull ClickListener listener1,
                            @NonNull TrackAdapter.TrackListener listener2) {
        clickListener = listener1;
        actionListener = listener2;
        items = new ArrayList<>();
    }

    public void setItems(List<? extends RecentRow> list) {
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes 1, 2 and 3 must stay in step with the cases in onCreateViewHolder and
        // onBindViewHolder, since binding casts the holder based on the code.
        int type;
        RecentRow row = items.get(position);
        if (row instanceof RecentRow.RecentHeader) {
            type = 1;
        } else if (row instanceof RecentRow.RecentTileRow) {
            type = 2;
        } else if (row instanceof RecentRow.RecentPersonaRow){
            type = 3;
        } else {
            // Any other RecentRow subclass throws here, so a new row kind needs its own code
            // before it can appear in the list.
            throw new NoWhenBranchMatchedException();
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder,
                                 int position) {
        // Each cast holds because RecyclerView binds a position only to a holder created for the
        // view type reported for that position.
        switch (getItemViewType(position)) {
            case 1: {
                ((RecentTitleHolder)holder).bind((RecentRow.RecentHeader)items.get(position));
                break;
            }
            case 2: {
                ((RecentCategoryHolder)holder).bind((RecentRow.RecentTileRow)items.get(position));
                break;
            }
            case 3: {
                ((SongViewHolder)holder).bindWrappedSong((RecentRow.RecentPersonaRow)items.get(position));
                break;
            }
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1: {
                return RecentTitleHolder.Companion.create(parent);
            }
            case 2: {
                return RecentCategoryHolder.Companion.create(parent, clickListener);
            }
            case 3: {
                return SongViewHolder.Companion.create(parent, actionListener);
            }
            default: {
                // Reached only for a code getItemViewType never returns, and falls back to the
                // header holder.
                return RecentTitleHolder.Companion.create(parent);
            }
        }
    }

}
