/*
 * Feeds a ViewPager2 one VideoPlayerFragment per visual content item, from a list fixed at
 * construction.
 */
package com.lorlevia.companion.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorlevia.companion.activity.VideoPlayerFragment;
import com.lorlevia.companion.graphql.GetVisualContentQuery;

import java.util.List;

public final class PageStateAdapter extends FragmentStateAdapter {

    private List<? extends GetVisualContentQuery.VisualContent> items;

    public PageStateAdapter(@NonNull FragmentActivity fragment,
                            @NonNull List<? extends GetVisualContentQuery.VisualContent> list) {
        super(fragment);
        // The list is kept by reference, and the page count is its size.
        items = list;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A null media URL or thumbnail becomes an empty string, so the fragment always gets
        // non-null strings. Each getter is called twice, once to test and once to pass.
        return new VideoPlayerFragment(items.get(position).getMediaUrl() != null ? items.get(position).getMediaUrl() : "",
                items.get(position).getThumbnail() != null ? items.get(position).getThumbnail() : "");
    }

    @Override
    public int getItemCount() { return items.size(); }
}
