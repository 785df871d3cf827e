package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners of a picture by the radius in pixels; setCorners chooses which corners.
 */
class RoundedCornersTransform(context: Context, private val radius: Float) : BitmapTransformation() {
    private val corners = booleanArrayOf(true, true, true, true)

    fun setCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        corners[0] = leftTop; corners[1] = rightTop; corners[2] = leftBottom; corners[3] = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width.toFloat()
        val h = toTransform.height.toFloat()
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(result)
        canvas.drawRoundRect(RectF(0f, 0f, w, h), radius, radius, paint)
        // corners switched off are drawn square again
        if (!corners[0]) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (!corners[1]) canvas.drawRect(w - radius, 0f, w, radius, paint)
        if (!corners[2]) canvas.drawRect(0f, h - radius, radius, h, paint)
        if (!corners[3]) canvas.drawRect(w - radius, h - radius, w, h, paint)
        return result
    }

    private fun key() = "app.storage.RoundedCornersTransform:$radius:${corners.joinToString()}"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(key().toByteArray())

    override fun equals(other: Any?) = other is RoundedCornersTransform && other.key() == key()

    override fun hashCode() = key().hashCode()
}
