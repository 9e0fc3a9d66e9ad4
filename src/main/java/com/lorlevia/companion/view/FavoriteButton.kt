/*
 * A compound view that tints one image to show whether an audio item is a favorite, and adds or
 * removes that favorite on the server through ApiClient.audioVideo. buttonState decides which path
 * toggleFavorite takes, and only setButton writes it, either after a successful server reply or
 * through setStateButton. The canAdd tint depends on the white flag as well as the state, so
 * setWhite only shows once setButton runs again.
 */
package com.lorlevia.companion.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorlevia.companion.R
import com.lorlevia.companion.model.MediaSource
import com.lorlevia.companion.repository.ApiClient

class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public, but assigning it directly changes which branch toggleFavorite takes without
     * recolouring the image.
     */
    var buttonState = ButtonState.canAdd
    /**
     * Chooses the brighter canAdd tint; only setButton reads it.
     */
    private var white = false

    enum class ButtonState {
        canAdd, saved
    }

    init {
        // Inflates into this view (attachToRoot true) before setButton, because setButton looks up
        // add_favorite_image_view among these children.
        LayoutInflater.from(context).inflate(R.layout.favorite_button, this, true)
        setButton(buttonState)
    }

    /**
     * Takes the favorite entry's own id, not the audio id; on failure the button stays saved and
     * no toast is shown.
     */
    private fun removeFavorite(id: String, activity: Activity) {
        // Only a reply without an error resets the button to canAdd.
        ApiClient.audioVideo.removeFavorite(context, id) { _, error ->
            if (error == null) {
                setButton(ButtonState.canAdd)
                ToastHelper().show(activity, null, R.string.toast_message_removed_favorite)
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setButton(state: ButtonState) {
        // SRC_IN makes the colour replace the image's own colours: canAdd uses white or white_40
        // depending on white, and saved uses lorlevia_purple.
        when (state) {
            ButtonState.canAdd -> {
                if (white)
                    findViewById<ImageView>(R.id.add_favorite_image_view).setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                else
                    findViewById<ImageView>(R.id.add_favorite_image_view).setColorFilter(
                        ContextCompat.getColor(context, R.color.white_40),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
            }
            ButtonState.saved -> {
                findViewById<ImageView>(R.id.add_favorite_image_view).setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.lorlevia_purple
                    ), android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
        }
        buttonState = state
    }

    /**
     * The state only changes when the server replies, so a second tap before then takes the same
     * branch again.
     */
    fun toggleFavorite(id: String, idToRemove: String, activity: Activity) {
        if (buttonState == ButtonState.canAdd) {
            ApiClient.audioVideo.addFavorite(
                context,
                id,
                MediaSource.MOBILEAUDIO
            ) { _, error ->
                if (error == null) {
                    setButton(ButtonState.saved)
                    ToastHelper().show(activity, null, R.string.toast_message_add_favorite)
                }
            }
        } else if (buttonState == ButtonState.saved) {
            // Look up the favorite entry for this audio and remove it by its own id
            ApiClient.audioVideo.getFavoriteAudio(context) { favoriteResponse, _ ->
                if (!favoriteResponse.isNullOrEmpty()) {
                    // Matches favoritedAudio.id against the audio id; entries whose favoritedAudio
                    // is null never match.
                    val favoriteItem = favoriteResponse.firstOrNull { it.favoritedAudio?.id == id }
                    // The elvis branch runs only when no entry matches or its id is null, because
                    // let returns Unit otherwise; the button then resets locally without a server
                    // call. A null or empty list leaves the state unchanged.
                    favoriteItem?.id?.let { removeFavorite(it, activity) } ?: setButton(ButtonState.canAdd)
                }
            }
        }
    }

    /**
     * Sets the tint from a known favorite flag without any network call.
     */
    fun setStateButton(isFavorite: Boolean) {
        if (isFavorite)
            setButton(ButtonState.saved)
        else {
            setButton(ButtonState.canAdd)
        }
    }

    fun setWhite(white: Boolean) {
        this.white = white
    }
}
