/*
 * First step of mood logging: a slider picks a score in steps of ten, kept in the companion's
 * progress so the next screen can read and submit it. The value 55 marks that no score has been
 * picked: it shows "?" and disables Next. Because the listener snaps every change to a multiple of
 * ten, the slider itself never produces 55. Next and Skip both open MoodLogFeeling2Activity, Skip
 * after forcing the score to 0, while closing wipes the score and the shared mood selection.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.util.openActivity

class MoodLogFeelingActivity : BaseAppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AccountSession.getAccount(this) == null) {
            openActivity(LaunchActivity::class)
            return
        }

        setContentView(R.layout.activity_log_mood_view_1)

        (findViewById<Toolbar>(ResourceIds.toolbar)).apply {
            setSupportActionBar(this)
        }

        (findViewById<ImageView>(ResourceIds.backButton)).apply {
            setOnClickListener { onCloseClicked(it) }
        }

        (findViewById<Button>(ResourceIds.skipButton)).apply {
            setOnClickListener { onSkipClicked(it) }
        }

        (findViewById<Button>(ResourceIds.nextButton)).apply {
            setOnClickListener { onNextClicked(it) }
        }

        // Restores the slider from the shared score, so returning from the second step shows the
        // earlier pick; for example, progress 70 shows 7 with Next enabled.
        if (progress == 55) {
            (findViewById<SeekBar>(ResourceIds.moodSeekBar)).progress = 55
            (findViewById<TextView>(ResourceIds.moodValueTextView)).text = "?"
            (findViewById<Button>(ResourceIds.nextButton)).isEnabled = false
        } else {
            (findViewById<SeekBar>(ResourceIds.moodSeekBar)).progress = progress
            (findViewById<TextView>(ResourceIds.moodValueTextView)).text = (progress / 10).toString()
            (findViewById<Button>(ResourceIds.nextButton)).isEnabled = true
        }

        (findViewById<SeekBar>(ResourceIds.moodSeekBar)).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                // Snaps down to a multiple of ten: a raw value of 47 becomes 4 and the bar is set
                // to 40, which calls this listener again with 40; that value maps to itself, so
                // the repeat stops there.
                val neededProgress = value / 10

                seekBar?.progress = neededProgress * 10

                (findViewById<TextView>(ResourceIds.moodValueTextView)).text = neededProgress.toString()
                (findViewById<Button>(ResourceIds.nextButton)).isEnabled = true
                progress = neededProgress * 10
            }
        })
    }

    private fun openFeeling2() {
        startActivity(Intent(this, MoodLogFeeling2Activity::class.java))
    }

    // Event handlers

    private fun onCloseClicked(view: View) {
        // Resets both shared values before going back, so the next log starts empty.
        progress = 55
        MoodLogFeeling2Activity.selectedMoods = mutableListOf()
        onBackPressed()

    }

    private fun onSkipClicked(view: View) {
        // A skipped score is stored as 0, which is not the unset value, so the second screen
        // allows submission and sends 0.
        progress = 0
        openFeeling2()
    }

    private fun onNextClicked(view: View) {
        openFeeling2()
    }

    companion object {

        var progress = 55
    }
}
