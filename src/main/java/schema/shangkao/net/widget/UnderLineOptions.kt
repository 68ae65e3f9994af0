package schema.shangkao.net.widget

/**
 * One underlined blank of an [UnderlineTextView]: its offsets in the text, whether its words are
 * shown, and the span that colours them.
 */
class UnderLineOptions(var lineStart: Int, var lineEnd: Int) {
    var showContent: Boolean = false
    var clickableSpan: CustomClickableSpan? = null
}
