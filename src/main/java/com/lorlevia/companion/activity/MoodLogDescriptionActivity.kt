/*
 * Lets the user tag a feeling score with mood descriptions. The score, 0 to 10, arrives under
 * KEY_FEELING, and any other value closes the screen. All moods except the unknown value are shown
 * as a checkbox list under a non-selectable header. Checked moods are kept in a set that the
 * adapter reads to redraw rows. The Log menu action sends the score and the chosen moods to the
 * stats API. On success it returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP; on error it
 * brings the list back and shows a snackbar.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ListView
import android.widget.ProgressBar
import com.google.android.material.snackbar.Snackbar
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.model.Mood
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.util.SnackbarUtils
import com.lorlevia.companion.util.openActivity

class MoodLogDescriptionActivity : BaseAppCompatActivity() {

  private lateinit var allMoods: List<Mood>
  /**
   * -1 means unset; onCreate accepts only values 0 to 10.
   */
  private var feeling = -1
  private val selectedMoods = mutableSetOf<Mood>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (AccountSession.getAccount(this) == null) {
      openActivity(LaunchActivity::class)
      return
    }

    setContentView(R.layout.activity_mood_log_description)

    // A missing extra or null intent yields -1, which fails the range check below. A value of 11
    // likewise finishes the activity.
    feeling = intent?.getIntExtra(KEY_FEELING, -1) ?: -1
    if (feeling !in 0..10) {
      finish()
      return
    }

    // Inflate Header
    val header = layoutInflater.inflate(
      R.layout.item_mood_log_description_header,
      findViewById<ListView>(ResourceIds.resourceIdLowerE1),
      false
    )
    // Added as not selectable, so taps on the header do not count as mood choices.
    findViewById<ListView>(ResourceIds.resourceIdLowerE1).addHeaderView(header, null, false)

    // Fill list
    allMoods = Mood.values().filter { it != Mood.`$UNKNOWN` }.toList()
    findViewById<ListView>(ResourceIds.resourceIdLowerE1).adapter = object : ArrayAdapter<String>(
      this@MoodLogDescriptionActivity,
      R.layout.item_checkbox, R.id.checkbox, allMoods.map { it.label }) {
      // Rows are recycled, so each row's check state is reset from selectedMoods rather than left
      // as it was.
      override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        if (row is CheckBox) {
          row.isChecked = selectedMoods.contains(allMoods[position])
        }
        return row
      }
    }

    findViewById<ListView>(ResourceIds.resourceIdLowerE1).setOnItemClickListener {
      _, view, position, _ ->
      if (view is CheckBox) {
        view.toggle()
        // List positions count the header. With one header, tapping position 1 maps to
        // allMoods[0].
        val mood = allMoods[position - findViewById<ListView>(ResourceIds.resourceIdLowerE1).headerViewsCount]
        if (view.isChecked) {
          selectedMoods.add(mood)
        } else {
          selectedMoods.remove(mood)
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.log, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.actionLog -> {
        submitMoodLog()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  private fun submitMoodLog() {
    // The list is hidden and the spinner shown while the request is pending, so the selection
    // cannot change mid-submit.
    findViewById<ProgressBar>(ResourceIds.resourceIdLowerV1).visibility = View.VISIBLE
    findViewById<ListView>(ResourceIds.resourceIdLowerE1).visibility = View.GONE
    // Weak reference so the callback does not keep the activity alive
    val weakThis by WeakDelegate<MoodLogDescriptionActivity>(this)
    ApiClient.instance.stats.updateMood(this, feeling, selectedMoods.toList()) { mood, errorMessage ->
      // Check weak reference
      val activity = weakThis ?: return@updateMood
      if (errorMessage != null) {
        activity.findViewById<ProgressBar>(ResourceIds.resourceIdLowerV1).visibility = View.GONE
        activity.findViewById<ListView>(ResourceIds.resourceIdLowerE1).visibility = View.VISIBLE
        SnackbarUtils.showSnackbar(activity, R.string.error_mood_log, Snackbar.LENGTH_LONG, true)
      } else {
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TOP returns to an existing MainActivity in the task and finishes the mood-log
        // screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
      }
    }
  }

  companion object {
    const val KEY_FEELING = "com.lorlevia.companion.feeling"
  }
}
