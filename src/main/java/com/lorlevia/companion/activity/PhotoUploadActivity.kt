/*
 * Shows one photo for review, lets the user crop it square with UCrop, and then either uploads it
 * or hands it back to the caller. onCreate reads the PhotoFile and multi-upload flag from the
 * launching intent and wires a tap on the image to cropping and the add button to uploading.
 * onActivityResult swaps in the crop output, and startUpload runs a one-item queue that closes the
 * screen on success. finish decides the photo's fate: it is returned as the result, dropped with
 * deleteFiles, or handed to the queue's finish.
 */
package com.lorlevia.companion.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.PhotoFile
import com.lorlevia.companion.extensions.PhotoFileQueue
import com.lorlevia.companion.model.Visibility2 as Visibility
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.util.SnackbarUtils
import com.lorlevia.companion.util.createTimestampedTempFile
import com.lorlevia.companion.util.deleteAsync
import com.yalantis.ucrop.UCrop
import java.io.File

class PhotoUploadActivity : BaseAppCompatActivity() {
    companion object

    private var multiUpload: Boolean = false
    private var uploadJob: PhotoFileQueue? = null
    /**
     * Set only after onCreate passes its account and extra checks; the early exits call
     * super.finish() so the finish override never reads it unset.
     */
    private lateinit var photoFile: PhotoFile
    /**
     * Temporary crop destination; non-null only while a crop is pending.
     */
    private var croppedFile: File? = null

    override fun finish() {
        // In multi-upload mode the caller keeps the photo, so it goes back in the result instead
        // of being discarded.
        if (multiUpload) {
            val extra = Intent()
            extra.putExtra("com.lorlevia.companion.photo-upload-file", photoFile)
            setResult(RESULT_OK, extra)
        } else {
            // No upload was started, so the photo's files are dropped; otherwise the queue is told
            // to finish.
            if (uploadJob == null) {
                photoFile.deleteFiles()
            } else {
                uploadJob?.finish()
            }
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                val resultUri = if (data != null) UCrop.getOutput(data) else null
                if (resultCode == RESULT_OK && resultUri != null) {
                    // On success croppedFile is handed to photoFile and then cleared rather than
                    // deleted.
                    photoFile.replaceEdited(resultUri, croppedFile)
                    photoFile.loadIntoImageView(findViewById(ResourceIds.imageView), false)
                    croppedFile = null
                } else {
                    // A cancelled or failed crop leaves an unused temp file, which is deleted.
                    croppedFile?.deleteAsync()
                    croppedFile = null
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AccountSession.getAccount(this) == null) {
            startActivity(Intent(this, LaunchActivity::class.java))
            // Uses super.finish() because the override would read photoFile before it is set.
            super.finish()
            return
        }

        val intent = getIntent()
        val photoFile = intent?.getParcelableExtra<PhotoFile>("com.lorlevia.companion.photo-upload-file")
        if (photoFile == null) {
            super.finish()
            return
        }

        this.photoFile = photoFile
        // A missing extra means single-upload mode.
        this.multiUpload = intent?.getBooleanExtra("com.lorlevia.companion.photo-upload-multi", false) ?: false

        setContentView(R.layout.activity_photo_upload)
        this.photoFile.loadIntoImageView(findViewById(ResourceIds.imageView), false)
        updateAddButtonLabel()
        // With the add button hidden, leaving the screen is how a multi-upload photo gets back to
        // the caller.
        if (multiUpload) {
            findViewById<Button>(ResourceIds.addButton).visibility = View.INVISIBLE
        } else {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
            findViewById<Button>(ResourceIds.addButton).setOnClickListener { startUpload() }
        }

        findViewById<ImageView>(ResourceIds.imageView).setOnClickListener { startCrop() }
    }

    private fun startCrop() {
        // The temp file lives in cacheDir and is marked deleteOnExit.
        croppedFile = createTimestampedTempFile(cacheDir, "cropped_photo")?.apply() { deleteOnExit() }
        val dstUri = Uri.fromFile(croppedFile)
        val options = UCrop.Options()
        options.setCircleDimmedLayer(false)
        options.setShowCropFrame(true)
        options.setHideBottomControls(true)
        options.setShowCropGrid(false)
        options.setToolbarColor(ContextCompat.getColor(this, R.color.tundora))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.tundora))
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorAccent))
        // The crop is forced to a 1:1 ratio and capped at 1024 by 1024 pixels; its result returns
        // to onActivityResult under UCrop.REQUEST_CROP.
        UCrop
                .of(photoFile.originalUri, dstUri)
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .withMaxResultSize(1024, 1024)
                .start(this)
    }

    private fun updateAddButtonLabel() {
        // PUBLIC photos get the add-to-all label; any other visibility gets add-to-me.
        if (photoFile.accessType == Visibility.PUBLIC)
            findViewById<Button>(ResourceIds.addButton).setText(R.string.action_photo_add_to_all)
        else
            findViewById<Button>(ResourceIds.addButton).setText(R.string.action_photo_add_to_me)
    }

    private fun startUpload() {
        // Stored before processNext so that finish() sees a started job and calls its finish.
        uploadJob = PhotoFileQueue(listOf(photoFile))
        findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        findViewById<Button>(ResourceIds.addButton).visibility = View.GONE
        // The close indicator is removed while the upload runs.
        supportActionBar?.setHomeAsUpIndicator(null)
        // Held weakly so the pending upload callback does not keep the activity alive.
        val weakThis by WeakDelegate(this)
        uploadJob?.processNext(this, { error ->
            weakThis?.run {
                findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

                // On error the close icon and add button come back so the user can retry or leave;
                // on success finish() runs with uploadJob set.
                if (error != null) {
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
                    findViewById<Button>(ResourceIds.addButton).visibility = View.VISIBLE
                    SnackbarUtils.showSnackbar(this, R.string.error_photo_upload, 0, true)
                } else {
                    finish()
                }
            }
        })
    }
}
