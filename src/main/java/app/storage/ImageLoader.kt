package app.storage

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    /**
     * Loads a picture of the catalogue into the view, showing the placeholder until it arrives.
     */
    @JvmStatic
    fun load(context: Context, view: ImageView, url: String?, placeholder: Int) {
        // Catalogue paths go through toUrl first, so relative ones load against the base URL.
        Glide.with(context).load(ImageUrlHelper.toUrl(url)).placeholder(placeholder).into(view)
    }
}
