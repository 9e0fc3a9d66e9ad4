/*
 * Shows one audio item handed over through the companion's createIntent and lets the user pick a
 * voice gender and a session duration on two segmented controls. Every pick calls
 * loadTrackDetails, which clears details, disables the start button and asks ApiClient for the
 * matching variant. Only the newest reply is kept, and requestCount tracks which reply that is.
 * The start button turns the fetched details into a one-item TrackList and opens PlayerActivity
 * with the cover bitmap kept in the companion. createIntent must run before the activity starts,
 * because setUpViews reads audio and the description extra that it sets.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.category.model.TrackList
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.AudioTrackDetailsBinding
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.graphql.GetSingleAudioQuery
import com.lorlevia.companion.model.AudioCategory
import com.lorlevia.companion.model.SessionDuration
import com.lorlevia.companion.model.VoiceGender
import com.lorlevia.companion.repository.ApiClient

class LibraryAudioTrackDetailsVoiceAndDuration : BaseAppCompatActivity() {

    lateinit var binding: AudioTrackDetailsBinding
    /**
     * Read from the extra that createIntent puts. The cast to a non-null String throws if the
     * activity is started without that extra.
     */
    private val description: String by lazy {
        intent.extras?.get("DESCRIPTION") as String
    }

    /**
     * Reply for the current voice and duration. It is null while a request is pending, so
     * onPlayClicked does nothing during that time.
     */
    var details: GetSingleAudioQuery.GetSingleAudio? = null
    /**
     * Raised by each loadTrackDetails call, and a reply is applied only if its captured number
     * still matches. For example, switch gender (request 1) and then duration (request 2): a late
     * reply to request 1 is dropped.
     */
    private var requestCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = AudioTrackDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setUpViews()
    }

    private fun setUpViews() {
        setUpToolbar()

        // audio is the companion lateinit set by createIntent. Before createIntent has run, the
        // screen closes.
        (if (hasAudio()) audio else null)?.let {
            binding.title.text = it.name
            binding.titleSmall.text = it.name
            binding.description.text = description

            // The first load uses the segments' starting positions.
            loadTrackDetails()

            binding.buttonStart.setOnClickListener(::onPlayClicked)
            binding.buttonSegment.setOnPositionChangedListener(::onGenderChanged)
            binding.buttonSegment2.setOnPositionChangedListener(::onDurationChanged)

            // The heart state is set only when the item says whether it is favorited; otherwise
            // the button keeps its default.
            it.isFavorited?.let {
                binding.heartButtonToolbar.setStateButton(it)
            }

            binding.heartButtonToolbar.setOnClickListener(::onFavoriteClicked)

        } ?: run {
            // for any reason if the audio is null we don't have more options then close
            finish()
        }

    }

    private fun onPlayClicked(view: View) {
        details?.let { details ->
            val playlistAudioCreator: GetAudioForPlaylistQuery.Creator =
                GetAudioForPlaylistQuery.Creator(
                    details.creator.__typename,
                    details.creator.name,
                    details.creator.description,
                    details.creator.type,
                    details.creator.links,
                    details.creator.image
                )
            // The category is always VOICE here, whatever the reply holds; the other fields are
            // copied from details.
            val playlistAudio = GetAudioForPlaylistQuery.AudioContent(
                details.__typename,
                details.id,
                details.name,
                details.mediaUrl,
                AudioCategory.VOICE,
                details.description,
                details.defaultVisualId,
                details.length,
                playlistAudioCreator,
                details.isFavorited
            )
            // A one-item list started at index 0. A missing defaultVisualId is passed as an empty
            // string.
            val returnObjet = TrackList(listOf(playlistAudio))
            startActivity(
                PlayerActivity
                    .createIntent(
                        applicationContext,
                        details.defaultVisualId ?: "",
                        returnObjet,
                        0,
                        coverBitmap
                    )
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
            // clear transition
            overridePendingTransition(0, 0)
        }
    }

    /**
     * The position argument is unused. loadTrackDetails reads both segments itself, so a change on
     * either one refetches with both settings.
     */
    private fun onGenderChanged(position: Int) {
        loadTrackDetails()
    }

    private fun onDurationChanged(position: Int) {
        loadTrackDetails()
    }

    private fun onFavoriteClicked(view: View) {
        val audioId = audio.id
        binding.heartButtonToolbar.toggleFavorite(audioId, "", this)
    }

    private fun loadTrackDetails() {
        // Position 0 means male and ten minutes, and any other position means female and twenty
        // minutes, the same mapping the request below uses.
        val voiceType =
            if (binding.buttonSegment.position == 0) {
                getString(R.string.segment_title_male)
            } else {
                getString(R.string.segment_title_female)
            }
        val audioDurationText =
            if (binding.buttonSegment2.position == 0) {
                getString(R.string.segment_title_10)
            } else {
                getString(R.string.segment_title_20)
            }

        binding.titleSegment1.text = "$voiceType • $audioDurationText"

        // Clearing details and disabling start first stops a tap from playing the previous variant
        // while the new one loads.
        details = null
        binding.buttonStart.isEnabled = false
        val request = ++requestCount
        ApiClient.instance
            .audioVideo
            .getSingleAudioWithOptions(
                this,
                audio.id,
                if (binding.buttonSegment.position == 0) VoiceGender.MALE else VoiceGender.FEMALE,
                if (binding.buttonSegment2.position == 0) SessionDuration.TENMINUTE else SessionDuration.TWENTYMINUTE
            ) { response, e ->
                if (request != requestCount) return@getSingleAudioWithOptions
                // Stored even when the reply is null, so a failed call leaves nothing to play.
                details = response
                // Enabled only when the reply carries details.
                binding.buttonStart.isEnabled = e == null && response != null
            }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.newToolbar)
        binding.backButtonToolbar.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        super.onBackPressed()
    }

    /**
     * Shared by all instances of the activity. Each createIntent call overwrites both values, so
     * the last call wins.
     */
    companion object {
        var coverBitmap: Bitmap? = null
        lateinit var audio: GetAudioForPlaylistQuery.AudioContent
        /**
         * Checks the lateinit without reading it, since reading an unset lateinit throws.
         */
        private fun hasAudio() = ::audio.isInitialized
        fun createIntent(
            context: Context,
            song: GetAudioForPlaylistQuery.AudioContent,
            description: String,
            coverBitmap: Bitmap?
        ): Intent {
            val intent = Intent(context, LibraryAudioTrackDetailsVoiceAndDuration::class.java)
            audio = song
            intent.putExtra("DESCRIPTION", description)
            // the bitmap is kept in memory instead of the intent extras
            this.coverBitmap = coverBitmap
            return intent
        }
    }

}
