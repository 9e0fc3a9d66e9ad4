/*
 * Lists the audio files held in AudioFileCache and lets the user delete them all. The saved list
 * is read on a single background thread and then posted to the main looper. There it fills the
 * adapter, and the empty-state views are switched. Until that post arrives, downloads is empty and
 * the empty view shows.
 */
package com.lorlevia.companion.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lorlevia.companion.binding.DownloadBinding
import com.lorlevia.companion.cache.AudioFileCache
import com.lorlevia.companion.ui.adapter.ItemListAdapter
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import java.util.concurrent.Executors

class LibraryDownloadActivity : BaseAppCompatActivity() {
    
    lateinit var binding: DownloadBinding
    /**
     * The listener object overrides nothing, so item taps are not handled here.
     */
    private val adapter: ItemListAdapter by lazy { ItemListAdapter(object : ItemListAdapter.ItemClickListener {}) }
    private var downloader: AudioFileCache? = null
    private var downloads: MutableList<GetAudioForPlaylistQuery.AudioContent> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setUpViews()
        updateEmptyState()
    }

    private fun clearDownloads() {
        // Deletes the cached files, then empties the in-memory list so that updateEmptyState hides
        // the list and the button.
        downloader?.deleteAll()
        downloads.clear()
        updateEmptyState()
    }

    private fun setUpViews() {
        setUpToolbar()

        binding.musicRecyclerView.adapter = adapter
        downloader = AudioFileCache(baseContext)
        // The one task is queued before shutdown, which still lets it finish and then lets the
        // thread end.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            // A null list from the cache becomes an empty one.
            downloads = downloader?.readSongList() ?: ArrayList()
            // Views may only be touched on the main thread, so the result is posted to the main
            // looper.
            Handler(Looper.getMainLooper()).post { onDownloadsLoaded() }
        }
        executor.shutdown()

        binding.deleteAll.setOnClickListener { onClearClicked() }
    }

    private fun onDownloadsLoaded() {
        updateList()
    }

    private fun onClearClicked() {
        clearDownloads()
    }

    private fun updateList() {
        adapter.setItems(downloads)
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * A non-empty list shows the list and the delete button; an empty one hides both and shows the
     * empty view.
     */
    private fun updateEmptyState() {
        if (downloads.isNotEmpty()) {
            binding.containerButton.visibility = View.VISIBLE
            binding.containerList.visibility = View.VISIBLE
            binding.containerEmptyList.visibility = View.GONE
        } else {
            binding.containerButton.visibility = View.GONE
            binding.containerList.visibility = View.GONE
            binding.containerEmptyList.visibility = View.VISIBLE
        }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.newToolbar)
        binding.backButtonToolbar.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        super.onBackPressed()
    }

    companion object
}
