package schema.shangkao.lib_base.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object RegularUtils {

    private val MOBILE_EXACT = Regex("^1[3-9]\\d{9}$")
    private val URL = Regex("^(https?|ftp)://[\\w.-]+(:\\d+)?(/[^\\s]*)?$", RegexOption.IGNORE_CASE)

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    fun isMobileExact(s: String): Boolean = MOBILE_EXACT.matches(s)

    fun isURL(s: String): Boolean = URL.matches(s.trim())

    /** A rate or an amount for display: at most two decimals, none when whole (70.0 → "70", 66.666 → "66.67"). */
    fun getNumber(number: Number): String {
        val format = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(number.toDouble())
    }
}
