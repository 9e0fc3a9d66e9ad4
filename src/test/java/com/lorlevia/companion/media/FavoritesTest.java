/*
 * Walks a track through the favourites flow. The favourites screen starts empty, and a heart on a
 * playlist row saves the track with a toast. The favourites screen then lists the track and plays
 * it alone, and a second heart removes it and empties the screen again. Row lookup and
 * started-activity checks come from LibraryTest, and toast() is reused by PlayerTest.
 */
package com.lorlevia.companion.media;

import static com.lorlevia.companion.TestUtil.await;
import static com.lorlevia.companion.media.LibraryTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.LibraryFavoritesActivity;
import com.lorlevia.companion.activity.LibraryMusicArtistActivity;
import com.lorlevia.companion.activity.PlayerActivity;
import com.lorlevia.companion.feed.model.RecentEntry;
import com.lorlevia.companion.view.FavoriteButton;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /** The message of the app's last toast (a custom view). */
    static String toast() {
        // Returns null while no toast has been shown yet, so callers can poll for the first one.
        if (ShadowToast.getLatestToast() == null) return null;
        // Reads the text from the subtitle view inside the toast's custom layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.subtitle)).getText().toString();
    }

    private static LibraryFavoritesActivity favorites() {
        // Each call builds a fresh screen, so its list reflects favourites saved since the last
        // one; it waits only for the adapter to be set, not for a row count.
        LibraryFavoritesActivity list = Robolectric.buildActivity(LibraryFavoritesActivity.class).setup().get();
        await(() -> list.binding.musicRecyclerView.getAdapter() != null);
        return list;
    }

    @Test
    public void favouriteATrackThenListPlayAndRemoveIt() {
        TestUtil.signedInUser();
        assertEquals(View.VISIBLE, favorites().binding.emptyView.getVisibility());
        RecentEntry playlist = new RecentEntry("Rain and Waves", "pl-calm-rain", "", "Playlist", false, "Nature Sounds", "");
        LibraryMusicArtistActivity artist = Robolectric.buildActivity(LibraryMusicArtistActivity.class,
                LibraryMusicArtistActivity.MusicArtistCompanion.createIntent(RuntimeEnvironment.getApplication(), playlist, "Calm • Nature Sounds")).setup().get();
        RecyclerView tracks = artist.binding.musicRecyclerView;
        await(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 2);
        FavoriteButton heart = row(tracks, 1).findViewById(R.id.image_bookmark);
        heart.performClick();
        // Saving is asynchronous, so the button state is polled before the toast is checked.
        await(() -> heart.getButtonState() == FavoriteButton.ButtonState.saved);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_message_add_favorite), toast());
        // the hearted track still plays as itself
        row(tracks, 1).performClick();
        // Position 1 is passed as the index of the tapped track, showing the heart tap did not
        // change which track a row click starts.
        assertEquals(1, LibraryTest.started(artist).getIntExtra("CURRENT_AUDIO", -1));

        LibraryFavoritesActivity list = favorites();
        RecyclerView rows = list.binding.musicRecyclerView;
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Slow Waves", ((TextView) row(rows, 0).findViewById(R.id.title)).getText().toString());
        row(rows, 0).performClick();
        Intent play = LibraryTest.started(list);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // From favourites the player queue holds only the saved track, not the playlist it came
        // from.
        assertEquals(java.util.Arrays.asList("a-waves"), LibraryTest.playing());

        FavoriteButton saved = row(rows, 0).findViewById(R.id.image_bookmark);
        saved.performClick();
        await(() -> saved.getButtonState() == FavoriteButton.ButtonState.canAdd);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_message_removed_favorite), toast());
        assertEquals(View.VISIBLE, favorites().binding.emptyView.getVisibility());
    }
}
