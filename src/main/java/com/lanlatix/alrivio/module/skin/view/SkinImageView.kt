/*
 * Shows a skin either as a still image in netImageView or as an SVGA animation in svgaImageView,
 * and each call leaves at most one of the two visible. A drawable comes from the image XML
 * attribute or from setImageResource. A file path goes through setSkinFilePath, which picks the
 * child by the path's suffix and hides both children for any other suffix.
 */
package com.lanlatix.alrivio.module.skin.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.ViewVisibilityUtils
import app.ui.binding.SkinImageViewBinding
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.skin.data.SkinFileSuffix
import java.io.File

class SkinImageView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: SkinImageViewBinding = SkinImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last path given to setSkinFilePath. setImageResource leaves it unchanged, so
     * passing that same path again afterwards returns early.
     */
    var filePath = ""

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SkinImageView)
        typeArray.getDrawable(R.styleable.SkinImageView_image)?.let {
            setImageResource(it)
        }
        // The typed array is recycled once the drawable has been read so that it can be reused.
        typeArray.recycle()
    }

    fun setImageResource(drawable: Drawable?) {
        ViewVisibilityUtils.hide(binding.svgaImageView)
        ViewVisibilityUtils.show(binding.netImageView)
        binding.netImageView.setImageDrawable(drawable)
    }

    fun setSkinFilePath(path: String, playLoopCount: Int = 1) {
        // Repeating the current path does nothing, so an animation that is already playing is not
        // loaded again.
        if (filePath == path) return
        filePath = path
        if (path.endsWith(SkinFileSuffix.PNG.suffix)) {
            ViewVisibilityUtils.hide(binding.svgaImageView)
            ViewVisibilityUtils.show(binding.netImageView)
            val localUri = FileUriHelper.toUri(
                AppUtil.appContext(),
                File(path)
            )
            binding.netImageView.setImageURI(localUri)
        } else if (path.endsWith(SkinFileSuffix.SVGA.suffix)) {
            ViewVisibilityUtils.hide(binding.netImageView)
            // svgaImageView is shown here so the animation is visible.
            ViewVisibilityUtils.show(binding.svgaImageView)
            binding.svgaImageView.setFile(File(path))
        } else {
            ViewVisibilityUtils.hide(binding.netImageView)
            ViewVisibilityUtils.hide(binding.svgaImageView)
        }
    }
}
