/*
 * Context and Activity helpers that read a content URI's display name, measure the status bar and
 * content heights, and show toasts.
 */
package com.jaldario.taxi.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.annotation.StringRes
import app.messaging.ScreenUtils

fun Context.getFileName(fileUri: Uri): String {
    var name: String = ""
    // An empty string is returned when the query gives no cursor, the DISPLAY_NAME column is
    // absent or there is no row.
    val returnCursor = this.contentResolver.query(fileUri, null, null, null, null)
    if (returnCursor != null) {
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex >= 0 && returnCursor.moveToFirst()) {
            name = returnCursor.getString(nameIndex) ?: ""
        }
        returnCursor.close()
    }
    return name
}

fun getStatusBarHeight(ctx: Context?, correct: Int = 0): Int {
    if (ctx == null) return correct
    var result = 0
    val resourceId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = ctx.resources.getDimensionPixelSize(resourceId)
    }
    // Falls back to 24 dp when the platform dimen is missing or zero, then adds correct, so
    // correct 10 with a 63 px bar returns 73.
    if (result == 0) result = ScreenUtils.dpToPx(24)
    return correct + result
}

fun Activity?.getContentHeight(): Int {
    this ?: return 0
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    val statusHeight = getStatusBarHeight(this)
    val notifHeight = ScreenUtils.dpToPx(70)
    // Screen height minus a 70 dp band plus the status bar: a 2000 px height, 210 px from
    // dpToPx(70) and a 63 px bar give 1853.
    return (metrics.heightPixels - notifHeight) + statusHeight
}

fun Context.showToast(res: String?) {
    // A null text shows no toast.
    res ?: return
    Toast.makeText(this, res, Toast.LENGTH_LONG).show()
}

fun Context.showShortToast(@StringRes res: Int) {
    Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
}
fun Context.showLongToast(@StringRes res: Int) {
    Toast.makeText(this, res, Toast.LENGTH_LONG).show()
}
