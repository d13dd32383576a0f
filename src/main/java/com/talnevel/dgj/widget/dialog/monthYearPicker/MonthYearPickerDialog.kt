package com.talnevel.dgj.widget.dialog.monthYearPicker

import android.content.Context
import com.talnevel.dgj.widget.dialog.wheel2.WheelPickerDialog
import java.util.Calendar

/**
 * Picks a year and month on the year/month wheels, from ten years back to the later of today and
 * the given month; the month passed on counts from 0 as Calendar's does.
 */
class MonthYearPickerDialog(private val context: Context, private val calendar: Calendar, private val listener: OnMonthYearSetListener) {
    fun interface OnMonthYearSetListener {
        fun onMonthYearSet(year: Int, month: Int)
    }

    fun show() {
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -10) }
        val end = Calendar.getInstance().apply { if (before(calendar)) time = calendar.time }
        WheelPickerDialog(context).apply {
            show()
            setPickerType(1)
            setDateRange(start.time, end.time, true)
            setSelectedDate(calendar.time)
            setCancelButton("取消", null)
            setOkButton("确定") { _, date, _ ->
                val picked = Calendar.getInstance().apply { time = date }
                listener.onMonthYearSet(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH))
                false
            }
        }
    }
}
