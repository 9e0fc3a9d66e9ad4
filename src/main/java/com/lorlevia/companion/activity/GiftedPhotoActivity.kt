/*
 * Shows a gifted photo decoded from a JSON intent extra, with a like button and a report menu.
 * onCreate decodes the gift, closes at once if that fails, and seeds liked from isPersonaLikes and
 * authorId from the owner. toggleLike flips liked before the request returns. Its callback,
 * reached through the weak delegate, then sets the returned or previous state and, when that state
 * is liked, fades in a confirmation popup.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.getOwner
import com.lorlevia.companion.extensions.largestImageSize
import com.lorlevia.companion.fragment.GiftedPhotoFragment
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.AnimatorUtils
import com.lorlevia.companion.util.ReportDialogs

/**
 * Gifted photo details activity.
 *
 * Note: [finish] sends back the new `personaLikes`, keyed by the gift id, when it changed.
 */
class GiftedPhotoActivity : BaseAppCompatActivity()
{
    //// Photo

    private lateinit var gift: GiftedPhotoFragment

    //// Data

    private var liked: Boolean = false // Optimistically updated liked state.
    /**
     * Stays null when the gift has no owner, and then no report menu is offered.
     */
    private var authorId: String? = null // Set when gift is set.

    private fun setLiked(liked: Boolean, showPopupIfNeeded: Boolean)
    {
        // The icon is redrawn only when the state actually changes.
        if (this.liked != liked)
        {
            this.liked = liked
            updateLikeIcon()
        }

        // This runs even when the state did not change: after an optimistic flip to true, the
        // server's true leaves the icon as is but still shows the popup.
        if (liked && showPopupIfNeeded)
        {
            // Show popup
            val author = gift.getOwner()
            if (author != null)
            {
                findViewById<TextView>(ResourceIds.popupTextView).text = getString(R.string.confirmation_gift_liked, author.username)
                findViewById<TextView>(ResourceIds.popupTextView).alpha = 0f
                // Fades in over 250 ms. The end listener is cleared before the fade-out so the
                // fade-out does not trigger it again; the fade-out then waits 2000 ms and lasts
                // 350 ms.
                AnimatorUtils.setEndListener(
                    findViewById<TextView>(ResourceIds.popupTextView).animate().alpha(1f).setDuration(250),
                    {
                        findViewById<TextView>(ResourceIds.popupTextView).animate().setListener(null).alpha(0f).setStartDelay(2000).setDuration(350).start()
                    }
                ).start()
            }
        }
    }

    //// Request Listeners

    private fun toggleLike()
    {
        // The state before the flip; for example, if it was false, the icon shows liked at once,
        // and a null result sets it back to false.
        val liked = this.liked
        setLiked(!liked, false)

        val weakThis by WeakDelegate<GiftedPhotoActivity>(this)
        ApiClient.photo.toggleLikeGift(this, gift.id) { personaLikes, _ ->
            // Falls back to the previous state when no result came back.
            (weakThis ?: return@toggleLikeGift).setLiked(personaLikes ?: liked, true)
        }
    }

    private fun updateLikeIcon()
    {
        findViewById<ImageButton>(ResourceIds.btnLike).setImageResource(if (liked) R.drawable.ic_liked else R.drawable.ic_unliked)
    }

    //// Life Cycle

    override fun finish()
    {
        if (gift.isPersonaLikes != liked)
        {
            val intent = Intent()
            intent.putExtra(gift.id, liked)
            // Result code 1, with the gift id as the extra key and the final liked state as its
            // boolean value.
            setResult(1, intent)
        }

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gifted_photo)

        // Load Photo
        val intent = this.intent
        val gift = ApiClient.fromJson(GiftedPhotoFragment.GiftedPhotoFragmentMapper(), intent?.getStringExtra("com.lorlevia.companion.gift"))
        if (gift == null)
        {
            // Calls super.finish directly, because the overridden finish reads the lateinit gift,
            // which is still unset here and would throw.
            super.finish()
            return
        }

        this.gift = gift
        this.liked = gift.isPersonaLikes
        this.authorId = gift.getOwner()?.id

        // Set Photo
        findViewById<TextView>(ResourceIds.popupTextView).alpha = 0f
        // There is no placeholder here, so if the photo has no download URL, Picasso gets a null
        // URI.
        Picasso.get().load(gift.media.fragments.imageFragment?.largestImageSize()?.downloadUrl?.let { Uri.parse(it) }).into(findViewById<ImageView>(ResourceIds.ivPhoto))

        findViewById<ImageButton>(ResourceIds.btnLike).setOnClickListener { toggleLike() }
        updateLikeIcon()
    }

    //// Menu

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        val authorId = this.authorId ?: return false
        // No report option for gifts with no known author or for the signed-in persona's own
        // gifts.
        if (authorId == AccountSession.getPersona(this)?.id) return false

        menuInflater.inflate(R.menu.report, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            R.id.actionReport ->
            {
                val authorId = this.authorId
                if (authorId != null)
                    // The progress bar is passed along with the author and gift ids; without an
                    // author id, the item is still consumed but nothing opens.
                    ReportDialogs.showReportDialog(this, findViewById<ProgressBar>(ResourceIds.pbLoading), authorId, gift.id)

                return true
            }
            else ->
            {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    //// Companion

    companion object
}
