/*
 * Makes a DynamicViewPager move to the next page every interval milliseconds, using a Handler on
 * the calling thread's looper. The scroll runnable reposts itself after each run. The page
 * listener restarts the countdown whenever any page is selected, including by a manual swipe.
 * Attaching the view restarts scrolling and detaching stops it, and one shared counter tracks
 * which page comes next.
 */
package com.lorlevia.companion.activity;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ViewPagerAutoScroller {
    public static final void autoScroll(DynamicViewPager this_autoScroll, long interval) {
        Intrinsics.checkNotNullParameter(this_autoScroll, "<this>");
        Handler handler = new Handler();
        // Next page to show, shared by the scroll runnable and the page listener
        Ref.IntRef nextPage = new Ref.IntRef();
        Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                PagerAdapter adapter = this_autoScroll.getAdapter();
                // With no adapter or no pages, no page is changed, but the runnable still
                // reschedules itself.
                int count = adapter == null ? 0 : adapter.getCount();
                if (count > 0) {
                    // Example with 3 pages, starting from 0: the pages shown are 0, 1, 2, then 3 %
                    // 3 = 0, which wraps to the first page. The post-increment advances the
                    // counter after it is read.
                    this_autoScroll.setCurrentItem(nextPage.element++ % count, true);
                }
                handler.postDelayed(this, interval);
            }
        };
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position + 1 can equal the page count. The modulo in the runnable wraps it back
                // to 0.
                nextPage.element = position + 1;
                // The pending run is removed before reposting, so the full interval restarts after
                // every page change.
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, interval);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        };
        this_autoScroll.addOnPageChangeListener(pageListener);
        this_autoScroll.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener is removed before it is added back, so repeated attaches never
                // register it twice.
                this_autoScroll.removeOnPageChangeListener(pageListener);
                this_autoScroll.addOnPageChangeListener(pageListener);
                // Removing before posting keeps a single runnable queued. Scrolling resumes on the
                // next looper pass.
                handler.removeCallbacks(scrollRunnable);
                handler.post(scrollRunnable);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detaching removes the queued runnable and the listener, so a detached pager
                // stops scrolling.
                handler.removeCallbacks(scrollRunnable);
                this_autoScroll.removeOnPageChangeListener(pageListener);
            }
        });
        // The first run happens on the next looper pass with the counter at 0, so page 0 is shown
        // first.
        handler.post(scrollRunnable);
    }
}
