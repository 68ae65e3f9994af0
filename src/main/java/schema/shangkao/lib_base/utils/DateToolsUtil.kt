/*
 * Checks whether a string in ISO yyyy-MM-dd form names the current local date, and treats any
 * string that fails to parse as not today.
 */
package schema.shangkao.lib_base.utils

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

object DateToolsUtil {
    /**
     * This needs API 26 for java.time; now() uses the device's default time zone, and input with a
     * time part fails ISO_LOCAL_DATE, so the method returns false.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun isDateStringSameAsToday(dateString: String): Boolean {
        var isSameAsToday = false
        try {
            // 将传入的字符串解析为 LocalDate
            val date: LocalDate =
                LocalDate.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE)

            // 获取当前日期
            val today: LocalDate = LocalDate.now()

            // 比较传入的日期和今天的日期是否一致
            isSameAsToday = date.isEqual(today)
        } catch (e: DateTimeParseException) {
            // 字符串格式不正确时视为不是今天
        }
        return isSameAsToday
    }
}
