package com.belnofen.design.infra.common.utils

import android.util.Patterns

/** Checks for e-mail addresses, URLs and phone numbers. */
object RegexUtils {
    private val MOBILE_EXACT = Regex("^1[3-9]\\d{9}$")
    private val PHONE = Regex("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$|^400-?\\d{3}-?\\d{4}$")

    @JvmStatic
    fun isEmail(input: CharSequence?): Boolean = !input.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(input).matches()

    @JvmStatic
    fun checkURL(input: CharSequence?): Boolean = !input.isNullOrEmpty() && Patterns.WEB_URL.matcher(input).matches()

    /** A mainland mobile number of 11 digits. */
    @JvmStatic
    fun isMobileExact(input: CharSequence?): Boolean = !input.isNullOrEmpty() && MOBILE_EXACT.matches(input)

    /** A fixed-line number (with area code and extension) or a 400 number. */
    @JvmStatic
    fun checkPhone(input: CharSequence?): Boolean = !input.isNullOrEmpty() && PHONE.matches(input)
}
