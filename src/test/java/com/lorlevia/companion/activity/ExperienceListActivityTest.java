/*
 * Drives the experience list screen for a signed-in user. It loads upcoming experiences through
 * the API client, passes the first one as a JSON extra to the list activity, and checks the name
 * and the upcoming pager. It then follows the details button into the experience screen, building
 * that screen from the intent the list started. Finally it recreates the list activity and checks
 * that the restored pager pages still show text.
 */
package com.lorlevia.companion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.fragment.ExperienceFragment;
import com.lorlevia.companion.repository.ApiClient;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExperienceListActivityTest {
    @Before
    public void setUp() {
        // Every test here calls the API and builds activities, which needs a signed-in user first.
        TestUtil.signedInUser();
    }

    /**
     * The result is cast without a check, so the id must name a TextView in the activity's current
     * layout, or a ClassCastException is thrown.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysAndUpcomingExperiencesThenDetails() {
        // A one-slot array lets the callback lambda hand its result out, since a lambda can only
        // capture effectively final locals.
        Object[] upcoming = new Object[1];
        // The callback returns Unit.INSTANCE because it is a Kotlin function type. The error
        // argument is ignored, so a failed load leaves upcoming[0] null and the condition awaited
        // below never becomes true.
        ApiClient.experience.loadUpcoming(new Date(), 30, false, (lists, e) -> { upcoming[0] = lists; return Unit.INSTANCE; });
        TestUtil.await(() -> upcoming[0] != null);
        // The result is read as a list of lists, and the first element of the first list is taken
        // as today's experience; an empty result throws IndexOutOfBoundsException here.
        ExperienceFragment today = ((List<List<ExperienceFragment>>) upcoming[0]).get(0).get(0);

        Intent intent = new Intent().putExtra("com.lorlevia.companion.experience", ApiClient.INSTANCE.toJson(today));
        ActivityController<ExperienceListActivity> screen = Robolectric.buildActivity(ExperienceListActivity.class, intent).setup();
        ExperienceListActivity list = screen.get();
        assertEquals(today.getDisplayName(), text(list, R.id.tvName));
        ViewPager pager = list.findViewById(R.id.vpUpcoming);
        // The pager's adapter is not set yet when setup returns, so its count is read only once it
        // exists.
        TestUtil.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount()); // chill takes the place of the two focus ones, then calm
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvUpcoming).getVisibility());

        list.findViewById(R.id.btnViewDetails).performClick();
        // getNextStartedActivity returns null when nothing was started, so a click that opens no
        // screen fails on the next line with a NullPointerException.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertTrue(details.getBooleanExtra("com.lorlevia.companion.experience-current", false));
        // Building from the captured intent runs the detail screen with exactly the extras the
        // list passed.
        ExperienceActivity detail = Robolectric.buildActivity(ExperienceActivity.class, details).setup().get();
        assertEquals(today.getDisplayName(), text(detail, R.id.experienceTagline));
        assertEquals(today.getTeaching().getDisplayName(), text(detail, R.id.experienceName));
        assertEquals(today.getTeaching().getDisplayDescription(), text(detail, R.id.experienceDescription));

        // recreated, as on rotation: the pages the system restores still show their experiences
        screen.recreate();
        // After recreate, screen.get() returns the new instance, and its fragment manager holds
        // the pages the system restored; their count must match the adapter count of 2 above.
        List<Fragment> pages = screen.get().getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            // requireView throws if a restored page has no view, so this also checks that each
            // page was inflated again.
            assertFalse(((TextView) page.requireView().findViewById(R.id.tvName)).getText().toString().isEmpty());
        }
    }
}
