@file:JvmName("ActivityKt")

package com.talnevel.dgj.util.ext

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.talnevel.dgj.R

/**
 * Activity extension functions for common operations
 */

// Activity extension for getting resources
fun Activity.getColor(id: Int) = ContextCompat.getColor(this, id)

// Function to hide the keyboard
fun Activity.hideKeyboard() {

    val methodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // The window token comes from the first child of the content frame. With no child, a null
    // token is passed.
    val view: View? = findViewById<View>(android.R.id.content)

    val contentView = view as? ViewGroup

    methodManager.hideSoftInputFromWindow(contentView?.getChildAt(0)?.windowToken, 0)
}

// Get application name
fun Context.getAppName(): String = getString(R.string.odName)

/**
 * All three flags are always false, so callers always take the non-debug, non-test, non-release
 * path.
 */
fun Context.isDebugBuild() = false

fun Context.isTestBuild() = false

fun Context.isReleaseChannel() = false
