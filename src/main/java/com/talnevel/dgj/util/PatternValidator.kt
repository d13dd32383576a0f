package com.talnevel.dgj.util

import java.util.regex.Pattern

/**
 * Utility object for common input validation patterns
 */
object PatternValidator {

    private const val EMAIL = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

    private const val PASSWORD = "^[a-zA-Z0-9]{6,10}\$"

    private const val NUMERIC_PATTERN = "^[0-9]{6,10}\$"

    private const val LETTERS_PATTERN = "^[a-zA-Z]{6,10}\$"

    /**
     * Chinese characters followed by lowercase and then uppercase letters
     */
    private const val CHINESE_OR_LETTERS_PATTERN = "[\u4e00-\u9fa5]*[a-z]*[A-Z]*"

    private const val POSITIVE_NUMBER_PATTERN = "^[+]?(\\d+)$"

    /**
     * Matches six identical digits in a row
     */
    private const val REPEATED_DIGITS_PATTERN = "([\\d])\\1{5}"

    private const val DATE_RANGE_PATTERN = "\\d{4}.\\d{2}.\\d{2}-((\\d{4}.\\d{2}.\\d{2})|\\u957f\\u671f)"

    private const val LONG_TERM_DATE_PATTERN = "\\d{4}.\\d{2}.\\d{2}-\\u957f\\u671f"

    private const val DECIMAL_TWO_PLACES_PATTERN = "^(0{1}))(\\.\\d{0,2}"

    private const val DECIMAL_THREE_PLACES_PATTERN = "^(0{1}))(\\.\\d{0,3}"


    fun isValidPhone(phone: String?): Boolean {
        // Only 11-character strings starting with '1' get past this check, and the loop then
        // rejects any non-digit. So "13800000000" passes and "1380000000a" fails.
        if (phone == null || phone.isBlank() || phone.length != 11 || phone[0] != '1') {
            return false
        } else {
            val length = phone.length
            for (index in 0..length - 1) {
                if (!Character.isDigit(phone[index])) {
                    return false
                }
            }
        }
        return true
    }

    fun isValidPassword(input: String) : Boolean {
        // matches() needs the whole string to be 6 to 10 ASCII letters or digits. "abc123" passes
        // and "abc12" fails.
        return matchesPattern(PASSWORD, input)
    }

    fun isSimplePassword(input: String) : Boolean {
        // True only for 6 to 10 characters that are all digits or all letters. Mixed input such as
        // "abc123" is not simple.
        return matchesPattern(NUMERIC_PATTERN, input) || matchesPattern(LETTERS_PATTERN, input)
    }

    /**
     * Helper method to match input against a pattern
     */
    private fun matchesPattern(pattern: String?, input: String?): Boolean {
        // A null input or pattern gives false instead of an exception. The pattern is compiled
        // again on every call.
        if (input == null || pattern == null) return false
        val compiled = Pattern.compile(pattern)
        val matcher = compiled.matcher(input!!)
        return matcher.matches()
    }

    // Validates if the string matches a valid email format
    fun isEmail(email: String?): Boolean = Pattern.matches(EMAIL, email)

    // Validates if the string is a positive integer
    fun isPositiveNumber(value: String?): Boolean = Pattern.matches(POSITIVE_NUMBER_PATTERN, value)

    // Checks whether the account consists of six identical digits (e.g., "111111")
    fun isRepeatedDigits(account: String): Boolean = matchesPattern(REPEATED_DIGITS_PATTERN, account)

    // Checks if a password follows a sequential pattern (e.g., 123456 or 654321)
    fun isSequentialPassword(pwd: String): Boolean {
        var increaseCount = 0
        var decreaseCount = 0
        val length = pwd.length

        // Each adjacent pair is read as two single digits, so a non-digit makes the check
        // return false. The loop stops at the first step that is not +1 or -1.
        for (i in 0 until length - 1) {
            val substring = pwd.substring(i, i + 2)
            val firstDigit = substring.substring(0, substring.length - 1).toIntOrNull() ?: return false
            val secondDigit = substring.substring(1, substring.length).toIntOrNull() ?: return false

            val difference = secondDigit - firstDigit

            when (difference) {
                1 -> increaseCount++
                -1 -> decreaseCount++
                else -> break
            }
        }

        // Exactly five steps are needed. "123456" (five +1 steps) and "654321" pass, while "12345"
        // (four steps) and "1234567" (six steps) fail.
        return increaseCount == 5 || decreaseCount == 5
    }

}
