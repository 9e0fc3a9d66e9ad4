/*
 * Shows one photo passed in as JSON with its list index, and lets the user delete it or crop it
 * into a square replacement. Deleting and replacing call ApiClient's photo service and show the
 * progress view while a request runs, and finish() refuses to close while that view is visible.
 * Each successful action sets pendingAction, which finish() turns into a result for the caller:
 * code 1 with the photo's JSON and index, code 2 with only the index. Cropping hands the displayed
 * bitmap to uCrop through files, and onActivityResult uploads the crop and then deletes the
 * original.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.largestImageOrNull
import com.lorlevia.companion.extensions.thumbnailSize
import com.lorlevia.companion.fragment.GiftFragment
import com.lorlevia.companion.model.Visibility2
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.BitmapLoader
import com.lorlevia.companion.util.MenuUtils
import com.lorlevia.companion.util.createTimestampedTempFile
import com.lorlevia.companion.util.deleteAsync
import com.lorlevia.companion.util.openActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PhotoDetailsActivity : BaseAppCompatActivity() {
    companion object

    /**
     * Set in onCreate from the intent's JSON, and the activity finishes instead when parsing gives
     * null. It is replaced by the uploaded photo after a successful crop-and-replace.
     */
    private lateinit var photo: GiftFragment
    /**
     * Position the caller gave for this photo, 0 when the extra is absent. It is passed to the
     * delete request and echoed back in every result intent.
     */
    private var photoIndex = 0

    // Result reported in finish(): 1 returns the photo, 2 reports its deletion
    private var pendingAction = -1

    /**
     * Destination of the current crop. It is set before uCrop starts and cleared in
     * onActivityResult whatever the outcome.
     */
    private var croppedFile: File? = null
    /**
     * PNG copy of the shown bitmap that uCrop reads as its source. The same path is overwritten on
     * each crop.
     */
    private lateinit var tempFile: File

    /**
     * Shows the progress view and asks the server to delete the photo. The callback goes through a
     * weak reference, so it does nothing if the activity is gone. The progress view is hidden
     * before finish() because finish() returns early while it is visible.
     */
    private fun deletePhoto() {
        findViewById<ProgressBar>(R.id.progressView).visibility = View.VISIBLE

        val weakThis by WeakDelegate(this)
        ApiClient.instance.photo.deletePhoto(this, photoIndex, photo.id) { error ->
            weakThis?.let { activity ->
                activity.findViewById<ProgressBar>(R.id.progressView).visibility = View.GONE
                // On error the activity stays open with the progress view hidden, and no message
                // is shown here.
                if (error == null) {
                    activity.pendingAction = 2
                    activity.finish()
                }
            }
        }
    }

    /**
     * Writes the shown bitmap to a PNG, creates a timestamped cache file for the output, and
     * starts uCrop, whose result arrives in onActivityResult under UCrop.REQUEST_CROP. An
     * IOException while writing shows a read-error toast and starts nothing.
     */
    private fun cropPhoto() {
        try {
            // Save the selected photo to a temporary file -- uCrop requires source and destination URIs
            val musicDirectory = File(applicationContext.filesDir.toString() + "/music/")
            // mkdirs also creates missing parent folders. Its result is not checked, so a failure
            // shows up as an IOException when the file is opened.
            if (!musicDirectory.exists()) {
                musicDirectory.mkdirs()
            }

            tempFile = File(musicDirectory, "temp.png")

            // This requires the image view to already hold a loaded BitmapDrawable, or the crop
            // does not start.
            val drawable = findViewById<ImageView>(R.id.photoImageView).drawable as? BitmapDrawable ?: return
            val bitmap = drawable.bitmap
            FileOutputStream(tempFile).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream)
                fileOutputStream.flush()
            }

            val tempUri = Uri.fromFile(tempFile)

            // Prepare the destination Uri
            croppedFile = createTimestampedTempFile(cacheDir, "cropped_photo")
            // deleteOnExit asks for removal when the JVM exits, and onActivityResult also deletes
            // the file if the crop is cancelled.
            croppedFile?.deleteOnExit()
            val destinationUri = Uri.fromFile(croppedFile)

            val options = UCrop.Options().apply {
                setCircleDimmedLayer(false)
                setShowCropFrame(true)
                setHideBottomControls(true)
                setShowCropGrid(false)
                setToolbarColor(ContextCompat.getColor(this@PhotoDetailsActivity, R.color.tundora))
                setStatusBarColor(ContextCompat.getColor(this@PhotoDetailsActivity, R.color.tundora))
                setActiveWidgetColor(ContextCompat.getColor(this@PhotoDetailsActivity, R.color.colorAccent))
            }

            //Start uCrop with cropping aspect ratio options
            UCrop.of(tempUri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .withMaxResultSize(1024, 1024)
                .start(this)
        } catch (ex: IOException) {
            print(ex.toString())
            Toast.makeText(this, R.string.error_photo_upload_read, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Replaces the photo by uploading the cropped image with the old visibility, then deleting the
     * original. The delete runs only after a successful upload, so a failed upload keeps the
     * original. Once both succeed, finish() returns the new photo in the old one's place.
     */
    private fun updateAccessType(accessType: Visibility2, uri: Uri) {
        findViewById<ProgressBar>(R.id.progressView).visibility = View.VISIBLE

        ApiClient.instance.photo.uploadPhotoFromUri(this, uri, accessType) { uploaded, error ->
            if (error == null) {
                ApiClient.instance.photo.deletePhoto(this, photoIndex, photo.id) { deleteError ->
                    findViewById<ProgressBar>(R.id.progressView).visibility = View.GONE
                    if (deleteError != null) {
                        Toast.makeText(this, R.string.error_avatar_delete, Toast.LENGTH_SHORT).show()
                    } else if (uploaded != null) {
                        photo = uploaded
                        pendingAction = 1
                    }
                }
            } else {
                // When the upload fails, the original stays and no toast is shown.
                findViewById<ProgressBar>(R.id.progressView).visibility = View.GONE
            }
        }
    }

    //==============================================================================================
    // Activity's Handlers
    //==============================================================================================
    override fun finish() {
        // The nullable lookup allows for finish() running when the view is not in the current
        // layout.
        val progressView = findViewById<ProgressBar?>(R.id.progressView)
        // Ignores every close request, from the close button, back or a callback, while a request
        // runs, so its result can still be reported.
        if (progressView?.visibility == View.VISIBLE) {
            return
        }

        // While pendingAction is still -1, no result is set, and the caller gets RESULT_CANCELED.
        if (pendingAction == 1) {
            val intent = Intent()
            intent.putExtra("com.lorlevia.companion.photo", ApiClient.instance.toJson(photo))
            intent.putExtra("com.lorlevia.companion.photo.index", photoIndex)
            // Result codes 1 and 2 are this activity's own values and differ from RESULT_OK.
            setResult(1, intent)
        } else if (pendingAction == 2) {
            val intent = Intent()
            intent.putExtra("com.lorlevia.companion.photo.index", photoIndex)
            setResult(2, intent)
        }
        super.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == UCrop.REQUEST_CROP) {
            // A null result intent gives a null Uri here.
            val resultUri = data?.let { UCrop.getOutput(it) }

            // croppedFile must still be set, because its path is used to show the crop on screen.
            if (resultCode == RESULT_OK && resultUri != null && croppedFile != null) {
                // Upload the photo the user has just cropped
                updateAccessType(photo.accessType, resultUri)
                // Shows the cropped file at once while the upload runs. A later crop starts from
                // this displayed image.
                findViewById<ImageView>(R.id.photoImageView).setImageDrawable(Drawable.createFromPath(croppedFile!!.path))
            } else {
                // A cancelled or failed crop leaves no cropped file behind.
                croppedFile?.let { deleteAsync(it) }
            }
            croppedFile = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no signed-in account, opens the launch screen and stops setup before any layout is
        // set.
        AccountSession.getAccount(this) ?: run {
            openActivity(LaunchActivity::class)
            return
        }

        setContentView(R.layout.activity_photo_details)

        // A null parse result closes the activity at once.
        photo = ApiClient.instance.fromJson(
            GiftFragment.GiftFragmentMapper(),
            intent?.getStringExtra("com.lorlevia.companion.photo")
        ) ?: run {
            finish()
            return
        }

        photoIndex = intent?.getIntExtra("com.lorlevia.companion.photo.index", 0) ?: 0

        // Load the thumbnail first, then the largest available image
        photo.thumbnailSize()?.let { thumbnailImage ->
            BitmapLoader.loadBitmap(Picasso.get().load(Uri.parse(thumbnailImage.downloadUrl))) { bitmap ->
                val image = photo.largestImageOrNull() ?: thumbnailImage
                val creator = Picasso.get().load(Uri.parse(image.downloadUrl))

                // If the thumbnail load gives null, the large image loads with Picasso's default
                // fade and no placeholder.
                bitmap?.let {
                    creator.placeholder(BitmapDrawable(resources, it))
                    creator.noFade()
                }

                creator.into(findViewById<ImageView>(R.id.photoImageView))
            }
        }

        findViewById<LinearLayout>(R.id.deleteButton).setOnClickListener {
            onDeleteClicked(it)
        }

        findViewById<LinearLayout>(R.id.cropButton).setOnClickListener {
            onCropClicked(it)
        }

        findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            onCloseClicked(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.activity_photo_details_menu, menu)
        // Tints the delete action with the error colour to mark it as destructive.
        MenuUtils.tintMenuItem(menu, this, R.id.actionDelete, R.color.errorColor)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The menu action and the delete button both run deletePhoto.
            R.id.actionDelete -> {
                deletePhoto()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    //==============================================================================================
    // User Interface Handlers
    //==============================================================================================
    private fun onDeleteClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        deletePhoto()
    }

    private fun onCropClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        cropPhoto()
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Goes through finish(), so a pending result is still returned, and closing is ignored
        // while a request runs.
        finish()
    }
}
