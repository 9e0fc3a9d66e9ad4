/*
 * Pages PromoModel tabs endlessly, creating each fragment through TabFragmentFactory from the
 * model at the position wrapped into the list.
 */
package com.lorlevia.companion.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlevia.companion.activity.TabFragmentFactory;
import com.lorlevia.companion.extensions.PromoModel;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private @NonNull List<PromoModel> pages;

    public TabPagerAdapter(FragmentManager fragment,
                           @NonNull List<PromoModel> list) {
        super(fragment);
        pages = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // With three pages, position 7 gives 7 % 3 = 1, the second page. pages must be non-empty,
        // since % 0 throws ArithmeticException.
        return TabFragmentFactory.Companion.newInstance(pages.get(position % pages.size()));
    }

    // Endless paging: positions wrap around the list in getItem.
    @Override
    public int getCount () {
        return Integer.MAX_VALUE;
    }
}
