/*
 * Binds album folder rows with a cover image from the folder's cover file, the folder name and
 * image count, and a click that reports the folder to the listener as the chosen album.
 */
package imageselect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageFolderItemBinding
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder as BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import imageselect.FolderInfo
import media.select.MediaPickListener

class FolderAdapter(val listener: MediaPickListener) : ItemViewDelegate<FolderInfo, BindingViewHolder<ImageFolderItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ImageFolderItemBinding> {
        val binding = ImageFolderItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ImageFolderItemBinding>, item: FolderInfo) {
        holder.binding.apply {
            // A folder with no cover path passes a null url to the image view.
            folderImage.setImageUrl(item.coverFilePath?.let {
                // A path that BitmapUtil can't turn into a uri also yields a null url.
                BitmapUtil.getFileUri(it)?.toString()
            })
            folderNameText.text = item.folderName
            // The count is shown as plain decimal text, e.g. 12 shows as "12".
            imageCountText.text = item.imageCount.toString()
            // Rebinding replaces the click handler, so a recycled row reports its current folder.
            root.setOnClickListener {
                listener.onAlbumSelected(item)
            }
        }
    }

}
