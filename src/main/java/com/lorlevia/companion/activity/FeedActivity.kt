/*
 * Shows a paged feed of persona events in a RecyclerView, with one row type per event: shared
 * gifts (a nested horizontal list), a liked gift, a completed run, an unknown event, and a generic
 * row for everything else. refreshFeed loads the newest 20 items and replaces the list.
 * FeedAdapter calls loadOlderItems when it binds the fifth-from-last row, and that call appends a
 * page using an existing item's id as the cursor. While the activity is resumed, a handler runs
 * every 5 seconds to stamp lastRefresh and redraw the relative timestamps of attached rows.
 * Tapping a gift starts GiftedPhotoActivity for a result, and the returned extras are merged into
 * resultExtras so later taps carry the updated like state.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.experienceName
import com.lorlevia.companion.extensions.experienceTypeLabel
import com.lorlevia.companion.extensions.firstGift
import com.lorlevia.companion.extensions.firstPhoto
import com.lorlevia.companion.extensions.formatRelativeTime
import com.lorlevia.companion.extensions.gifts
import com.lorlevia.companion.extensions.largestExperienceImageSize
import com.lorlevia.companion.extensions.largestImageSize
import com.lorlevia.companion.extensions.photoDetails
import com.lorlevia.companion.extensions.primaryPersona
import com.lorlevia.companion.extensions.publicPersona
import com.lorlevia.companion.extensions.subtitle
import com.lorlevia.companion.fragment.FeedItem
import com.lorlevia.companion.fragment.GiftedPhotoFragment
import com.lorlevia.companion.model.PersonaEvent
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ErrorCode
import com.lorlevia.companion.util.SnackbarUtils
import com.lorlevia.companion.view.AvatarView
import kotlinx.android.synthetic.main.activity_feed.*
import java.util.Date

class FeedActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * Request code used by both gift view holders when they start GiftedPhotoActivity, and
         * matched in onActivityResult to pick out their results.
         */
        private const val REQUEST_PHOTO = 56064
    }

    /**
     * Collects the extras of every REQUEST_PHOTO result; gift holders read it with the gift id as
     * key and use only Boolean values, because the `as?` cast turns any other type into null.
     */
    private var resultExtras = Bundle()
    /**
     * Backing list for FeedAdapter: replaced as a whole by refreshFeed and appended to by
     * loadOlderItems.
     */
    private var items = mutableListOf<FeedItem>()
    /**
     * Reference time for relative timestamps; bind reads it so a newly bound row agrees with the
     * rows already on screen.
     */
    private var lastRefresh = Date()
    /**
     * Set when an older-page request returns an empty list; it stops further paging until a
     * successful refresh clears it.
     */
    private var endReached = false
    /**
     * Stops loadOlderItems from starting a request while another load is in flight; both loaders
     * set it and clear it in their callbacks.
     */
    private var loading = false

    private val handler = Handler()
    /**
     * Reschedules itself every 5000 ms; onPause removes it and onResume restarts it at once.
     */
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            updateVisibleTimestamps()
            handler.postDelayed(this, 5000)
        }
    }

    class SharedGiftViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        fun bindGift(feedActivity: FeedActivity, gift: GiftedPhotoFragment) {
            // Cancels any pending load and clears the image first, so a recycled view cannot show
            // the previous gift when a slow request finishes late.
            Picasso.get().cancelRequest(containerView.findViewById<ImageView>(R.id.image_content_image))
            containerView.findViewById<ImageView>(R.id.image_content_image).setImageDrawable(null)
            Picasso.get().load(gift.photoDetails?.largestImageSize?.downloadUrl?.let { Uri.parse(it) })
                    .into(containerView.findViewById<ImageView>(R.id.image_content_image))
            containerView.findViewById<ImageView>(R.id.image_content_image).setOnClickListener {
                // If an earlier result stored, for example, `true` under this gift's id, the gift
                // is rebuilt with personaLikes(true) before serialising, so the detail screen
                // shows the like changed in this session rather than the copy loaded with the
                // feed.
                val liked = feedActivity.resultExtras.get(gift.id) as? Boolean
                val giftJson = if (liked != null)
                    ApiClient.instance.toJson(gift.toBuilder().personaLikes(liked).build())
                else
                    ApiClient.instance.toJson(gift)

                // When serialisation yields null, the tap does nothing.
                if (giftJson != null) {
                    val intent = Intent(feedActivity, GiftedPhotoActivity::class.java)
                    intent.putExtra("com.lorlevia.companion.gift", giftJson)
                    feedActivity.startActivityForResult(intent, REQUEST_PHOTO)
                }
            }
        }
    }

    /**
     * Adapter for the nested horizontal list inside a shared-gifts row; it has a fixed list and a
     * single view type.
     */
    private class SharedGiftsAdapter(
            private val activity: FeedActivity,
            private val gifts: List<GiftedPhotoFragment>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = gifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                SharedGiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_shared_gift_item, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SharedGiftViewHolder) {
                holder.bindGift(activity, gifts[position])
            }
        }
    }

    /**
     * Base row that fills the header (avatar, name, action text, timestamp); rows of view type 1
     * (weekly runs goal) use it with no subclass.
     */
    open class FeedItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        /**
         * Kept so updateTimestamp can redraw the text later without access to the item.
         */
        private var timestamp: Date? = null

        open fun bind(feedActivity: FeedActivity, item: FeedItem) {
            timestamp = item.timestamp

            val publicPersona = item.publicPersona
            containerView.findViewById<AvatarView>(R.id.avatarView).setPersonaAvatar(publicPersona.primaryPersona)
            containerView.findViewById<TextView>(R.id.text_view_persona_name).text = publicPersona.username
            updateTimestamp(feedActivity.lastRefresh)

            containerView.findViewById<TextView>(R.id.text_view_persona_action).text =
                    when (item.action) {
                        // Any count other than 1 uses the plural label: three objects give the
                        // plural with 3, and a null list gives the plural with 0.
                        PersonaEvent.PERSONASHAREDGIFTS -> if (item.objectList?.size != 1)
                                feedActivity.getString(R.string.label_feed_shared_gifts_plural, item.objectList?.size ?: 0)
                            else
                                feedActivity.getString(R.string.label_feed_shared_gift)
                        PersonaEvent.PERSONALIKEDGIFT ->
                            feedActivity.getString(R.string.label_feed_liked_gift)
                        PersonaEvent.PERSONACOMPLETEDRUN ->
                            feedActivity.getString(R.string.label_feed_completed_run)
                        PersonaEvent.PERSONAACHIEVEDWEEKLYRUNSGOAL ->
                            feedActivity.getString(R.string.label_feed_achieved_weekly_runs_goal)
                        // `when` used as an expression must cover every enum value, so a new
                        // PersonaEvent value must be handled here before this compiles.
                        PersonaEvent.`$UNKNOWN` ->
                            ""
                    }

            // Opens the persona's public profile; no result is expected from it.
            containerView.findViewById<AvatarView>(R.id.avatarView).setOnClickListener {
                val publicPersonaJson = ApiClient.instance.toJson(item.publicPersona)
                if (publicPersonaJson != null) {
                    val intent = Intent(feedActivity, PublicPersonaActivity::class.java)
                    intent.putExtra("com.lorlevia.companion.public-persona", publicPersonaJson)
                    feedActivity.startActivity(intent)
                }
            }
        }

        /**
         * Called from bind, from onViewAttachedToWindow and from the periodic refresh; it returns
         * early when the context is null, and a null timestamp clears the text.
         */
        fun updateTimestamp(timestampReferenceDate: Date) {
            val context = containerView.context ?: return
            containerView.findViewById<TextView>(R.id.text_view_timestamp).text =
                    timestamp?.let { formatRelativeTime(it, context, timestampReferenceDate) }
        }
    }

    /**
     * Builds a new layout manager and adapter on every bind, so a recycled row shows only the
     * current item's gifts.
     */
    class SharedGiftsViewHolder(containerView: View) : FeedItemViewHolder(containerView) {
        override fun bind(feedActivity: FeedActivity, item: FeedItem) {
            super.bind(feedActivity, item)
            containerView.findViewById<RecyclerView>(R.id.recycler_view_gifts).layoutManager = LinearLayoutManager(feedActivity, RecyclerView.HORIZONTAL, false)
            containerView.findViewById<RecyclerView>(R.id.recycler_view_gifts).adapter = SharedGiftsAdapter(feedActivity, item.gifts)
        }
    }

    /**
     * Row showing the single liked gift's photo, which opens the gift detail screen with the same
     * like override as the shared gifts.
     */
    class LikedGiftViewHolder(containerView: View) : FeedItemViewHolder(containerView) {
        override fun bind(feedActivity: FeedActivity, item: FeedItem) {
            super.bind(feedActivity, item)

            val gift = item.firstGift

            Picasso.get().cancelRequest(containerView.findViewById<ImageView>(R.id.image_view_gift_photo))
            containerView.findViewById<ImageView>(R.id.image_view_gift_photo).setImageDrawable(null)
            // The old listener is removed as well, so a recycled row with no gift does not keep
            // opening the previous item's gift.
            containerView.findViewById<ImageView>(R.id.image_view_gift_photo).setOnClickListener(null)
            if (gift != null) {
                Picasso.get().load(gift.photoDetails?.largestImageSize?.downloadUrl?.let { Uri.parse(it) })
                        .into(containerView.findViewById<ImageView>(R.id.image_view_gift_photo))
                containerView.findViewById<ImageView>(R.id.image_view_gift_photo).setOnClickListener {
                    val liked = feedActivity.resultExtras.get(gift.id) as? Boolean
                    val giftJson = if (liked != null)
                        ApiClient.instance.toJson(gift.toBuilder().personaLikes(liked).build())
                    else
                        ApiClient.instance.toJson(gift)

                    if (giftJson != null) {
                        val intent = Intent(feedActivity, GiftedPhotoActivity::class.java)
                        intent.putExtra("com.lorlevia.companion.gift", giftJson)
                        feedActivity.startActivityForResult(intent, REQUEST_PHOTO)
                    }
                }
            }
        }
    }

    /**
     * Shows the first photo's experience image and labels; when the photo is null, the type label
     * is formatted with an empty string and the other two texts get null.
     */
    class CompletedRunViewHolder(containerView: View) : FeedItemViewHolder(containerView) {
        override fun bind(feedActivity: FeedActivity, item: FeedItem) {
            super.bind(feedActivity, item)
            val photo = item.firstPhoto

            Picasso.get().cancelRequest(containerView.findViewById<ImageView>(R.id.image_view_experience_photo))
            containerView.findViewById<ImageView>(R.id.image_view_experience_photo).setImageDrawable(null)
            Picasso.get().load(photo?.experience()?.image()?.largestExperienceImageSize?.downloadUrl?.let { Uri.parse(it) })
                    .into(containerView.findViewById<ImageView>(R.id.image_view_experience_photo))
            containerView.findViewById<TextView>(R.id.text_view_experience_type).text = feedActivity.getString(R.string.label_experience_type, photo?.experienceTypeLabel ?: "")
            containerView.findViewById<TextView>(R.id.text_view_experience_subtitle).text = photo?.subtitle
            containerView.findViewById<TextView>(R.id.text_view_experience_name).text = photo?.experienceName
        }
    }

    /**
     * Not a FeedItemViewHolder, so onBindViewHolder binds nothing into it and timestamp refreshes
     * skip it.
     */
    class UnknownViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView)

    private class FeedAdapter(private val activity: FeedActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = activity.items.size

        /**
         * The codes here must match the cases in onCreateViewHolder; PERSONAACHIEVEDWEEKLYRUNSGOAL
         * maps to 1, which has no case of its own and falls to the generic row.
         */
        override fun getItemViewType(position: Int): Int =
            when (activity.items[position].action) {
                PersonaEvent.`$UNKNOWN` -> 0
                PersonaEvent.PERSONACOMPLETEDRUN -> 4
                PersonaEvent.PERSONALIKEDGIFT -> 2
                PersonaEvent.PERSONASHAREDGIFTS -> 3
                PersonaEvent.PERSONAACHIEVEDWEEKLYRUNSGOAL -> 1
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                2 -> LikedGiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_liked_gift, parent, false))
                3 -> SharedGiftsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_shared_gifts, parent, false))
                4 -> CompletedRunViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_completed_run, parent, false))
                0 -> UnknownViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_unknown, parent, false))
                else -> FeedItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_generic, parent, false))
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Paging starts only when exactly this position is bound: with 20 items, binding
            // position 15 fires it. With fewer than 5 items the target is negative and never
            // matches. Rebinding the same position is harmless because of the loading guard.
            if (position == activity.items.size - 5)
                activity.loadOlderItems()
            if (holder is FeedItemViewHolder) {
                holder.bind(activity, activity.items[position])
            }
        }

        /**
         * A row can be re-attached without being rebound while lastRefresh has moved on, so its
         * timestamp is redrawn here.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            val itemHolder = holder as? FeedItemViewHolder
            itemHolder?.updateTimestamp(activity.lastRefresh)
        }
    }

    /**
     * Extras are merged whatever the resultCode is, and a later result overwrites earlier values
     * under the same key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PHOTO -> {
                val extras = data?.extras
                if (extras != null && !extras.isEmpty) {
                    resultExtras.putAll(extras)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feed)

        recycler_view_feed.layoutManager = LinearLayoutManager(this)
        // The adapter is attached before refreshFeed, so the callback's notifyDataSetChanged has a
        // target.
        recycler_view_feed.adapter = FeedAdapter(this)

        refreshFeed()

        swipe_refresh_layout.setOnRefreshListener { this.refreshFeed() }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps a resume from starting a second timer chain; run() updates the
        // timestamps at once and schedules the next pass.
        handler.removeCallbacks(refreshRunnable)
        refreshRunnable.run()
    }

    // region Feeds

    private fun updateVisibleTimestamps() {
        lastRefresh = Date()

        // Only rows that are currently laid out are visited; the others catch up in
        // onViewAttachedToWindow or bind.
        val totalItems = recycler_view_feed.childCount

        if (totalItems > 0)
            (0 until totalItems).forEach { i ->
                val holder = recycler_view_feed.getChildViewHolder(recycler_view_feed.getChildAt(i))

                val itemHolder = holder as? FeedItemViewHolder
                itemHolder?.updateTimestamp(lastRefresh)
            }
    }

    private fun refreshFeed() {
        loading = true
        swipe_refresh_layout.isRefreshing = true
        // weakThis may be null when the callback runs, and then the result is dropped without
        // touching any views.
        val weakThis by WeakDelegate(this)
        // A null cursor requests the newest page of 20 items.
        ApiClient.instance.feed.loadFeed(this, null, 20) { feed, error ->
            weakThis?.apply {
                loading = false
                swipe_refresh_layout.isRefreshing = false
                if (feed != null) {
                    endReached = false
                    // Replacing the list and clearing endReached lets paging continue from the new
                    // data.
                    items = feed.toMutableList()
                    text_view_no_activity.visibility = if (feed.isEmpty()) View.VISIBLE else View.GONE
                    recycler_view_feed.adapter?.notifyDataSetChanged()
                } else {
                    // On error the current items stay on screen.
                    SnackbarUtils.showSnackbar(this, R.string.error_feed, 0, true)
                }
            }
        }
    }
    /**
     * The cursor is items[size - attempt]: attempt 1 uses the last item and attempt 2 the one
     * before it. With 40 items and a NotFound reply for items[39], it retries with items[38]; a
     * second NotFound gives attempt 3, which exceeds the limit of 2 and falls back to refreshFeed.
     */
    private fun loadOlderItems(attempt: Int = 1) {
        if (!loading && !endReached) {
            if (attempt <= items.size && attempt <= 2) {
                val oldestItemId = items[items.size - attempt].id
                loading = true
                // Pull-to-refresh does not check `loading`, so it is turned off here to stop a
                // refresh from replacing items while a page is being appended.
                swipe_refresh_layout.isEnabled = false
                val weakThis by WeakDelegate(this)
                ApiClient.instance.feed.loadFeed(this, oldestItemId, 20) { feed, error ->
                    weakThis?.apply {
                        swipe_refresh_layout.isEnabled = true
                        loading = false
                        if (feed != null) {
                            if (feed.isEmpty()) {
                                endReached = true
                            } else {
                                // The old size is taken before addAll to mark where the insert
                                // starts: 20 existing items plus 20 new ones notify the range (20,
                                // 20).
                                val itemCount = items.size
                                items.addAll(feed)
                                recycler_view_feed.adapter?.notifyItemRangeInserted(itemCount, feed.size)
                            }
                        } else if (error?.code === ErrorCode.NotFound) {
                            // `loading` is already false here, so the retry passes the guard.
                            loadOlderItems(attempt + 1)
                        } else {
                            // Other errors leave endReached false, so the next bind at the trigger
                            // position tries the same page again.
                            SnackbarUtils.showSnackbar(this, R.string.error_feed, 0, true)
                        }
                    }
                }
            } else {
                refreshFeed()
            }
        }
    }
    // endregion

}
