/*
 * Shows one playlist's description, image and tracks, and plays or opens a tapped track. The
 * RecentEntry and title passed through the intent give the playlist id and the toolbar text. Each
 * onResume refetches the playlist into songs, artistBio, imageUrl and artist, then populateViews
 * binds them to TrackAdapter. Voice tracks open the voice details screen, and other tracks open
 * PlayerActivity with the playlist's non-voice songs.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.category.adapter.TrackAdapter
import app.category.model.TrackList
import com.bumptech.glide.Glide
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.LibraryMusicArtistBinding
import com.lorlevia.companion.model.AudioCategory
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.feed.model.RecentEntry
import com.lorlevia.companion.repository.ApiClient

class LibraryMusicArtistActivity : BaseAppCompatActivity() {

    lateinit var binding: LibraryMusicArtistBinding

    companion object MusicArtistCompanion {
        /**
         * The two extra keys must match the ones read back by the subcategory and subcategoryTitle
         * delegates.
         */
        fun createIntent(
            context: Context,
            subcategory: RecentEntry?,
            title: String
        ): Intent {
            val intent = Intent(context, LibraryMusicArtistActivity::class.java)
            intent.putExtra("SUBCATEGORY_LIST_MUSIC", subcategory)
            intent.putExtra("SUBCATEGORY_LIST_MUSIC_TITLE", title)
            return intent
        }
    }

    /**
     * Read on first use, which is the first loadArtist call from onResume; the value is cast to a
     * non-null RecentEntry.
     */
    private val subcategory by lazy {
        intent.extras?.get("SUBCATEGORY_LIST_MUSIC") as RecentEntry
    }

    private val subcategoryTitle by lazy {
        intent.extras?.getString("SUBCATEGORY_LIST_MUSIC_TITLE") as String
    }

    /**
     * Stays empty until a playlist arrives; an empty bio hides the description view.
     */
    private var artistBio = ""

    private var imageUrl = ""

    /**
     * Holds the last fetched playlist; onItemAction looks up a song's type here rather than
     * trusting the clicked item.
     */
    private var artist: GetAudioForPlaylistQuery.Playlist? = null

    /**
     * loadArtist clears and refills it, onItemClick replaces it with a new list, and onItemAction
     * builds the player queue from it.
     */
    private var songs: MutableList<GetAudioForPlaylistQuery.AudioContent> = mutableListOf()

    private val adapter by lazy {
        TrackAdapter(object : TrackAdapter.TrackListener {

            // Replaces the matching song with a copy whose favourite flag is flipped.
            override fun onItemClick(song: GetAudioForPlaylistQuery.AudioContent) {
                val items: MutableList<GetAudioForPlaylistQuery.AudioContent> = mutableListOf()
                this@LibraryMusicArtistActivity.songs.forEach {
                    if (it.id == song.id) {
                        // The copy keeps every field except isFavorited, which is inverted; the !!
                        // requires that flag to be non-null for the matched song.
                        val content = GetAudioForPlaylistQuery.AudioContent(
                            it.typename,
                            it.id,
                            it.name,
                            it.mediaUrl,
                            it.type,
                            it.description,
                            it.defaultVisualId,
                            it.length,
                            it.creator,
                            !it.isFavorited!!
                        )
                        items.add(content)
                    } else {
                        items.add(it)
                    }
                }
                // After this, songs is a new list object rather than the one passed to the adapter
                // earlier.
                songs = items

            }

            // Voice tracks open the details screen; everything else plays in the player.
            override fun onItemAction(song: GetAudioForPlaylistQuery.AudioContent) {
                // When the song is not found in the playlist, item is null, so the non-voice
                // branch runs.
                val item = artist?.audioContent?.firstOrNull{it.id == song.id }
                if(item?.type == AudioCategory.VOICE) {
                    val description = item.description ?: ""
                    startActivity(
                        LibraryAudioTrackDetailsVoiceAndDuration.createIntent(
                            this@LibraryMusicArtistActivity.applicationContext,
                            song,
                            description,
                            binding.imageArtist.drawable.toBitmap()
                        )
                    )
                } else {
                    // For example, with songs [A sound, B voice, C sound], tapping C gives the
                    // queue [A, C] and index 1.
                    val tracks = TrackList(songs.filter { it.type != AudioCategory.VOICE })
                    val visualId = song.defaultVisualId ?: ""
                    // Matched by id, so a song missing from the filtered list gives -1.
                    val index = tracks.items.indexOfFirst { it.id == song.id }
                    // The artwork is taken from whatever drawable imageArtist shows at that
                    // moment, so it can be the placeholder.
                    startActivity(PlayerActivity.createIntent(this@LibraryMusicArtistActivity.applicationContext, visualId, tracks, index, binding.imageArtist.drawable.toBitmap()))

                    overridePendingTransition(0, 0)
                }

            }
        })
    }

    /**
     * Only the layout and toolbar are set up here; content is loaded in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LibraryMusicArtistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, for example when returning from the player, so favourite
        // changes made locally are replaced by the server's data.
        loadArtist()
    }

    private fun loadArtist() {
        // The error argument is ignored; a null playlist leaves the previous songs and views
        // unchanged.
        ApiClient.instance.audioVideo.getAudioForPlaylist(this, subcategory?.id ?: "") { playlist, error ->
            if (playlist != null) {
                // Cleared when each response arrives so repeated resumes do not append the same songs twice.
                songs.clear()
                imageUrl = playlist.thumbnail ?: ""
                artistBio = playlist.description ?: ""
                // A null or empty audioContent leaves songs empty after the clear.
                playlist.audioContent?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { song ->
                            songs.add(song)
                        }
                    }
                }
                artist = playlist

                populateViews()
            }
        }
    }

    private fun populateViews() {
        // Any exception while binding is printed and swallowed, so the views may be left partly
        // filled.
        try {
            currentFocus?.clearFocus()

            // The toolbar title comes from the RecentEntry title and the subtitle from the title
            // extra.
            binding.toolbarTitle.text = subcategory?.title ?: ""
            binding.toolbarSubtitle.text = subcategoryTitle ?: ""

            binding.musicRecyclerView.adapter = adapter
            binding.description.text = artistBio
            binding.description.visibility = if (artistBio.isNotEmpty()) View.VISIBLE else View.GONE
            // Glide shows the placeholder while loading, and also when imageUrl is empty.
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .into(binding.imageArtist)
            adapter.setItems(songs)

            // The full refresh also runs on every resume, because the same adapter and list are
            // bound again each time.
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.newToolbar)
        binding.backButtonToolbar.setOnClickListener { super.onBackPressed() }
    }

}
