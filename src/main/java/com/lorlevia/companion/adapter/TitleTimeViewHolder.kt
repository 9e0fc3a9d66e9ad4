/*
 * Builds and binds one card of a recent-entries list. The factory inflates the title-and-time
 * layout into a TrackCardBinding, and bind sets the title, the time, the pinned badge and an image
 * that Glide loads from the entry's description. Clicking the card hands the entry, and whatever
 * image the card currently shows as a Bitmap, to the ThumbnailListener.
 */
package com.lorlevia.companion.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.TrackCardBinding
import com.lorlevia.companion.feed.model.RecentEntry
import com.lorlevia.companion.ui.adapter.ThumbnailAdapter

class TitleTimeViewHolder(private val binding: TrackCardBinding, val listener: ThumbnailAdapter.ThumbnailListener) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: ThumbnailAdapter.ThumbnailListener): TitleTimeViewHolder {
            val v = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_music_title_time, parent, false)
            val b = TrackCardBinding.bind(v)
            return TitleTimeViewHolder(b, listener)
        }

		/**
		 * An ImageView with no drawable yields a null bitmap, and so does any exception thrown
		 * while converting it, which is only printed. The listener is called in every case.
		 */
		private fun onItemClick(binding: TrackCardBinding, holder: TitleTimeViewHolder, item: RecentEntry, view: View) {
			var bitmap: Bitmap? = null
			try {
				if (binding.imageFill.drawable != null) {
					bitmap = binding.imageFill.drawable.toBitmap()
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
			holder.listener.onBitmapLoaded(item, bitmap)
		}
    }

    fun bind(item: RecentEntry) {
        binding.title.text = item.title
        // Both branches set the visibility because holders are recycled, and a badge left visible
        // by an earlier pinned entry would otherwise stay visible.
        if (item.isPinned) {
            binding.badgeNew.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the badge's space, so unpinned cards keep the same layout as pinned
            // ones.
            binding.badgeNew.visibility = View.INVISIBLE
        }
        binding.time.text = item.time

		Glide.with(binding.badgeNew.context)
			.load(item.description)
			.centerCrop()
			.into(binding.imageFill)

		binding.root.setOnClickListener { onItemClick(binding, this, item, it) }
    }
}
