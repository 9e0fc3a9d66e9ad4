/*
 * Shows the signed-in account's photos in a grid filtered by visibility and review status. It also
 * supports multi-select deletion from a bottom sheet and starts the picker, upload and detail
 * screens. loadPhotos fetches into photos, and applyFilter copies the matching items in order into
 * filteredPhotos, which PhotoAdapter reads by position. selections holds per-row checkbox state
 * and is rebuilt only when the NONE filter is applied. Results from the detail screen patch photos
 * and filteredPhotos in place, while an upload result triggers a full reload. onCreate must have
 * set up the layout and bottomSheet before any selection method runs.
 */
package com.lorlevia.companion.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.mediaKind
import com.lorlevia.companion.extensions.thumbnailSize
import com.lorlevia.companion.fragment.GiftFragment
import com.lorlevia.companion.model.ReviewStatus
import com.lorlevia.companion.model.Visibility2
import com.lorlevia.companion.photo.ImagePicker
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.SnackbarUtils
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.view.AlertDialogHelper
import com.lorlevia.companion.view.ToastHelper

class PhotoListActivity : BaseAppCompatActivity() {
	/**
	 * Held only while a pick is in progress so onActivityResult can forward unclaimed results to
	 * it; the pick callback sets it back to null.
	 */
	private var photoPicker: ImagePicker? = null
	private var bottomSheet : BottomSheetBehavior<*>? = null
	/**
	 * Screen y of the upload button, recorded each time it is hidden; showing the button slides it
	 * back up by this same amount.
	 */
	private var buttonOffset = 0
	
	/**
	 * Stored by applyFilter and reapplied by loadPhotos after every successful fetch.
	 */
	private var filter = PhotoFilter.NONE
	/**
	 * Full list from the last non-null listPhotos result; indices sent to and returned from the
	 * detail screen refer to this list.
	 */
	private var photos = mutableListOf<GiftFragment>()
	/**
	 * Subset of photos in the same order; adapter positions index into this list.
	 */
	private val filteredPhotos = mutableListOf<GiftFragment>()
	/**
	 * Filled with one fresh entry per filteredPhotos item only when the NONE filter is applied;
	 * other filters leave it at its previous size. When it is empty, the adapter skips checkbox
	 * state.
	 */
	private val selections = mutableListOf<PhotoSelection>()
	
	private enum class PhotoFilter {
		NONE,
		PRIVATE,
		PENDING,
		PUBLIC;
		
		// NONE accepts everything and PRIVATE ignores review status. A public photo matches
		// PENDING or PUBLIC only when its mediaKind is PENDING or APPROVED respectively; with any
		// other status it matches only NONE.
		fun matches(photo: GiftFragment): Boolean {
			return when (this) {
				NONE -> true
				PRIVATE -> (photo.accessType == Visibility2.PRIVATE)
				PENDING -> (photo.accessType == Visibility2.PUBLIC) && (photo.mediaKind() == ReviewStatus.PENDING)
				PUBLIC -> (photo.accessType == Visibility2.PUBLIC) && (photo.mediaKind() == ReviewStatus.APPROVED)
			}
		}
	}
	
	/**
	 * isChecked makes the row's checkbox visible (selection mode), and isSelected marks the row
	 * for deletion; clearSelection resets both.
	 */
	private class PhotoSelection(
		var isSelected: Boolean = false,
		var isChecked: Boolean = false,
	)
	
	private fun deletePhoto(index: Int, item: GiftFragment) {
		/**
		 * The callback below returns without doing anything when weakThis yields null.
		 */
		val weakThis by WeakDelegate(this)
		
		/**
		 * Deletes by id and, once the request completes, reloads the whole list from the server.
		 */
		ApiClient.getInstance().photo.deletePhoto(this, index, item.id) {account ->
			val that = weakThis ?: return@deletePhoto
			
			that.loadPhotos()
		}
	}
	
	/**
	 * Walks selections by position and deletes the cached photo at the same position, then removes
	 * those photos from the cache. It clears selections and hides the sheet, which fires the sheet
	 * callback and so clearSelection.
	 */
	private fun deleteSelectedPhotos() {
		val tempList = mutableListOf<GiftFragment>()
		
		// With nothing selected it returns before showing the progress bar, so the UI is left
		// unchanged.
		if (selections.none { it.isSelected }) {
			return
		}
		
		this.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
		this.findViewById<Button>(R.id.button_action_upload).isEnabled = false
		
		var index = 0
		for (item in selections) {
			if (item.isSelected) {
				// Needs a non-null cache with an entry at this position; the !! throws otherwise.
				val photo = ApiClient.getInstance().photo.cachedPhotos?.get(index)!!
				deletePhoto(index, photo)
				tempList.add(photo)
			}
			
			index++
		}
		
		// Removal waits until the loop is done so the positions read above do not shift while it
		// is still reading by position.
		for (photo in tempList) {
			ApiClient.getInstance().photo.cachedPhotos?.remove(photo)
		}
		
		if (tempList.size > 1) {
			ToastHelper().show(this, null, R.string.toast_message_photo_remove_many)
		} else {
			ToastHelper().show(this, null, R.string.toast_message_photo_remove)
		}
		
		tempList.clear()
		selections.clear()
		
		bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
	}
	
	private fun clearSelection() {
		dismissSelectionMode()
		
		for (selection in selections) {
			selection.isChecked = false
			selection.isSelected = false
		}
		
		this.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
	}
	
	/**
	 * Matches by id rather than by reference, so a copied photo still finds its position in the
	 * full list; returns -1 when absent.
	 */
	private fun indexOfPhoto(photo: GiftFragment): Int {
		return photos.indexOfFirst {
			it.id == photo.id
		}
	}
	
	/**
	 * With loadCacheFirst, the first callback shows the cached list and then calls itself with
	 * false to fetch fresh data, and that second pass does the rest of the UI work. When
	 * animateRefreshLayout is false, the progress bar shows and the upload button stays disabled
	 * until the callback finishes.
	 */
	fun loadPhotos(loadCacheFirst: Boolean = false, animateRefreshLayout: Boolean = true) {
		if (!animateRefreshLayout) {
			this.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
			this.findViewById<Button>(R.id.button_action_upload).isEnabled = false
		}
		
		val weakThis by WeakDelegate(this)
		
		// The photos parameter here shadows the field; that.photos is the field.
		ApiClient.getInstance().photo.listPhotos(this, loadCacheFirst) {photos, error ->
			val that = weakThis ?: return@listPhotos
			
			// A null result keeps the previous list and filter on screen.
			if (photos != null) {
				that.photos = photos.toMutableList()
				that.applyFilter(that.filter)
			}
			
			// After the cached result, fetch fresh data
			if (loadCacheFirst) {
				// Example: onResume calls (true, true). If the cache returns a list, the fresh
				// fetch runs with false and shows the progress bar; if the cache returns null, it
				// runs with true and shows no progress bar.
				that.loadPhotos(false, animateRefreshLayout && (photos == null))
				return@listPhotos
			}
			
			// An empty list hides the grid and shows state 2 for a paid persona, or state 3
			// otherwise.
			if (that.photos.isEmpty()) {
				that.findViewById<NestedScrollView>(R.id.nested_scroll_view).visibility = View.GONE
				that.showViewState(if (AccountSession.hasPaidPersona(that)) 2 else 3)
			} else {
				that.findViewById<NestedScrollView>(R.id.nested_scroll_view).visibility = View.VISIBLE
				that.showViewState(0)
			}
			
			that.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
			that.findViewById<Button>(R.id.button_action_upload).isEnabled = true
			
			// Only a fresh fetch reaches this point, so the offline dialog with retry or sign-out
			// never comes from the cache pass.
			if (photos == null) {
				AlertDialogHelper().show(that, R.string.alert_title_offline, null, R.string.alert_subtitle_offline, null, R.string.action_retry, R.string.action_log_out, {
					that.loadPhotos()
				}, {
					AccountSession.signOut(that)
				})
			}
		}
		
		// Runs as soon as the request is issued, before the callback, so it redraws whatever data
		// is already held.
		this.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
	}
	
	/**
	 * Rebuilds filteredPhotos from photos, keeping their order. Only NONE also rebuilds
	 * selections, which drops every existing mark.
	 */
	private fun applyFilter(filter: PhotoFilter) {
		this.filter = filter
		this.filteredPhotos.clear()
		
		if (filter == PhotoFilter.NONE) {
			this.filteredPhotos.addAll(photos)
			
			this.selections.clear()
			this.filteredPhotos.forEach {_ ->
				this.selections.add(PhotoSelection())
			}
		} else {
			photos.forEach {photo ->
				if (!filter.matches(photo)) {
					return@forEach
				}
				
				this.filteredPhotos.add(photo)
			}
		}
		
		this.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
	}
	
	/**
	 * Dismissing and showing selection mode are mirror images: the button fades in and the sheet
	 * hides, or the button fades out and the sheet expands.
	 */
	private fun dismissSelectionMode() {
		animateUploadButton(true)
		
		bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
	}
	
	private fun showSelectionMode() {
		animateUploadButton(false)
		
		bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
	}
	
	/**
	 * Expands the sheet rather than collapsing it, exactly as showSelectionMode does.
	 */
	private fun collapseBottomSheet() {
		showSelectionMode()
	}
	
	/**
	 * Sets only isChecked, which makes every checkbox visible but marks nothing for deletion. It
	 * does not notify the adapter itself; the long-click path calls toggleSelection just before
	 * it, and that redraws the grid.
	 */
	private fun selectAllPhotos() {
		selections.forEach {
			it.isChecked = true
		}
		
		collapseBottomSheet()
		updateSelectAllState()
	}
	
	private fun setupBottomSheetCallback() {
		bottomSheet?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				// Hiding the sheet ends selection mode. Any drag immediately forces the sheet to
				// hidden, so dragging dismisses it instead of moving it.
				when (newState) {
					BottomSheetBehavior.STATE_HIDDEN -> clearSelection()
					
					BottomSheetBehavior.STATE_DRAGGING -> {
						this@PhotoListActivity.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
					}
				}
			}
			
			override fun onSlide(bottomSheet: View, slideOffset: Float) {
			}
		})
	}
	
	/**
	 * Hiding records the button's current screen y and translates it down by that amount while
	 * fading out. Showing translates it up by the last recorded amount. Example: a button at
	 * y=1800 moves +1800 on hide and -1800 on show.
	 */
	private fun animateUploadButton(show: Boolean) {
		if (show) {
			this.findViewById<Button>(R.id.button_action_upload).animate().alpha(1.0f).setDuration(300);
			this.findViewById<Button>(R.id.button_action_upload).animate().translationYBy(-this@PhotoListActivity.buttonOffset.toFloat()).setDuration(300)
		} else {
			this@PhotoListActivity.buttonOffset = this@PhotoListActivity.findViewById<Button>(R.id.button_action_upload).screenLocationOf().y
			this.findViewById<Button>(R.id.button_action_upload).animate().alpha(0.0f).setDuration(300);
			this.findViewById<Button>(R.id.button_action_upload).animate().translationYBy(this@PhotoListActivity.buttonOffset.toFloat()).setDuration(300)
		}
	}
	
	/**
	 * getLocationOnScreen fills the array with x first, then y.
	 */
	fun View.screenLocationOf(): Point {
		val location = IntArray(2)
		getLocationOnScreen(location);
		
		return Point(location[0], location[1])
	}
	
	/**
	 * Flips one row's mark, redraws the whole grid and refreshes the sheet's labels. It does
	 * nothing when selections is empty.
	 */
	private fun toggleSelection(index: Int) {
		if (selections.isEmpty())
			return
		
		selections[index].isSelected = !selections[index].isSelected
		
		this.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
		
		updateSelectAllState()
	}
	
	/**
	 * If any row is unselected, every row becomes selected; otherwise every row is cleared.
	 * Example: with 3 rows and 1 selected, all 3 become selected, and a second tap clears them
	 * all.
	 */
	private fun toggleSelectAll() {
		val selectAll = selections.firstOrNull {
			!it.isSelected
		} != null
		
		selections.forEach {item ->
			if (selectAll) {
				item.isSelected = true
			} else{
				item.isSelected = false
			}
		}
		updateSelectAllState()
		this.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
	}
	
	/**
	 * The delete row is dimmed to 0.15 when nothing is selected; its listener stays attached. When
	 * every row is selected, or the list is empty, the select button switches to its deselect-all
	 * icon and text.
	 */
	private fun updateSelectAllState() {
		val state = selections.firstOrNull {
			it.isSelected
		} != null
		
		(this.findViewById<View>(R.id.lyt_bottom_sheet).findViewById<LinearLayout>(R.id.layout_delete_state)).alpha = if (state) {
			1.0f
		} else{
			0.15f
		}
		
		val canSelectAll = selections.firstOrNull {
			!it.isSelected
		} != null
		
		if (canSelectAll) {
			(this.findViewById<View>(R.id.lyt_bottom_sheet).findViewById<ImageView>(R.id.select_state)).setImageResource(R.drawable.ic_select_all)
			(this.findViewById<View>(R.id.lyt_bottom_sheet).findViewById<TextView>(R.id.select_state_prompt)).text = this.getText(R.string.action_avatar_select_all)
		} else{
			(this.findViewById<View>(R.id.lyt_bottom_sheet).findViewById<ImageView>(R.id.select_state)).setImageResource(R.drawable.ic_deselect_all)
			(this.findViewById<View>(R.id.lyt_bottom_sheet).findViewById<TextView>(R.id.select_state_prompt)).text = this.getText(R.string.action_avatar_deselect_all)
		}
	}
	
	// Camera
	private fun openPhotoPicker(fromCamera: Boolean) {
		//
		// Dispatch the internal image picker
		//
		val photoPicker = ImagePicker(this, ImagePicker.Options(null, fromCamera, false, !fromCamera, false, false, 1024))
		
		// Keep a reference to the active picker
		this@PhotoListActivity.photoPicker = photoPicker
		
		// Picked URIs are passed as strings to the upload screen under request 56065, whose result
		// reloads the list in onActivityResult. A null pick result starts nothing.
		photoPicker.pickImage {picked ->
			// Clear the picker
			this@PhotoListActivity.photoPicker = null
			
			// Handoff to the upload workflow if the user picked one or more photos
			picked?.let {
				val intent = Intent(this@PhotoListActivity, PhotoUploadListActivity::class.java)
				intent.putStringArrayListExtra("com.lorlevia.companion.uri-list", ArrayList(picked.uris.map {it.toString()}))
				startActivityForResult(intent, 56065)
			}
		}
	}
	
	/**
	 * Maps an index in photos to the matching index in filteredPhotos by id, returning -1 when out
	 * of range or filtered out. Example: photos [A,B,C] with visible [A,C] maps 2 to 1 and 1 to
	 * -1. Under NONE the index is returned unchecked.
	 */
	private fun findFilteredIndex(index: Int): Int {
		if (filter == PhotoFilter.NONE) {
			return index
		}
		
		if ((index < 0) || (index >= photos.size)) {
			return -1
		}
		
		val photo = photos[index]
		var filteredIndex = 0
		
		while (filteredIndex < filteredPhotos.size) {
			if (filteredPhotos[filteredIndex].id == photo.id) {
				return filteredIndex
			}
			
			filteredIndex++
		}
		
		return -1
	}
	
	/**
	 * Each call first hides all state panels and shows the upload button. Then 0 shows the app
	 * bar, 1 the connection error, 2 the user error panel, and 3 the empty panel plus the other
	 * button, with upload hidden. Any other value only does the reset.
	 */
	private fun showViewState(type: Int) {
		this.findViewById<LinearLayout>(R.id.layout_view_error_connection).visibility = View.GONE
		this.findViewById<ConstraintLayout>(R.id.layout_view_error_user).visibility = View.GONE
		this.findViewById<ConstraintLayout>(R.id.layout_view_empty_user).visibility = View.GONE
		this.findViewById<Button>(R.id.button_action_upload).visibility = View.VISIBLE
		this.findViewById<Button>(R.id.get_lorlevia_now_button).visibility = View.GONE
		
		when (type) {
			0 -> {
				this.findViewById<AppBarLayout>(R.id.appbar0).visibility = View.VISIBLE
			}
			1 -> {
				this.findViewById<AppBarLayout>(R.id.appbar0).visibility = View.GONE
				this.findViewById<LinearLayout>(R.id.layout_view_error_connection).visibility = View.VISIBLE
				this.findViewById<ConstraintLayout>(R.id.layout_view_error_user).visibility = View.GONE
				this.findViewById<ConstraintLayout>(R.id.layout_view_empty_user).visibility = View.GONE
				this.findViewById<Button>(R.id.button_action_upload).visibility = View.VISIBLE
				this.findViewById<Button>(R.id.get_lorlevia_now_button).visibility = View.GONE
			}
			2 -> {
				this.findViewById<AppBarLayout>(R.id.appbar0).visibility = View.GONE
				this.findViewById<LinearLayout>(R.id.layout_view_error_connection).visibility = View.GONE
				this.findViewById<ConstraintLayout>(R.id.layout_view_error_user).visibility = View.VISIBLE
				this.findViewById<ConstraintLayout>(R.id.layout_view_empty_user).visibility = View.GONE
				this.findViewById<Button>(R.id.button_action_upload).visibility = View.VISIBLE
				this.findViewById<Button>(R.id.get_lorlevia_now_button).visibility = View.GONE
			}
			3 -> {
				this.findViewById<AppBarLayout>(R.id.appbar0).visibility = View.GONE
				this.findViewById<LinearLayout>(R.id.layout_view_error_connection).visibility = View.GONE
				this.findViewById<ConstraintLayout>(R.id.layout_view_error_user).visibility = View.GONE
				this.findViewById<ConstraintLayout>(R.id.layout_view_empty_user).visibility = View.VISIBLE
				this.findViewById<Button>(R.id.button_action_upload).visibility = View.GONE
				this.findViewById<Button>(R.id.get_lorlevia_now_button).visibility = View.VISIBLE
			}
		}
	}
	
	/**
	 * Request 56064 comes from the detail screen: result 1 carries an updated photo with its index
	 * in photos, and result 2 carries the index of a deleted photo.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == 56064) {
			when (resultCode) {
				// Photo updated
				1 -> {
					// A missing extra becomes -1, which the bounds check below rejects.
					val index = data?.getIntExtra("com.lorlevia.companion.photo.index", -1) ?: -1
					val photo = ApiClient.getInstance().fromJson(GiftFragment.GiftFragmentMapper(), data?.getStringExtra("com.lorlevia.companion.photo"))
					
					if (photo == null)
						return
					
					if ((index < 0) || (index >= photos.size))
						return
					
					// Computed before photos changes, because the lookup reads photos[index].
					val filteredIndex = findFilteredIndex(index)
					
					photos[index] = photo
					
					if (filteredIndex < 0)
						return
					
					// A photo that still passes the current filter is replaced in place; otherwise
					// it leaves the visible list. Example: under PUBLIC, a photo made private
					// disappears from the grid.
					if (filter.matches(photo)) {
						filteredPhotos[filteredIndex] = photo
						
						this.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemChanged(filteredIndex)
						return
					}
					
					filteredPhotos.removeAt(filteredIndex)
					this.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemRemoved(filteredIndex)
					return
				}
				
				// Photo deleted
				2 -> {
					val index = data?.getIntExtra("com.lorlevia.companion.photo.index", -1) ?: -1
					
					if ((index < 0) || (index >= photos.size))
						return
					
					// Must run before removeAt, or the lookup would read the next photo instead.
					val filteredIndex = findFilteredIndex(index)
					
					photos.removeAt(index)
					if (photos.isEmpty()) {
						this.findViewById<NestedScrollView>(R.id.nested_scroll_view).visibility = View.GONE
						this.showViewState(if (!AccountSession.hasPaidPersona(this)) 3 else 2)
					} else{
						this.findViewById<NestedScrollView>(R.id.nested_scroll_view).visibility = View.VISIBLE
						this.showViewState(0)
					}
					
					if (filteredIndex < 0)
						return
					
					filteredPhotos.removeAt(filteredIndex)
					this.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemRemoved(filteredIndex)
				}
			}
			
			return;
		}
		
		// Request 56065 is the upload screen. It always reloads with the cache first and a
		// progress bar, and on RESULT_OK it reads the added count, defaulting to 1. An OK result
		// is expected to carry an intent, since the !! throws on null data.
		if (requestCode == 56065) {
			// Reload photos
			this.loadPhotos(true, false)
			
			if (resultCode == RESULT_OK) {
				val addedPhotoCount: Int = data?.getIntExtra("COUNT_ADD_PHOTO", 1)!!
				
				if (addedPhotoCount > 1) {
					ToastHelper().show(this, null, R.string.toast_message_photo_add_many)
				} else {
					ToastHelper().show(this, null, R.string.toast_message_photo_add)
				}
			}
			
			return
		}
		
		// Any other request goes to the active picker, and the superclass sees it only when the
		// picker reports it did not handle it.
		val dispatched = (photoPicker?.onActivityResult(requestCode, resultCode, data) == true)
		
		// Skip the superclass if the picker handled this method
		if (dispatched) {
			return
		}
		
		// Handle the superclass, as a courtesy
		super.onActivityResult(requestCode, resultCode, data)
	}
	
	// Lifecycle
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		//
		// Prepare accounts
		//
		if (AccountSession.getAccount(this) == null) {
			// Returns before setContentView, so without an account none of this screen's views or
			// listeners exist.
			this.openActivity(LaunchActivity::class)
			return
		}
		
		this.setContentView(R.layout.activity_photo_list)
		
		//
		// Setup the bottom sheet
		//
		bottomSheet = BottomSheetBehavior.from<View>(this.findViewById<View>(R.id.lyt_bottom_sheet))
		// A peek height of zero plus hideable means the sheet is only ever fully expanded or
		// hidden; it starts hidden.
		this.bottomSheet?.peekHeight = 0
		this.bottomSheet?.isHideable = true
		this.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
		
		this.setupBottomSheetCallback()
		
		//
		// Selection actions
		//
		this.findViewById<LinearLayout>(R.id.layout_delete_state).setOnClickListener {
			// With more than one photo selected, the message and title switch to their plural
			// forms and include the count.
			var selectedCount = 0;
			this.selections.forEachIndexed {i, photo -> if (photo.isSelected) selectedCount++}
			
			val message =
				if (selectedCount > 1) getString(R.string.alert_subtitle_delete_photo_v2, selectedCount.toString())
				else getString(R.string.alert_subtitle_delete_photo);
			
			val title =
				if (selectedCount > 1) R.string.alert_title_delete_photos
				else R.string.alert_title_delete_photo
			// Confirming runs deleteSelectedPhotos; cancelling does nothing and leaves the
			// selection in place.
			AlertDialogHelper().show(
				this,
				title, message,
				null, R.drawable.ic_alert_delete,
				R.string.alert_action_delete, R.string.alert_action_cancel,
				{
					deleteSelectedPhotos()
				}, {
				})
		}
		
		this.findViewById<LinearLayout>(R.id.layout_select_state).setOnClickListener {
			this.toggleSelectAll()
		}
		
		this.findViewById<Button>(R.id.get_lorlevia_now_button).setOnClickListener {
			// If no app can handle the view intent, the exception is caught and the tap does
			// nothing.
			try {
				val uri = Uri.parse("https://www.companion-app.example/subscription/get-now/")
				val intent = Intent(Intent.ACTION_VIEW, uri)
				this.startActivity(intent)
			} catch (ex: ActivityNotFoundException) {
			
			}
		}
		
		//
		// Prepare the recycler
		//
		val recyclerView = this.findViewById<RecyclerView>(R.id.recycler_view)
		// The adapter keeps the activity and reads its lists directly, so every list change must
		// be followed by an adapter notify.
		recyclerView.adapter = PhotoAdapter(this)
		
		
		this.findViewById<Button>(R.id.button_action_upload).setOnClickListener {
			this.onAddPhotoClicked()
		}
		
		// Bottom sheet
		this.findViewById<LinearLayout>(R.id.lyt_bottom_sheet_body).setOnClickListener {
			
			// Tapping the sheet body, header or handle hides it, and the sheet callback then
			// clears the selection.
			this.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
		}
		
		this.findViewById<ConstraintLayout>(R.id.lyt_bottom_sheet_header).setOnClickListener {
			this.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
		}
		
		this.findViewById<View>(R.id.bottom_handler).setOnClickListener {
			this.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
		}
	}
	
	/**
	 * Reloads every time the screen returns, showing the cached list first and then fresh data.
	 */
	override fun onResume() {
		super.onResume()
		
		//
		// Refresh the photo list
		//
		loadPhotos(true, true)
	}
	
	// Camera
	private fun onAddPhotoClicked() {
		// At 1000 or more photos, a snackbar is shown and no picker opens.
		if (this.photos.size >= 1000) {
			SnackbarUtils.showSnackbar(this, R.string.error_photo_limit, -1, true)
			return
		}
		// Determine which method of photo selection is available
		val hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
		
		// Present the photo picker (w/ all options)
		if (hasCamera) {
			// Present the upload dialog
			val dialog = this.UploadChooserDialog(this)
			// Inflates the chooser layout and wires its buttons; this has to happen before show.
			dialog.getDarkButton()
			
			// Hide the floating button
			this@PhotoListActivity.animateUploadButton(false)
			
			// Display the dialog
			dialog.show()
			// The dismiss listener brings the upload button back, including after either option is
			// picked, since both options dismiss the dialog.
			dialog.setOnDismissListener {
				// Re-display the floating button
				this@PhotoListActivity.animateUploadButton(true)
			}
			
			return
		}
		
		// Launch the picker w/o asking if the camera is unavailable
		this.openPhotoPicker(false)
	}
	
	// Photo Adapter
	private class PhotoViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
		/**
		 * The pending load for this recycled view is cancelled and its image cleared, so an
		 * earlier row's thumbnail cannot land here. The placeholder is shown while loading and on
		 * error.
		 */
		@SuppressLint("ResourceAsColor")
		fun bind(photo: GiftFragment) {
			Picasso.get().cancelRequest(this.containerView.findViewById<ImageView>(R.id.photoButton))
			
			this.containerView.findViewById<ImageView>(R.id.photoButton).setImageDrawable(null)
			this.containerView.findViewById<ImageView>(R.id.photoButton)?.let {
				val selectedImage = photo.thumbnailSize()
				
				val placeholderImage = R.drawable.background_personalize_photo
				val picture = Picasso.get()
					.load(selectedImage?.downloadUrl?.let { Uri.parse(it) })
					.placeholder(placeholderImage)
					.error(placeholderImage)
				
				picture.into(it)
				
				it.contentDescription = "Gift"
			}
		}
	}
	
	/**
	 * Uses a single view type; its count and items come from filteredPhotos.
	 */
	private class PhotoAdapter(private val activity: PhotoListActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		override fun getItemViewType(position: Int): Int {
			return 0;
		}
		
		private fun getPhoto(position: Int): GiftFragment {
			return activity.filteredPhotos[position]
		}
		
		override fun getItemCount(): Int {
			return activity.filteredPhotos.size
		}
		
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			// Find the photo at the current position
			
			when (holder) {
				is PhotoViewHolder -> {
					val photo = this.getPhoto(position)
					
					holder.bind(photo)
					
					// selections is indexed by the same adapter position as filteredPhotos.
					if (activity.selections.isNotEmpty()) {
						val thisItem = activity.selections[position]
						
						if (thisItem.isChecked) {
							holder.containerView.findViewById<ImageView>(R.id.checkbox)?.visibility = View.VISIBLE
							
							if (thisItem.isSelected) {
								holder.containerView.findViewById<ImageView>(R.id.checkbox)?.setImageResource(R.drawable.ic_photo_checkbox_fill)
							} else {
								holder.containerView.findViewById<ImageView>(R.id.checkbox)?.setImageResource(R.drawable.ic_photo_checkbox_empty)
							}
						} else {
							holder.containerView.findViewById<ImageView>(R.id.checkbox)?.visibility = View.INVISIBLE
						}
					}
					
					// Listeners capture position at bind time; each notifyDataSetChanged rebinds
					// them with current positions.
					holder.containerView.findViewById<ImageView>(R.id.checkbox).setOnClickListener {
						if (holder.containerView.findViewById<ImageView>(R.id.checkbox)?.visibility != View.VISIBLE) return@setOnClickListener
						activity.toggleSelection(position)
					}
					
					// A long press marks this photo, then shows every checkbox and expands the
					// sheet.
					holder.containerView.findViewById<ImageView>(R.id.photoButton).setOnLongClickListener {
						activity.toggleSelection(position)
						activity.selectAllPhotos()
						return@setOnLongClickListener true
					}
					
					// In selection mode a tap toggles the mark. Otherwise it opens the detail
					// screen with the photo as JSON, its index in photos rather than its visible
					// position, and a shared-element transition named imageView.
					holder.containerView.findViewById<ImageView>(R.id.photoButton).setOnClickListener {
						if (holder.containerView.findViewById<ImageView>(R.id.checkbox)?.visibility == View.VISIBLE) {
							activity.toggleSelection(position)
							return@setOnClickListener
						}
						
						val photoObj = ApiClient.getInstance().toJson(photo)
						val index = activity.indexOfPhoto(photo)
						
						
						// Error
						if (index < 0 || photoObj == null) {
							return@setOnClickListener
						}
						
						// Create the intent
						val photoDetailsIntent = Intent(activity, PhotoDetailsActivity::class.java)
						photoDetailsIntent.putExtra("com.lorlevia.companion.photo", photoObj)
						photoDetailsIntent.putExtra("com.lorlevia.companion.photo.index", index)
						
						val view = holder.containerView.findViewById<View>(R.id.photoButton)
						
						val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "imageView")
						
						// Dispatch inside an animation
						ActivityCompat.startActivityForResult(activity, photoDetailsIntent, 56064, options.toBundle())
					}
				}
			}
		}
		
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_slot, parent, false)
			return PhotoViewHolder(view)
		}
	}
	
	companion object
	
	/**
	 * An inner class, so its buttons can call the activity's openPhotoPicker.
	 */
	private inner class UploadChooserDialog(activity: Activity) : BottomSheetDialog(activity) {
		fun getDarkButton() {
			//
			// Prepare the view
			//
			val layoutInflater = this.layoutInflater
			val contentView = layoutInflater.inflate(R.layout.dialog_avatar_chooser_upload, null)
			this.setContentView(contentView)
			(contentView.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
			
			//
			// Setup the 'Camera' button
			//
			val photoButton = findViewById<LinearLayout>(R.id.camera_button)
			// The camera option is hidden when the device reports no camera of any kind.
			photoButton?.visibility = if (!this.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
				View.GONE
			} else{
				View.VISIBLE
			}
			photoButton?.setOnClickListener {
				this@PhotoListActivity.openPhotoPicker(true)
				this.dismiss()
			}
			
			//
			// Setup the 'Upload' button
			//
			val uploadButton = findViewById<LinearLayout>(R.id.upload_button)
			uploadButton?.setOnClickListener {
				this@PhotoListActivity.openPhotoPicker(false)
				this.dismiss()
			}
		}
	}
}
