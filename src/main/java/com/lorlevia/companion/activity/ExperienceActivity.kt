/*
 * Shows one experience passed in as JSON in an intent extra. onCreate parses the extra with
 * ExperienceFragmentMapper and finishes at once if the result is null. It then loads the largest
 * image, or a placeholder, with Picasso and fills the label, name, tagline and description views
 * from extension properties of the fragment. From API 21 the layout is laid out full-screen behind
 * a transparent status bar, and the action button is kept hidden.
 */
package com.lorlevia.companion.activity

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.displayName
import com.lorlevia.companion.extensions.largeUrl
import com.lorlevia.companion.extensions.largestImage
import com.lorlevia.companion.extensions.placeholderUri
import com.lorlevia.companion.extensions.smallUrl
import com.lorlevia.companion.extensions.typeLabel
import com.lorlevia.companion.fragment.ExperienceFragment
import com.lorlevia.companion.repository.ApiClient

class ExperienceActivity : BaseAppCompatActivity() {

    companion object

    private lateinit var experience: ExperienceFragment
    private var current: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_experience)

        // statusBarColor is only available from API 21, so both the layout flags and the
        // transparent colour are applied only from that level.
        if (Build.VERSION.SDK_INT >= 21) {
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }

        // If fromJson returns null the activity finishes and returns early, so the lateinit
        // experience field is never read before it is set.
        ApiClient.fromJson(
                ExperienceFragment.ExperienceFragmentMapper(),
                intent?.getStringExtra("com.lorlevia.companion.experience")).also {
            when (it) {
                null -> {
                    finish()
                    return
                }
                else -> experience = it
            }
        }

        // The flag defaults to false both when the extra is absent and when the intent is null.
        current = intent?.getBooleanExtra("com.lorlevia.companion.experience-current", false) ?: false

        // Any missing link in the chain, whether no image, no largest image or no download URL,
        // falls back to placeholderUri.
        val imageUri = experience.image?.largestImage?.downloadUrl?.let { Uri.parse(it) } ?: placeholderUri(this)
        Picasso.get().load(imageUri).also {
            it.into(findViewById<ImageView>(R.id.experienceImage))
        }
        experience.typeLabel.let { labelText ->
            findViewById<TextView>(R.id.experienceLabel).also { textView ->
                textView.text = labelText
            }
        }
        experience.largeUrl.let { name ->
            findViewById<TextView>(R.id.experienceName).also { textView ->
                textView.text = name
            }
        }

        experience.displayName.let { tagline ->
            findViewById<TextView>(R.id.experienceTagline).also { textView ->
                textView.text = tagline
            }
        }

        // INVISIBLE hides the button but keeps its layout space, unlike GONE.
        findViewById<Button>(R.id.experienceButton).also { button ->
            button.visibility = View.INVISIBLE
        }

        experience.smallUrl.let { descriptionText ->
            findViewById<TextView>(R.id.experienceDescription).also { textView ->
                when (descriptionText?.length) {
                    0 -> textView.text = getString(R.string.description_todays_experience_none)
                    else -> textView.text = descriptionText
                }
            }
        }
    }
}
