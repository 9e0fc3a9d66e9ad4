/*
 * Binds a RecentEntry to a large card in item_music_big, showing its title, a badge for pinned
 * entries only, and an image that Glide loads from the entry's description field. Tapping the card
 * hands the listener both the entry and a bitmap of whatever image is currently shown.
 */
package app.category.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.category.ArtistAdapter.OnArtistClickListener
import com.bumptech.glide.Glide
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.FeaturedCardBinding
import com.lorlevia.companion.feed.model.RecentEntry

class SubcategoryViewHolder(
    private val binding: FeaturedCardBinding,
    val listener: OnArtistClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bindSubcategory(subcategory: RecentEntry) {
        with(binding) {
            title.text = subcategory.title
            if (subcategory.isPinned) {
                badgeNew.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the badge's space, so the card layout does not shift between
                // pinned and unpinned entries.
                badgeNew.visibility = View.INVISIBLE
            }

            // The description value is the image source here, and the placeholder is shown while
            // the load is in progress.
            Glide.with(badgeNew.context)
                .load(subcategory.description)
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .into(imageFill)

            root.setOnClickListener {
                // The bitmap is copied at tap time, so it can be the placeholder if the load has
                // not finished.
                listener.onArtistClick(subcategory, imageFill.drawable.toBitmap())
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnArtistClickListener): SubcategoryViewHolder {
            val binding = FeaturedCardBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_music_big, parent, false)
            )
            return SubcategoryViewHolder(binding, listener)
        }
    }
}
