/*
 * Drives the audio player screen against Robolectric's shadow media player. The @Before step opens
 * a two-track playlist from its artist screen and starts the first track, then show() pulls the
 * private media player out of the screen. Every test starts from that state, reading the current
 * track through playing() and the queue through url(). Tests cover play, pause, seek and skipping
 * with repeat modes, the playback notification and audio focus, and broken and empty inputs. They
 * also cover the visual pager and its recreation, the visual chooser, and the ten-second seek of
 * guided tracks.
 */
package com.lorlevia.companion.media;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.NotificationPlayer.NotificationActionService;
import com.lorlevia.companion.NotificationPlayer.PlaybackNotification;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.LibraryMusicArtistActivity;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.VideoPlayerFragment;
import com.lorlevia.companion.activity.VisualizationsActivity;
import android.app.Activity;
import android.view.View;
import com.lorlevia.companion.activity.PlayerActivity;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.repository.ContentRepository;
import com.lorlevia.companion.feed.model.RecentEntry;
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The screen under test; replaced when a test builds a new player through show().
     */
    PlayerActivity player;
    /**
     * The screen's private media player, read by reflection, on which shadow state is checked.
     */
    MediaPlayer media;

    @Before
    public void playDeepWork() throws Exception {
        // the stand-in player decodes nothing: it is told a length (a minute, so no track ends by itself here)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestUtil.signedInUser();
        Context ctx = RuntimeEnvironment.getApplication();
        // home fetches the visuals the player shows behind the audio
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the three home items so the visuals are loaded before the player asks for
        // them.
        await(() -> home.getItems().size() == 3);
        RecentEntry playlist = new RecentEntry("Deep Work", "pl-focus-deep", "", "Playlist", false, "Music for Focus", "");
        LibraryMusicArtistActivity artist = Robolectric.buildActivity(LibraryMusicArtistActivity.class,
                LibraryMusicArtistActivity.MusicArtistCompanion.createIntent(ctx, playlist, "Focus • Music for Focus")).setup().get();
        RecyclerView tracks = artist.binding.musicRecyclerView;
        await(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 2);
        LibraryTest.row(tracks, 0).performClick();
        // Row 0 is the first track, so each test begins with it playing.
        show(LibraryTest.next(artist, PlayerActivity.class));
    }

    /** Takes the started player screen and its media player, once it has started playing. */
    private void show(PlayerActivity screen) throws Exception {
        player = screen;
        // mediaPlayer is private to the screen, so it is read by reflection; renaming the field
        // breaks every test here.
        Field f = PlayerActivity.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        media = (MediaPlayer) f.get(player);
        // Runs queued main-thread work so the player reaches its started state before assertions.
        ShadowLooper.idleMainLooper();
    }

    private String playing() {
        // Fails unless the media player is started, so a paused player never maps to a track id.
        assertEquals(State.STARTED, shadowOf(media).getState());
        // Maps the loaded data source back to a track by comparing it with the first two queue
        // URLs; any other source yields a question mark.
        return shadowOf(media).getDataSource().equals(DataSource.toDataSource(url(0))) ? "a-deep-1"
                : shadowOf(media).getDataSource().equals(DataSource.toDataSource(url(1))) ? "a-deep-2" : "?";
    }

    private static String url(int i) {
        // Reads the static queue the player was launched with, so it must be called after a player
        // has set it.
        return PlayerActivity.Companion.getAudios().getItems().get(i).getMediaUrl();
    }

    @Test
    public void playPauseSeekNextAndEndOfList() {
        assertTrue(url(1).contains("/media/audio/a-deep-2"));
        assertEquals("a-deep-1", playing());
        assertEquals("Steady Pulse", player.binding.titleSong.getText().toString());
        // On the first track with no repeat the back button is disabled.
        assertFalse(player.binding.backButton.isEnabled());
        player.binding.playerButton.performClick();
        assertEquals(State.PAUSED, shadowOf(media).getState());
        // seek while paused: a playing stand-in moves on with the clock, which background threads may advance
        shadowOf(player.binding.songProgress).getOnSeekBarChangeListener().onProgressChanged(player.binding.songProgress, 50, true);
        ShadowLooper.idleMainLooper();
        // Progress 50 is taken as half of the 60000 ms length: 60000 × 50 / 100 = 30000.
        assertEquals(30000, media.getCurrentPosition());
        player.binding.playerButton.performClick();
        assertEquals("a-deep-1", playing());
        player.binding.forwardButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("a-deep-2", playing());
        assertEquals("Low Tide Hum", player.binding.titleSong.getText().toString());
        // On the last track with no repeat, forward is disabled.
        assertFalse(player.binding.forwardButton.isEnabled());
        player.binding.backButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("a-deep-1", playing());
        player.binding.forwardButton.performClick();
        ShadowLooper.idleMainLooper();
        // the last track ends with no repeat: the player closes a second later
        shadowOf(media).invokeCompletionListener();
        // The looper is advanced by exactly that second; without the advance the close would not
        // yet have run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(player.isFinishing());
    }

    @Test
    public void repeatModesWrapTheList() {
        // Moves to the second, last track so the wrap can be seen.
        player.binding.forwardButton.performClick();
        ShadowLooper.idleMainLooper();
        player.binding.repeatButton.performClick(); // list
        // List repeat enables forward on the last track, since it now wraps to the first.
        assertTrue(player.binding.forwardButton.isEnabled());
        shadowOf(media).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        // Completing the last track under list repeat restarts from the first.
        assertEquals("a-deep-1", playing());
        player.binding.repeatButton.performClick(); // single
        shadowOf(media).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        // Single repeat replays the current first track instead of advancing.
        assertEquals("a-deep-1", playing());
        player.binding.repeatButton.performClick(); // none
        // The third tap returns to no repeat, cycling none, list, single, none; on the first track
        // back is off again.
        assertFalse(player.binding.backButton.isEnabled());
        // single repeat on the last track plays that track again
        player.binding.forwardButton.performClick();
        ShadowLooper.idleMainLooper();
        player.binding.repeatButton.performClick(); // list
        player.binding.repeatButton.performClick(); // single
        shadowOf(media).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        assertEquals("a-deep-2", playing());
    }

    @Test
    public void notificationAndAudioFocus() {
        NotificationManager nm = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the player's playback notification, titled with the current track.
        Notification shown = shadowOf(nm).getNotification(1);
        assertEquals("Steady Pulse", shadowOf(shown).getContentTitle().toString());
        assertEquals(3, shown.actions.length);
        // The first of three actions has no pending intent because the first track has no previous
        // one.
        assertEquals(null, shown.actions[0].actionIntent); // no previous track
        // "Next" from the notification: its receiver re-broadcasts to the player
        new NotificationActionService().onReceive(player, new Intent(PlaybackNotification.companion.getActionNext()));
        ShadowLooper.idleMainLooper();
        assertEquals("a-deep-2", playing());
        // The play action toggles: the first one pauses, the second resumes.
        new NotificationActionService().onReceive(player, new Intent(PlaybackNotification.companion.getActionPlay()));
        ShadowLooper.idleMainLooper();
        assertEquals(State.PAUSED, shadowOf(media).getState());
        new NotificationActionService().onReceive(player, new Intent(PlaybackNotification.companion.getActionPlay()));
        ShadowLooper.idleMainLooper();
        // a call takes the audio focus for a while, then gives it back
        AudioManager am = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // The listener is taken from the last focus request the player made, so it is the player's
        // own handler.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(am).getLastAudioFocusRequest().listener;
        // A transient loss must pause, and the following gain must resume the same track.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(State.PAUSED, shadowOf(media).getState());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals("a-deep-2", playing());
    }

    @Test
    public void emptyMediaUrlClosesThePlayer() {
        player.onTrackPause(); // what was playing was paused before
        // A track with an empty media URL and a null category, queued alone at index 0.
        GetAudioForPlaylistQuery.AudioContent broken = new GetAudioForPlaylistQuery.AudioContent("AudioContent", "x", "Broken", "", null,
                "", "v-forest", "0:05", PlayerActivity.Companion.getAudios().getItems().get(0).getCreator(), false);
        Intent intent = PlayerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "v-forest",
                new app.category.model.TrackList(java.util.Arrays.asList(broken)), 0, null);
        PlayerActivity closed = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // The player must finish during setup instead of trying to play an empty URL.
        assertTrue(closed.isFinishing());
    }

    @Test
    public void emptyVisualFeedStillPlays() throws Exception {
        player.onTrackPause();
        Field feed = ContentRepository.class.getDeclaredField("feed");
        feed.setAccessible(true);
        // Empties the repository's private visual feed through reflection on the shared audioVideo
        // client, then rebuilds the player from the same intent.
        feed.set(ApiClient.audioVideo, java.util.Collections.emptyList());
        show(Robolectric.buildActivity(PlayerActivity.class, player.getIntent()).setup().get());
        // Audio must still start with no visuals to show.
        assertEquals("a-deep-1", playing());
    }

    @Test
    public void aRecreatedPlayerKeepsItsVisualPages() throws Exception {
        player.onTrackPause();
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, player.getIntent()).setup();
        // url is private in the page fragment, so it is read by reflection to compare the visual
        // before and after.
        Field url = VideoPlayerFragment.class.getDeclaredField("url");
        url.setAccessible(true);
        // f12 is the tag ViewPager2's FragmentStateAdapter gives the fragment with item id 12, the
        // current page; layOut must run first so that fragment exists.
        Object shown = url.get(layOut(screen.get()).getSupportFragmentManager().findFragmentByTag("f12"));
        // Recreation rebuilds the activity and its fragments; the same page must show the same
        // visual afterwards.
        screen.recreate();
        assertEquals(shown, url.get(layOut(screen.get()).getSupportFragmentManager().findFragmentByTag("f12")));
    }

    /**
     * Measures and lays out the whole window at a fixed 1080 by 1920 and drains the looper, so the
     * pager creates and attaches its current page.
     */
    private static PlayerActivity layOut(PlayerActivity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void visualsArtistAndChooseAVisual() {
        // the visual behind the first track is its default one, in a looping video player
        assertEquals(27, player.binding.viewpager.getAdapter().getItemCount());
        layOut(player);
        assertEquals(12, player.binding.viewpager.getCurrentItem());
        VideoPlayerFragment page = (VideoPlayerFragment) player.getSupportFragmentManager().findFragmentByTag("f12");
        // Repeat mode 1 is ExoPlayer's repeat-one, so the video loops.
        assertEquals(1, page.getExoPlayer().getRepeatMode());
        // playWhenReady shows the video starts on its own.
        assertTrue(page.getExoPlayer().getPlayWhenReady());
        // the card names the visual's artist, links to them, and switches to the audio's artist
        assertEquals("Lena Park", player.binding.tileArtist.getText().toString());
        // The artist link opens the visual artist's address as a VIEW intent's data.
        player.binding.artistUrl.performClick();
        Intent link = shadowOf(player).getNextStartedActivity();
        assertEquals("https://lenapark.example.com/", link.getDataString());
        // The second segment switches the card to the audio track's creator and its label.
        player.binding.buttonSegment.getChildAt(1).performClick();
        assertEquals("Ana Reyes", player.binding.tileArtist.getText().toString());
        assertEquals("AUDIO ARTIST", player.binding.subtileArtist.getText().toString());
        // choose a visual: favourite the beach, pick it from the favourites
        player.binding.visualsButton.performClick();
        Intent choose = shadowOf(player).getNextStartedActivity();
        // The chooser is told the visual currently shown.
        assertEquals("v-forest", choose.getStringExtra("current_visual"));
        VisualizationsActivity visuals = Robolectric.buildActivity(VisualizationsActivity.class, choose).setup().get();
        RecyclerView tiles = visuals.binding.musicVisualsView;
        await(() -> tiles.getAdapter().getItemCount() == 3);
        // Hearting the third tile, the beach, saves it as a favourite; the toast shows the save
        // went through.
        LibraryTest.row(tiles, 2).findViewById(com.lorlevia.companion.R.id.badge_heart).performClick();
        await(() -> FavoritesTest.toast() != null);
        // The second segment filters to favourites, leaving the one just saved.
        visuals.binding.buttonSegment.getChildAt(1).performClick();
        await(() -> tiles.getAdapter().getItemCount() == 1);
        LibraryTest.row(tiles, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(visuals).getResultCode());
        Intent chosen = shadowOf(visuals).getResultIntent();
        assertEquals("v-beach", chosen.getStringExtra("current_visual"));
        // The chooser's result is handed back to the player as an activity result for the same
        // request intent.
        shadowOf(player).receiveResult(choose, Activity.RESULT_OK, chosen);
        // pages: 12 padding, then the current (forest), the favourites, the rest (lake, beach)
        assertEquals(14, player.binding.viewpager.getCurrentItem());
        // the cast button's context sends to the default media receiver named by the app's options
        assertEquals("CC1AD845", com.google.android.gms.cast.framework.CastContext.getSharedInstance(player).getCastOptions().getReceiverApplicationId());
    }

    @Test
    public void aGuidedTrackSeeksByTenSecondsAndRepeatsItself() throws Exception {
        GetAudioForPlaylistQuery.AudioContent t = PlayerActivity.Companion.getAudios().getItems().get(0);
        // Copies the first track as a voice track with a one-minute length, keeping its id, URL,
        // visual and creator.
        GetAudioForPlaylistQuery.AudioContent voice = new GetAudioForPlaylistQuery.AudioContent("AudioContent", t.getId(), t.getName(), t.getMediaUrl(),
                com.lorlevia.companion.model.AudioCategory.VOICE, "", t.getDefaultVisualId(), "1:00", t.getCreator(), false);
        // Built as a one-track queue, so forward and back act as seeks and no neighbour track
        // exists.
        show(Robolectric.buildActivity(PlayerActivity.class, PlayerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "v-forest", new app.category.model.TrackList(java.util.Arrays.asList(voice)), 0, null)).setup().get());
        int start = media.getCurrentPosition();
        player.binding.forwardButton.performClick();
        ShadowLooper.idleMainLooper();
        // A voice track moves ten seconds per tap: forward adds 10000 ms, back takes it away.
        assertEquals(start + 10000, media.getCurrentPosition());
        player.binding.backButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(start, media.getCurrentPosition());
        // one track: the first tap on repeat repeats it, so its end plays it again
        player.binding.repeatButton.performClick();
        shadowOf(media).invokeCompletionListener();
        // Two seconds passes the one-second delayed close seen at the end of a list, so a
        // still-running player proves repeat took effect.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(player.isFinishing());
        assertEquals(State.STARTED, shadowOf(media).getState());
    }
}
