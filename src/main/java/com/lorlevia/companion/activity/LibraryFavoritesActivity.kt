/*
 * Shows the user's favorited audio, reloaded from ApiClient on every onResume. Each reply rebuilds
 * two lists kept index for index: favoriteItems holds the server's favorite records, and
 * favoriteSongs holds the AudioContent built from them for the TrackAdapter. Tapping a row removes
 * it from both lists locally only. The row action fetches the full audio. It then opens the
 * voice-and-duration screen for VOICE items, or PlayerActivity for any other type.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.category.adapter.TrackAdapter
import app.category.model.TrackList
import com.lorlevia.companion.binding.FavoritesBinding
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.graphql.GetFavoritesQuery
import com.lorlevia.companion.model.AudioCategory
import com.lorlevia.companion.model.MediaType
import com.lorlevia.companion.repository.ApiClient

class LibraryFavoritesActivity : BaseAppCompatActivity() {

    lateinit var binding: FavoritesBinding
    /**
     * Built on first use in updateList. Its listener reads both lists when called, so it always
     * sees their current contents.
     */
    private val adapter: TrackAdapter by lazy {
        TrackAdapter(object : TrackAdapter.TrackListener {
            override fun onItemClick(song: GetAudioForPlaylistQuery.AudioContent) {
                // Removes the matching entry at the same index in favoriteItems and favoriteSongs,
                // then refreshes the adapter.
                favoriteItems.indexOfFirst { it.favoritedAudio?.id == song.id }
                    .takeIf { it >= 0 }
                    ?.also {
                        // The same index is valid in both lists because loadFavorites appends to
                        // them in step.
                        favoriteItems.removeAt(it)
                        favoriteSongs.removeAt(it)
                        updateList()
                    }
            }

            // The favorite record is looked up before the request, so its type decides the branch
            // even if the reply fails.
            override fun onItemAction(song: GetAudioForPlaylistQuery.AudioContent) {
                val favoritedAudio = favoriteItems.firstOrNull { it.favoritedAudio?.id == song.id }

                ApiClient.instance.audioVideo.getSingleAudio(this@LibraryFavoritesActivity, audioId = song.id) { response, e ->
                    if (favoritedAudio?.favoritedAudio?.type == AudioCategory.VOICE) {
                        // This branch runs even when the reply is null or an error came back; it
                        // then passes an empty description and no cover bitmap.
                        startActivity(
                            LibraryAudioTrackDetailsVoiceAndDuration.createIntent(
                                applicationContext,
                                song,
                                response?.description ?: "",
                                null
                            )
                        )
                    } else {
                        // For other types, a null reply opens nothing.
                        response?.also {

                            val playlistAudioCreator: GetAudioForPlaylistQuery.Creator = GetAudioForPlaylistQuery.Creator(
                                it.creator.__typename,
                                it.creator.name,
                                it.creator.description,
                                it.creator.type,
                                it.creator.links,
                                it.creator.image
                            )


                            // The category is taken from the favorite's own type.
                            val playlistAudio = GetAudioForPlaylistQuery.AudioContent(
                                it.__typename,
                                it.id,
                                it.name,
                                it.mediaUrl,
                                favoritedAudio?.favoritedAudio?.type,
                                it.description,
                                it.defaultVisualId,
                                it.length,
                                playlistAudioCreator,
                                it.isFavorited
                            )

                            // A one-item list started at index 0, with no cover bitmap.
                            val returnObjet = TrackList(listOf(playlistAudio))


                            startActivity(
                                PlayerActivity.createIntent(
                                    applicationContext,
                                    it.defaultVisualId ?: "",
                                    returnObjet,
                                    0,
                                    null
                                ).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            )
                            // clear transition
                            overridePendingTransition(0, 0)
                        }

                    }
                }

            }
        })
    }
    /**
     * favoriteSongs[i] is built from favoriteItems[i], so every removal must hit both lists at the
     * same index.
     */
    private var favoriteSongs: MutableList<GetAudioForPlaylistQuery.AudioContent> = mutableListOf()
    private var favoriteItems: MutableList<GetFavoritesQuery.Favorite> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setUpToolbar()
        binding.searchViewContainer.setOnClickListener(::onSearchClicked)
    }

    /**
     * Runs each time the screen returns to the front, so favorites changed on other screens show
     * up here.
     */
    override fun onResume() {
        super.onResume()
        loadFavorites()
    }

    private fun updateList() {
        // Sets the same lazy adapter on each call. The list or the empty view is then shown
        // depending on the size of favoriteSongs.
        binding.musicRecyclerView.adapter = adapter
        adapter.setItems(favoriteSongs)
        if (favoriteSongs.size > 0) {
            binding.scrollView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.scrollView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun onSearchClicked(view: View) {
        startActivity(SearchActivity.createIntent(applicationContext))
    }

    private fun loadFavorites() {
        // Both lists are emptied when the reply arrives, so overlapping reloads do not list a
        // favorite twice. The adapter keeps its old items until then.
        val context = this
        ApiClient
            .instance
            .audioVideo
            .getFavoriteAudio(context) { result, error ->
                favoriteSongs.clear()
                favoriteItems.clear()
                // A null or empty result leaves both lists empty, so the empty view shows; the
                // error argument is not read.
                if (!result.isNullOrEmpty()) {
                    result.forEach {
                        // Favorites carry no creator, so a placeholder with empty fields and
                        // MediaType.AUDIO fills that slot.
                        val creator: GetAudioForPlaylistQuery.Creator = GetAudioForPlaylistQuery.Creator("", "", "", MediaType.AUDIO, listOf(), "")
                        // Missing favoritedAudio fields become empty strings and the type stays
                        // null. isFavorited is always true for this list.
                        val song = GetAudioForPlaylistQuery.AudioContent(
                            "__typename", it.favoritedAudio?.id ?: "",
                            it.favoritedAudio?.name ?: "",
                            it.favoritedAudio?.mediaUrl ?: "",
                            it.favoritedAudio?.type ?: null,
                            "",
                            "",
                            it.favoritedAudio?.length ?: "",
                            creator,
                            true
                        )
                        favoriteSongs.add(song)
                        favoriteItems.add(it)
                    }
                }
                // Runs for empty replies too, which is what switches the screen to the empty view.
                updateList()
            }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.newToolbar)
        binding.backButtonToolbar.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        super.onBackPressed()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LibraryFavoritesActivity::class.java)
        }
    }
}
