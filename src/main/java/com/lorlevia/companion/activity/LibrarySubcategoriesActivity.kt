/*
 * Shows one category's subcategories, each with its playlists, loaded from the API for the
 * category passed in the launching intent. onCreate inflates the binding, sets up the toolbar,
 * search box and collapsing header, then picks the header image and description from the category
 * title. It then asks ApiClient for that category's subcategory playlists. The callback turns each
 * result into a Subcategory of RecentEntry items, appends them to the shared subcategories list
 * and only then attaches the adapter. A playlist tap opens the artist screen, and a subcategory
 * tap opens LibrarySecondSubcategoryActivity with this category's title.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.category.adapter.SubcategoryAdapter
import app.category.model.Category
import app.category.model.Subcategory
import com.google.android.material.appbar.AppBarLayout
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.LibrarySubcategoriesBinding
import com.lorlevia.companion.feed.model.RecentEntry
import com.lorlevia.companion.repository.ApiClient

class LibrarySubcategoriesActivity : BaseAppCompatActivity() {

    companion object Launcher {
        fun createIntent(context: Context, category: Category?): Intent {
            val intent = Intent(context, LibrarySubcategoriesActivity::class.java)
            intent.putExtra("LIBRARY_SUBCATEGORIES", category)
            return intent
        }
    }

    /**
     * The cast throws if the extra is missing or null, so this screen needs createIntent with a
     * non-null category.
     */
    private val category by lazy {
        this.intent.extras?.get("LIBRARY_SUBCATEGORIES") as Category
    }

    /**
     * Filled only by the API callback in onCreate; if the response is null or empty it stays empty
     * and the list never gets an adapter.
     */
    private var subcategories: MutableList<Subcategory> = ArrayList()

    private val adapter by lazy {
        SubcategoryAdapter(object : SubcategoryAdapter.SubcategoryListener {
            override fun onArtistClick(artist: RecentEntry) {
                // For example, category "Calm" and playlist category "Rain" give "Calm • Rain".
                val title = "${category.title} • ${artist.category}"
                startActivity(LibraryMusicArtistActivity.MusicArtistCompanion.createIntent(
                    applicationContext,
                    artist,
                    title
                ))
            }

            override fun onSubcategoryClick(subcategory: Subcategory) {
                startActivity(LibrarySecondSubcategoryActivity.Launcher.createIntent(
                    applicationContext,
                    subcategory,
                    category.title ?: ""
                ))
            }
        })
    }

    lateinit var binding: LibrarySubcategoriesBinding

    /**
     * Matches the title by exact equality against the current locale's category names; any other
     * title falls through to the else resource.
     */
    private fun getDescriptionRes(title: String): Int =
        when {
            title == getString(R.string.title_category_focus) -> R.string.focus_description
            title == getString(R.string.title_category_calm) -> R.string.calm_description
            title == getString(R.string.title_category_escape) -> R.string.escape_description
            title == getString(R.string.title_category_sleep) -> R.string.sleep_description
            title == getString(R.string.title_category_teachers) -> R.string.teachers_description
            title == getString(R.string.title_category_ascend) -> R.string.ascend_description
            else -> R.string.focus_description_old
        }

    /**
     * Uses the same title matching as getDescriptionRes, with unmatched titles getting the focus
     * background.
     */
    private fun getBackgroundRes(title: String): Int =
        when {
            title == getString(R.string.title_category_focus) -> R.drawable.focus_background
            title == getString(R.string.title_category_calm) -> R.drawable.calm_background
            title == getString(R.string.title_category_escape) -> R.drawable.escape_background
            title == getString(R.string.title_category_sleep) -> R.drawable.sleep_background
            title == getString(R.string.title_category_teachers) -> R.drawable.teachers_background
            title == getString(R.string.title_category_ascend) -> R.drawable.ascend_background
            else -> R.drawable.focus_background
        }

    /**
     * While the bar is expanded, the toolbar title is a single space and the divider is hidden;
     * the listener shows both only when the bar is fully collapsed.
     */
    private fun setupAppBarListener() {
        binding.toolbarTitle.text = " "
        binding.divider.visibility = View.INVISIBLE
        binding.newToolbarLayout.setExpanded(true)
        binding.newToolbarLayout.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener {

            private var wasCollapsed = false
            // -1 marks the range as not read yet; it is captured on the first callback and reused
            // afterwards.
            private var totalScrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.totalScrollRange
                }

                val lp = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // offset is 0 when expanded and grows negative while collapsing; for example,
                // offset -100 gives margin -80 and topMargin -152, so the header moves by 80
                // percent of the scroll.
                val margin = offset * 0.8
                lp.topMargin = margin.toInt() - 72
                binding.headerImage.layoutParams = lp

                // Alpha fades from 1 at offset 0 to 0 at full collapse; with range 400 and offset
                // -100 it is 0.75.
                binding.headerImage.alpha = 1 + (offset.toFloat() / totalScrollRange)

                // Fully collapsed only when offset equals minus the total scroll range.
                if (totalScrollRange + offset == 0) {
                    //collapsed
                    binding.toolbarTitle.text = category.title ?: ""
                    binding.divider.visibility = View.VISIBLE
                    wasCollapsed = true
                } else {
                    // The flag makes the title and divider reset run once on leaving the collapsed
                    // state, not on every offset change.
                    if (wasCollapsed) {
                        binding.toolbarTitle.text = " "
                        binding.divider.visibility = View.INVISIBLE
                        wasCollapsed = false
                    }
                }
            }
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.newToolbar)
        binding.backButtonToolbar.setOnClickListener { onBackPressed() }
        setupAppBarListener()
    }

    private fun setupViews() {
        setupToolbar()
        binding.searchViewContainer.setOnClickListener {
            startActivity(SearchActivity.createIntent(applicationContext))
        }

        binding.title.text = category.title ?: ""
        // Placeholder text; onCreate replaces it right after setupViews returns.
        binding.description.text = getString(R.string.focus_description)
    }

    private fun populateList() {
        binding.subcategoryRecyclerView.adapter = adapter
        adapter.setItems(subcategories)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LibrarySubcategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setupViews()
        binding.headerImage.setImageResource(getBackgroundRes(category.title ?: ""))
        binding.description.text = getString(getDescriptionRes(category.title ?: ""))

        // The error argument is not read, so only a non-empty response changes the screen.
        ApiClient.instance.audioVideo.getSubCategoriesPlaylists(category.title ?: "") { response, error ->
            Log.e("getSubCategoriesPlaylists", "getSubCategoriesPlaylists")
            if (
                response.isNullOrEmpty().not()
            ) {
                // This loop variable shadows the activity's category property inside the loop.
                for (category in response!!) {
                    val artists = ArrayList<RecentEntry>()
                    val categoryName = category.name ?: ""
                    if (category.playlists.isNullOrEmpty().not()) {
                        for (playlist in category.playlists!!) {
                            // Each playlist becomes one entry, with null fields replaced by empty
                            // strings and the flag set to false.
                            artists.add(RecentEntry(
                                playlist.title ?: "",
                                playlist.id ?: "",
                                playlist.thumbnail ?: "",
                                playlist.typename ?: "", false,
                                categoryName, ""
                            ))
                        }
                    }
                    // A group with no playlists is still added, holding an empty list.
                    subcategories.add(Subcategory(categoryName, artists, category.id, category.typename))
                }

                // Attaches the adapter and hands it the filled list, once per non-empty response.
                populateList()
            }
        }
    }
}
