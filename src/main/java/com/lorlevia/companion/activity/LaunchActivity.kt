/*
 * Shows a splash logo that cross-fades after two seconds into a four-page feature pager, which
 * advances on its own every four seconds, with four card indicators and sign-up and login buttons.
 * Any deep-link extra from the launching intent is handed to AccountSession. When a Firebase user
 * is already signed in, the controls stay hidden until that user has been reloaded. After the
 * reload the activity observes the ApiClient account and either reveals the controls, opens
 * AccountSession's start destination, or shows an offline dialog. The auto-scroll runnable and the
 * page listener share one page counter, so a manual swipe changes where the auto-scroll goes next.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.LorleviaNotificationManager
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ErrorCode
import com.lorlevia.companion.util.openActivity

class LaunchActivity : BaseAppCompatActivity() {

    /**
     * Carries only the repeating auto-scroll runnable; onDestroy removes everything posted to it,
     * so the loop ends with the activity.
     */
    private val autoScrollHandler = Handler()

    /**
     * Both animations last 1000 ms and start on the next frame, so the logo fading out and the
     * content fading in overlap as one cross-fade.
     */
    private fun crossFadeSplash() {
        findViewById<ImageView>(
            ResourceIds.splashLogo
        ).animate().alpha(0.0f).setDuration(1000L)
        findViewById<ConstraintLayout>(
            ResourceIds.launchContent
        ).animate().alpha(1.0f).setDuration(1000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)

        // This uses its own Handler, separate from autoScrollHandler, and fires once 2000 ms after
        // creation.
        Handler().postDelayed(
            {
                crossFadeSplash()
            },
            2000L
        )

        // Four titles correspond to the four indicator cards that updateIndicators handles for
        // positions 0 to 3.
        val items = listOf(
            "Mood-Enhancing Audio",
            "Awe-Inspiring Visuals",
            "Track Your Mood Improvement",
            "Personalize Your Experiences",
        )
        val adapter = StringPagerAdapter(supportFragmentManager, items)
        val viewPager = findViewById<ViewPager>(ResourceIds.viewPager)
        viewPager.adapter = adapter
        // The page listener is only added inside startAutoScroll, so the first page's indicator is
        // highlighted here directly.
        updateIndicators(0)
        startAutoScroll(viewPager, 4000L)

        findViewById<Button>(ResourceIds.signupButton).setOnClickListener { openSignup(it) }
        findViewById<Button>(ResourceIds.loginButton).setOnClickListener { openLogin(it) }

        // hand the deep link extra over to the account session
        val deepLink = intent.getStringExtra("com.lorlevia.companion.deep_link")
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged.
        AccountSession.setPendingToken(this, deepLink)

        // a signed-in user keeps the controls hidden until the account has been reloaded
        val auth = FirebaseAuth.getInstance()
        when (auth.currentUser) {
            null -> setControlsVisibility(View.VISIBLE)
            else ->  {
                setControlsVisibility(View.INVISIBLE)
                // The reload is asynchronous, so the controls remain invisible until the
                // completion listener runs.
                auth.currentUser?.reload()
                    ?.addOnCompleteListener { onUserReloaded(it) }
            }
        }

        // Set only after all of the setup above has run.
        initialized = true
    }

    override fun onDestroy() {
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun openSignup(view: View) {
        startActivity(Intent(this, AccountSignupActivity::class.java))
    }

    private fun openLogin(view: View) {
        startActivity(Intent(this, AccountLoginActivity::class.java))
    }

    /**
     * The task result is never checked, so a failed reload still goes on to observeSession.
     */
    private fun onUserReloaded(task: Task<Void>) {
        observeSession()
    }

    /**
     * Exactly one card is set to lorlevia_purple and the other three to white_60. For example,
     * position 2 colours the third card purple. Positions outside 0 to 3 change nothing.
     */
    private fun updateIndicators(position: Int) {
        when (position) {
            0 -> {
                findViewById<CardView>(ResourceIds.pageIndicator1)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.lorlevia_purple))
                findViewById<CardView>(ResourceIds.pageIndicator2)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator3)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator4)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
            }
            1 -> {
                findViewById<CardView>(ResourceIds.pageIndicator1)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator2)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.lorlevia_purple))
                findViewById<CardView>(ResourceIds.pageIndicator3)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator4)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
            }
            2 -> {
                findViewById<CardView>(ResourceIds.pageIndicator1)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator2)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator3)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.lorlevia_purple))
                findViewById<CardView>(ResourceIds.pageIndicator4)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
            }
            3 -> {
                findViewById<CardView>(ResourceIds.pageIndicator1)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator2)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator3)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
                findViewById<CardView>(ResourceIds.pageIndicator4)
                    .setCardBackgroundColor(ContextCompat.getColor(this, R.color.lorlevia_purple))
            }
        }
    }

    /**
     * The pager, both buttons and the indicator row always change together. INVISIBLE still keeps
     * their layout space, so the screen does not reflow when they are shown.
     */
    private fun setControlsVisibility(visibility: Int) {
        findViewById<ViewPager>(
            ResourceIds.viewPager
        ).visibility = visibility
        findViewById<Button>(
            ResourceIds.loginButton
        ).visibility = visibility
        findViewById<Button>(
            ResourceIds.signupButton
        ).visibility = visibility
        findViewById<LinearLayout>(
            ResourceIds.pageIndicators
        ).visibility = visibility
    }

    /**
     * The callback reads the activity through a weak reference and does nothing once that
     * reference yields null.
     */
    private fun observeSession() {
        val weakThis by WeakDelegate(this)
        ApiClient.instance.account.observe(this) { user, error ->
            val activity = weakThis
            if (activity != null) {
                val destination = AccountSession.getStartDestination(activity)
                // When the start destination is this activity itself, the user stays here and the
                // controls are revealed instead of navigating.
                if (destination == LaunchActivity::class) {
                    activity.setControlsVisibility(View.VISIBLE)
                } else if (user != null || error?.code == ErrorCode.UserDoesNotExist || error?.code == ErrorCode.NotAuthorized) {
                    LorleviaNotificationManager.initChannels(activity);
                    openActivity(activity, destination)
                    // Replaces the default transition with a fade for the switch to the
                    // destination.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // Retry only reveals the launch controls. Continue calls observeSession again,
                    // which registers another observer.
                    AccountSession.showOfflineDialog(
                        activity,
                        error?.detail,
                        onRetry = { activity.setControlsVisibility(View.VISIBLE) },
                        onContinue = { activity.observeSession() }
                    )
                }
            }
        }
    }

    /**
     * nextPage is captured by both the runnable and the listener. The first tick shows page 0, and
     * onPageSelected sets nextPage to position + 1. With four pages, swiping to page 3 sets
     * nextPage to 4, and the next tick shows 4 % 4 = 0, wrapping back to the start.
     */
    fun startAutoScroll(pager: ViewPager, interval: Long) {
        val handler = autoScrollHandler
        var nextPage = 0

        val autoScroll = object : Runnable {
            override fun run() {
                val count = pager.adapter?.count ?: 0
                pager.setCurrentItem(nextPage++ % count, true)
                // Re-posts itself, so the loop keeps going every interval until onDestroy clears
                // the handler.
                handler.postDelayed(this, interval)
            }
        }

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
                nextPage = position + 1
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Uses post rather than postDelayed, so the first tick runs immediately instead of waiting
        // one interval.
        handler.post(autoScroll)
    }

    companion object {

        /**
         * Because it lives in the companion object, this flag is shared by every instance and
         * stays set after the activity is recreated within the same process.
         */
        private var initialized = false
    }
}
