/*
 * Shows a skin image either from a drawable or from a file path, switching between two child views
 * of the inflated binding. A static image goes to netImageView, and an SVGA animation goes to
 * svgaImageView. setSkinFilePath picks the branch by file suffix. For SVGA it hands the path and a
 * callback to the parser, and only that callback later makes svgaImageView visible and fills it.
 * The last requested path is kept in filePath, so asking for the same path again does nothing.
 */
package com.lanlatix.alrivio.skin.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.alrivio.skin.data.SkinFileSuffix
import com.lanlatix.alrivio.skin.export.R
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import skinbinding.SkinImageViewBinding
import viewutil.hide
import viewutil.show
import java.io.File
import java.lang.ref.WeakReference

class SkinImageView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = SkinImageViewBinding.inflate(LayoutInflater.from(context), this, true)
    var filePath = ""

    init {
        // Keeps the SVGA view from clearing its content when the animation stops.
        binding.svgaImageView.clearsAfterStop = false
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinImageView)
        val drawable = typedArray.getDrawable(R.styleable.SkinImageView_image)
        // The optional `image` XML attribute starts the view in static-drawable mode.
        if (drawable != null) {
            setImageResource(drawable)
        }
        // The typed array must be recycled after reading and must not be used afterwards.
        typedArray.recycle()
    }

    /**
     * Leaves filePath unchanged, so a later setSkinFilePath with the previously set path is still
     * skipped.
     */
    fun setImageResource(drawable: Drawable) {
        binding.svgaImageView.hide()
        binding.netImageView.show()
        binding.netImageView.setImageDrawable(drawable)
    }

    fun setSkinFilePath(path: String, loops: Int = 1) {
        // Repeating a path never reloads it, even if another image was shown in between through
        // setImageResource.
        if (filePath == path) return
        filePath = path
        // PNG is checked first, so a path's suffix alone decides the branch.
        if (path.endsWith(SkinFileSuffix.PNG.suffix)) {
            binding.svgaImageView.hide()
            binding.netImageView.show()
            binding.netImageView.setImageURI(
                FileUriHelper.fromFile(
                    AppUtil.appContext,
                    File(path)
                )
            )
        } else if (path.endsWith(SkinFileSuffix.SVGA.suffix)) {
            // svgaImageView is not shown here but only in onComplete, so the animation view
            // appears once parsing succeeds.
            binding.netImageView.hide()
            // A weak reference keeps a pending parse from holding the view alive.
            val svgaLoadCallback = createSvgaCallback(WeakReference(binding.svgaImageView), loops)
            parser.x(path, svgaLoadCallback)
        } else {
            // An unknown suffix hides both views, leaving nothing visible.
            binding.netImageView.hide()
            binding.svgaImageView.hide()
        }

    }

    /**
     * Applies a parsed SVGA entity to the referenced view with the requested loop count.
     */
    class SvgaLoadCallback(
        private val reference: WeakReference<SVGAImageView>,
        private val loops: Int
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            // Each step reads the weak reference again, so any step is skipped if the view has
            // been collected by then.
            reference.get()?.show()
            reference.get()?.loops = loops
            reference.get()?.setImageDrawable(drawable)
            reference.get()?.q()
        }

        override fun onError() {

        }
    }

    fun createSvgaCallback(
        reference: WeakReference<SVGAImageView>,
        loops: Int
    ): SVGAParser.ParseCompletion {
        return SvgaLoadCallback(reference, loops)
    }
}
