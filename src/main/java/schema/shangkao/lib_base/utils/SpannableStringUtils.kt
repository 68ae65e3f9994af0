package schema.shangkao.lib_base.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import androidx.annotation.DrawableRes
import schema.shangkao.lib_base.app.BaseApplication

/**
 * Builds styled text piece by piece: each setter styles the piece last given (to [getBuilder] or
 * [Builder.append]), e.g. getBuilder("￥").setProportion(0.6f).append("99").create().
 */
object SpannableStringUtils {

    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder(private var text: CharSequence) {

        private val builder = SpannableStringBuilder()
        private var proportion = 1f
        private var clickSpan: ClickableSpan? = null
        @DrawableRes
        private var resourceId = 0
        private var strikethrough = false

        /** Scales the piece's text size by [proportion]. */
        fun setProportion(proportion: Float): Builder {
            this.proportion = proportion
            return this
        }

        /** Makes the piece tappable; the TextView needs a touch handler such as MyLinkMovementMethod. */
        fun setClickSpan(clickSpan: ClickableSpan): Builder {
            this.clickSpan = clickSpan
            return this
        }

        /** Shows the drawable in place of the piece's text (the piece is a stand-in character). */
        fun setResourceId(@DrawableRes resourceId: Int): Builder {
            this.resourceId = resourceId
            return this
        }

        fun setStrikethrough(): Builder {
            strikethrough = true
            return this
        }

        fun append(text: CharSequence): Builder {
            applyStyles()
            this.text = text
            return this
        }

        fun create(): SpannableStringBuilder {
            applyStyles()
            return builder
        }

        /** Adds the current piece with its styles, then clears the styles for the next piece. */
        private fun applyStyles() {
            val start = builder.length
            builder.append(text)
            val end = builder.length
            val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            if (proportion != 1f) builder.setSpan(RelativeSizeSpan(proportion), start, end, flag)
            clickSpan?.let { builder.setSpan(it, start, end, flag) }
            if (resourceId != 0) builder.setSpan(ImageSpan(BaseApplication.application, resourceId), start, end, flag)
            if (strikethrough) builder.setSpan(StrikethroughSpan(), start, end, flag)
            text = ""
            proportion = 1f
            clickSpan = null
            resourceId = 0
            strikethrough = false
        }
    }
}
