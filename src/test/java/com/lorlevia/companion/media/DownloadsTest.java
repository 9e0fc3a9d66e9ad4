/*
 * Checks the downloads screen against a cache seeded by hand. It writes media files for some
 * tracks and a serialized track list, then opens the screen. Only tracks that have a file should
 * be listed, and a delete-all should clear both the files and the list.
 */
package com.lorlevia.companion.media;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.LibraryDownloadActivity;
import com.lorlevia.companion.cache.AudioFileCache;
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery;
import com.lorlevia.companion.model.AudioCategory;
import com.lorlevia.companion.model.MediaType;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Builds a sound track whose id doubles as its name and names its media file, so each id maps
     * to one cache path through fileFor.
     */
    private static GetAudioForPlaylistQuery.AudioContent track(String id) {
        return new GetAudioForPlaylistQuery.AudioContent("Audio", id, id, "http://127.0.0.1:8765/media/audio/" + id + ".wav", AudioCategory.SOUND,
                "", "v-lake", "0:05", new GetAudioForPlaylistQuery.Creator("Creator", "Field Recordings", "", MediaType.AUDIO, java.util.Arrays.asList(), ""), false);
    }

    /** Lays the cache out as a download leaves it (the app has no download code): the files and listSong.txt. */
    @Test
    public void downloadsAreListedAndAllDeleted() throws Exception {
        TestUtil.signedInUser();
        Context ctx = RuntimeEnvironment.getApplication();
        AudioFileCache cache = new AudioFileCache(ctx);
        ArrayList<GetAudioForPlaylistQuery.AudioContent> songs = new ArrayList<>(java.util.Arrays.asList(track("a-rain"), track("a-waves"), track("a-gone")));
        // Only the first two tracks get a one-byte file; the third stays listed without a file,
        // which is the case the screen must drop.
        for (GetAudioForPlaylistQuery.AudioContent t : songs.subList(0, 2))
            try (FileOutputStream out = new FileOutputStream(cache.fileFor(t.getMediaUrl()))) { out.write(1); }
        // The whole three-track list is serialized as one ArrayList object into the app's private
        // file, the list the screen is expected to read.
        try (ObjectOutputStream out = new ObjectOutputStream(ctx.openFileOutput("listSong.txt", Context.MODE_PRIVATE))) { out.writeObject(songs); }

        LibraryDownloadActivity screen = Robolectric.buildActivity(LibraryDownloadActivity.class).setup().get();
        // a listed song whose file is gone is dropped
        await(() -> screen.binding.musicRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.binding.containerList.getVisibility());
        screen.binding.deleteAll.performClick();
        assertEquals(View.VISIBLE, screen.binding.containerEmptyList.getVisibility());
        // Delete-all must remove the files on disk and empty the stored list, not only hide the
        // rows.
        assertFalse(cache.isCached(songs.get(0).getMediaUrl()));
        assertEquals(0, cache.readSongList().size());
    }
}
