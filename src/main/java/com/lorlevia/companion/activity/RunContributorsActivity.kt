/*
 * Shows one run, received as JSON in the launching intent, as a list where each contributor row is
 * followed by one row per photo that contributor gifted. buildListItems groups the gifted photos
 * by owner id and places them after their persona, and the adapter picks a row type from whether
 * an item has a persona. Tapping an avatar opens PublicPersonaActivity, and tapping a photo opens
 * GiftedPhotoActivity for a result, with any like state recorded in changedLikes laid over the
 * gift. Like states that come back are merged into changedLikes and returned to the caller when
 * the activity finishes.
 */
package com.lorlevia.companion.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.fragment.GiftedPhotoFragment
import com.lorlevia.companion.fragment.PublicPersonaFragment
import com.lorlevia.companion.fragment.RunMetadata
import com.lorlevia.companion.extensions.collectPersonasSorted
import com.lorlevia.companion.extensions.getAccount
import com.lorlevia.companion.extensions.getGiftedPhoto
import com.lorlevia.companion.extensions.getOwner
import com.lorlevia.companion.extensions.getPrimaryPersona
import com.lorlevia.companion.extensions.largestImageSize
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.view.AvatarView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.activity_run_contributors.*
import kotlinx.android.synthetic.main.item_run_contrubtor.*
import kotlinx.android.synthetic.main.item_run_gift.*

class RunContributorsActivity: BaseAppCompatActivity() {
    // A contributor row has persona set and photo null; a photo row has persona null, photo set
    // and giftCount 0.
    private data class Item(
            val persona: PublicPersonaFragment?,
            val giftCount: Int,
            val photo: GiftedPhotoFragment?
    )

    private class PersonaViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(activity: Activity, persona: PublicPersonaFragment, giftCount: Int) {
            containerView.run {
                avatarView.setPersonaAvatar(persona.getPrimaryPersona())
                metaNameText.text = persona.username
                // A count of 1 uses the singular string; any other count, including 0, uses the
                // formatted string with the number.
                if (giftCount == 1) {
                    metaGiftCountText.text = context.getString(R.string.label_gift_count_singular)
                } else {
                    metaGiftCountText.text = context.getString(R.string.label_gift_count, giftCount)
                }

                avatarView.setOnClickListener {
                    // If the persona cannot be serialized, the tap does nothing.
                    val payload = ApiClient.toJson(persona)
                    if (payload != null) {
                        val intent = Intent(activity, PublicPersonaActivity::class.java).apply {
                            putExtra("com.lorlevia.companion.public-persona", payload)
                        }
                        activity.startActivity(intent)
                    }
                }
            }
        }

    }

    private class GiftViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(gift: GiftedPhotoFragment) {
            val picasso = Picasso.get()
            containerView.run {
                // A recycled holder may still show or be loading an earlier photo, so the pending
                // request is cancelled and the image cleared before the new load.
                picasso.cancelRequest(giftedImage)
                giftedImage.setImageDrawable(null)

                // Uses the download URL of the largest image size; without an image fragment or
                // size the row stays blank.
                val photoUrl = gift.media.fragments.imageFragment?.largestImageSize()?.downloadUrl
                if (photoUrl != null) {
                    picasso.load(Uri.parse(photoUrl)).into(giftedImage)
                }
            }
        }
    }

    private class ContributorsAdapter(
            private val activity: RunContributorsActivity,
            private val items: List<Item>
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object {
            const val VIEW_TYPE_CONTRIBUTOR = 0
            const val VIEW_TYPE_GIFTED_PHOTO = 1
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // The type depends only on whether persona is set, so buildListItems must never set
            // both persona and photo on one item.
            return if (items[position].persona != null) {
                VIEW_TYPE_CONTRIBUTOR
            } else {
                VIEW_TYPE_GIFTED_PHOTO
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_CONTRIBUTOR) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_run_contrubtor, parent, false)
                PersonaViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_run_gift, parent, false)
                GiftViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Each branch checks both the holder type and the matching field; if either does not
            // match, nothing is bound.
            if (holder is PersonaViewHolder && item.persona != null) {
                holder.bind(activity, item.persona, item.giftCount)
            } else if (holder is GiftViewHolder && item.photo != null) {
                holder.bind(item.photo)
                // The listener is set again on every bind so that a recycled view opens the gift
                // it currently shows.
                holder.giftedImage.setOnClickListener { v -> onGiftClick(item.photo, v) }
            }
        }

        private fun onGiftClick(gift: GiftedPhotoFragment, view: View) {
            // A like state changed in this session overrides the one in the gift.
            val liked = activity.changedLikes.get(gift.id) as? Boolean
            val payload = if (liked != null) {
                ApiClient.toJson(gift.toBuilder().personaLikes(liked).build())
            } else {
                ApiClient.toJson(gift)
            }

            if (payload != null) {
                val intent = Intent(activity, GiftedPhotoActivity::class.java).apply {
                    putExtra("com.lorlevia.companion.gift", payload)
                }
                // The outcome arrives in onActivityResult under the same request code.
                activity.startActivityForResult(intent, 56064)
            }
        }
    }

    private fun buildListItems(runMetadata: RunMetadata): List<Item> {
        val contributors = runMetadata.giftsSeen.collectPersonasSorted()

        val gifts = mutableMapOf<String, MutableList<GiftedPhotoFragment>>()
        runMetadata.giftsSeen.forEach {
            // Gifts without a photo, and photos without an owner id, are skipped and never shown.
            val photo = it.getGiftedPhoto() ?: return@forEach
            val owner = photo.getOwner()?.id
            if (owner != null) {
                val list = gifts[owner]
                if (list == null) {
                    gifts[owner] = mutableListOf(photo)
                } else {
                    list.add(photo)
                }
            }
        }


        val output = mutableListOf<Item>()
        // Example: contributors A and B, where A owns p1 and p2 and B owns none, give rows A(2),
        // p1, p2, B(0). Photos whose owner is not among the contributors are left out.
        contributors.forEach  { persona ->
            val giftPhotos = (gifts[persona.id] ?: emptyList()).map {
                Item(persona = null, giftCount = 0, photo = it)
            }
            output.add(Item(persona, giftPhotos.size, null))
            output.addAll(giftPhotos)
        }

        return output
    }

    // Like states keyed by gift id, seeded from the launching intent and merged with each result
    // from GiftedPhotoActivity.
    private var changedLikes: Bundle = Bundle()    // Start empty.
    // Set only after a non-empty result arrives; finish uses it to decide whether to set a result.
    private var likesChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an account the rest of setup, including setContentView, is skipped.
        if (getAccount() == null) {
            openActivity(LaunchActivity::class)
            return
        }

        // Missing or unparsable run metadata finishes the activity before any view is set.
        val runMetadata = ApiClient
                .fromJson(RunMetadata.RunMetadataMapper(), intent?.getStringExtra("com.lorlevia.companion.run-metadata")) ?: run {
                    finish()
                    return
                }

        // Like changes made before this screen opened are carried in, so photo taps see them.
        changedLikes = intent?.getBundleExtra("com.lorlevia.companion.run-changed-likes") ?: Bundle()

        setContentView(R.layout.activity_run_contributors)
        contributorsList.layoutManager = LinearLayoutManager(this)
        contributorsList.adapter = ContributorsAdapter(this, buildListItems(runMetadata))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 56064) {
            val payload = data?.extras
            if (payload != null && !payload.isEmpty) {
                likesChanged = true
                // putAll overwrites existing keys, so the latest state for a gift wins.
                changedLikes.putAll(payload)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        // With no changes no result is set, and the caller gets no data.
        if (likesChanged) {
            val result = Intent().apply {
                // The whole bundle is returned, including entries that came in with the launching
                // intent.
                putExtras(changedLikes)
            }
            setResult(1, result)
        }

        super.finish()
    }

    companion object
}
