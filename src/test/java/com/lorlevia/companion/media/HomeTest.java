/*
 * Exercises the home screen after sign-in: its greeting and featured row, a deep link handed on
 * from the launch screen, its shortcut buttons and promo pager, pre-caching of visual images, and
 * the bottom navigation from the library screen. Each test drives activities through Robolectric
 * and reads started intents off the shadow activity, using LibraryTest's helpers to wait for them.
 */
package com.lorlevia.companion.media;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.DeviceCodeActivity;
import com.lorlevia.companion.activity.LaunchActivity;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.MoodLogFeelingActivity;
import com.lorlevia.companion.activity.PersonaSettingsActivity;
import com.lorlevia.companion.cache.AudioFileCache;
import androidx.fragment.app.Fragment;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsGreetingAndFeaturedRow() {
        TestUtil.signedInUser();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The greeting is expected as two lines, with the user's first name after the line break.
        assertEquals("Welcome back,\nAnn", ((TextView) home.findViewById(ResourceIds.resourceIdLowerB3)).getText().toString());
        RecyclerView row = home.findViewById(ResourceIds.resourceIdLowerP1);
        // The featured row loads asynchronously, so the test waits for its three items before
        // reading the first title.
        await(() -> row.getAdapter() != null && row.getAdapter().getItemCount() == 3);
        assertEquals("Morning Focus", home.getItems().get(0).getTitle());
        // a featured thumbnail plays its track alone
        LibraryTest.row(row, 0).performClick();
        Intent play = LibraryTest.started(home);
        assertEquals(com.lorlevia.companion.activity.PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Unlike a playlist row, a featured thumbnail puts a single track in the player queue and
        // passes its visual as an extra.
        assertEquals(java.util.Arrays.asList("a-guided-1"), LibraryTest.playing());
        assertEquals("v-forest", play.getStringExtra("VISUAL_ID"));
    }

    /**
     * Consumes the next started intent, waiting for it if needed, and returns only its target
     * class name.
     */
    private static String startedBy(android.app.Activity from) {
        return LibraryTest.started(from).getComponent().getClassName();
    }

    @Test
    public void reminderDeepLinkButtonsAndPromo() {
        TestUtil.signedInUser();
        // The reminder's deep link travels as an extra on the launch intent; launch must forward
        // it to home, since home is built from the routed intent.
        Intent fromReminder = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("com.lorlevia.companion.deep_link", "DEEP_LINK_LOG_MOOD");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, fromReminder).setup().get();
        Intent routed = LibraryTest.started(launch);
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, routed).setup().get();
        // The mood log screen opens on the first enter-animation callback, not at creation.
        home.onEnterAnimationComplete();
        assertEquals(MoodLogFeelingActivity.class.getName(), startedBy(home));
        home.onEnterAnimationComplete(); // the link is taken once
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // The three buttons open persona settings, device code and mood log in turn; each click is
        // checked before the next so intents do not pile up.
        home.findViewById(ResourceIds.resourceIdLowerY).performClick();
        assertEquals(PersonaSettingsActivity.class.getName(), startedBy(home));
        home.findViewById(ResourceIds.resourceIdO).performClick();
        assertEquals(DeviceCodeActivity.class.getName(), startedBy(home));
        home.findViewById(ResourceIds.resourceIdLowerO1).performClick();
        assertEquals(MoodLogFeelingActivity.class.getName(), startedBy(home));
        // the promo pager appears with the featured row; its first page links to the plan's page
        await(() -> !home.getSupportFragmentManager().getFragments().isEmpty());
        Fragment page = home.getSupportFragmentManager().getFragments().get(0);
        // Clicking the first page's button must fire a plain VIEW intent carrying the plan page
        // address.
        page.getView().findViewById(com.lorlevia.companion.R.id.button_page).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://www.lorlevia.com/subscription/get-lorlevia-now/"), link.getData());
    }

    @Test
    public void homePreCachesTheVisuals() {
        TestUtil.signedInUser();
        Robolectric.buildActivity(MainActivity.class).setup();
        AudioFileCache cache = new AudioFileCache(RuntimeEnvironment.getApplication());
        // Visual images are cached under their full image URL including the size query, so the key
        // must match exactly.
        String forest = "http://127.0.0.1:8765/media/image/v-forest.png?w=1280&h=720";
        await(() -> cache.isCached(forest) && cache.isCached(forest.replace("forest", "beach")));
        // A cache hit alone could be an empty file; the length check shows bytes were written.
        assertTrue(cache.fileFor(forest).length() > 0);
    }

    @Test
    public void bottomNavigationSwitchesSections() {
        TestUtil.signedInUser();
        com.lorlevia.companion.activity.LibraryAllCategories library =
                Robolectric.buildActivity(com.lorlevia.companion.activity.LibraryAllCategories.class).setup().get();
        // The library screen marks its own tab, leaving the home indicator invisible but still
        // taking its space.
        assertEquals(android.view.View.VISIBLE, library.findViewById(ResourceIds.libraryIndicator).getVisibility());
        assertEquals(android.view.View.INVISIBLE, library.findViewById(ResourceIds.homeIndicator).getVisibility());
        int[] tabs = {ResourceIds.statsButton, ResourceIds.photosButton, ResourceIds.homeButton};
        Class<?>[] screens = {com.lorlevia.companion.activity.StatsActivity.class, com.lorlevia.companion.activity.PhotoListActivity.class, MainActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            library.findViewById(tabs[i]).performClick();
            Intent next = shadowOf(library).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Flags are compared exactly, so any extra flag on a tab intent fails the test.
            assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        }
        // Switching tabs leaves the library screen finishing.
        assertTrue(library.isFinishing());
    }
}
