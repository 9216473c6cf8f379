/*
 * Shows a single image from the "URL" extra full screen, and closes with a transition when the URL
 * is empty or the load fails. After a successful load, a PhotoViewAttacher is added to the image
 * view, and a tap on the image closes the screen. The share button writes the shown bitmap to a
 * PNG in the external cache and offers it to other apps through a FileProvider content URI. The
 * attacher is cleaned up in both finish and finishAfterTransition, so every exit path releases it.
 */
package com.briterio.base.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.os.Bundle
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import com.briterio.base.databinding.ImageviewActivityBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import uk.co.senab.photoview.PhotoViewAttacher

class ImageViewActivity : CoreActivity() {

    private lateinit var binding: ImageviewActivityBinding
    internal var mAttacher: PhotoViewAttacher?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this comes before
        // the inflate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

        binding = ImageviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        injectViews()

        // Load URL
        val url = intent.extras!!.getString("URL")
        // Covers both a missing and an empty "URL" extra, closing before any load starts.
        if (TextUtils.isEmpty(url)) {
            ActivityCompat.finishAfterTransition(this)
            return
        }

        // Show the url
        val iv = binding.imageview
        // Gives the view the fixed name "imageview" so it can take part in a shared-element
        // transition.
        ViewCompat.setTransitionName(iv, "imageview")
        val activity = this
        Picasso.get().load(url).into(iv, object : Callback {
            override fun onSuccess() {
                // Posting delays creating the attacher until the view's message queue runs, after
                // Picasso has set the drawable.
                iv.post {
                    mAttacher = PhotoViewAttacher(iv)
                    // The tap coordinates are ignored, so a tap anywhere on the image closes the
                    // screen.
                    mAttacher!!.setOnViewTapListener { imageview, x, y -> ActivityCompat.finishAfterTransition(activity) }
                    mAttacher!!.update()
                }
            }

            override fun onError(e: Exception) {
                ActivityCompat.finishAfterTransition(activity)
            }
        })

        // Share
        binding.btnShare.setOnClickListener {
            if (iv.drawable != null) {
                val bitmap = (iv.drawable as BitmapDrawable).bitmap
                if (bitmap != null) {
                    // A null file means the PNG could not be written, and the click then does
                    // nothing.
                    val bitmapFile = getLocalBitmapFile(bitmap) ?: return@setOnClickListener
                    // The authority is the package name plus ".provider", so com.example.app
                    // becomes com.example.app.provider, and a provider must be declared with that
                    // authority.
                    val fileUri = FileProvider.getUriForFile(activity, activity
                            .applicationContext.packageName + ".provider", bitmapFile)
                    val intentShareFile = Intent(Intent.ACTION_SEND)

                    intentShareFile.type = "image/*"
                    intentShareFile.putExtra(Intent.EXTRA_STREAM, fileUri)
                    // Lets the app chosen in the chooser read the content URI without holding
                    // storage permissions.
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(intentShareFile, ""))
                }
            }
        }

        // Setup root padding
        binding.imageviewRoot.let { root ->
            Insetter.setOnApplyInsetsListener(root) { v, insets, padding ->
                toolbar?.let { toolbarView ->
                    toolbarView.setPadding(
                            toolbarView.paddingLeft,
                            insets.systemWindowInsetTop,
                            toolbarView.paddingRight,
                            toolbarView.paddingBottom
                    )
                }
            }
        }
    }

    /**
     * Writes the bitmap as a PNG named with the current milliseconds, so each share gets its own
     * file. PNG is lossless, so the quality value 90 has no effect. Returns null if an IOException
     * occurs while writing.
     */
    private fun getLocalBitmapFile(bmp: Bitmap): File? {
        var bitmapFile: File? = null
        try {

            // Use methods on Context to access package-specific directories on external storage.
            // This way, you don't need to request external read/write permission.
            val file = File(externalCacheDir,
                    "share_image_" + System.currentTimeMillis() + ".png")
            val out = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
            bitmapFile = file

        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Return the saved bitmap file, or null when it couldn't be written
        return bitmapFile
    }

    /**
     * Releases the attacher before the transition finish as well, since that path may not go
     * through finish.
     */
    override fun finishAfterTransition() {
        mAttacher?.cleanup()
        super.finishAfterTransition()
    }

    override fun finish() {
        mAttacher?.cleanup()
        super.finish()
    }
}
