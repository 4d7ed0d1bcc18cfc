package com.oplus.games.core.utils

object FormBodyUtil {

    /**
     * Checks the first '%' that is followed by at least two characters and
     * returns whether those two characters are hex digits.
     */
    @JvmStatic
    public fun hasHexEscape(str: String): Boolean {
        for (i in str.indices) {
            // Only the first '%' with two characters after it decides the result; later escapes
            // are never examined.
            if (str[i] == '%' && i + 2 < str.length) {
                val c1 = str[i + 1]
                val c2 = str[i + 2]
                return isHexDigit(c1) && isHexDigit(c2)
            }
        }
        return false
    }

    private fun isHexDigit(c: Char): Boolean {
        return (c in '0'..'9') || (c in 'a'..'f') || (c in 'A'..'F')
    }


}
