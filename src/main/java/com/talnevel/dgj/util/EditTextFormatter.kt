/*
 * Each watcher, after every edit, strips the spaces and rebuilds the text as blocks of the given
 * sizes joined by single spaces, with anything beyond the last block appended unspaced. It writes
 * the text back only when it differs, and puts the cursor at the end.
 */
package com.talnevel.dgj.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Groups what is typed into an EditText with spaces: a phone number as 3-4-4, an ID card number
 * as 6-8-4. Readers strip the spaces.
 */
object EditTextFormatter {
    fun format(editText: EditText) = group(editText, 3, 4, 4)

    fun formatIdCard(editText: EditText) = group(editText, 6, 8, 4)

    private fun group(editText: EditText, vararg sizes: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val raw = s.toString().replace(" ", "")
                val out = StringBuilder()
                var pos = 0
                // For sizes 3, 4, 4 and raw "13812345678901" this gives "138 1234 5678901": the
                // three blocks, then the leftover "901" joined to the last block.
                for (size in sizes) {
                    if (pos >= raw.length) break
                    if (pos > 0) out.append(' ')
                    out.append(raw, pos, minOf(raw.length, pos + size))
                    pos += size
                }
                if (pos < raw.length) out.append(raw, pos, raw.length)
                // Stops the loop: once the text is already grouped, the watcher makes no further
                // edit.
                if (out.toString() != s.toString()) {
                    // Without removing itself, setText would call afterTextChanged again from
                    // inside this call.
                    editText.removeTextChangedListener(this)
                    editText.setText(out)
                    editText.setSelection(out.length)
                    editText.addTextChangedListener(this)
                }
            }
        })
    }
}
