/*
 * Pager adapter that creates one OnboardingPageFragment per title string, passing the title and
 * its index. The page count is the size of the list.
 */
package com.lorlevia.companion.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StringPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;

    public StringPagerAdapter(FragmentManager fragment, List<String> list) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(list, "list");
        this.titles = list;
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this when it needs a page. The position matches the
        // title's index.
        return OnboardingPageFragment.Companion.newInstance(this.titles.get(position), position);
    }
}
