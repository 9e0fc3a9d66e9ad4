/*
 * Decodes one run from a JSON extra and shows it, then fetches its metadata and fills in the
 * review section when the metadata arrives. The metadata feeds both buttons. The review screen
 * gets either the existing review's id and texts or the run id. The contributors screen gets the
 * metadata as JSON plus the likes bundle it last returned. A saved review reloads the metadata,
 * and the contributors screen's result code 1 replaces the held likes bundle.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.getBodyText
import com.lorlevia.companion.extensions.getTitleText
import com.lorlevia.companion.fragment.RunFragment
import com.lorlevia.companion.fragment.RunMetadata
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.showSnackbar
import java.text.DateFormat

/**
 * A past session (run) opened from the stats list: its experience, date and feelings, then its
 * review and photo contributors once ReviewApi.fetchRunMetadata answers.
 */
class RunActivity : BaseAppCompatActivity() {
    private lateinit var run: RunFragment
    private var metadata: RunMetadata? = null
    // Likes changed on the contributors screen, handed back to it when it is opened again.
    private var changedLikes = Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When fromJson yields null, the screen finishes before any layout is set. Returning here
        // keeps the lateinit run from being read unset.
        run = ApiClient.fromJson(RunFragment.RunFragmentMapper(), intent?.getStringExtra("com.lorlevia.companion.run")) ?: run {
            finish()
            return
        }
        setContentView(R.layout.activity_run)
        findViewById<TextView>(R.id.runName).text = run.experience()?.displayName()
        findViewById<TextView>(R.id.runDate).text = run.createdAt()?.let { DateFormat.getDateInstance().format(it) }
        // A missing mood shows as "-", so the format string always receives two arguments.
        findViewById<TextView>(R.id.runMoods).text = getString(R.string.lay_activity_run_moods_text, run.moodStart()?.toString() ?: "-", run.moodEnd()?.toString() ?: "-")
        findViewById<Button>(R.id.reviewButton).setOnClickListener { openReview() }
        findViewById<Button>(R.id.contributorsButton).setOnClickListener { openContributors() }
        loadMetadata()
    }

    private fun loadMetadata() {
        findViewById<ProgressBar>(R.id.progressView).visibility = View.VISIBLE
        // The callback reaches the activity only through weakThis. When that yields null, the
        // metadata is dropped and no view is touched.
        val weakThis by WeakDelegate(this)
        // The failure argument is ignored; a null metadata alone marks the load as failed.
        ApiClient.runs.fetchRunMetadata(this, run.id()) { metadata, _ ->
            weakThis?.showMetadata(metadata)
        }
    }

    private fun showMetadata(metadata: RunMetadata?) {
        // The progress bar is hidden on both outcomes, before the null check.
        findViewById<ProgressBar>(R.id.progressView).visibility = View.GONE
        if (metadata == null) {
            showSnackbar(this, R.string.error_run_load, Snackbar.LENGTH_SHORT, true)
            return
        }
        // Metadata is stored only on success, so after a failed reload openReview and
        // openContributors keep using the last good metadata.
        this.metadata = metadata
        val review = metadata.review?.fragments?.reviewFragment
        findViewById<TextView>(R.id.reviewTitle).text = review?.getTitleText()
        findViewById<TextView>(R.id.reviewBody).text = review?.getBodyText()
        findViewById<Button>(R.id.reviewButton).isEnabled = true
        // The contributors button is enabled only when giftsSeen has at least one entry; null or
        // empty leaves it disabled.
        findViewById<Button>(R.id.contributorsButton).isEnabled = !metadata.giftsSeen.isNullOrEmpty()
    }

    // A run with a review edits it; otherwise a new review is written for the run.
    private fun openReview() {
        // Before the metadata arrives, or when the run has no review, review is null and the
        // run-id branch below is taken.
        val review = metadata?.review?.fragments?.reviewFragment
        val intent = Intent(this, ReviewActivity::class.java).apply {
            if (review != null) {
                putExtra("com.lorlevia.companion.review-id", review.id())
                putExtra("com.lorlevia.companion.review-header", review.getTitleText())
                putExtra("com.lorlevia.companion.review-body", review.getBodyText())
            } else {
                putExtra("com.lorlevia.companion.run-id", run.id())
            }
        }
        startActivityForResult(intent, REQUEST_REVIEW)
    }

    private fun openContributors() {
        val intent = Intent(this, RunContributorsActivity::class.java).apply {
            putExtra("com.lorlevia.companion.run-metadata", ApiClient.toJson(metadata))
            putExtra("com.lorlevia.companion.run-changed-likes", changedLikes)
        }
        startActivityForResult(intent, REQUEST_CONTRIBUTORS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_REVIEW && resultCode == RESULT_OK) {
            // A saved review reloads the metadata so the title and body shown match the server
            // again.
            loadMetadata()
        } else if (requestCode == REQUEST_CONTRIBUTORS && resultCode == 1) {
            // Result code 1 carries the changed likes as the intent's extras. They replace the
            // held bundle rather than merging with it, and a null data keeps the old bundle.
            data?.extras?.let { changedLikes = it }
        } else {
            // Any other request or result code goes to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * The two codes differ so onActivityResult can tell which screen returned.
         */
        private const val REQUEST_REVIEW = 1
        private const val REQUEST_CONTRIBUTORS = 2
    }
}
