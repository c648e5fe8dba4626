package app.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * Tells whether the layout runs right to left.
 */
object LayoutDirectionUtils {

    /**
     * From the default locale.
     */
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * From the context's configuration.
     */
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
