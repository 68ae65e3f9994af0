/*
 * A vertical LinearLayout that shows a text view cut to a set number of lines, plus a toggle row
 * that animates the whole view between its collapsed and full heights. Each setText call sets
 * isChange, and the next onMeasure measures the text at full length, stores its real height, clips
 * it when collapsed and shows the toggle only if the text has more lines than maxExpandLines. A
 * posted task then stores the height of everything except the text (lastHeight) and the collapsed
 * height. A toggle click flips isCollapsed and runs ExpandCollapseAnimation toward one of those
 * heights, and touches are held back from children while it runs.
 */
package schema.shangkao.net.widget

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.JvmName
import schema.shangkao.lib_base.utils.MyLinkMovementMethod
import schema.shangkao.net.R

class TextCollapseView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    var txt_str: TextView? = null

    var line_ask_arrow_child: LinearLayout? = null
    var isCollapsed = true
    var maxExpandLines = 0
    var duration = 0
    var listener: OnExpandStateChangeListener? = null
    var lastHeight = 0
    var realTextViewHeigt = 0
    var id_source_textview: TextView? = null
    var isAnimate = false
    var collapsedHeight = 0
    var isChange = false


    /**
     * The top of the line after the last line equals the total line height; adding both compound
     * paddings gives the full text height, and the text must already have a layout.
     */
    private fun getRealTextViewHeight(textView: TextView?): Int {
        return textView!!.layout.getLineTop(textView.lineCount) +
                textView.compoundPaddingBottom +
                textView.compoundPaddingTop
    }

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextViewAttr)
        // Index 1 of the styleable gives the line limit (default 5) and index 0 gives the duration
        // (default 500 ms).
        maxExpandLines = typedArray.getInteger(1, 5)
        duration = typedArray.getInteger(0, 500)
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The inflated children must carry these three ids, or the casts fail.
        id_source_textview = findViewById<View>(R.id.id_source_textview) as TextView
        txt_str = findViewById<View>(R.id.txt_str) as TextView
        line_ask_arrow_child = findViewById<View>(R.id.line_ask_arrow_child) as LinearLayout
        line_ask_arrow_child!!.setOnClickListener {
            isCollapsed = !isCollapsed
            val animation: Animation
            if (isCollapsed) {
                txt_str?.text = "展开"
                listener?.onExpandStateChanged(true)
                // Collapsing targets collapsedHeight, the value stored by the posted task in
                // onMeasure.
                animation = ExpandCollapseAnimation(
                    this@TextCollapseView.height, collapsedHeight, duration,
                    lastHeight, id_source_textview!!, this@TextCollapseView
                )
            } else {
                txt_str?.text = "收起"
                listener?.onExpandStateChanged(false)
                // Expanding targets the full text height plus the height of the other children.
                animation = ExpandCollapseAnimation(
                    this@TextCollapseView.height,
                    this@TextCollapseView.realTextViewHeigt + this@TextCollapseView.lastHeight,
                    duration,
                    lastHeight,
                    id_source_textview!!,
                    this@TextCollapseView
                )
            }
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {
                    isAnimate = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    this@TextCollapseView.clearAnimation()
                    isAnimate = false
                }
            })
            // Clearing first means a click during an animation starts the new one from the current
            // height.
            this@TextCollapseView.clearAnimation()
            this@TextCollapseView.startAnimation(animation)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measuring sequence runs only once after each setText; other passes keep the plain
        // measure.
        if (visibility == GONE || !isChange) return
        isChange = false
        id_source_textview?.setHeight(LayoutParams.WRAP_CONTENT)
        // The toggle is hidden and the line limit lifted so the next measure sees every line.
        line_ask_arrow_child!!.visibility = GONE
        id_source_textview!!.maxLines = Int.MAX_VALUE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // When the text fits, the toggle stays hidden and no heights are stored.
        if (id_source_textview!!.lineCount <= maxExpandLines) {
            return
        }
        realTextViewHeigt = getRealTextViewHeight(id_source_textview)
        if (isCollapsed) {
            // Only the collapsed state is clipped; when expanded the text keeps every line.
            id_source_textview!!.setLines(maxExpandLines)
        }
        line_ask_arrow_child!!.visibility = VISIBLE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Record the sizes once the layout pass has finished
        id_source_textview!!.post {
            // The post runs after layout, so real heights are read: a 400 px container with 340 px
            // of text gives lastHeight 60.
            this@TextCollapseView.lastHeight =
                this@TextCollapseView.height - id_source_textview!!.height
            // When expanded, the collapsed height is worked out from the top of line
            // maxExpandLines: 60 + 200 + 10 of padding gives 270.
            this@TextCollapseView.collapsedHeight = if (isCollapsed) {
                this@TextCollapseView.measuredHeight
            } else {
                this@TextCollapseView.lastHeight +
                        id_source_textview!!.layout.getLineTop(maxExpandLines) +
                        id_source_textview!!.compoundPaddingTop +
                        id_source_textview!!.compoundPaddingBottom
            }
        }
    }

    fun setText(text: String?) {
        isChange = true
        // A null or empty string keeps the old text; newlines become <br/> because Html.fromHtml
        // treats raw newlines as spaces.
        if (text != null && "" != text) {
            var lintText = text.replace("\n".toRegex(), "<br/>")
            id_source_textview!!.text = Html.fromHtml(lintText)
        }
    }

    fun setText(text: SpannableStringBuilder?) {
        isChange = true
        if (text != null) {
            id_source_textview!!.text = text
        }
        // The transparent highlight hides the pressed-link background, and the touch listener
        // handles taps on spans.
        id_source_textview?.highlightColor = context.resources.getColor(android.R.color.transparent);
        id_source_textview?.setOnTouchListener(MyLinkMovementMethod.getInstance());
    }

    fun setText(text: SpannableStringBuilder?, isCollapsed: Boolean) {
        // The state and label are set before the text, so the next onMeasure clips to match the
        // requested state.
        this.isCollapsed = isCollapsed
        if (isCollapsed) {
            txt_str?.text = "展开"
        } else {
            txt_str?.text = "收起"
        }
        Log.d("ishowdebug", "setText: " + id_source_textview?.layoutParams?.height)
        this.clearAnimation()
        setText(text)
        // The animation leaves a fixed pixel height in the layout params, so it is reset to wrap
        // the new content.
        this.layoutParams.height = LayoutParams.WRAP_CONTENT
    }

    fun setText(text: String?, isCollapsed: Boolean) {
        this.isCollapsed = isCollapsed
        if (isCollapsed) {
            txt_str!!.text = "展开"
        } else {
            txt_str!!.text = "收起"
        }
        this.clearAnimation()
        setText(text)
        this.layoutParams.height = LayoutParams.WRAP_CONTENT
    }

    class ExpandCollapseAnimation(
        var startValue: Int,
        var endValue: Int,
        duration: Int,
        var lastHeight: Int,
        id_source_textview: TextView,
        textCollapseView: TextCollapseView
    ) : Animation() {
        var durationL: Int = duration
        var id_source_textview: TextView? = id_source_textview
        var textCollapseView: TextCollapseView? = textCollapseView

        init {
            setDuration(duration.toLong())
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // The height moves linearly: from 270 to 600 at t = 0.5 gives 435, so the text may be
            // at most 435 - 60 = 375 px tall.
            val value = (startValue + (endValue - startValue) * interpolatedTime).toInt()
            id_source_textview?.maxHeight = value - lastHeight
            textCollapseView?.layoutParams?.height = value
            textCollapseView?.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    interface OnExpandStateChangeListener {
        fun onExpandStateChanged(isExpanded: Boolean)

        fun onClickStateChange(v: View?);
    }

    /**
     * While the animation runs, every touch is taken here, so the children get no clicks.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isAnimate
    }

    // Its own name, so it does not clash with the listener property's setter
    fun setListener1(listener: OnExpandStateChangeListener?) {
        this.listener = listener
    }
}
