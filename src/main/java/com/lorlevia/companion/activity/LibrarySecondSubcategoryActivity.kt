/*
 * Shows the artists of one second-level subcategory handed over in the launching intent and opens
 * an artist screen when one is tapped. createIntent packs the subcategory and its parent's title
 * as extras, and lazy properties read them back on first use. onCreate inflates the binding and
 * sets the content view before populateViews wires the toolbar, both titles and the list adapter.
 * The tap listener joins the parent title and subcategory title into the next screen's subtitle.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import app.category.ArtistAdapter
import app.category.model.Subcategory
import com.lorlevia.companion.binding.LibraryMusicBinding
import com.lorlevia.companion.feed.model.RecentEntry

class LibrarySecondSubcategoryActivity : BaseAppCompatActivity() {

    companion object Launcher {
        fun createIntent(context: Context, subcategory: Subcategory?, title: String): Intent {
            val intent = Intent(context, LibrarySecondSubcategoryActivity::class.java)
            intent.putExtra("SECOND_SUBCATEGORY", subcategory)
            intent.putExtra("SECOND_SUBCATEGORY_TITLE", title)
            return intent
        }
    }

    /**
     * The cast throws if the extra is missing or null, so this screen must be started through
     * createIntent with a non-null subcategory.
     */
    private val subcategory by lazy {
        this.intent.extras?.get("SECOND_SUBCATEGORY") as Subcategory
    }

    private val title by lazy {
        this.intent.extras?.getString("SECOND_SUBCATEGORY_TITLE") as String
    }

    private val adapter by lazy {
        ArtistAdapter(object : ArtistAdapter.OnArtistClickListener {
            override fun onArtistClick(subcategory: RecentEntry, image: Bitmap) {
                // For example, parent title "Focus" and subcategory "Deep Work" give "Focus • Deep
                // Work".
                val newTitle = "$title • ${this@LibrarySecondSubcategoryActivity.subcategory.title}"
                startActivity(LibraryMusicArtistActivity.MusicArtistCompanion.createIntent(
                    applicationContext,
                    subcategory,
                    newTitle
                ))
            }
        })
    }

    /**
     * Assigned in onCreate before populateViews runs; reading it earlier throws.
     */
    lateinit var binding: LibraryMusicBinding

    private fun populateViews() {
        setupToolbar()
        binding.toolbarTitle.text = subcategory.title ?: ""
        binding.toolbarSubtitle.text = title
        binding.musicRecyclerView.adapter = adapter
        // A null artist list becomes an empty one, so the adapter always receives a list.
        val artists = subcategory.artists ?: ArrayList()
        adapter.setItems(artists)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.newToolbar)
        binding.backButtonToolbar.setOnClickListener { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LibraryMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        populateViews()
    }
}
