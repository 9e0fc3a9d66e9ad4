/*
 * Binds one row of the item_music_list layout to either a playlist audio item or a recent persona
 * row. It wires the bookmark button and the row tap to the shared TrackListener. The create
 * factory inflates the row and wraps it, and the adapter then calls one of the two bind methods
 * for each position. Both bind methods reassign the click listeners every time, so a recycled
 * holder reacts only for the item it was last bound to.
 */
package app.category.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.category.adapter.TrackAdapter.TrackListener
import com.lorlevia.companion.R
import com.lorlevia.companion.activity.LibraryFavoritesActivity
import com.lorlevia.companion.binding.PlayerRowBinding
import com.lorlevia.companion.feed.model.RecentRow.RecentPersonaRow
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery.AudioContent
import com.lorlevia.companion.view.FavoriteButton

class SongViewHolder(
    val binding: PlayerRowBinding,
    val listener: TrackListener
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ResourceAsColor")
    fun bindSong(song: AudioContent) {
        with(binding) {
            title.text = song.name
            time.text = song.length

            // Requires isFavorited to be non-null; a null value throws a NullPointerException
            // before any click listener is set.
            imageBookmark.setStateButton(song.isFavorited!!)

            // Inside the favorites screen the listener runs before the toggle, elsewhere after it
            imageBookmark.setOnClickListener { v ->
                if (v.context is LibraryFavoritesActivity) {

                    listener.onItemClick(song)
                    // toggleFavorite receives the song id twice and casts the row's context to
                    // Activity, so the row must be hosted directly in an Activity.
                    imageBookmark.toggleFavorite(song.id, song.id,
                        binding.root.context as Activity
                    )
                } else {

                    imageBookmark.toggleFavorite(song.id, song.id,
                        binding.root.context as Activity
                    )
                    listener.onItemClick(song)
                }
            }

            // A tap anywhere outside the bookmark reports onItemAction, while onItemClick is
            // reached only through the bookmark.
            binding.root.setOnClickListener {
                listener.onItemAction(song)
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    fun bindWrappedSong(song: RecentPersonaRow) {
        with(binding) {
            title.text = song.persona.name
            time.text = song.persona.length

            // When isFavorited is null, the row shows the bookmark as not favorited.
            imageBookmark.setStateButton(song.persona.isFavorited ?: false)

            // Unlike bindSong, the bookmark here only toggles the favorite and never notifies the
            // listener.
            imageBookmark.setOnClickListener { v ->
                imageBookmark.toggleFavorite(song.persona.id, song.persona.id,
                    binding.root.context as Activity)
            }

            binding.root.setOnClickListener {
                // The listener receives the wrapped persona rather than the row object itself.
                listener.onItemAction(song.persona)
            }
        }
    }

    companion object {
        /**
         * Inflating with attachToRoot false lets the parent supply layout params while
         * RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup, listener: TrackListener): SongViewHolder {
            val binding = PlayerRowBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_music_list,
                        parent, false
                    )
            )
            return SongViewHolder(binding, listener)
        }
    }
}
