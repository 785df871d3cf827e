/*
 * Rounds chosen corners of a Glide bitmap by a fixed radius in pixels. Four flags, in the order
 * left-top, right-top, left-bottom, right-bottom, pick the corners; transform reads them through
 * radiusOf, so a flag set to false gives that corner radius 0. The radius and flags together form
 * the key that the disk cache, equals and hashCode use.
 */
package app.storage

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the corners of a picture by the radius in pixels; setCorners chooses which corners.
 */
class RoundedCornersTransform(context: Context, private val radius: Float) : BitmapTransformation() {
    private val corners = booleanArrayOf(true, true, true, true)

    fun setCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        corners[0] = leftTop; corners[1] = rightTop; corners[2] = leftBottom; corners[3] = rightBottom
    }

    // corners switched off stay square
    private fun radiusOf(corner: Int) = if (corners[corner]) radius else 0f

    /**
     * Glide takes the radii as top-left, top-right, bottom-right, bottom-left, so indices 3 and 2
     * are swapped here. With setCorners(true, true, false, false) and radius 8, this gives 8, 8,
     * 0, 0.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radiusOf(0), radiusOf(1), radiusOf(3), radiusOf(2))

    /**
     * Built from the current flags, e.g. "…:8.0:true, true, false, false".
     */
    private fun key() = "app.storage.RoundedCornersTransform:$radius:${corners.joinToString()}"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(key().toByteArray())

    /**
     * Two transforms with the same radius and flags count as equal.
     */
    override fun equals(other: Any?) = other is RoundedCornersTransform && other.key() == key()

    override fun hashCode() = key().hashCode()
}
