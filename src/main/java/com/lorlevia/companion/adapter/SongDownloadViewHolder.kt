/*
 * Builds and binds one row of a playlist track list. The companion factory inflates the download
 * row layout into a TrackRowBinding, and bind fills in the title, the length and the bookmark
 * state from an AudioContent. A click on the bookmark image goes through the companion's
 * onDownloadClick, which passes the song id twice, along with the row's context cast to Activity,
 * to toggleFavorite.
 */
package com.lorlevia.companion.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlevia.companion.R
import com.lorlevia.companion.binding.TrackRowBinding
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.ui.adapter.ItemListAdapter

class SongDownloadViewHolder(val binding: TrackRowBinding, private val listener: ItemListAdapter.ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: ItemListAdapter.ItemClickListener): SongDownloadViewHolder {
            val v = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_music_list_download, parent, false)
            val b = TrackRowBinding.bind(v)
			return SongDownloadViewHolder(b, listener)
        }

		private fun onDownloadClick(binding: TrackRowBinding, fragment: GetAudioForPlaylistQuery.AudioContent, holder: SongDownloadViewHolder, view: View) {
			binding.imageBookmark.toggleFavorite(
				fragment.id,
				fragment.id,
				holder.binding.root.context as Activity
			)
		}
    }

    fun bind(song: GetAudioForPlaylistQuery.AudioContent) {
        binding.title.text = song.name
		binding.time.text = song.length
		// isFavorited must be non-null here, since the !! throws on a null value.
		binding.imageBookmark.setStateButton(song.isFavorited!!)
		binding.imageBookmark.setOnClickListener { onDownloadClick(binding, song, this, it) }
    }
}
