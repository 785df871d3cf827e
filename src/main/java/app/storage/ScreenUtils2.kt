/*
 * Reads the display size and converts between screen units using the given context's display
 * metrics. The size methods fill a fresh DisplayMetrics from the window manager's default display.
 * The converters scale by density or scaled density, and DimenHelper forwards two of them as
 * statics for Java callers.
 */
package app.storage

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

object ScreenUtils2 {

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
        val dm = DisplayMetrics()
        manager.defaultDisplay.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
        val dm = DisplayMetrics()
        manager.defaultDisplay.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * dp转px
     */
    fun dp2px(context: Context, dp: Float): Int {
        // applyDimension multiplies dp by density, and toInt truncates, so 7 dp at density 1.5
        // gives 10 px rather than 10.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /**
     * sp转px
     */
    fun sp2px(context: Context, sp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
    }

    /**
     * px转dp
     */
    fun px2dp(context: Context, px: Float): Int {
        val scale = context.resources.displayMetrics.density;
        return (px / scale).toInt();
    }

    /**
     * px转sp
     */
    fun px2sp(context: Context, px: Float): Float {
        val fontScale = context.resources.displayMetrics.scaledDensity;
        // Truncates to a whole number before returning a Float, so 25 px at scaled density 2 gives
        // 12.0, not 12.5.
        return (px / fontScale).toInt().toFloat();
    }

    /**
     * The same measures for Java callers, as statics.
     */
    object DimenHelper {
        @JvmStatic
        fun getScreenWidth(context: Context): Int = ScreenUtils2.getScreenWidth(context)

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)
    }
}
