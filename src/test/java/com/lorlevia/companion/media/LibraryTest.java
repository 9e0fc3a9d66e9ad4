/*
 * Tests browsing the library and holds helpers that the other media tests share. row() forces a
 * layout until a list position is bound, and next() turns the last started intent into a running
 * activity. started() waits for an intent that may come later, and playing() reads the ids in the
 * player's static queue. The tests follow category to playlist to player, a featured track, tile
 * sizing, a guided track's voice and length choice, and the search, recent and catalog screens.
 */
package com.lorlevia.companion.media;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.CatalogActivity;
import com.lorlevia.companion.activity.LibraryAllCategories;
import com.lorlevia.companion.activity.LibraryAudioTrackDetailsVoiceAndDuration;
import com.lorlevia.companion.activity.LibraryFeaturedActivity;
import com.lorlevia.companion.activity.LibraryRecentActivity;
import com.lorlevia.companion.activity.SearchActivity;
import com.lorlevia.companion.feed.model.RecentEntry;
import com.lorlevia.companion.model.AudioCategory;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.lorlevia.companion.activity.LibraryMusicArtistActivity;
import com.lorlevia.companion.activity.LibrarySecondSubcategoryActivity;
import com.lorlevia.companion.activity.LibrarySubcategoriesActivity;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.PlayerActivity;
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** The row at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Each poll measures and lays the list out again, because a row only gets a view holder
        // once layout binds it.
        await(() -> {
            // A 4000 by 4000 exact size gives room for every row these tests reach, so off-screen
            // positions are not skipped.
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 4000, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again after the wait, since the lambda cannot return the holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes and removes the next started intent, fails if it targets another class, then builds
     * and sets up that activity from the very intent, so its extras arrive as the app sent them.
     * It does not wait; use started() where the start is asynchronous.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void browseByCategoryToATrack() {
        TestUtil.signedInUser();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The library tab opens the categories screen, which loads three categories.
        home.findViewById(ResourceIds.libraryButton).performClick();
        LibraryAllCategories all = next(home, LibraryAllCategories.class);
        RecyclerView categories = all.binding.subcategoryRecyclerView;
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        row(categories, 0).performClick();
        // The header's offset listener sets new layout params on each layout, which asks for
        // another layout: from here frames run only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        LibrarySubcategoriesActivity subs = next(all, LibrarySubcategoriesActivity.class);
        RecyclerView sections = subs.binding.subcategoryRecyclerView;
        // Waits from here use awaitWithClock, matching the paused frames above.
        TestUtil.awaitWithClock(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);
        // The first section row holds its own list of playlists; the playlist is picked from that
        // nested list.
        RecyclerView playlists = row(sections, 0).findViewById(com.lorlevia.companion.R.id.music_recycler_view);
        row(playlists, 0).performClick();
        LibraryMusicArtistActivity artist = next(subs, LibraryMusicArtistActivity.class);
        RecyclerView tracks = artist.binding.musicRecyclerView;
        TestUtil.awaitWithClock(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 2);
        assertEquals("Focus • Music for Focus", artist.binding.toolbarSubtitle.getText().toString());
        row(tracks, 1).performClick();
        Intent play = shadowOf(artist).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // A playlist tap passes the whole playlist as the queue and the tapped row, position 1, as
        // the current index.
        assertEquals(1, play.getIntExtra("CURRENT_AUDIO", -1));
        assertEquals(java.util.Arrays.asList("a-deep-1", "a-deep-2"), playing());
        // See all: every playlist of the section
        row(sections, 1).findViewById(com.lorlevia.companion.R.id.btn_see_all).performClick();
        // See all on the second section opens a screen titled after that section, with its one
        // playlist.
        LibrarySecondSubcategoryActivity second = next(subs, LibrarySecondSubcategoryActivity.class);
        assertEquals("Guided Focus", second.binding.toolbarTitle.getText().toString());
        assertEquals(1, second.binding.musicRecyclerView.getAdapter().getItemCount());
    }

    /**
     * Collects the ids of the player's current queue in order; it reads the static list the player
     * companion holds, so it reflects whichever screen set it last.
     */
    static List<String> playing() {
        List<String> ids = new ArrayList<>();
        for (GetAudioForPlaylistQuery.AudioContent a : PlayerActivity.Companion.getAudios().getItems()) ids.add(a.getId());
        return ids;
    }

    static Intent started(Activity from) {
        // A start may come from a later looper task, so the intent is first peeked until present
        // and only then taken off the queue.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void featuredPlaysTheTappedTrack() {
        TestUtil.signedInUser();
        LibraryAllCategories all = Robolectric.buildActivity(LibraryAllCategories.class).setup().get();
        // The second tile of the category list opens the featured screen.
        row(all.binding.categoryRecyclerView, 1).performClick();
        LibraryFeaturedActivity featured = next(all, LibraryFeaturedActivity.class);
        RecyclerView list = featured.binding.musicRecyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        row(list, 1).performClick();
        Intent play = started(featured);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // A featured tap queues only the tapped track, and its type must survive as a sound.
        assertEquals(java.util.Arrays.asList("a-rain"), playing());
        assertEquals(AudioCategory.SOUND, PlayerActivity.Companion.getAudios().getItems().get(0).getType());
    }

    @Test
    public void favoritesAndFeaturedTilesTakeHalfTheRow() {
        TestUtil.signedInUser();
        LibraryAllCategories all = Robolectric.buildActivity(LibraryAllCategories.class).setup().get();
        RecyclerView tiles = all.binding.categoryRecyclerView;
        // Waiting for two laid-out children rather than the adapter count makes sure the tiles
        // have widths to compare.
        await(() -> tiles.getChildCount() == 2);
        View tile = tiles.getChildAt(0);
        // Each tile is half the list width less the padding_64 dimension, and its image fills the
        // width of its category view.
        assertEquals(tiles.getWidth() / 2 - all.getResources().getDimensionPixelSize(com.lorlevia.companion.R.dimen.padding_64), tile.getWidth());
        assertEquals(tile.findViewById(com.lorlevia.companion.R.id.category_view).getWidth(), tile.findViewById(com.lorlevia.companion.R.id.image).getWidth());
    }

    @Test
    public void guidedTrackPlaysTheChosenVoiceAndLength() {
        TestUtil.signedInUser();
        RecentEntry playlist = new RecentEntry("Guided Focus", "pl-focus-guided", "", "Playlist", false, "Guided Focus", "");
        LibraryMusicArtistActivity artist = Robolectric.buildActivity(LibraryMusicArtistActivity.class,
                LibraryMusicArtistActivity.MusicArtistCompanion.createIntent(RuntimeEnvironment.getApplication(), playlist, "Focus • Guided Focus")).setup().get();
        RecyclerView tracks = artist.binding.musicRecyclerView;
        await(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 1);
        // A guided track opens the voice and length chooser rather than the player.
        row(tracks, 0).performClick();
        LibraryAudioTrackDetailsVoiceAndDuration details = next(artist, LibraryAudioTrackDetailsVoiceAndDuration.class);
        assertEquals("Morning Focus", details.binding.title.getText().toString());
        await(() -> details.binding.buttonStart.isEnabled());
        details.binding.buttonSegment.getChildAt(1).performClick();
        assertFalse(details.binding.buttonStart.isEnabled()); // until the chosen variant is loaded
        // Picking a voice reloads the details; start stays off until that load returns.
        await(() -> details.getDetails() != null);
        details.binding.buttonSegment2.getChildAt(1).performClick();
        // The length choice reloads again, so both the button and the details are awaited before
        // start.
        await(() -> details.binding.buttonStart.isEnabled() && details.getDetails() != null);
        details.binding.buttonStart.performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        String url = PlayerActivity.Companion.getAudios().getItems().get(0).getMediaUrl();
        // The queued URL must carry the track id plus both choices as query values; the URL is the
        // failure message.
        assertTrue(url, url.contains("a-guided-1") && url.contains("voice=female") && url.contains("duration=TwentyMinute"));
    }

    @Test
    public void searchRecentAndCatalog() {
        TestUtil.signedInUser();
        LibraryAllCategories all = Robolectric.buildActivity(LibraryAllCategories.class).setup().get();
        all.binding.searchViewContainer.performClick();
        SearchActivity search = next(all, SearchActivity.class);
        search.findViewById(com.lorlevia.companion.R.id.back_button_toolbar).performClick();
        // The toolbar back button finishes search rather than starting another screen.
        assertTrue(search.isFinishing());
        LibraryRecentActivity recent = Robolectric.buildActivity(LibraryRecentActivity.class).setup().get();
        // The recent list starts empty for this user.
        assertEquals(0, recent.binding.recentRecyclerView.getAdapter().getItemCount());
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        RecyclerView entries = catalog.findViewById(com.lorlevia.companion.R.id.recyclerView);
        // The catalog loads two entries; the second is expected to be named Premium.
        await(() -> entries.getAdapter().getItemCount() == 2);
        assertEquals("Premium", ((TextView) row(entries, 1).findViewById(com.lorlevia.companion.R.id.nameTextView)).getText().toString());
    }
}
