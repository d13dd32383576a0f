@file:JvmName("ContextKt")

package com.talnevel.dgj.util.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.base.log.LogUtils
import com.squareup.picasso.Picasso
import com.talnevel.dgj.R
import com.talnevel.dgj.constant.ApiConfig

/**
 * Context extension functions for common operations
 */

// Context extension for getting resources
fun Context.getColor(id: Int) = ContextCompat.getColor(this, id)

fun Context.getStringById(resId: Int): String = this.getString(resId)

fun Fragment.getFragmentString(resId: Int): String = this.getString(resId)

/**
 * Image loading extension functions
 */

// Load image from URL with default options
fun ImageView.loadImage(imgUrl: String?) {
    // Null or empty URLs return before Picasso is called, so the view keeps what it already shows.
    if (imgUrl.isNullOrEmpty()) return
    Picasso.get().load(imgUrl).into(this)
}

// Load image from resource ID
fun ImageView.loadImageRes(imgRes: Int) {
    Picasso.get().load(imgRes).into(this)
}

/**
 * Load image with debug logging
 */
fun ImageView.loadImageWithLog(tag: String?, imgUrl: String?) {
    // Logging runs before the empty check, so null and empty paths are logged too.
    LogUtils.log(tag, "path = $imgUrl")
    if (imgUrl.isNullOrEmpty()) return
    Picasso.get().load(imgUrl).into(this)
}

@JvmOverloads
fun ImageView.loadImageWithPlaceholder(tag: String?, imgUrl: String?, defaultImgRes: Int = R.drawable.logo_default_bank) {
    // The logged and loaded path is the image base URL with imgUrl appended. An empty or null
    // imgUrl loads defaultImgRes instead.
    LogUtils.log(tag, "path = " + ApiConfig.getImageBaseUrl() + imgUrl)
    if (imgUrl.isNullOrEmpty()) {
        Picasso.get().load(defaultImgRes).into(this)
    } else {
        Picasso.get().load(ApiConfig.getImageBaseUrl() + imgUrl).placeholder(defaultImgRes).into(this)
    }
}

/**
 * Clipboard extension functions
 */

// Copy text to clipboard
fun Context.copyToClipboard(str: String) {
    val clipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is always "Label"; only str varies.
    val clipData = ClipData.newPlainText("Label", str)
    clipboardManager.setPrimaryClip(clipData)
}

/**
 * View inflating extension functions
 */

// Inflate layout resource and return view without parent
fun Context.inflateView(layoutId: Int): View = LayoutInflater.from(this).inflate(layoutId, null)

// Inflate layout resource with specific parent and attachToRoot flag
fun Context.inflateView(layoutId: Int, root: ViewGroup, attachToRoot: Boolean): View =
    LayoutInflater.from(this).inflate(layoutId, root, attachToRoot)
