/*
 * Plays a list of audio tracks over a swipeable pager of visuals. createIntent stores the track
 * list and thumbnail in companion fields before the activity starts. onCreate then reads the start
 * index, prepares the MediaPlayer, builds the views, requests audio focus and registers a receiver
 * for notification button broadcasts. Track changes go through advanceTrack and playPrevious,
 * which reset the player, load the new source and refresh the title, arrows and notification,
 * while the repeat mode decides what happens at either end of the list. One Handler drives the
 * one-second progress ticks and the five-second auto-hide of the controls, and onResume rebuilds
 * the visual pager from the feed and re-applies the play state saved in onPause.
 */
package com.lorlevia.companion.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.RequiresApi
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.SessionProvider
import com.lorlevia.companion.R
import com.lorlevia.companion.NotificationPlayer.PlaybackNotification
import com.lorlevia.companion.NotificationPlayer.NotificationPlayerService
import com.lorlevia.companion.binding.ActivityPlayerControlsBinding
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.model.AudioCategory
import com.lorlevia.companion.graphql.GetVisualContentQuery
import com.lorlevia.companion.ui.adapter.PageStateAdapter as PagerVideoAdapter
import com.lorlevia.companion.photo.SwipeTouchListener
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.view.FavoriteButton
import app.category.model.TrackList
import java.util.concurrent.TimeUnit

/**
 * The activity is its own GestureDetector listener: mDetector is built with this as listener, and
 * dispatchTouchEvent routes every event through onTouchEvent into it, so onDown, onFling and
 * onSingleTapUp below receive all touches. As OptionsProvider it returns default cast options with
 * no extra session providers.
 */
class PlayerActivity : BaseAppCompatActivity(), GestureDetector.OnGestureListener, OptionsProvider {

    companion object {

        /**
         * Held in the companion, so it outlives any one activity instance; each notification
         * update passes it along as the notification image.
         */
        var imageThumbnail: Bitmap? = null
        /**
         * Set when a transient audio focus loss paused playback; while it is true, onPause and
         * onResume leave isPlaying untouched so that regaining focus decides whether playback
         * resumes.
         */
        private var isPlayingWhenCall = false
        /**
         * Last play state worth restoring; written by the play/pause handlers, onPause and focus
         * loss, and read by onResume and on focus gain.
         */
        private var isPlaying = false
        /**
         * Must be assigned through createIntent before the activity is created; otherwise the
         * first read of currentTrack in onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var audios: TrackList


        /**
         * Only the visual id and start index travel in the Intent; the track list and bitmap are
         * written to companion fields, so each call replaces what an earlier call stored.
         */
        fun createIntent(
            context: Context,
            visualId: String,
            song: TrackList,
            currentAudio: Int,
            imageThumbnail: Bitmap?
        ): Intent {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("VISUAL_ID", visualId)
            // The parameter shadows the companion property, so this. is what assigns the companion
            // field rather than the parameter.
            this.imageThumbnail = imageThumbnail
            audios = song
            // The callers pass the 0-based index of the track to start with; currentTrack reads -1
            // (a track not found in the list) as item 0.
            intent.putExtra("CURRENT_AUDIO", currentAudio)
            return intent
        }
    }

    /**
     * Link opened by onArtistClick; it holds the first link of whichever creator the artist card
     * currently shows, or an empty string when that creator has none.
     */
    var urlArtist = ""

    /**
     * Measured in dp: hideCardSpotlight2 and onFling scroll the card by its height minus this many
     * dp after conversion through dpToPx.
     */
    val heightShowCardSpotlight = 68
    /**
     * Count of pager items placed before the sorted list in loadVisuals (four copies of the feed),
     * so pager position leftCount is the first sorted visual.
     */
    var leftCount = 0
    /**
     * True while a card slide animation runs; both card animations return at once while it is set,
     * so a second swipe cannot start a competing animation.
     */
    var scrollChangePosition = false
    lateinit var binding: ActivityPlayerControlsBinding
    var adapter: PagerVideoAdapter? = null
    private lateinit var mDetector: GestureDetectorCompat
    /**
     * Becomes true only when hideCardSpotlight2's animation ends; while true, horizontal swipes
     * and taps on contentLayout are ignored.
     */
    private var isScrolledDown = false
    /**
     * Index into audios.items; the completion and repeat logic briefly set it to -1 so the next
     * advanceTrack lands on 0.
     */
    var currentAudio = 0
    var notificationManager: NotificationManager? = null
    private var castSession: CastSession? = null
    private lateinit var mSessionManager: SessionManager
    /**
     * Unchecked cast, so a missing or non-String VISUAL_ID extra throws on first access.
     */
    private val visualId by lazy { intent.extras?.get("VISUAL_ID") as String }
    /**
     * Pixel distance the horizontal fling in onFling must exceed, compared against the absolute x
     * difference.
     */
    private val swipeThreshold = 100
    /**
     * Velocity in pixels per second that the horizontal fling must also exceed.
     */
    private val swipeVelocityThreshold = 100


    /**
     * One player for the whole activity: later tracks reset and reload it, and onDestroy releases
     * it.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * After loadVisuals this is the padded pager list, so indexes into it match viewpager
     * positions.
     */
    private var customList: MutableList<GetVisualContentQuery.VisualContent> = mutableListOf()
    /**
     * Keeps the unpadded order (current visual, favorites, then non-favorites); scrollToVisual
     * adds leftCount to an index in it to reach the matching pager page.
     */
    private var sortedList: MutableList<GetVisualContentQuery.VisualContent> = mutableListOf()
    /**
     * The repeat button cycles this None → RepeatList → RepeatSingleTrack → None, jumping straight
     * to RepeatSingleTrack when the list has one track.
     */
    private var repeatMode: RepeatMode = RepeatMode.None

    //region Callbacks
    private val actionReceiver = object : BroadcastReceiver() {
        // Notification buttons arrive as "TRACKS_TRACKS" broadcasts carrying an actionName extra;
        // play toggles based on the player's real state rather than isPlaying, and unknown or
        // missing names do nothing.
        override fun onReceive(p0: Context?, p1: Intent?) {
            val actionName = p1?.extras?.getString("actionName")
            when (actionName) {
                PlaybackNotification.companion.actionPrevious -> onTrackPrev()
                PlaybackNotification.companion.actionNext -> onTrackNext()
                PlaybackNotification.companion.actionPlay -> {
                    if (mediaPlayer.isPlaying) {
                        onTrackPause()
                    } else {
                        onTrackPlay()
                    }
                }
            }
        }
    }
    //endregion

    private val sessionListener = SessionListener()

    /**
     * Every cast state change forces the cast button to stay visible; the new state itself is not
     * read.
     */
    private val castStateListener = CastStateListener { p0 ->
        Log.e("Asd", "Asd")
        binding.castButton.setAlwaysVisible(true)
    }

    /**
     * Only two focus changes act. On a transient loss while playing, both flags are set and
     * playback pauses; on gain the saved state is re-applied. Example: playing when a call arrives
     * → AUDIOFOCUS_LOSS_TRANSIENT → isPlayingWhenCall and isPlaying true, pause; the call ends →
     * AUDIOFOCUS_GAIN → setPlaying(true) resumes. Permanent loss and ducking are not handled.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (mediaPlayer.isPlaying) {
                isPlayingWhenCall = true
                isPlaying = mediaPlayer.isPlaying
                setPlaying(false)
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            //Audio focus was gained, asume you can play
            isPlayingWhenCall = false
            setPlaying(isPlaying)
        }
    }

    private val audioFocusListener =
            AudioManager.OnAudioFocusChangeListener { onAudioFocusChange(it) }

    /**
     * Requests full gain on the music stream with audioFocusListener; the granted/denied result is
     * not checked, and onDestroy abandons focus with the same listener.
     */
    private fun requestAudioFocus2() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    /**
     * Moves to the next index, adding indexOnStart first (callers here use the default 0). At the
     * end of the list nothing happens unless repeatMode is RepeatList, which wraps by recursing
     * from -1. Example with 3 tracks at index 2: 2+1 < 3 fails, RepeatList sets -1, and the
     * recursive call moves to 0. A next track with an empty mediaUrl closes the screen.
     */
    private fun advanceTrack(indexOnStart: Int = 0) {
        currentAudio += indexOnStart

        if (currentAudio + 1 < audios.items.size) {
            currentAudio += 1
            if ((currentTrack.mediaUrl ?: "").isEmpty()) {
                finish()
                return
            }
            // Progress is zeroed and the tick is cancelled before reset so the runnable does not
            // poll the player while it is being reset and reloaded; prepare restarts the tick.
            binding.songProgress.progress = 0
            myHandler.removeCallbacks(updateProgressRunnable) //cancel running processor
            mediaPlayer.reset()

            mediaPlayer.setDataSource(this, Uri.parse(currentTrack.mediaUrl ?: ""))
            // prepareAsync returns at once; playback and the first progress tick start only when
            // the prepared listener fires.
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener(null) //clear any existing onPrepared listener
            mediaPlayer.setOnPreparedListener {
                setPlaying(true)
                myHandler.postDelayed(updateProgressRunnable, 1000)
            }

            // Title, arrows and notification are refreshed right away, before the new track has
            // finished preparing.
            updateTrackInfo()
            updateArrowButtons()
            updateNotification(R.drawable.ic_pause_mini)

        } else if (repeatMode == RepeatMode.RepeatList) {
            // -1 plus the increment in the recursive call yields index 0.
            currentAudio = -1
            advanceTrack()
        }
    }

    /**
     * Shared by the SwipeTouchListener on the window root and by onFling. Horizontal swipes move
     * the pager one page and stop at either end; they are ignored while the card is slid down.
     * Vertical swipes slide the card.
     */
    private val gestureListener = object : SwipeTouchListener.OnSwipeListener {

        override fun onSwipeRight() {
            if (!isScrolledDown) {
                val currentItem = binding.viewpager.currentItem
                // At page 0 the pager stays where it is instead of going negative.
                val previousItem = if (currentItem > 0) currentItem - 1 else currentItem
                hideTutorial()
                binding.viewpager.setCurrentItem(previousItem, true)
                updateTrackInfo()
            }
        }

        override fun onSwipeLeft() {
            if (!isScrolledDown) {
                hideTutorial()
                val currentItem = binding.viewpager.currentItem
                // The cast assumes the pager's adapter is a PagerVideoAdapter, which loadVisuals
                // installs.
                val itemCount = (binding.viewpager.adapter as PagerVideoAdapter).itemCount
                val nextItem = if (currentItem + 1 < itemCount) currentItem + 1 else currentItem
                binding.viewpager.setCurrentItem(nextItem, true)
                updateTrackInfo()
            }

        }

        override fun onSwipeUp() {
            hideCardSpotlight2()
        }

        override fun onSwipeDown() {
            showCardSpotlight()
        }
    }

    /**
     * Progress is a 0–100 percentage (setupPlayer sets max to 100), and only user drags (b true)
     * seek. Example: duration 200000 ms and i = 25 → seekTo(50000). Touching the bar pauses and
     * releasing resumes, even if the track was paused beforehand.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {

            if (b) {
                val position = mediaPlayer.duration * (i.toDouble() / 100)
                mediaPlayer.seekTo(position.toInt())
                updateProgress()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            setPlaying(false)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            setPlaying(true)
        }
    }

    /**
     * Ticks once a second, and stops rescheduling itself when under one second remains, because
     * the seconds are truncated: 999 ms remaining gives 0 and cancels.
     */
    private val updateProgressRunnable = object : Runnable {

        override fun run() {

            updateProgress()

            val milliRemaining = mediaPlayer.duration - mediaPlayer.currentPosition

            val secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(milliRemaining.toLong()).toInt()

            if (secondsRemaining <= 0) {
                myHandler.removeCallbacks(this)
            } else {
                myHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Called from the notification receiver as well as locally; isPlaying records the resulting
     * player state so onResume can restore it.
     */
    fun onTrackPause() {
        setPlaying(false)
        isPlaying = mediaPlayer.isPlaying
    }

    fun onTrackPlay() {
        setPlaying(true)
        isPlaying = mediaPlayer.isPlaying
    }

    /**
     * A manual skip drops single-track repeat, as the forward button does.
     */
    fun onTrackNext() {
        advanceTrack()
        if (repeatMode == RepeatMode.RepeatSingleTrack) {
            repeatMode = RepeatMode.None
            updateRepeatIcon()
        }
    }


    /**
     * Posted 5 s after playback starts; showVisual(true) hides the card and shadow and slides the
     * card back to the top.
     */
    private val hideControlsRunnable = object : Runnable {
        override fun run() {
            showVisual(true)
        }
    }

    /**
     * Re-evaluated on every read, so it always follows currentAudio; index -1 reads item 0.
     */
    private val currentTrack
        get() = audios.items[if (currentAudio == -1) 0 else currentAudio]

    /**
     * Returns early until loadVisuals has filled customList. It sets the title and favorite state,
     * then fills the artist card from the visual under the pager when the segment is at position 0
     * and from the track's creator otherwise. The pager position indexes the padded customList.
     * Any exception is printed and leaves earlier text in place.
     */
    private fun updateTrackInfo() {

        try {

            if (customList.size == 0) return

            binding.apply {
                titleSong.text = currentTrack.name
                artistName.text = currentTrack.creator.name

                favorite.setStateButton(currentTrack.isFavorited!!)

                val currentVisual = customList[viewpager.currentItem]

                descVisual.visibility = View.VISIBLE
                descAudio.visibility = View.VISIBLE

                descVisual.text = currentVisual?.creator?.description
                descAudio.text = currentTrack?.creator?.description

                if (buttonSegment.position == 0) {
                    Glide.with(this@PlayerActivity).load(currentVisual?.creator?.image)
                            .centerCrop().into(binding.avatarImageView.imageView)
                    Glide.with(this@PlayerActivity).load(currentVisual?.creator?.image)
                            .centerCrop().into(binding.avatarImageView.placeholderView)
                    tileArtist.text = currentVisual?.creator?.name
                    subtileArtist.text = "VISUAL ARTIST"
                    artistUrl.text = currentVisual?.creator?.links?.firstOrNull()
                    urlArtist = currentVisual?.creator?.links?.firstOrNull() ?: ""

                    descVisual.visibility = View.VISIBLE
                    descAudio.visibility = View.INVISIBLE


                } else {
                    Glide.with(this@PlayerActivity).load(currentTrack?.creator?.image)
                            .centerCrop().into(binding.avatarImageView.imageView)
                    Glide.with(this@PlayerActivity).load(currentTrack?.creator?.image)
                            .centerCrop().into(binding.avatarImageView.placeholderView)
                    tileArtist.text = currentTrack?.creator?.name
                    subtileArtist.text = "AUDIO ARTIST"
                    artistUrl.text = currentTrack?.creator?.links?.firstOrNull()
                    urlArtist = currentTrack?.creator?.links?.firstOrNull() ?: ""

                    descVisual.visibility = View.INVISIBLE
                    descAudio.visibility = View.VISIBLE
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * For music, back is disabled on the first track and forward on the last unless RepeatList is
     * on, judged by id. Index -1 and voice tracks return early, leaving whatever updateArrowIcons
     * set.
     */
    private fun updateArrowButtons() {
        if (currentAudio == -1) return
        if (currentTrack.type == AudioCategory.VOICE) return

        binding.apply {

            if (audios.items.first().id == currentTrack.id && repeatMode != RepeatMode.RepeatList) {
                backButton.setImageResource(R.drawable.ic_arrow_left_pre_track_disable)
                backButton.isEnabled = false
            } else {
                backButton.setImageResource(R.drawable.ic_arrow_left_previous_track)
                backButton.isEnabled = true
            }
            if (audios.items.last().id == currentTrack.id && repeatMode != RepeatMode.RepeatList) {
                forwardButton.setImageResource(R.drawable.ic_arrow_right_next_track_disable)
                forwardButton.isEnabled = false
            } else {
                forwardButton.setImageResource(R.drawable.ic_arrow_right_next_track)
                forwardButton.isEnabled = true
            }
        }
    }

    // Track arrows for music, plain seek arrows for voice content
    private fun updateArrowIcons(isNextSongIcon: Boolean) {
        binding.apply {
            if (isNextSongIcon) {
                if (currentAudio == -1) {
                    backButton.setImageResource(R.drawable.ic_arrow_left_pre_track_disable)
                    forwardButton.setImageResource(R.drawable.ic_arrow_right_next_track_disable)
                    backButton.isEnabled = false
                    forwardButton.isEnabled = false
                } else {
                    backButton.setImageResource(R.drawable.ic_arrow_left_previous_track)
                    forwardButton.setImageResource(R.drawable.ic_arrow_right_next_track)
                    backButton.isEnabled = true
                    forwardButton.isEnabled = true
                }
            } else {
                backButton.setImageResource(R.drawable.ic_arrow_left)
                forwardButton.setImageResource(R.drawable.ic_arrow_right)
                backButton.isEnabled = true
                forwardButton.isEnabled = true
            }
        }
    }

    /**
     * Runs once from onCreate after currentAudio is read. setDataSource is allowed only while the
     * player is idle, so this first load skips the reset that advanceTrack and playPrevious
     * perform. Errors during setup are printed and the screen stays open.
     */
    private fun setupPlayer() {
        val binding = binding
        try {
            if ((currentTrack.mediaUrl ?: "").isEmpty()) {
                finish()
                return
            }

            mediaPlayer.setDataSource(this, Uri.parse(currentTrack.mediaUrl ?: ""))

            // Decides what follows each finished track according to repeatMode.
            mediaPlayer.setOnCompletionListener {

                when {
                    // On the last item RepeatList wraps to item 0; with no repeat the screen
                    // closes one second later. When the index is -1 the first item is playing
                    // while the index still sits below it, so the else branch advances to index 0
                    // and the same item plays again.
                    currentTrack.id == audios.items.last().id && currentAudio != -1 && repeatMode != RepeatMode.RepeatSingleTrack -> when {
                        repeatMode != RepeatMode.None -> {
                            currentAudio = -1
                            advanceTrack()
                        }
                        else -> {
                            myHandler.postDelayed({ finish() }, 1000)
                        }
                    }
                    else -> {
                        // For single-track repeat the index is stepped back so advanceTrack's
                        // increment returns to the same track. Example: index 2 → 1 → advanceTrack
                        // → 2 plays again.
                        if (repeatMode == RepeatMode.RepeatSingleTrack) currentAudio -= 1
                        advanceTrack()
                    }
                }
            }

            // A max of 100 matches the percentage written by updateProgress and read by
            // seekBarListener.
            binding.songProgress.max = 100
            binding.songProgress.progress = 0

            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener {
                setPlaying(true)
                myHandler.postDelayed(updateProgressRunnable, 1000)
            }

            // Toggles on the player's real state; setPlaying also swaps the icon and notification.
            binding.playerButton.setOnClickListener {
                setPlaying(!mediaPlayer.isPlaying)
            }

            // The mode is chosen from the first item's type: a voice list seeks 10 s back, music
            // moves to the previous track and drops single-track repeat.
            binding.backButton.setOnClickListener {

                if (audios.items.first().type == AudioCategory.VOICE) {
                    mediaPlayer.seekTo(mediaPlayer.currentPosition - 10000)
                } else {
                    playPrevious()
                    if (repeatMode == RepeatMode.RepeatSingleTrack) {
                        repeatMode = RepeatMode.None
                        updateRepeatIcon()
                    }
                }
            }

            // Mirror of the back button: a voice list seeks 10 s forward, music advances and drops
            // single-track repeat.
            binding.forwardButton.setOnClickListener {
                if (audios.items.first().type == AudioCategory.VOICE) {
                    mediaPlayer.seekTo(mediaPlayer.currentPosition + 10000)
                } else {
                    advanceTrack()
                    if (repeatMode == RepeatMode.RepeatSingleTrack) {
                        repeatMode = RepeatMode.None
                        updateRepeatIcon()
                    }
                }
            }

            binding.songProgress.setOnSeekBarChangeListener(seekBarListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Carries the progress tick, the auto-hide and the delayed finish; onDestroy clears every
     * pending message with removeCallbacksAndMessages(null).
     */
    val myHandler = Handler()

    /**
     * Does nothing for an empty track list. Pausing cancels any pending auto-hide and shows the
     * play icon. Starting schedules the auto-hide 5 s later and shows the pause icon. Both update
     * the notification's action icon to match.
     */
    private fun setPlaying(play: Boolean) {

        if (audios.items.size == 0) return

        if (!play) {
            mediaPlayer.pause()
            myHandler.removeCallbacks(hideControlsRunnable)
            binding.playerButton.setImageResource(R.drawable.ic_player)
            updateNotification(R.drawable.ic_play_mini)
        } else {
            mediaPlayer.start()
            binding.playerButton.setImageResource(R.drawable.ic_pause)
            myHandler.postDelayed(hideControlsRunnable, 5000)
            updateNotification(R.drawable.ic_pause_mini)
        }
    }

    /**
     * mSessionManager must be assigned before onResume and onPause use it, which is why onCreate
     * calls this first.
     */
    private fun setupCast() {
        mSessionManager = CastContext.getSharedInstance(this).sessionManager

        CastButtonFactory.setUpMediaRouteButton(this, binding.castButton)

        val castContext = CastContext.getSharedInstance(this)

        castContext.addCastStateListener(castStateListener)
    }

    /**
     * Arrows are refreshed too, because RepeatList re-enables them at both ends of the list.
     */
    private fun updateRepeatIcon() {

        when (repeatMode) {
            RepeatMode.None -> binding.repeatButton.setImageResource(R.drawable.ic_repeat_none)
            RepeatMode.RepeatList -> binding.repeatButton.setImageResource(R.drawable.ic_repeat_on)
            RepeatMode.RepeatSingleTrack -> binding.repeatButton.setImageResource(R.drawable.ic_repeat_single)
        }

        updateArrowButtons()
    }

    /**
     * Builds the pager list. Example: feed A, B, C with visualId B and only A favorited gives the
     * sorted list B, A, C; the pager gets 4×[A,B,C] + [B,A,C] + 4×[A,B,C] = 27 items, and
     * leftCount is 12. A null feed gives an empty pager, and visuals whose isFavorited is null
     * match neither filter.
     */
    private fun loadVisuals() {
        val visuals: MutableList<GetVisualContentQuery.VisualContent> = mutableListOf()
        val visualsReverse: MutableList<GetVisualContentQuery.VisualContent> = mutableListOf()
        ApiClient.audioVideo.feed?.let { items ->

            items.forEach {
                visuals.add(it)
                visualsReverse.add(it)
            }
        }

        customList.clear()

        val current = visuals.firstOrNull { it.id == visualId }

        if (current != null) {
            customList.add(current)
        }

        visuals.filter { it.isFavorited == true && it.id != visualId }.forEach {
            customList.add(it)
        }
        visuals.filter { it.isFavorited == false && it.id != visualId }.forEach {
            customList.add(it)
        }

        // sortedList takes the list object customList holds now; customList is repointed to the
        // padded list below, so sortedList keeps the unpadded order.
        sortedList = customList

        val visualsDouble = mutableListOf<GetVisualContentQuery.VisualContent>()

        visualsDouble.addAll(visualsReverse)
        visualsDouble.addAll(visualsReverse)
        visualsDouble.addAll(visualsReverse)
        visualsDouble.addAll(visualsReverse)

        leftCount = visualsDouble.size

        visualsDouble.addAll(customList)
        visualsDouble.addAll(visualsReverse)
        visualsDouble.addAll(visualsReverse)
        visualsDouble.addAll(visualsReverse)
        visualsDouble.addAll(visualsReverse)

        customList = visualsDouble

        adapter = PagerVideoAdapter(this, visualsDouble)
        binding.viewpager.offscreenPageLimit = 2

        // currentItem is read before the new adapter is set. The first build sits at 0 and jumps
        // to leftCount; later resumes keep the current position.
        var item = binding.viewpager.currentItem
        if (item == 0) item = leftCount

        binding.viewpager.adapter = adapter
        binding.viewpager.setCurrentItem(item)
    }

    /**
     * Maps a visual id from the sorted order to its page in the padded pager.
     */
    private fun scrollToVisual(id: String) {
        if (sortedList.isEmpty()) return

        val visual = sortedList.firstOrNull { it.id == id }
        val item = sortedList.indexOf(visual)

        binding.viewpager.setCurrentItem(leftCount + item)
    }

    /**
     * Mirror of advanceTrack in the other direction. At index 0 with RepeatList, the index is set
     * to the list size and the recursive call steps to the last item. Example: 3 tracks at 0 → 3 →
     * 2. Time labels are reset to 00:00 here as well.
     */
    private fun playPrevious() {

        val binding = binding
        if (currentAudio - 1 >= 0) {
            currentAudio -= 1
            if ((currentTrack.mediaUrl ?: "").isEmpty()) {
                finish()
                return
            }
            binding.songProgress.progress = 0
            myHandler.removeCallbacks(updateProgressRunnable) //cancel running processor
            mediaPlayer.reset()
            mediaPlayer.setDataSource(this, Uri.parse(currentTrack.mediaUrl ?: ""))
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener(null) //clear any existing onPrepared listener
            mediaPlayer.setOnPreparedListener {
                setPlaying(true)
                myHandler.postDelayed(updateProgressRunnable, 1000)
            }
            binding.currentTime.text = "00:00"
            binding.stayedTime.text = binding.currentTime.text

            updateTrackInfo()
            updateArrowButtons()
            updateNotification(R.drawable.ic_pause_mini)
        } else if (repeatMode == RepeatMode.RepeatList) {
            currentAudio = audios.items.size

            playPrevious()
        }
    }

    /**
     * The toolbar back button goes straight to super.onBackPressed.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.newToolbar)

        binding.backButtonToolbar.setOnClickListener { super.onBackPressed() }
    }

    /**
     * The arrow style is picked from the first track's type. The visual area is the screen height
     * minus 424 dp; for example, a 2000 px screen at 440 dpi gives 424 × 2.75 = 1166 px, leaving
     * 834 px. The artist card starts with the first feed visual, matching segment position 0.
     */
    private fun setupViews() {
        updateArrowIcons(audios.items.first().type != AudioCategory.VOICE)
        updateArrowButtons()
        binding.titleSong.text = currentTrack.name

        val visualHeight = resources.displayMetrics.heightPixels - dpToPx(424)
        binding.visualSpace.layoutParams.height = visualHeight.toInt()

        binding.visualSpace.setOnClickListener { showVisual() }
        binding.contentLayout.setOnClickListener {
            if (!isScrolledDown) showVisual()
        }
        binding.showVisualButton.setOnClickListener { showVisual() }
        binding.visualsButton.setOnClickListener { onVisualListClick() }

        binding.favorite.setWhite(true)
        binding.favorite.setStateButton(currentTrack.isFavorited!!)
        binding.favorite.setOnClickListener { onFavoriteClick() }
        binding.cardToggle.setOnClickListener { onCardToggleClick() }

        val firstVisual = ApiClient.audioVideo.feed?.firstOrNull()
        Glide.with(this).load(firstVisual?.creator?.image).centerCrop()
                .into(binding.avatarImageView.imageView)
        Glide.with(this).load(firstVisual?.creator?.image).centerCrop()
                .into(binding.avatarImageView.placeholderView)
        binding.tileArtist.text = firstVisual?.creator?.name
        binding.subtileArtist.text = "VISUAL ARTIST"

        // The artist link is set only when the first visual has links.
        if ((firstVisual?.creator?.links?.size ?: 0) > 0) {
            binding.artistUrl.text = firstVisual?.creator?.links?.get(0)
            urlArtist = firstVisual?.creator?.links?.get(0) ?: ""
        }
        binding.descVisual.text = firstVisual?.creator?.description
        binding.descVisual.visibility = View.VISIBLE
        binding.descAudio.visibility = View.INVISIBLE

        binding.buttonSegment.setSelectionAnimationDuration(300)
        binding.buttonSegment.setOnPositionChangedListener { onPageChanged(it) }
        binding.artistUrl.setOnClickListener { onArtistClick() }

        // Swipes are detected on the window's root view with a 200 threshold passed to
        // SwipeTouchListener.
        window.decorView.rootView.setOnTouchListener(SwipeTouchListener(200, gestureListener))
        binding.viewpager.setCurrentItem(leftCount)

        val rootView = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        binding.blurView.setupWith(rootView)
                .setBlurAlgorithm(eightbitlab.com.blurview.i(this))
                .setBlurRadius(5.55f)
                .b(true)
                .c(false)

        // The tutorial flag is keyed by username (empty when there is no persona) and is written
        // under the same key by hideTutorial.
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        val donatorId = AccountSession.getPersona(this)?.username() ?: ""
        if (sharedPrefs.getBoolean("wasTutorial$donatorId", false)) {
            binding.tutorialView.visibility = View.GONE
        }
    }

    /**
     * Scales by density over the 160 dpi baseline: 68 dp at 480 dpi → 68 × 3 = 204 px.
     */
    private fun dpToPx(dp: Int): Float {
        return dp * ((resources.displayMetrics.densityDpi).toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Channels exist only from API 26 on, hence the version check in onCreate; the manager is kept
     * so onDestroy can cancel all notifications.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
                PlaybackNotification.companion.channelId,
                "LORLEVIA",
                NotificationManager.IMPORTANCE_LOW
        )
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(channel)
    }

    //region Card Controls
    private fun hideCardSpotlight2() {
        // Scrolls the card down by its height minus heightShowCardSpotlight dp. Example: 1000 px
        // card at 480 dpi → 1000 − 204 = 796.
        if (scrollChangePosition) return
        scrollChangePosition = true

        val offset = binding.card.height - dpToPx(heightShowCardSpotlight)

        val animator =
                ObjectAnimator.ofInt(binding.scroll, "scrollY", offset.toInt())
        animator.setDuration(300).start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isScrolledDown = true
                scrollChangePosition = false
            }
        })

        // Cancels the auto-hide so the controls stay up while the card is slid down.
        myHandler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Sends the id of the visual under the pager, or "-1" when the list is empty; request code 1
     * is matched in onActivityResult.
     */
    private fun onVisualListClick() {
        showCardSpotlight()
        val current =
                if (customList.isEmpty()) "-1" else customList[binding.viewpager.currentItem].id
        val intent = VisualizationsActivity.createIntent(this.applicationContext, current)
        startActivityForResult(intent, 1)
    }

    /**
     * Toggles the favorite for the current track's id.
     */
    private fun onFavoriteClick() {
        binding.favorite.toggleFavorite(currentTrack.id, "", this)
    }

    /**
     * Passes the current index and the last index (size − 1) with the names and thumbnail;
     * exceptions are printed so a notification failure does not interrupt playback.
     */
    private fun updateNotification(actionButton: Int) {

        try {

            PlaybackNotification.companion.showNotification(
                    this,
                    currentTrack.creator.name ?: "",
                    currentTrack.name ?: "",
                    actionButton,
                    currentAudio,
                    (audios.items.size - 1),
                    imageThumbnail
            )

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    private fun onCardToggleClick() {
        if (!isScrolledDown) hideCardSpotlight2() else showCardSpotlight()
    }

    /**
     * Segment position 0 shows the creator of the visual under the pager; any other position shows
     * the current track's creator, with the same fields as updateTrackInfo.
     */
    private fun onPageChanged(realPosition: Int) {

        if (realPosition == 0) {
            val currentVisual = customList[binding.viewpager.currentItem]
            Glide.with(this).load(currentVisual?.creator?.image).centerCrop()
                    .into(binding.avatarImageView.imageView)
            Glide.with(this).load(currentVisual?.creator?.image).centerCrop()
                    .into(binding.avatarImageView.placeholderView)
            binding.tileArtist.text = currentVisual?.creator?.name
            binding.subtileArtist.text = "VISUAL ARTIST"
            binding.artistUrl.text = currentVisual?.creator?.links?.firstOrNull()
            urlArtist = currentVisual?.creator?.links?.firstOrNull() ?: ""
            binding.descVisual.text = currentVisual?.creator?.description

            binding.descVisual.visibility = View.VISIBLE
            binding.descAudio.visibility = View.INVISIBLE

        } else {
            Glide.with(this).load(currentTrack?.creator?.image)
                    .centerCrop().into(binding.avatarImageView.imageView)
            Glide.with(this).load(currentTrack?.creator?.image).centerCrop()
                    .into(binding.avatarImageView.placeholderView)
            binding.tileArtist.text = currentTrack?.creator?.name
            binding.subtileArtist.text = "AUDIO ARTIST"

            binding.artistUrl.text = currentTrack?.creator?.links?.firstOrNull()
            urlArtist = currentTrack?.creator?.links?.firstOrNull() ?: ""
            binding.descAudio.text = currentTrack?.creator?.description

            binding.descVisual.visibility = View.INVISIBLE
            binding.descAudio.visibility = View.VISIBLE

        }
    }

    /**
     * With no app able to open the link, for example when urlArtist is empty, the
     * ActivityNotFoundException is swallowed and nothing happens.
     */
    private fun onArtistClick() {
        try {
            val uri = Uri.parse(urlArtist)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
        }
    }
    //endregion

    private fun showCardSpotlight() {
        // Scrolls the card back to the top and, if playing, re-arms the 5 s auto-hide that
        // hideCardSpotlight2 cancelled.
        if (scrollChangePosition) return
        scrollChangePosition = true

        val animator =
                ObjectAnimator.ofInt(binding.scroll, "scrollY", 0)
        animator.setDuration(300).start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isScrolledDown = false
                scrollChangePosition = false
            }
        })

        if (mediaPlayer.isPlaying) {
            myHandler.postDelayed(hideControlsRunnable, 5000)
        }
    }

    /**
     * Example: position 30000 of 120000 ms shows 0:30, -1:30 and progress 25.
     */
    private fun updateProgress() {
        val milliRemaining = mediaPlayer.duration - mediaPlayer.currentPosition
        val milliPlayed = mediaPlayer.currentPosition
        binding.apply {
            currentTime.text = formatTime(milliPlayed.toLong())
            stayedTime.text = "-" + formatTime(milliRemaining.toLong())
            songProgress.progress =
                    ((mediaPlayer.currentPosition.toDouble() / mediaPlayer.duration) * 100).toInt()
        }
    }

    /**
     * Minutes and seconds are the remainders after whole hours and minutes. Example: 3725000 ms →
     * 1:02:05; 65000 ms → 1:05.
     */
    private fun formatTime(milliseconds: Long): String {

        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))

        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%d:%02d", minutes, seconds)
        }
    }

    /**
     * By default it toggles: a visible card is hidden (and slid back up), a hidden one is shown.
     */
    private fun showVisual(showVisuals: Boolean = binding.scroll.isVisible) {
        if (showVisuals) {
            binding.scroll.visibility = View.INVISIBLE
            binding.shadowView.visibility = View.INVISIBLE
            showCardSpotlight()
        } else {
            binding.scroll.visibility = View.VISIBLE
            binding.shadowView.visibility = View.VISIBLE
        }
    }

    /**
     * Persists the per-user flag read in setupViews, so the tutorial stays gone on later launches;
     * horizontal swipes call it.
     */
    fun hideTutorial() {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)

        val editor = sharedPrefs.edit()

        val donatorId = AccountSession.getPersona(this)?.username() ?: ""
        editor.putBoolean("wasTutorial$donatorId", true).apply()

        binding.tutorialView.visibility = View.GONE
    }

    /**
     * Every event reaches the gesture detector before normal dispatch, so flings are seen even
     * over child views that consume touches.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        onTouchEvent(event!!)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Playback stops and both runnables are cancelled at once; the player itself is released only
     * in onDestroy.
     */
    override fun finish() {
        super.finish()
        mediaPlayer.stop()
        showVisual(false)
        myHandler.removeCallbacks(hideControlsRunnable)
        myHandler.removeCallbacks(updateProgressRunnable)
    }

    /**
     * No session providers beyond the default cast one.
     */
    override fun getAdditionalSessionProviders(p0: Context): MutableList<SessionProvider>? {
        return null
    }

    /**
     * Default cast options for the shared CastContext.
     */
    override fun getCastOptions(p0: Context): CastOptions {
        return CastOptions.Builder().build()
    }

    /**
     * Request code 1 comes from onVisualListClick; the returned "current_visual" id is scrolled
     * to, and a missing extra becomes an empty id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val currentVisual = data?.getStringExtra("current_visual") ?: ""
            scrollToVisual(currentVisual)
        }
    }

    /**
     * Order matters: the binding exists before setupCast wires the cast button, and currentAudio
     * is read before setupPlayer and setupViews use currentTrack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityPlayerControlsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupCast()
        mDetector = GestureDetectorCompat(this, this)
        // Unchecked cast to Int, so a missing CURRENT_AUDIO extra throws here.
        currentAudio = intent.extras?.get("CURRENT_AUDIO") as Int
        setupToolbar()
        setupPlayer()
        setupViews()
        requestAudioFocus2()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // Matches the action the notification broadcasts use; onDestroy unregisters this receiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("TRACKS_TRACKS")
        this.registerReceiver(actionReceiver, intentFilter)

        val playerIntent = Intent(this@PlayerActivity, NotificationPlayerService::class.java)
        startService(playerIntent)

        // Example with a one-track list: None → RepeatSingleTrack → None, since RepeatList is
        // skipped when the list size is 1.
        binding.repeatButton.setOnClickListener {

            when (repeatMode) {
                RepeatMode.None -> {
                    repeatMode = if (audios.items.size == 1)
                        RepeatMode.RepeatSingleTrack else
                        RepeatMode.RepeatList
                }
                RepeatMode.RepeatList -> repeatMode = RepeatMode.RepeatSingleTrack
                RepeatMode.RepeatSingleTrack -> repeatMode = RepeatMode.None
            }
            updateRepeatIcon()
        }
        // Sets the initial repeat icon and arrow states.
        updateRepeatIcon()
    }

    /**
     * Clears everything onCreate and onResume set up: notifications, the receiver, the cast
     * listener, every pending Handler message, audio focus, and finally the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        notificationManager?.cancelAll()
        unregisterReceiver(actionReceiver)
        CastContext.getSharedInstance(this).removeCastStateListener(castStateListener)
        myHandler.removeCallbacksAndMessages(null)
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(audioFocusListener)
        mediaPlayer.release()
    }

    /**
     * Returning true claims the gesture, so the detector keeps tracking it and can report onFling.
     */
    override fun onDown(e: MotionEvent): Boolean {

        return true
    }

    /**
     * A fling disables taps on contentLayout and visualSpace until onSingleTapUp re-enables them.
     * Horizontal when |dx| > |dy| and both thresholds are passed: it pages the pager and, if
     * playing, re-arms the auto-hide. Otherwise it is vertical and acts only when the fling starts
     * below the card top (card up) or below heightDifDown (card down). Example: card top 800,
     * height 1000, 204 px hidden → 800 − 796 = 4.
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

        try {
            myHandler.removeCallbacks(hideControlsRunnable)
            binding.contentLayout.isEnabled = false
            binding.visualSpace.isEnabled = false
            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > swipeThreshold && Math.abs(velocityX) > swipeVelocityThreshold) {
                    if (diffX > 0) {
                        gestureListener.onSwipeRight()

                    } else {
                        gestureListener.onSwipeLeft()
                    }

                    if (mediaPlayer.isPlaying) {
                        myHandler.postDelayed(hideControlsRunnable, 5000)
                    }
                }
            } else {

                val mainScrollY = e1.y.toInt()
                val scrollY = binding.card.top
                // Card top minus the same scroll offset that hideCardSpotlight2 uses.
                val heightDifDown = (binding.card.top - (binding.card.height - dpToPx(heightShowCardSpotlight)))

                if (((mainScrollY > scrollY) && !isScrolledDown) || ((mainScrollY > heightDifDown) && isScrolledDown)) {
                    if (Math.abs(diffY) > 0) {

                        if (diffY > 0) {
                            gestureListener.onSwipeDown()

                        } else {
                            gestureListener.onSwipeUp()

                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {

    }

    /**
     * The play state is saved unless a focus loss already paused playback; the cast session
     * listener is detached until onResume.
     */
    override fun onPause() {
        super.onPause()
        if (!isPlayingWhenCall) {
            isPlaying = mediaPlayer.isPlaying
        }
        mSessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
        castSession = null
    }

    /**
     * Visuals are rebuilt on every resume; the saved play state is re-applied unless a call
     * interruption is pending.
     */
    override fun onResume() {
        super.onResume()

        loadVisuals()
        if (!isPlayingWhenCall) {
            setPlaying(isPlaying)
        }

        castSession = mSessionManager.currentCastSession
        mSessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
    ): Boolean {

        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }

    /**
     * A plain tap re-enables the views a fling disabled and restarts the 5 s auto-hide while
     * playing.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        binding.contentLayout.isEnabled = true
        binding.visualSpace.isEnabled = true
        myHandler.removeCallbacks(hideControlsRunnable)
        if (mediaPlayer.isPlaying) {
            myHandler.postDelayed(hideControlsRunnable, 5000)
        }
        return true
    }

    /**
     * The detector gets first claim; the superclass handles the event only when the detector does
     * not.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * Used by the notification's previous action; like the back button, it drops single-track
     * repeat.
     */
    fun onTrackPrev() {
        playPrevious()
        if (repeatMode == RepeatMode.RepeatSingleTrack) {
            repeatMode = RepeatMode.None
            updateRepeatIcon()
        }
    }

    /**
     * Registered in onResume and removed in onPause; every callback is empty.
     */
    private inner class SessionListener : SessionManagerListener<CastSession> {

        override fun onSessionEnded(session: CastSession, error: Int) {
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
        }

        override fun onSessionStarting(session: CastSession) {
        }

        override fun onSessionEnding(session: CastSession) {
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
        }
    }
}
