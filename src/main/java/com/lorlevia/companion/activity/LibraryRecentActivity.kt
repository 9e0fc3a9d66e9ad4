/*
 * Shows a toolbar with a back button over a list that is always empty. The adapter is built lazily
 * with listeners that do nothing. onCreate inflates the binding and then calls populateViews,
 * which sets up the toolbar and attaches the adapter.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.category.adapter.TrackAdapter
import com.lorlevia.companion.binding.LibraryRecentBinding
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.ui.adapter.MultiTypeAdapter

class LibraryRecentActivity : BaseAppCompatActivity() {

    lateinit var binding: LibraryRecentBinding

    // Both listeners are intentionally no-ops on this screen.
    private val adapter : MultiTypeAdapter by lazy {
        MultiTypeAdapter(object: MultiTypeAdapter.ClickListener{
            override fun onClick() {

            }
        }, object: TrackAdapter.TrackListener {
            override fun onItemClick(song: GetAudioForPlaylistQuery.AudioContent) {

            }

            override fun onItemAction(song: GetAudioForPlaylistQuery.AudioContent) {

            }
        })
    }

    companion object RecentCompanion{
        /**
         * No extras are attached; the screen needs no input.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, LibraryRecentActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LibraryRecentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        populateViews()
    }

    private fun populateViews(){
        setupToolbar()

        binding.recentRecyclerView.adapter = adapter

        // Only an empty list is ever passed, so no rows and no click callbacks occur.
        adapter.setItems(arrayListOf())
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.newToolbar)
        // The back button goes straight to the superclass back handling.
        binding.backButtonToolbar.setOnClickListener { super.onBackPressed() }
    }
}
