package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.lorlevia.companion.R
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ApiFailure
import com.lorlevia.companion.util.crossfadeViews
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.showSnackbar
import com.lorlevia.companion.view.FloatHintEditText
import java.util.Date

/**
 * Edits a review when a review id extra is given, otherwise creates one for the run id extra; on
 * success returns the id, text and date as the result.
 */
class ReviewActivity() : BaseAppCompatActivity() {
    private lateinit var form: FormValidator
    private var runId : String? = null
    private var reviewId : String? = null
    private var isNewReview = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runId = this.intent?.getStringExtra("com.lorlevia.companion.run-id")
        reviewId = this.intent?.getStringExtra("com.lorlevia.companion.review-id")
        // With neither id there is nothing to save, so the activity closes before any layout or
        // form is set up.
        if (runId == null && reviewId == null) {
            finish()
            return
        }
        var reviewHeader = this.intent?.getStringExtra("com.lorlevia.companion.review-header") ?: ""
        var reviewBody = this.intent?.getStringExtra("com.lorlevia.companion.review-body") ?: ""
        // True only when both header and body extras are absent or empty; this flag is passed to
        // updateReview.
        isNewReview = (reviewHeader + reviewBody).isEmpty()
        setContentView(R.layout.activity_review)
        findViewById<FloatHintEditText>(R.id.bodyTextView).setText(reviewBody, TextView.BufferType.EDITABLE)
        findViewById<FloatHintEditText>(R.id.headerTextView).setText(reviewHeader, TextView.BufferType.EDITABLE)
        form = FormValidator(
            arrayOf(
                TextFieldValidator(findViewById<FloatHintEditText>(R.id.bodyTextView), TextValidator.presets.large),
                TextFieldValidator(findViewById<FloatHintEditText>(R.id.headerTextView), TextValidator.presets.small)
            ),
            {
                findViewById<Button>(R.id.drop_down_button).isEnabled = it
            }, null
        )
        val submitButton = findViewById<Button>(R.id.drop_down_button)
        // Sets the button state from the prefilled text before any edit.
        submitButton.isEnabled = form.validateAll()
        findViewById<Button>(R.id.drop_down_button).setOnClickListener { submitReview() }
    }

    /**
     * Submits the [User]'s review.
     */
    private fun submitReview() {
        if (!form.focusFirstInvalid()) {
            // at least one invalid value :(
            return
        }
        // Local copies let the null checks hold inside the callbacks below.
        val existingReviewId = reviewId
        val runId = runId
        if (runId == null && existingReviewId == null) {
            return // This should never happen
        }
        val reviewBody = form.getFieldValue(findViewById<FloatHintEditText>(R.id.bodyTextView))
        val reviewHeader = form.getFieldValue(findViewById<FloatHintEditText>(R.id.headerTextView))
        // Header and body are joined by a blank line, e.g. "Title" and "Great" give
        // "Title\n\nGreat".
        val review = "$reviewHeader\n\n" + reviewBody

        hideKeyboard(this)
        // Shows progress in place of the form; finishWithResult swaps them back on failure.
        crossfadeViews(this, findViewById<LinearLayout>(R.id.formView), findViewById<ProgressBar>(R.id.progressView), true)

        // An existing review id wins over the run id when both are present.
        if (existingReviewId != null) {
            // Held weakly so a pending request does not keep the activity; if it is gone the
            // result is dropped.
            val weakThis by WeakDelegate(this)
            ApiClient.runs.updateReview(
                this, existingReviewId, null, review, isNewReview
            ) { createdAt, error ->
                weakThis?.finishWithResult(existingReviewId, createdAt, review, error)
            }
        } else if (runId != null) {
            val weakThis by WeakDelegate(this)
            ApiClient.runs.createReview(
                this, runId, null, review
            ) { reviewFragment, error ->
                weakThis?.finishWithResult(reviewFragment?.id(), reviewFragment?.updatedAt(), review, error)
            }
        }
    }

    /**
     * Finishes the activity with a result if successful. If there is an error then notifies the
     * [User] and does not finish the activity.
     *
     * @param reviewId The id of the review that was saved. If the function is being called as the
     * result of an error, then this is one of the review's id, or null if the review is new.
     * @param date The date the review was updated, if the function is being called as the
     * result of success.
     * @param error The error if one occurred. If this is not null then the activity will not finish.
     */
    private fun finishWithResult(
        reviewId: String?,
        date: Date?,
        description: String?,
        error: ApiFailure?
    ) {
        // A missing id counts as failure; the form is shown again so the user can retry.
        return if (error != null || reviewId == null) {
            crossfadeViews(this, findViewById<LinearLayout>(R.id.formView), findViewById<ProgressBar>(R.id.progressView), false)
            showSnackbar(this, R.string.error_update_review, Snackbar.LENGTH_SHORT, true)
        } else {
            val intent = Intent().apply {
                putExtra("com.lorlevia.companion.review-id", reviewId)
                putExtra("com.lorlevia.companion.review-description", description)
                // Falls back to the current time and is sent as epoch milliseconds.
                putExtra("com.lorlevia.companion.review-date", (date ?: Date()).time)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object
}
