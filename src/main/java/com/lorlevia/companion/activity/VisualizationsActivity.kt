package com.lorlevia.companion.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.ActivityVisualizationsBinding
import com.lorlevia.companion.model.MediaSource
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.ui.adapter.ItemActionAdapter
import com.lorlevia.companion.feed.model.Visualisation
import com.lorlevia.companion.view.ToastHelper

/**
 * Lists visuals in two modes picked by the segment control. Mode 0 shows every visual and any
 * other mode shows only favorited ones. Tapping an item returns its id to the caller as the
 * activity result.
 */
class VisualizationsActivity: BaseAppCompatActivity() {
    private var mode = 0
    /**
     * Set when an add or remove starts so that further taps are ignored. Only showVisuals clears
     * it.
     */
    private var busy = false
    private var allVisuals = ArrayList<Visualisation>()
    private var favorites = ArrayList<Visualisation>()

    private val currentVisual by lazy {
        // Id of the visual already in use. Items with this id are flagged when the lists are
        // built. This is null only when the intent has no extras at all.
        intent.extras?.getString("current_visual", "")
    }
    private val adapter by lazy {
        ItemActionAdapter(object : ItemActionAdapter.ItemActionListener {
            override fun onItemClicked(item: Visualisation) {
                // return the selected item to the calling Activity
                val data = Intent().apply {
                    // Uses the same key as createIntent, so the caller reads the result under the
                    // key it used to pass the current visual.
                    putExtra("current_visual", item.id)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }

            override fun onItemRemoved(item: Visualisation) {
                // ignore button presses if an operation is in progress
                if (busy) return

                // disable button presses until the operation is completed
                busy = true

                if (!item.isPremium) {
                    // add this item to the favorites list
                    addFavorite(item.id)
                } else {
                    // remove this item from the favorites list
                    removeFavorite(item.mainId)
                }
            }
        })
    }
    lateinit var binding: ActivityVisualizationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityVisualizationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setupViews()
        ApiClient.audioVideo.getAudioTracks(this) { _, _ -> }
    }

    private fun setupViews() {
        setupToolbar()
        // setMode(0) starts loading all visuals. loadFavorites then fills the favorites list in
        // the background, so the favorites tab and the id lookup in removeFavorite have data.
        setMode(mode)
        loadFavorites()

        // respond to button presses
        binding.buttonSegment.setOnPositionChangedListener { position ->
            // show a different list of visuals depending on what button was pressed
            setMode(position)
        }
        binding.musicVisualsView.adapter = adapter
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.newToolbar)
        binding.backButtonToolbar.setOnClickListener { v -> onBackClicked(v) }
    }

    private fun onBackClicked(v: View?) {
        super.onBackPressed()
    }

    private fun setMode(newMode: Int) {
        // show the right list of visuals for the button the user pressed
        mode = newMode
        if (mode == 0) {
            binding.musicVisualsView.visibility = View.VISIBLE
            binding.containerEmpty.visibility = View.GONE

            // show all visuals available to this user
            loadAllVisuals()
        } else {
            // show a different message if this is an empty list or not
            updateEmptyState()
            loadFavorites()
        }
    }

    private fun updateEmptyState() {
        // Looks only at favorites, so it means something only in favorites mode. Called before
        // loadFavorites has finished, it reflects the previous list.
        if (favorites.size == 0) {
            binding.musicVisualsView.visibility = View.GONE
            binding.containerEmpty.visibility = View.VISIBLE
        } else {
            binding.musicVisualsView.visibility = View.VISIBLE
            binding.containerEmpty.visibility = View.GONE
        }
    }

    /**
     * Runs from every fetch callback, so a failed or empty reply also shows the emptied list. In
     * all-visuals mode a favorites fetch leaves it alone. This is the only place busy is reset.
     */
    private fun showVisuals() {
        // show the appropriate visuals (favorites or all visuals)
        if (mode == 0) {
            // clear duplicate data from the adapter
            adapter.setItems(listOf())
            // populate the adapter with all visuals
            adapter.setItems(allVisuals)

            // re-render the UI
            adapter.notifyDataSetChanged()
        } else {
            // clear duplicate data from the adapter
            adapter.setItems(listOf())
            // populate the adapter with updated favorites
            adapter.setItems(favorites)

            // re-render the UI
            adapter.notifyDataSetChanged()
        }
        busy = false
    }

    private fun addFavorite(itemId: String) {
        // add this visual to the list of favorite items
        ApiClient.audioVideo.addFavorite(context = this, id = itemId, type = MediaSource.MOBILEVISUAL, callback = { _, error ->
            if (error == null) ToastHelper().show(this@VisualizationsActivity, null, R.string.toast_message_add_favorite)
        })

        // The list is emptied and refilled when the fetch returns. The add request and this fetch
        // are sent without waiting for each other.
        // show the updated list of visuals to the user
        loadAllVisuals()
    }

    private fun loadAllVisuals() {
        ApiClient.audioVideo.getAudioVideos(this) { response, _ ->
            allVisuals.clear()
            if (!response.isNullOrEmpty()) {
                for (item in response) {
                    // A null name, thumbnail or creator name becomes an empty string. A null
                    // isFavorited counts as not favorited.
                    val visual = Visualisation(
                        item.name ?: "",
                        false,
                        item.thumbnail ?: "",
                        item.isFavorited ?: false,
                        item.id ?: "",
                        item.id,
                        currentVisual.equals(item.id),
                        item.creator.name ?: ""
                    )
                    allVisuals.add(visual)
                }
            }
            showVisuals()
        }
    }

    private fun loadFavorites() {
        ApiClient.audioVideo.getAudioVideos(this) { response, _ ->
            favorites.clear()
            if (!response.isNullOrEmpty()) {
                for (item in response) {
                    // skip over items the user has not marked as a favorite
                    if (item.isFavorited == true) {
                        val visual = Visualisation(
                            item.name ?: "",
                            false,
                            item.thumbnail ?: "",
                            item.isFavorited ?: false,
                            item.id ?: "",
                            item.id,
                            currentVisual.equals(item.id),
                            item.creator.name ?: ""
                        )
                        favorites.add(visual)
                    }
                }
            }
            // refresh the UI if the user is watching the Favorites tab
            if (mode != 0) {
                // populate the adapter with fresh data
                showVisuals()
                updateEmptyState()
            }
        }
    }

    private fun removeFavorite(itemId: String?) {
        // remove the specified item from the list of favorites
        var deleteId = itemId
        // In mode 0 the tapped item comes from allVisuals. Its id is mapped to the mainId of the
        // matching favorites entry when one exists and that mainId is non-null. Otherwise the
        // given id is used.
        if (mode == 0) {
            // use the id of the matching favorite entry when there is one
            val item = favorites.find { it.id == deleteId }
            if (item != null) deleteId = item.mainId ?: deleteId
        }
        ApiClient.audioVideo.deleteFavorite(context = this, id = deleteId ?: "", callback = { _, error ->
            if (error == null) ToastHelper().show(this@VisualizationsActivity, null, R.string.toast_message_removed_favorite)
        })

        // update the list of visuals to reflect the removal
        if (mode == 0) {
            // Emptied when the fetch returns, the same as in addFavorite.
            // show the updated list of visuals to the user
            loadAllVisuals()
        } else {
            // populate the adapter with fresh data
            loadFavorites()
        }
    }

    companion object {
        /**
         * Stores currentVisual under the key this screen reads and later returns.
         */
        fun createIntent(context: Context, currentVisual: String): Intent =
            Intent(context, VisualizationsActivity::class.java).apply {
                putExtra("current_visual", currentVisual)
            }
    }
}
