/*
 * Wraps an already-inflated music section layout and looks up its four child views by id once, so
 * callers can use them as final fields. Construction goes only through bind, which checks the ids
 * in a fixed order and throws on the first one it cannot find. No inflate method is offered, so
 * the caller must inflate the layout first. The root must be a ConstraintLayout.
 */
package com.lorlevia.companion.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlevia.companion.R;

public final class MusicSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSeeAll;

    @NonNull
    public final RecyclerView musicRecyclerView;

    @NonNull
    public final ConstraintLayout textContainer;

    @NonNull
    public final TextView titleSubcategory;

    /**
     * Private, so every instance comes from bind with all four views already found and non-null.
     */
    private MusicSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSeeAll,
            @NonNull RecyclerView musicRecyclerView, @NonNull ConstraintLayout textContainer,
            @NonNull TextView titleSubcategory) {
        this.rootView = rootView;
        this.btnSeeAll = btnSeeAll;
        this.musicRecyclerView = musicRecyclerView;
        this.textContainer = textContainer;
        this.titleSubcategory = titleSubcategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicSectionBinding bind(@NonNull View rootView) {
        int id;
        // Each break in this labeled block skips the return and lands on the throw below, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.btn_see_all;
            TextView btnSeeAll = (TextView) rootView.findViewById(id);
            if (btnSeeAll == null) {
                break missingId;
            }

            id = R.id.music_recycler_view;
            RecyclerView musicRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (musicRecyclerView == null) {
                break missingId;
            }

            id = R.id.text_container;
            ConstraintLayout textContainer = (ConstraintLayout) rootView.findViewById(id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.title_subcategory;
            TextView titleSubcategory = (TextView) rootView.findViewById(id);
            if (titleSubcategory == null) {
                break missingId;
            }

            // The cast means bind only accepts a root that is a ConstraintLayout; any other root
            // type fails with ClassCastException even when all ids are present.
            return new MusicSectionBinding((ConstraintLayout) rootView, btnSeeAll,
                    musicRecyclerView, textContainer, titleSubcategory);
        }
        // getResourceName turns the numeric id of the first missing view into its resource name,
        // so the message names the view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
