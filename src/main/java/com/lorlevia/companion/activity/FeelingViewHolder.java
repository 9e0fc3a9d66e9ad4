/*
 * View holder for one mood card in a RecyclerView. bind shows the mood's label and colors the card
 * by its selected flag. A tap flips that flag and passes the item to the listener.
 * Companion.create inflates the item layout and wraps it in a binding.
 */
package com.lorlevia.companion.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevia.companion.R;
import com.lorlevia.companion.binding.FeelCardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FeelingViewHolder extends RecyclerView.ViewHolder {

    private FeelCardBinding binding;
    private FeelingsAdapter.OnMoodClickListener listener;
    public static final Companion companion = new Companion();


    /**
     * The flag is flipped before the listener is called, so the listener sees the new state. This
     * method does not recolor the card, so the new colors appear only when this position is bound
     * again.
     */
    private static final void onItemClicked(MoodItem moodItem, FeelingViewHolder feelingViewHolder, View view) {
        Intrinsics.checkNotNullParameter(moodItem, "$item");
        Intrinsics.checkNotNullParameter(feelingViewHolder, "this$0");
        moodItem.setSelected(!moodItem.isSelected());
        feelingViewHolder.getListener().onMoodClick(moodItem);
    }

    public static final class Companion {

        private Companion() {
        }

        public final FeelingViewHolder create(ViewGroup parent, FeelingsAdapter.OnMoodClickListener listener) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // attachToRoot is false because RecyclerView adds the item view itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feeling_text, parent, false);
            FeelCardBinding bind = FeelCardBinding.bind(inflate);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
            return new FeelingViewHolder(bind, listener);
        }
    }


    public FeelingViewHolder(FeelCardBinding binding, FeelingsAdapter.OnMoodClickListener onMoodClickListener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onMoodClickListener, "listener");
        this.binding = binding;
        this.listener = onMoodClickListener;
    }

    public final void bind(MoodItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FeelCardBinding $this$apply = this.binding;
        $this$apply.textFeel.setText(item.getMood().getLabel());
        // A new click listener is set on every bind and captures the item currently bound. A
        // recycled view therefore toggles the right item.
        $this$apply.getRoot().setOnClickListener((v -> onItemClicked(item, this, v)));
        // Both branches set both colors, because a recycled view keeps whatever colors its
        // previous item left. The early return keeps the selected colors from being overwritten.
        if (item.isSelected()) {
            $this$apply.cardView.setCardBackgroundColor(ContextCompat.getColor($this$apply.getRoot().getContext(), R.color.lorlevia_purple));
            $this$apply.textFeel.setTextColor(ContextCompat.getColor($this$apply.getRoot().getContext(), R.color.white));
            return;
        }
        $this$apply.cardView.setCardBackgroundColor(ContextCompat.getColor($this$apply.getRoot().getContext(), R.color.white_20));
        $this$apply.textFeel.setTextColor(ContextCompat.getColor($this$apply.getRoot().getContext(), R.color.white_80));
    }

    public final FeelingsAdapter.OnMoodClickListener getListener() {
        return this.listener;
    }


}
