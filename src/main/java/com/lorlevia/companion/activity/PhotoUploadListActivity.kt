/*
 * Shows the photos picked elsewhere (passed in as a URI string list) as a strip of thumbnails plus
 * one large preview, and lets the user select, square-crop or delete each one before uploading
 * them all. The adapter reads the activity's photoFiles list directly, so each change to that list
 * is followed by a notify call on the RecyclerView's adapter. selectedIndex ties thumbnail taps to
 * the crop and delete buttons, and pendingIndex carries the target slot across the crop
 * round-trip. On leaving, the temporary files are deleted, or, once an upload has begun, the
 * upload queue's finish() is called instead.
 */
package com.lorlevia.companion.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.PhotoFile
import com.lorlevia.companion.extensions.PhotoFileQueue
import com.lorlevia.companion.model.Visibility2 as AccessType
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.createTimestampedTempFile
import com.lorlevia.companion.util.deleteAsync
import com.lorlevia.companion.util.showSnackbar
import com.yalantis.ucrop.UCrop
import java.io.File

class PhotoUploadListActivity : BaseAppCompatActivity() {

    companion object

    private class PhotoViewHolder(
        val containerView: View
    ) : RecyclerView.ViewHolder(containerView) {
        /**
         * Each thumbnail's selected indicator is shown or hidden to match the photo's isSelected
         * flag.
         */
        fun bind(photo: PhotoFile) {
            if (photo.isSelected) {
                containerView.findViewById<ImageView>(ResourceIds.selectedIndicator).visibility = View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(ResourceIds.selectedIndicator).visibility = View.GONE
            }

            // A recycled holder may still have a load running for its previous photo, so that
            // request is cancelled and the image cleared before the new photo loads.
            Picasso.get().cancelRequest(containerView.findViewById<ImageView>(ResourceIds.photoButton))
            containerView.findViewById<ImageView>(ResourceIds.photoButton).setImageDrawable(null)

            // Thumbnails pass true here, while the large preview in showPhoto passes false.
            photo.loadIntoImageView(containerView.findViewById<ImageView>(ResourceIds.photoButton), true)
            containerView.findViewById<ImageView>(ResourceIds.photoButton).contentDescription = "Gift"
        }
    }

    private class PhotoSlotAdapter(
        private val activity: PhotoUploadListActivity
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return activity.photoFiles.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {

            when (viewHolder) {
                is PhotoViewHolder -> {
                    val photo = activity.photoFiles[i]

                    viewHolder.bind(photo)

                    viewHolder.containerView.findViewById<ImageView>(ResourceIds.photoButton)
                        .setOnClickListener {
                            // The position is captured when the item is bound, and each selection
                            // rebinds every item through notifyDataSetChanged.
                            activity.selectPhoto(i)
                        }
                }
            }
        }

        /**
         * There is only one view type, so the viewType argument is not used.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_slot_small, parent, false)
            return PhotoViewHolder(view)
        }
    }

    private lateinit var photoFiles: MutableList<PhotoFile>
    private var uploadTask: PhotoFileQueue? = null

    /**
     * The slot that an incoming crop or edit result applies to; it is cleared after each result is
     * handled.
     */
    private var pendingIndex: Int? = null

    /**
     * Destination of the current crop; it is handed to the photo on success or deleted otherwise.
     */
    private var cropFile: File? = null
    /**
     * The index used by the crop and delete buttons, kept in step with thumbnail taps.
     */
    private var selectedIndex = 0

    private fun isAllPublic(): Boolean {
        // An empty list also counts as all public.
        return photoFiles.all { photoFile ->
            photoFile.accessType == AccessType.PUBLIC
        }
    }

    private fun removePhoto(index: Int) {
        photoFiles.removeAt(index).deleteFiles()
        findViewById<RecyclerView>(ResourceIds.photoRecyclerView).adapter?.notifyDataSetChanged()

        // Removing from the middle lets the next photo slide into the same index, so selectedIndex
        // stays valid. For example, if index 0 of three photos is removed, the photo that was at 1
        // becomes the new selection at 0.
        if (index <= photoFiles.size - 1) {
            val photo = photoFiles[index]
            photo.isSelected = true
            showPhoto(photo)
        } else {
            // Removing the last slot moves the selection back by one. For example, removing index
            // 2 of three selects index 1. Removing the only photo closes the screen.
            val nextIndex = photoFiles.size - 1
            if (nextIndex >= 0) {
                val photo = photoFiles[nextIndex]
                photo.isSelected = true
                selectedIndex = nextIndex
                showPhoto(photo)
            } else {
                finish()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectPhoto(index: Int) {

        if (photoFiles.isEmpty()) {
            return
        }

        // All flags are cleared first so that only one thumbnail shows the selected indicator.
        photoFiles.forEach { photo ->
            photo.isSelected = false
        }

        val photo = photoFiles[index]

        photo.isSelected = true
        selectedIndex = index

        showPhoto(photo)

        findViewById<RecyclerView>(ResourceIds.photoRecyclerView).adapter?.notifyDataSetChanged()
    }

    private fun showPhoto(photoFile: PhotoFile) {
        // Any in-flight load into the preview is cancelled so that a slower earlier load cannot
        // overwrite the newly chosen photo.
        Picasso.get().cancelRequest(findViewById<ImageView>(ResourceIds.imageView))
        findViewById<ImageView>(ResourceIds.imageView).setImageDrawable(null)
        photoFile.loadIntoImageView(findViewById(ResourceIds.imageView), false)
    }

    private fun startCrop(index: Int) {
        pendingIndex = index

        val photoFile = photoFiles[index]

        // The crop output goes to a new timestamped file in the cache directory, which is also
        // marked for deletion on exit.
        cropFile = cacheDir.createTimestampedTempFile("cropped_photo")?.apply { deleteOnExit() }
        val destinationUri = Uri.fromFile(cropFile)

        val options = UCrop.Options()
        options.setCircleDimmedLayer(false)
        options.setShowCropFrame(true)
        options.setHideBottomControls(true)
        options.setShowCropGrid(false)
        options.setToolbarColor(ContextCompat.getColor(this, R.color.tundora))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.tundora))
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorAccent))

        // The crop is locked to a 1:1 ratio and the output is capped at 1024×1024. The result
        // comes back through onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(photoFile.originalUri, destinationUri)
            .withAspectRatio(1.0f, 1.0f)
            .withOptions(options)
            .withMaxResultSize(1024, 1024)
            .start(this)
    }

    private fun updateAddButtonText(updateSwitch: Boolean) {
        // All photos start as PRIVATE in onCreate, so the button first reads "add to me" and
        // changes only after an edit result sets every photo public.
        if (isAllPublic()) {
            findViewById<Button>(ResourceIds.addButton).setText(R.string.action_photo_list_add_to_all)
        } else {
            findViewById<Button>(ResourceIds.addButton).setText(R.string.action_photo_list_add_to_me)
        }
    }

    private fun startUpload() {
        // Once uploadTask is set, finish() no longer deletes the local files and hands cleanup to
        // the queue instead.
        uploadTask = PhotoFileQueue(photoFiles)

        findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        findViewById<Button>(ResourceIds.addButton).isEnabled = false

        // The close icon is removed for the duration of the upload and is restored only if the
        // upload fails.
        supportActionBar?.setHomeAsUpIndicator(null)

        // Held weakly so the running upload does not keep the activity alive
        val weakThis: PhotoUploadListActivity? by WeakDelegate(this)

        uploadTask?.processNext(this) { errorMessage ->
            weakThis?.let { activity ->
                activity.findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
                // A non-null message means the upload failed. The screen stays open with the add
                // button re-enabled so the user can retry.
                if (errorMessage != null) {
                    activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
                    activity.findViewById<Button>(ResourceIds.addButton).isEnabled = true
                    activity.showSnackbar(R.string.error_photo_upload, Snackbar.LENGTH_LONG, true)
                } else {
                    val result = Intent()
                    // On success, the caller receives the number of photos under COUNT_ADD_PHOTO.
                    result.putExtra("COUNT_ADD_PHOTO", activity.photoFiles.size)

                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Every exit path goes through here, including the close button, the removal of the last photo
     * and a successful upload.
     */
    override fun finish() {
        if (uploadTask == null) {
            photoFiles.forEach { photoFile ->
                photoFile.deleteFiles()
            }
        } else {
            uploadTask?.finish()
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                val uri = data?.let { UCrop.getOutput(it) }
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    val index = pendingIndex
                    // The index is re-checked against the current list size before the crop result
                    // is applied.
                    if (index != null && index in 0 until photoFiles.size) {
                        val photo = photoFiles[index]
                        // The cropped file is handed to the photo together with its URI, so it is
                        // not deleted here.
                        photo.replaceEdited(uri, cropFile)

                        findViewById<RecyclerView>(ResourceIds.photoRecyclerView).adapter?.notifyItemChanged(index)

                        showPhoto(photo)
                    } else {
                        // An unusable or cancelled crop leaves the output file unused, so it is
                        // removed in the background.
                        cropFile?.deleteAsync()
                    }
                } else {
                    cropFile?.deleteAsync()
                }
                cropFile = null
                pendingIndex = null
            }
            // Result of the photo edit screen
            56064 -> {
                val index = pendingIndex
                val resultPhoto: PhotoFile? = data?.getParcelableExtra("com.lorlevia.companion.photo-upload-file")

                if (index != null && resultPhoto != null) {
                    // The returned photo replaces the whole slot, and the button text is
                    // recomputed because its access type may have changed.
                    photoFiles[index] = resultPhoto

                    findViewById<RecyclerView>(ResourceIds.photoRecyclerView).adapter?.notifyItemChanged(index)
                    updateAddButtonText(true)
                }

                pendingIndex = null
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imageUriList = intent
            ?.getStringArrayListExtra("com.lorlevia.companion.uri-list")
            ?: arrayListOf()

        // Each URI becomes an unselected PRIVATE photo with no edits.
        photoFiles = imageUriList
            .map { PhotoFile(Uri.parse(it), null, AccessType.PRIVATE, null, null, false) }
            .toMutableList()

        if (photoFiles.isEmpty()) {
            // super.finish() skips this class's cleanup, and there are no photos to clean up
            // anyway.
            super.finish()
            return
        }

        photoFiles.first().isSelected = true

        // At most nine photos are kept. For example, with 12 URIs passed in, only the first nine
        // remain and a snackbar reports the limit.
        if (photoFiles.size > 9) {
            photoFiles = photoFiles.subList(0, 9)
            showSnackbar(R.string.action_photo_list_max, Snackbar.LENGTH_LONG)
        }

        setContentView(R.layout.activity_photo_list_upload)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)

        findViewById<RecyclerView>(ResourceIds.photoRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(ResourceIds.photoRecyclerView).adapter = PhotoSlotAdapter(this)

        updateAddButtonText(true)

        findViewById<Button>(ResourceIds.addButton).setOnClickListener {
            startUpload()
        }

        findViewById<LinearLayout>(ResourceIds.cropButton).setOnClickListener {
            startCrop(selectedIndex)
        }

        findViewById<LinearLayout>(ResourceIds.deleteButton).setOnClickListener {
            removePhoto(selectedIndex)
        }

        findViewById<ImageView>(ResourceIds.closeButton).setOnClickListener {
            finish()
        }

        showPhoto(photoFiles.first())
    }
}
