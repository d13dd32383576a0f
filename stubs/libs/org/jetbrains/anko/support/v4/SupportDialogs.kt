// Stands in for Anko's Fragment helpers in org.jetbrains.anko.support.v4 (not served).
package org.jetbrains.anko.support.v4

import android.content.DialogInterface
import android.support.v4.app.Fragment
import android.widget.Toast
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.makeCall as contextMakeCall
import org.jetbrains.anko.toast as contextToast

fun Fragment.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = requireActivity().alert(message, title, init)

fun Fragment.toast(message: CharSequence): Toast = requireActivity().contextToast(message)

fun Fragment.makeCall(number: String): Boolean = requireActivity().contextMakeCall(number)
