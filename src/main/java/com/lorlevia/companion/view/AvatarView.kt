/*
 * Shows a circular avatar that falls back to a placeholder image when there is no URL or the load
 * fails. Two CircleImageView children fill the frame, with the placeholder underneath and the
 * loaded image on top. setPersonaAvatar and setAvatarUri reduce their input to a URL string and
 * pass it to loadUrl, which hands it to Picasso. The Picasso callbacks then either reveal the
 * image or bring the placeholder back. currentUrl and animateOnLoad are shared between loadUrl and
 * those callbacks, and the callbacks check currentUrl so that only the latest request changes the
 * views.
 */
package com.lorlevia.companion.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import de.hdodenhof.circleimageview.CircleImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.fragment.ImageFragment
import com.lorlevia.companion.extensions.sizeForSide
import com.lorlevia.companion.photo.WeakDelegate

class AvatarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    // Bitmap shown by placeholderView. A non-null bitmap takes priority over defaultPlaceholder,
    // and setting null falls back to that drawable resource.
    var placeholder: Bitmap? = null
        set(valueNewParam) {
            field = valueNewParam
            placeholder?.let { placeholderView.setImageBitmap(it) }
                    ?: placeholderView.setImageResource(defaultPlaceholder)
        }

    // Added to the frame first, so it draws beneath imageView. Both use MATCH_PARENT, so the two
    // circles overlap exactly.
    val placeholderView: CircleImageView = CircleImageView(context)
    val imageView: CircleImageView = CircleImageView(context)

    // URL of the latest request, where an empty value means no image. loadUrl compares against it
    // to skip repeats, and the callbacks compare against it to drop results of requests that have
    // since been replaced.
    private var currentUrl: String = ""
    // Holds false while Picasso's into call runs and true once it returns. A callback delivered
    // during into therefore skips the 250 ms fades, while one delivered later animates.
    private var animateOnLoad: Boolean = false

    // A change only reaches placeholderView when no bitmap placeholder is set. loadUrl also passes
    // it to Picasso as the placeholder imageView shows while loading.
    @DrawableRes var defaultPlaceholder = R.drawable.ic_avatar_default
        set(valueNewParam) {
            field = valueNewParam

            if (placeholder == null) {
                placeholderView.setImageResource(valueNewParam)
            }
        }

    init {
        placeholderView.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(placeholderView)

        imageView.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(imageView)

        // Runs the placeholder setter, which loads defaultPlaceholder into placeholderView.
        // defaultPlaceholder already holds its initial value here, because property initializers
        // and init blocks run in declaration order.
        placeholder = null

        // Starting state is placeholder visible and image hidden, the same views loadUrl leaves
        // for an empty URL.
        resetViews()
    }

    // Does nothing when newUri equals currentUrl unless forceReload is true. For example, two
    // setAvatarUri calls with the same Uri start one Picasso request, and adding forceReload true
    // starts a second.
    private fun loadUrl(newUri: String, showPlaceholder: Boolean, forceReload: Boolean) {

        if (newUri != currentUrl || forceReload) {
            currentUrl = newUri
            // Hidden up front so the previous image is not left showing while the new one loads or
            // when the new URL is empty.
            imageView.visibility = View.INVISIBLE

            if (currentUrl.isEmpty()) {

                // imageView was made invisible just above, so only the placeholder remains on
                // screen.
                placeholderView.visibility = View.VISIBLE
            } else {
                // Weak references so the pending Picasso callback does not keep the views alive
                val weakImageView by WeakDelegate(imageView)
                val weakPlaceholderView by WeakDelegate(placeholderView)
                val weakThis by WeakDelegate(this)

                Picasso.get()
                        .load(currentUrl)
                        .apply {
                            // showPlaceholder decides whether the placeholder stays visible during
                            // the load. With false it is GONE unless onError brings it back.
                            placeholderView.visibility =
                                    if (showPlaceholder) View.VISIBLE else View.GONE

                            // Alpha starts at 0 so onSuccess can fade it to 1. The non-animated
                            // path sets 1 directly.
                            imageView.alpha = 0f
                            animateOnLoad = false

                            placeholder(defaultPlaceholder)
                            // fit() decodes to imageView's bounds, so Picasso waits until the view
                            // has been measured before it loads.
                            fit()
                            into(
                                    imageView,
                                    object : Callback {
                                        override fun onSuccess() {
                                            val imgView = weakImageView
                                            val avatarView = weakThis

                                            // Ignores the result when a later loadUrl call has
                                            // changed currentUrl or either weak reference has been
                                            // cleared.
                                            if (newUri == currentUrl &&
                                                            imgView != null &&
                                                            avatarView != null
                                            ) {
                                                imgView!!.visibility = View.VISIBLE

                                                // animOut is the running 250 ms fade-in when
                                                // animateOnLoad is true, otherwise null. The
                                                // placeholder is hidden only when the fade ends, so
                                                // it stays visible beneath the image until then.
                                                val animOut =
                                                        if (avatarView!!.animateOnLoad) {
                                                            imgView!!
                                                                    .animate()
                                                                    ?.alpha(1f)
                                                                    ?.setDuration(250)
                                                                    ?.setListener(
                                                                            object :
                                                                                    AnimatorListenerAdapter() {
                                                                                override fun onAnimationEnd(
                                                                                        animation:
                                                                                                Animator
                                                                                ) {
                                                                                    val placerView =
                                                                                            weakPlaceholderView
                                                                                    placerView?.visibility =
                                                                                            View.GONE
                                                                                }
                                                                            }
                                                                    )
                                                        } else {
                                                            null
                                                        }

                                                // No fade: the image appears at full opacity and the
                                                // placeholder is hidden at once.
                                                if (animOut == null) {
                                                    imgView!!.alpha = 1.0f

                                                    val placerView = weakPlaceholderView
                                                    placerView?.visibility = View.GONE
                                                }
                                            }
                                        }

                                        override fun onError(e: java.lang.Exception?) {
                                            val placerView = weakPlaceholderView
                                            val avatarView = weakThis

                                            // Acts only for the current URL and only when the
                                            // placeholder is not already visible. A load started
                                            // with showPlaceholder true therefore leaves the views
                                            // unchanged on failure.
                                            if (newUri == currentUrl &&
                                                            placerView != null &&
                                                            avatarView != null &&
                                                            placerView?.visibility != View.VISIBLE
                                            ) {
                                                placerView?.visibility = View.VISIBLE

                                                // For a failure that arrives after into returned,
                                                // the placeholder fades in from 0 over 250 ms.
                                                // Otherwise it appears without a fade.
                                                if (avatarView!!.animateOnLoad) {
                                                    placerView?.alpha = 0.0f
                                                    val animIn =
                                                            placerView!!
                                                                    .animate()
                                                                    ?.alpha(1.0f)
                                                                    ?.setDuration(250)

                                                    if (animIn == null) {
                                                        placerView?.alpha = 1.0f
                                                    }
                                                }
                                            }
                                        }
                                    }
                            )
                        }

                // Set after into returns, which splits immediate callbacks from later ones as
                // described at animateOnLoad.
                animateOnLoad = true
            }
        }
    }

    private fun resetViews() {
        imageView.visibility = View.INVISIBLE
        placeholderView.visibility = View.VISIBLE
    }

    fun setPersonaAvatar(
            personaAvatar: ImageFragment?,
            showPlaceholder: Boolean = false,
            forceReload: Boolean = false
    ) {
        val avatarUrl =
                personaAvatar?.let {
                    // Before the first layout the width is 0, so Int.MAX_VALUE is passed to
                    // sizeForSide instead. For example, a view laid out at 120 px passes 120.
                    val widthTouse = if (width > 0) width else Int.MAX_VALUE
                    it.sizeForSide(widthTouse)?.downloadUrl
                }

        // A null persona, or a null from sizeForSide or downloadUrl, becomes the empty URL, which
        // loadUrl treats as no image.
        loadUrl(avatarUrl ?: "", showPlaceholder, forceReload)
    }

    fun setAvatarUri(newUri: Uri?, showPlaceholder: Boolean = false, forceReload: Boolean = false) {
        // A null Uri maps to the empty URL, which shows the placeholder.
        loadUrl(newUri?.toString() ?: "", showPlaceholder, forceReload)
    }

    companion object
}
