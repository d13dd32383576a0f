package com.talnevel.dgj.util

import java.text.DecimalFormat

/**
 * Shows money with two decimals and counts as whole numbers, both with thousands separators.
 * Null or non-numeric values show as zero.
 */
object AmountFormatter {
    fun formatAmount(amount: Any?): String = DecimalFormat("#,##0.00").format(toNumber(amount))

    fun formatCount(count: Any?): String = DecimalFormat("#,##0").format(toNumber(count))

    private fun toNumber(value: Any?): Double = (value as? Number)?.toDouble() ?: value?.toString()?.toDoubleOrNull() ?: 0.0
}
