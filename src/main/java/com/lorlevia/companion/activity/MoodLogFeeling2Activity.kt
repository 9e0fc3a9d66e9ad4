/*
 * Second step of mood logging: shows ten moods as toggleable chips in a centred, wrapping flexbox
 * grid and submits the chosen moods with the score picked on the previous screen. The score lives
 * in MoodLogFeelingActivity.progress and the selection in this companion's selectedMoods, so both
 * survive leaving and reopening this screen. Each chip tap edits selectedMoods and rebuilds the
 * whole item list from allMoods. Saving successfully or skipping home resets both shared values to
 * their starting state.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.model.Mood
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.util.showSnackbar

class MoodLogFeeling2Activity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a signed-in account the screen redirects and returns before any view is set up,
        // so allMoods stays uninitialised in that case.
        if (AccountSession.getAccount(this) == null) {
            openActivity(LaunchActivity::class)
            return
        }

        setContentView(R.layout.activity_log_mood_view_2)

        (findViewById<Toolbar>(ResourceIds.toolbar)).apply {
            setSupportActionBar(this)
        }

        (findViewById<ImageView>(ResourceIds.backButton)).apply {
            setOnClickListener { onBackClicked(it) }
        }

        (findViewById<Button>(ResourceIds.submitButton)).apply {
            setOnClickListener { onSubmitClicked(it) }
        }

        (findViewById<Button>(ResourceIds.skipButton)).apply {
            setOnClickListener { onHomeClicked(it) }
        }

        // Only these ten Mood values are offered, in the enum's declaration order rather than the
        // order written in the filter.
        allMoods = Mood.values()
                .filter { it == Mood.BORED || it == Mood.DISTRACTED || it == Mood.FOCUSED || it == Mood.CALM || it == Mood.INSPIRED || it == Mood.WORRIED || it == Mood.CONTENT || it == Mood.RELAXED || it == Mood.TENSE || it == Mood.UPSET }
        // Must run after allMoods is assigned, since refreshMoodList reads that lateinit field.
        refreshMoodList()

        findViewById<RecyclerView>(ResourceIds.moodsRecyclerView).apply {
            adapter = this@MoodLogFeeling2Activity.adapter

            layoutManager = FlexboxLayoutManager(this@MoodLogFeeling2Activity).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
                flexWrap = FlexWrap.WRAP
            }
        }
    }

    private lateinit var allMoods: List<Mood>

    /**
     * Builds new MoodItem objects on every call, marks those found in selectedMoods, then replaces
     * the adapter data wholesale.
     */
    private fun refreshMoodList() {
        val items = allMoods.map { MoodItem(it, false) }
        items.forEach { item ->
            if (selectedMoods.find { item.mood == it } != null) {
                item.isSelected = true
            }
        }

        adapter.setItems(items)
        adapter.notifyDataSetChanged()
        // Submit is disabled only when the score is still the unset value 55 and no mood is
        // chosen; for example, after the previous screen's Skip the score is 0, so submit is
        // enabled even with nothing selected.
        findViewById<Button>(ResourceIds.submitButton).isEnabled = MoodLogFeelingActivity.progress != 55 || selectedMoods.size != 0
    }

    private val adapter by lazy {
        FeelingsAdapter(object : FeelingsAdapter.OnMoodClickListener {
            override fun onMoodClick(item: MoodItem) {
                // Tapping toggles membership: an already selected mood is removed, and any other
                // mood is appended.
                val selected = selectedMoods.find { item.mood == it } != null
                if (selected) {
                    selectedMoods.remove(item.mood)
                } else {
                    selectedMoods.add(item.mood)
                }

                refreshMoodList()
            }
        })
    }

    private fun saveMoods() {
        // Disabled while the request is pending to block duplicate submissions; it is re-enabled
        // only on error.
        findViewById<Button>(ResourceIds.submitButton).isEnabled = false

        // Weak reference so the pending request does not keep the activity alive
        val weakThis by WeakDelegate(this)
        // The server receives the score in tens, so a slider value of 70 is sent as 7 and a
        // skipped score of 0 as 0.
        ApiClient.stats.updateMood(this, MoodLogFeelingActivity.progress / 10, selectedMoods.toList()) { _, error ->
            weakThis?.let { activity ->
                if (error == null) {
                    MoodLogFeelingActivity.progress = 55
                    selectedMoods = mutableListOf()
                    // refreshNeeded is raised only here, after a successful save.
                    refreshNeeded = true
                    activity.startActivity(MainActivity.createIntent(activity.applicationContext, false, true))
                } else {
                    activity.findViewById<Button>(ResourceIds.submitButton).isEnabled = true
                    showSnackbar(activity, R.string.error_mood_log, 0, true)
                }
            }
        }
    }

    // Event handlers

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        saveMoods()
    }

    private fun onHomeClicked(view: View) {
        // Leaving without saving discards the score and the selection, and FLAG_ACTIVITY_CLEAR_TOP
        // returns to an existing MainActivity by clearing the screens above it.
        MoodLogFeelingActivity.progress = 55
        selectedMoods = mutableListOf()
        startActivity(Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

    companion object {

        /**
         * Static, so one selection is shared by every instance of this screen and can also be
         * cleared from MoodLogFeelingActivity.
         */
        var selectedMoods: MutableList<Mood> = mutableListOf()
        var refreshNeeded = false
    }
}
