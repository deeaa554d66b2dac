// Stand-in for XPopup's image viewer: shows the picture at the position of the clicked view, through the loader.
package com.lxj.xpopup.core

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.interfaces.XPopupImageLoader

open class ImageViewerPopupView(context: Context) : BasePopupView(context) {
    private var urls: List<Any> = emptyList()
    private var position = 0
    private var loader: XPopupImageLoader? = null

    fun setSrcView(srcView: ImageView?, position: Int) = apply { this.position = position }

    fun setImageUrls(urls: List<Any>) = apply { this.urls = urls }

    fun setXPopupImageLoader(loader: XPopupImageLoader) = apply { this.loader = loader }

    fun isInfinite(infinite: Boolean) = this

    fun isShowPlaceholder(show: Boolean) = this

    fun isShowSaveButton(show: Boolean) = this

    override fun onCreate() {
        val image = ImageView(context)
        addView(image)
        // Only the picture at position is shown, with no paging through the other urls as XPopup's
        // viewer does.
        urls.getOrNull(position)?.let { loader?.loadImage(position, it, image) }
    }
}
