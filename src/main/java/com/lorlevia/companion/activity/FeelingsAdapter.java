/*
 * RecyclerView adapter that shows a list of MoodItem rows through FeelingViewHolder. A single
 * OnMoodClickListener, given at construction, is passed to every holder it creates.
 */
package com.lorlevia.companion.activity;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeelingsAdapter extends RecyclerView.Adapter<FeelingViewHolder> {
    private List<MoodItem> items;
    private OnMoodClickListener onClick;

    public interface OnMoodClickListener {
        void onMoodClick(MoodItem item);
    }


    public FeelingsAdapter(OnMoodClickListener onClick) {
        super();
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
        // The list starts empty, so getItemCount is 0 until setItems is called.
        this.items = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(FeelingViewHolder feelingViewHolder, int position) {
        Intrinsics.checkNotNullParameter(feelingViewHolder, "holder");
        feelingViewHolder.bind(this.items.get(position));
    }

    @Override
    public FeelingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        FeelingViewHolder.Companion companion = FeelingViewHolder.companion;
        return companion.create(viewGroup, this.onClick);
    }

    /**
     * Stores the caller's list reference as-is, without copying it. Nothing here notifies the
     * RecyclerView, so the caller has to trigger a redraw after replacing the list.
     */
    public final void setItems(List<MoodItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
