/*
 * Shows the catalog as a list. onCreate attaches an adapter with an empty list, then requests the
 * catalog for the device language with the flag true. It shows that response and, from inside the
 * same callback, requests it again with false. The second response replaces the entries or, if
 * null, shows an error snackbar and keeps the first list. The spinner stays up after the first
 * response when that data is null or empty, and the second response always hides it. Each row
 * loads its image with Picasso and shows trimmed localized text.
 */
package com.lorlevia.companion.activity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.extensions.largestImageSize
import com.lorlevia.companion.fragment.CatalogEntryFragment
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.showSnackbar
import kotlinx.android.extensions.LayoutContainer
import java.util.Locale

class CatalogActivity : BaseAppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_catalog)

		val adapter = CatalogEntryAdapter(listOf())
		findViewById<RecyclerView>(R.id.recyclerView).also {
			it.adapter = adapter
			it.layoutManager = LinearLayoutManager(this)
		}

		val language = Locale.getDefault().language
		// The boolean argument is the only difference between the two requests made here.
		ApiClient.instance.account.getCatalog(language, true) { data, _ ->
			data?.let {
				adapter.entries = it
				adapter.notifyDataSetChanged()
			}
			// For example, a first response of an empty list sets empty entries but leaves the
			// spinner showing until the second response arrives.
			findViewById<ProgressBar>(R.id.progressView).visibility = if (!data.isNullOrEmpty()) View.GONE else View.VISIBLE

			// The follow-up request only holds a weak reference to the activity
			val weakThis by WeakDelegate(this)
			// The second request starts only after the first has answered, because it is made
			// inside the first callback.
			ApiClient.instance.account.getCatalog(language, false) { data, _ ->
				weakThis?.run {
					findViewById<ProgressBar>(R.id.progressView).visibility = View.GONE
					data?.let {
						adapter.entries = it
						adapter.notifyDataSetChanged()
					} ?: run {
						showSnackbar(R.string.error_catalog, 0, true)
					}
				}
			}
		}
	}

	//region Adapters

	private class CatalogEntryAdapter(var entries: List<CatalogEntryFragment>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		override fun getItemCount(): Int {
			return entries.size
		}
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			(holder as? CatalogEntryViewHolder)?.bindEntry(entries[position])
		}
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val layoutInflater = LayoutInflater.from(parent.context)
			val view = layoutInflater.inflate(R.layout.item_catalog_entry, parent, false)
			return CatalogEntryViewHolder(view)
		}
	}

	class CatalogEntryViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
		fun bindEntry(entry: CatalogEntryFragment) = containerView.run {
			findViewById<ImageView>(R.id.imageView).apply {
				// A recycled row may still have a pending load for an earlier entry. Cancelling it
				// and clearing the drawable stops the old image from showing on this row.
				Picasso.get().cancelRequest(this)
				setImageDrawable(null)
			}
			// imageUri is null whenever any link in this chain is missing.
			val imageUri = entry.image?.fragments?.imageFragment?.largestImageSize()?.downloadUrl?.let {
				Uri.parse(it)
			}
			Picasso.get().load(imageUri).into(findViewById<ImageView>(R.id.imageView))
			// A missing localization sets null text, which clears the text left from a previously
			// bound entry.
			findViewById<TextView>(R.id.nameTextView).text = entry.localization?.name?.trim()
			findViewById<TextView>(R.id.descriptionTextView).text = entry.localization?.description?.trim()
			findViewById<TextView>(R.id.footerTextView).text = entry.localization?.footerText?.trim()
		}
	}

	//endregion
}
