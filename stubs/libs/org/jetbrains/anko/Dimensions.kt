// Stands in for Anko's dimension helpers (org.jetbrains.anko.DimensionsKt, not served).
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
