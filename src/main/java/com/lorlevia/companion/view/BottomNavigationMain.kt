/*
 * Provides a four-tab bottom bar (home, library, stats, photos) inflated into itself from
 * R.layout.bottom_navigation. Tabs are addressed by the numbers 1 to 4 in setActiveButton. That
 * method first dims every tab through resetTabColors and then colors the chosen one. A tap
 * highlights its tab and then replaces the current activity with that tab's screen through
 * launchActivity. At construction, the highlighted tab is chosen from the type of the hosting
 * context, so each screen shows its own tab selected without further calls.
 */
package com.lorlevia.companion.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.activity.BaseAppCompatActivity
import com.lorlevia.companion.activity.LibraryAllCategories
import com.lorlevia.companion.activity.MainActivity
import com.lorlevia.companion.activity.PhotoListActivity
import com.lorlevia.companion.activity.PhotoTutorialActivity
import com.lorlevia.companion.activity.StatsActivity

class BottomNavigationMain @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // attachToRoot true makes this view the parent of the inflated views, so the findViewById
        // calls below find those children.
        LayoutInflater.from(context).inflate(R.layout.bottom_navigation, this, true)
        findViewById<LinearLayout>(ResourceIds.homeButton).setOnClickListener(object:OnClickListener {
            override fun onClick(view: View?) {
                // Tab numbers are 1 home, 2 library, 3 stats and 4 photos. The same mapping is
                // used by setActiveButton and by the context checks below.
                setActiveButton(1)
                launchActivity(MainActivity::class.java)
            }
        })
        findViewById<LinearLayout>(ResourceIds.libraryButton).setOnClickListener(object:OnClickListener {
            override fun onClick(view: View?) {
                setActiveButton(2)
            launchActivity(LibraryAllCategories::class.java)
        }
        })

        findViewById<LinearLayout>(ResourceIds.statsButton).setOnClickListener(object:OnClickListener {
            override fun onClick(view: View?) {
                setActiveButton(3)
                launchActivity(StatsActivity::class.java)
            }
        })
        findViewById<LinearLayout>(ResourceIds.photosButton).setOnClickListener(object:OnClickListener {
            override fun onClick(view: View?) {
                setActiveButton(4)
                launchActivity(PhotoListActivity::class.java)
            }
        })
        // Matches on the constructor's context object itself. Any other type, including
        // LibraryAllCategories or a context wrapped around an activity, falls through to the
        // library tab.
        if (context is MainActivity) {
            setActiveButton(1)
        }
        else if (context is StatsActivity) {
            setActiveButton(3)
        } else if (context is PhotoTutorialActivity || context is PhotoListActivity) {
            // Both photo screens share the photos tab.
            setActiveButton(4)
        } else {
            setActiveButton(2)
        }
    }

    /**
     * Starts newClass and then finishes the current activity, so tab screens replace each other
     * rather than stacking. Tapping the current tab also starts a fresh copy of it. The context
     * must be a BaseAppCompatActivity, or the cast throws ClassCastException.
     */
    private fun launchActivity(newClass: Class<out Any>) {
        val launcherIntent = Intent(context, newClass)
        // Assigning flags replaces any existing flags with NO_ANIMATION alone. Together with
        // overridePendingTransition(0, 0), this switches between tabs without a transition
        // animation.
        launcherIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        context.startActivity(launcherIntent)
        (context as BaseAppCompatActivity).overridePendingTransition(0, 0)
        (context as BaseAppCompatActivity).finish()
    }

    /**
     * Colors are resolved through ContextCompat.getColor, which returns color ints rather than
     * resource ids, so the lint check is suppressed.
     */
    @SuppressLint("ResourceAsColor")
    private fun resetTabColors() {
        // Dims all four icons and labels to white_60 and hides every indicator. setActiveButton
        // relies on this to clear whichever tab was active before.
        findViewById<ImageView>(ResourceIds.homeIcon).setColorFilter(ContextCompat.getColor(context, R.color.white_60), PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(ResourceIds.homeLabel).setTextColor(ContextCompat.getColor(context, R.color.white_60))
        findViewById<ImageView>(ResourceIds.homeIndicator).visibility = View.INVISIBLE
        findViewById<ImageView>(ResourceIds.libraryIcon).setColorFilter(ContextCompat.getColor(context, R.color.white_60), PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(ResourceIds.libraryLabel).setTextColor(ContextCompat.getColor(context, R.color.white_60))
        findViewById<ImageView>(ResourceIds.libraryIndicator).visibility = View.INVISIBLE
        findViewById<ImageView>(ResourceIds.statsIcon).setColorFilter(ContextCompat.getColor(context, R.color.white_60), PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(ResourceIds.statsLabel).setTextColor(ContextCompat.getColor(context, R.color.white_60))
        findViewById<ImageView>(ResourceIds.statsIndicator).visibility = View.INVISIBLE
        findViewById<ImageView>(ResourceIds.photosIcon).setColorFilter(ContextCompat.getColor(context, R.color.white_60), PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(ResourceIds.photosLabel).setTextColor(ContextCompat.getColor(context, R.color.white_60))
        findViewById<ImageView>(ResourceIds.photosIndicator).visibility = View.INVISIBLE
    }

    fun setActiveButton(id: Int) {
        resetTabColors()
        // An id outside 1 to 4 leaves every tab dimmed after the reset.
        when (id) {
            1 -> {
                findViewById<ImageView>(ResourceIds.homeIcon).setColorFilter(ContextCompat.getColor(context, R.color.lorlevia_purple), PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(ResourceIds.homeLabel).setTextColor(ContextCompat.getColor(context, R.color.lorlevia_purple))
                findViewById<ImageView>(ResourceIds.homeIndicator).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<ImageView>(ResourceIds.libraryIcon).setColorFilter(ContextCompat.getColor(context, R.color.lorlevia_purple), PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(ResourceIds.libraryLabel).setTextColor(ContextCompat.getColor(context, R.color.lorlevia_purple))
                findViewById<ImageView>(ResourceIds.libraryIndicator).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<ImageView>(ResourceIds.statsIcon).setColorFilter(ContextCompat.getColor(context, R.color.lorlevia_purple), PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(ResourceIds.statsLabel).setTextColor(ContextCompat.getColor(context, R.color.lorlevia_purple))
                findViewById<ImageView>(ResourceIds.statsIndicator).visibility = View.VISIBLE
            }
            4 -> {
                // Uses the single-argument setColorFilter, which blends with
                // PorterDuff.Mode.SRC_ATOP rather than the SRC_IN used for the other three icons.
                findViewById<ImageView>(ResourceIds.photosIcon).setColorFilter(ContextCompat.getColor(context, R.color.lorlevia_purple))
                findViewById<TextView>(ResourceIds.photosLabel).setTextColor(ContextCompat.getColor(context, R.color.lorlevia_purple))
                findViewById<ImageView>(ResourceIds.photosIndicator).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }
}
