package schema.shangkao.net.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours a phrase in two colours: the text between the separator's two characters (by default
 * "{}") in the inner colour, the rest in the outer colour. The separators themselves are dropped.
 * For example "对{3}次" gives "对3次" with "3" in the inner colour.
 */
class ColorPhrase private constructor(private val pattern: CharSequence) {

    private var separator = "{}"
    private var innerColor = Color.RED
    private var outerColor = Color.BLACK

    fun withSeparator(separator: String): ColorPhrase {
        require(separator.length == 2) { "separator must be two characters: $separator" }
        this.separator = separator
        return this
    }

    fun innerColor(color: Int): ColorPhrase {
        innerColor = color
        return this
    }

    fun outerColor(color: Int): ColorPhrase {
        outerColor = color
        return this
    }

    fun format(): CharSequence {
        val result = SpannableStringBuilder()
        var inner = false
        var start = 0
        for (i in pattern.indices) {
            val c = pattern[i]
            if ((!inner && c == separator[0]) || (inner && c == separator[1])) {
                append(result, pattern.subSequence(start, i), if (inner) innerColor else outerColor)
                inner = !inner
                start = i + 1
            }
        }
        append(result, pattern.subSequence(start, pattern.length), if (inner) innerColor else outerColor)
        return result
    }

    private fun append(builder: SpannableStringBuilder, text: CharSequence, color: Int) {
        if (text.isEmpty()) return
        val start = builder.length
        builder.append(text)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        fun from(pattern: CharSequence): ColorPhrase = ColorPhrase(pattern)
    }
}
