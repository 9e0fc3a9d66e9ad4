/*
 * Shows a screen with a toolbar, built through view binding, whose back button runs the base back
 * handling. createIntent builds the intent that launches it, and onCreate inflates the binding,
 * sets it as content and then wires the toolbar.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlevia.companion.binding.ActivitySearchBinding

class SearchActivity : BaseAppCompatActivity() {

    companion object {
        fun createIntent(context: Context) =
                Intent(
                        context,
                        SearchActivity::class.java
                )
    }

    // Views
    internal lateinit var binding: ActivitySearchBinding

    // Private Methods
    private fun init() {
        setupViews()
    }

    private fun setupViews() {
        // Toolbar
        setSupportActionBar(binding.newToolbar)

        binding.backButtonToolbar.setOnClickListener {
            super.onBackPressed()
        }

    }


    // Default Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must be assigned before init runs, since setupViews reads it.
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        init()
    }


}
