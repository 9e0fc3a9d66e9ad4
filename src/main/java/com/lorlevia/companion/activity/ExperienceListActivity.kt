/*
 * Shows one experience, passed in the launching intent as JSON, in a top card, and below it a
 * pager of upcoming experiences loaded from the API. onCreate decodes the extra and either fills
 * the card or hides it. The card's details button re-encodes the experience and opens
 * ExperienceActivity with it. onCreate then shows a progress bar and calls loadUpcoming, whose
 * callback reaches the activity only through the weakThis delegate and returns early when that
 * yields null. The callback flattens the grouped result and hands it to UpcomingPagerAdapter,
 * which builds one UpcomingFragment per experience.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.getLargeUrl
import com.lorlevia.companion.extensions.getDisplayName
import com.lorlevia.companion.extensions.getTypeLabel
import com.lorlevia.companion.extensions.largestImage
import com.lorlevia.companion.extensions.placeholderUri
import com.lorlevia.companion.fragment.ExperienceFragment
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.DimensionUtils
import com.lorlevia.companion.view.WrapContentHeightViewPager
import java.util.Date

class ExperienceListActivity : BaseAppCompatActivity()
{
    /**
     * Holds the decoded current experience, or null when none could be decoded from the intent
     * extra.
     */
    private var experience: ExperienceFragment? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_experience_list)

        //
        // Current Experience
        //

        val experience = ApiClient.fromJson(ExperienceFragment.ExperienceFragmentMapper(), this.intent?.getStringExtra("com.lorlevia.companion.experience"))
        this.experience = experience

        // With nothing decoded, the whole card is hidden, so none of its views are filled or
        // wired.
        if (experience == null)
        {
            findViewById<CardView>(ResourceIds.cvCurrentExperience).visibility = View.GONE
        }
        else
        {
            findViewById<TextView>(ResourceIds.tvExperienceCategoryInternal).text = experience.getTypeLabel()
            findViewById<TextView>(ResourceIds.tvAddress).text = experience.getLargeUrl()
            findViewById<TextView>(ResourceIds.tvName).text = experience.getDisplayName()

            // Uses the download URL of the largest image when there is one, and the placeholder
            // URI when the image, its largest entry or its URL is null.
            Picasso.get().load(experience.image?.largestImage()?.downloadUrl?.let { Uri.parse(it) } ?: placeholderUri(this)).into(findViewById<ImageView>(ResourceIds.ivCover))

            findViewById<Button>(ResourceIds.btnViewDetails).setOnClickListener {
                // The experience is serialized again on each click; if that yields null, the click
                // does nothing.
                val data = ApiClient.toJson(experience)
                if (data == null) return@setOnClickListener

                val intent = Intent(this, ExperienceActivity::class.java)
                intent.putExtra("com.lorlevia.companion.experience", data)
                // This extra is set to true only here, for the experience opened from the current
                // card.
                intent.putExtra("com.lorlevia.companion.experience-current", true)

                startActivity(intent)
            }
        }

        //
        // Upcoming Experiences
        //

        findViewById<WrapContentHeightViewPager>(ResourceIds.vpUpcoming).pageMargin = DimensionUtils.dpToPx(this, 16f).toInt()
        // The heading stays hidden until the callback has at least one experience to show.
        findViewById<TextView>(ResourceIds.tvUpcoming).visibility = View.GONE

        findViewById<ProgressBar>(ResourceIds.pbLoading).visibility = View.VISIBLE

        val weakThis by WeakDelegate<ExperienceListActivity>(this)

        // The callback's second argument is ignored, so a failed load ends like an empty one: the
        // spinner hides and the heading stays hidden.
        ApiClient.experience.loadUpcoming(Date(), 30, false) { upcomingExperiences, _ ->
            val aThis = weakThis
            // If the activity is no longer reachable, the views are left alone.
            if (aThis == null) return@loadUpcoming

            aThis.findViewById<ProgressBar>(ResourceIds.pbLoading).visibility = View.GONE

            if (upcomingExperiences == null || upcomingExperiences.isEmpty()) return@loadUpcoming
            // The result is a list of groups, and flatten joins them in order; for example, [[a,
            // b], [], [c]] becomes [a, b, c]. Groups that are all empty flatten to nothing, hence
            // the second check.
            val flattenExperiences = upcomingExperiences.flatten()
            if (flattenExperiences.isEmpty()) return@loadUpcoming

            aThis.findViewById<TextView>(ResourceIds.tvUpcoming).visibility = View.VISIBLE
            aThis.findViewById<WrapContentHeightViewPager>(ResourceIds.vpUpcoming).adapter = UpcomingPagerAdapter(aThis.supportFragmentManager, flattenExperiences)
        }
    }

    //// UpcomingFragment.PagerAdapter

    private class UpcomingPagerAdapter
        (
            fragmentManager: FragmentManager,
            private val upcomingExperiences: List<ExperienceFragment>
        ) : FragmentStatePagerAdapter(fragmentManager)
    {
        override fun getCount(): Int
        {
            return upcomingExperiences.size
        }

        override fun getItem(position: Int): Fragment
        {
            val f = UpcomingFragment()
            // The experience is held in a field and, as JSON, in the arguments, from which a page
            // that the system restores reads it back.
            f.setExperience(upcomingExperiences[position])
            return f
        }
    }

    //// UpcomingFragment

    class UpcomingFragment : Fragment()
    {
        /**
         * Set directly by the adapter. In a fragment the system recreates, this field starts null,
         * and onViewCreated falls back to the arguments.
         */
        private var experience: ExperienceFragment? = null

        fun setExperience(experience: ExperienceFragment?)
        {
            this.experience = experience
            // Replaces any earlier arguments, so it is called from getItem before the fragment is
            // handed to the pager.
            arguments = Bundle().apply { putString("com.lorlevia.companion.experience", ApiClient.toJson(experience)) }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        {
            return inflater.inflate(R.layout.item_experience_upcoming, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?)
        {
            super.onViewCreated(view, savedInstanceState)

            // Prefers the in-memory experience, then the one decoded from arguments; with neither,
            // the page keeps its inflated defaults.
            val experience = this.experience ?: ApiClient.fromJson(ExperienceFragment.ExperienceFragmentMapper(),
                    arguments?.getString("com.lorlevia.companion.experience")) ?: return
            run {
                requireView().findViewById<TextView>(ResourceIds.tvName).text = experience.teaching?.displayName
                requireView().findViewById<TextView>(ResourceIds.tvTime).text = ""

                // Any pending load into this view is cancelled and the old image cleared first, so
                // a late earlier load cannot overwrite the new one.
                Picasso.get().cancelRequest(requireView().findViewById<ImageView>(ResourceIds.ivCover))
                requireView().findViewById<ImageView>(ResourceIds.ivCover).setImageDrawable(null)

                val largest = experience.image?.largestImage()
                val uri = largest?.downloadUrl?.let { Uri.parse(it) }
                    ?: (context?.let { ctx -> placeholderUri(ctx) })
                val req = Picasso.get().load(uri)
                req.into(requireView().findViewById<ImageView>(ResourceIds.ivCover))
            }}
    }

    companion object
}
