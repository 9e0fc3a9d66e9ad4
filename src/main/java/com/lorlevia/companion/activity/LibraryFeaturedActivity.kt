/*
 * Shows the featured audio list and plays a tapped entry. onCreate inflates the binding, sets up
 * the toolbar and requests the featured list. Its callback turns each entry into a RecentEntry row
 * in subcategories, then calls bindContent to attach the lazily built ArtistAdapter. Tapping a row
 * fetches that one audio by id and rebuilds it as GetAudioForPlaylistQuery types. It then opens
 * PlayerActivity with no transition animation.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.category.ArtistAdapter
import app.category.model.TrackList
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.LibraryMusicBinding
import com.lorlevia.companion.model.AudioCategory
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.feed.model.RecentEntry
import com.lorlevia.companion.repository.ApiClient

class LibraryFeaturedActivity : BaseAppCompatActivity() {

    /**
     * Assigned first thing in onCreate; setupToolbar and bindContent read it, so both must run
     * after that assignment.
     */
    lateinit var binding: LibraryMusicBinding

    companion object FeaturedCompanion {
        /**
         * No extras are attached; the screen loads everything it shows by itself.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, LibraryFeaturedActivity::class.java)
        }
    }

    /**
     * Rows are only appended, once per featured response; nothing in this class clears the list.
     */
    val subcategories = mutableListOf<RecentEntry>()

    /**
     * Built on first access, which is the first bindContent call.
     */
    private val adapter by lazy {
        ArtistAdapter(object : ArtistAdapter.OnArtistClickListener {
            override fun onArtistClick(subcategory: RecentEntry, image: Bitmap) {
                // The row's id is the featured audio id stored in onCreate; the error argument is
                // ignored, and a null audio means nothing happens.
                ApiClient.instance.audioVideo.getSingleAudio(this@LibraryFeaturedActivity, subcategory.id) { audio, error ->
                    if (audio != null) {
                        // Copies the creator field for field into the playlist query's Creator
                        // type the player works with.
                        val creator = GetAudioForPlaylistQuery.Creator(
                                audio.creator.__typename,
                                audio.creator.name,
                                audio.creator.description,
                                audio.creator.type,
                                audio.creator.links,
                                audio.creator.image
                        )
                        // The category is always AudioCategory.SOUND here, not taken from the
                        // fetched audio.
                        val mediaTrack = GetAudioForPlaylistQuery.AudioContent(
                                audio.__typename,
                                audio.id,
                                audio.name,
                                audio.mediaUrl,
                                AudioCategory.SOUND,
                                audio.description,
                                audio.defaultVisualId,
                                audio.length,
                                creator,
                                audio.isFavorited
                        )

                        // The player receives a single-track list for the chosen featured audio.
                        val tracks = TrackList(listOf(mediaTrack))
                        // A null default visual id is passed on as an empty string.
                        val visualId = audio.defaultVisualId ?: ""
                        // Index 0 selects the only track; the image is the bitmap handed over by
                        // the tapped row.
                        startActivity(PlayerActivity.createIntent(applicationContext, visualId, tracks, 0, image)
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                        // Together with FLAG_ACTIVITY_NO_ANIMATION this removes both the enter and
                        // exit animation.
                        overridePendingTransition(0, 0)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LibraryMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setupToolbar()
        // On a null or empty result the list is not bound; the error argument is not used.
        ApiClient.instance.audioVideo.getFeaturedAudio { artists, error ->
            if (!artists.isNullOrEmpty()) {
                // Elements may be null: a missing name, id or typename becomes an empty string,
                // while a missing thumbnail stays null.
                artists.forEach {
                    val title = it?.featuredAudio?.name ?: ""
                    val id = it?.featuredAudio?.id ?: ""
                    val thumbnail = it?.featuredAudio?.thumbnail
                    val typeName = it?.typename ?: ""
                    val type = getString(R.string.title_category_featured)
                    // Every row gets false, an empty last argument and the localized featured
                    // title as its type.
                    subcategories.add(RecentEntry(title, id, thumbnail, typeName, false, type, ""))
                }
                bindContent()
            }
        }
    }

    private fun bindContent() {
        // The screen title is fixed to the featured string and the subtitle is hidden, whatever
        // the rows contain.
        binding.toolbarTitle.text = getString(R.string.title_category_featured)
        binding.toolbarSubtitle.visibility = View.GONE

        binding.musicRecyclerView.adapter = adapter
        adapter.setItems(subcategories)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.newToolbar)
        // The back button goes straight to the superclass back handling.
        binding.backButtonToolbar.setOnClickListener { super.onBackPressed() }
    }

}
