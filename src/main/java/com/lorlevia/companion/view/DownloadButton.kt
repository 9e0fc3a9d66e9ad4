/*
 * Shows one of three download states, using either a tinted icon or a progress view. setButton
 * finds downloadIcon and downloadProgress among this view's children, which this class does not
 * add itself, and switches their visibility and tint. state keeps the last value passed to
 * setButton. The screen does not change until setButton is first called, even though state starts
 * as canDownload.
 */
package com.lorlevia.companion.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.cache.AudioFileCache

class DownloadButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val helper: AudioFileCache
    private var state: ButtonState
    init {
        helper = AudioFileCache(context)
        // Only the field is set here, so the child views keep their layout appearance until
        // setButton runs.
        state = ButtonState.canDownload
    }

    /**
     * canDownload shows a white_40 icon, loading swaps the icon for the progress view, and saved
     * shows a lorlevia_purple icon. state records the last value passed in.
     */
    @SuppressLint("ResourceAsColor")
    fun setButton(id: ButtonState) {
        when (id) {
            ButtonState.canDownload -> {
                findViewById<ImageView>(ResourceIds.downloadIcon).setColorFilter(ContextCompat.getColor(context, R.color.white_40), PorterDuff.Mode.SRC_IN)
                findViewById<ImageView>(ResourceIds.downloadIcon).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ResourceIds.downloadProgress).visibility = View.GONE
            }
            // The icon's tint is left unchanged here, and canDownload and saved each reapply their
            // own color when shown again.
            ButtonState.loading -> {
                findViewById<ImageView>(ResourceIds.downloadIcon).visibility = View.GONE
                findViewById<RelativeLayout>(ResourceIds.downloadProgress).visibility = View.VISIBLE
            }
            ButtonState.saved -> {
                findViewById<ImageView>(ResourceIds.downloadIcon).setColorFilter(ContextCompat.getColor(context, R.color.lorlevia_purple), PorterDuff.Mode.SRC_IN)
                findViewById<ImageView>(ResourceIds.downloadIcon).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ResourceIds.downloadProgress).visibility = View.GONE
            }
            else -> {
            }
        }
        state = id
    }

    enum class ButtonState {
        canDownload,
        loading,
        saved
    }
}
