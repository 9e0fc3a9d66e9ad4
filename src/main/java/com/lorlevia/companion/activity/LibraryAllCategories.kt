/*
 * Shows the library's category screen with two lists: a fixed top list (Favorites and Featured)
 * and a second list filled from ApiClient's audioVideo results. Taps on the top list are routed by
 * comparing the item title against localized string resources. Taps on the second list open the
 * subcategories screen for the tapped Category. Both adapters are created lazily on first access.
 */
package com.lorlevia.companion.activity

import android.util.Log
import android.os.Bundle
import android.view.View
import app.category.adapter.CategoryAdapter
import app.category.adapter.SecondCategoryAdapter
import app.category.model.Category
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.AllCategoriesBinding
import com.lorlevia.companion.repository.ApiClient

class LibraryAllCategories : BaseAppCompatActivity() {
    /**
     * Assigned at the very start of onCreate; as a lateinit property, reading it earlier throws.
     */
    lateinit var binding: AllCategoriesBinding
    /**
     * Results are appended on every observer callback and never cleared in this class, so repeated
     * emissions add more entries.
     */
    val categoryList = mutableListOf<Category>()

    private val categoryAdapter: CategoryAdapter by lazy {
        CategoryAdapter(object : CategoryAdapter.CategoryListener {
            override fun onCategoryClick(title: String) {
                // Titles other than these three string resources fall through and do nothing.
                when (title) {
                    getString(R.string.title_category_favorites) -> {
                        startActivity(LibraryFavoritesActivity.createIntent(applicationContext))
                    }

                    getString(R.string.title_category_recent) -> {
                        startActivity(LibraryRecentActivity.createIntent(applicationContext))
                    }

                    getString(R.string.title_category_featured) -> {
                        startActivity(LibraryFeaturedActivity.createIntent(applicationContext))
                    }
                }
            }
        })
    }

    private val subcategoryAdapter: SecondCategoryAdapter by lazy {
        SecondCategoryAdapter(object : SecondCategoryAdapter.SecondCategoryListener {
            override fun onCategoryClick(category: Category) {
                startActivity(LibrarySubcategoriesActivity.createIntent(applicationContext, category))
            }
        })
    }

    /**
     * Starts from ic_focus, so both the focus title and any unmatched title get that icon. For
     * example, a name matching no resource string still returns R.drawable.ic_focus.
     */
    private fun iconForTitle(title: String): Int {
        var iconResId = R.drawable.ic_focus
        when (title) {
            getString(R.string.title_category_focus) ->
                iconResId = R.drawable.ic_focus

            getString(R.string.title_category_calm) ->
                iconResId = R.drawable.ic_calm

            getString(R.string.title_category_escape) ->
                iconResId = R.drawable.ic_escape

            getString(R.string.title_category_sleep) ->
                iconResId = R.drawable.ic_sleep

            getString(R.string.title_category_teachers) ->
                iconResId = R.drawable.ic_teachers

            getString(R.string.title_category_ascend) ->
                iconResId = R.drawable.ic_ascend
        }

        return iconResId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = AllCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        ApiClient.instance.audioVideo.observe { categories, error ->
            Log.e("getCategories", "getCategories")
            // Null and empty results leave the second list untouched, and its adapter stays
            // unattached.
            if (!categories.isNullOrEmpty()) {
                for (category in categories) {
                    // The id's string form serves both as the displayed name and as the key for
                    // the icon lookup.
                    val name = category.id.toString()
                    categoryList.add(Category(name, iconForTitle(name)))
                }

                // The adapter is attached only once non-empty data arrives, and it is reassigned
                // on each such callback.
                binding.subcategoryRecyclerView.adapter = subcategoryAdapter
                subcategoryAdapter.setItems(categoryList)
            }
        }
        // Runs after the observer is registered, so the fixed top list is set up whether or not
        // category data arrives.
        setUpViews()
    }

    private fun setUpViews() {
        binding.searchViewContainer.setOnClickListener { openSearch(it) }

        setSupportActionBar(binding.newToolbar)

        binding.categoryRecyclerView.adapter = categoryAdapter
        // These two fixed entries must match the titles that the categoryAdapter listener compares
        // against to open a screen.
        categoryAdapter.setItems(
            listOf(
                Category(
                    getString(R.string.title_category_favorites),
                    R.drawable.ic_category_heart
                ),
                Category(
                    getString(R.string.title_category_featured),
                    R.drawable.ic_category_star
                )

            )
        )


    }

    private fun openSearch(view: View) {
        startActivity(SearchActivity.createIntent(applicationContext))
    }


}
