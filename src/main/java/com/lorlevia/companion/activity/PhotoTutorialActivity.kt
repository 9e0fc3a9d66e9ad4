/*
 * Shows a three-page swipeable tutorial in a ViewPager, with skip and next buttons. Leaving by
 * skip or back either closes this screen or opens the photo list, chosen by a boolean extra read
 * in onCreate. The next button moves forward one page and stops at the last one. Any page scroll
 * shows the skip button and hides the next button.
 */
package com.lorlevia.companion.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorlevia.companion.R
import com.lorlevia.companion.util.openActivity

class PhotoTutorialActivity : BaseAppCompatActivity() {
    companion object

    /**
     * Read from the intent in onCreate. When true, leaving just finishes this screen, and when
     * false, it opens the photo list.
     */
    private var finishOnBack = false

    private fun navigateBack() {
        if (finishOnBack) {
            finish()
        } else {
            openActivity(PhotoListActivity::class)
        }
    }

    /**
     * FragmentStatePagerAdapter creates pages on demand through getItem and may destroy off-screen
     * pages, keeping only their saved state.
     */
    private class PhotoTutorialPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {

        /**
         * The pager shows the intro, second and third fragments.
         */
        override fun getCount(): Int {
            // Must match the branches of getItem: positions 0 and 1 map explicitly, and 2 falls to
            // the else branch.
            return 3
        }

        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> PhotoTutorialIntroFragment()
                1 -> PhotoTutorialSecondFragment()
                else -> PhotoTutorialThirdFragment()
            }
    }

    /**
     * Each page fragment only inflates its layout. The classes are public with no-argument
     * constructors, which the fragment manager needs in order to recreate them.
     */
    class PhotoTutorialIntroFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View =
            inflater.inflate(R.layout.fragment_photo_tutorial_1, container, false)
    }

    class PhotoTutorialSecondFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View =
            inflater.inflate(R.layout.fragment_photo_tutorial_2, container, false)
    }

    class PhotoTutorialThirdFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View =
            inflater.inflate(R.layout.fragment_photo_tutorial_3, container, false)
    }

    //==============================================================================================
    // Activity's Handlers
    //==============================================================================================

    override fun onBackPressed() {
        // Back takes the same exit as the skip button instead of the default finish.
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaces the up icon with a close glyph, which only has an effect if the theme supplies
        // an action bar.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)

        setContentView(R.layout.activity_photo_tutorial)

        // Defaults to false when the extra is missing, so leaving opens the photo list.
        finishOnBack = intent?.getBooleanExtra("com.lorlevia.companion.finish", false) ?: false

        findViewById<Button>(R.id.skipButton).setOnClickListener {
            onCloseClicked(it)
        }

        findViewById<Button>(R.id.nextButton).setOnClickListener {
            onNextClicked(it)
        }

        findViewById<ViewPager>(R.id.viewPager).adapter =
            PhotoTutorialPagerAdapter(supportFragmentManager)

        // onPageScrolled fires for swipes and for page changes made in code, including the next
        // button's setCurrentItem. Nothing here shows the next button again once it is hidden.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<Button>(R.id.skipButton).alpha = 1f
                findViewById<Button>(R.id.skipButton).visibility = View.VISIBLE
                findViewById<Button>(R.id.nextButton).visibility = View.INVISIBLE
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    //==============================================================================================
    // User Interface Handlers
    //==============================================================================================

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateBack()
    }

    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val position = findViewById<ViewPager>(R.id.viewPager).currentItem
        // Moves forward only while not on the last page. For example, with 3 pages positions 0 and
        // 1 advance and position 2 does not. Without an adapter the limit is -1, so nothing
        // happens.
        if (position < (findViewById<ViewPager>(R.id.viewPager).adapter?.count ?: 0) - 1) {
            // Passing true animates the move to the next page.
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(position +1, true)
        }
    }
}
