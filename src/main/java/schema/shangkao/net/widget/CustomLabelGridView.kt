package schema.shangkao.net.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

/**
 * The labels of a question in rows of three, each with its count; a tap picks a label or drops it
 * (is_action 1 or 0), counting the user in or out. It works on copies, so [data] can be compared
 * with the list that was given.
 */
class CustomLabelGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var labels: MutableList<QuestionLabelData> = ArrayList()

    val data: MutableList<QuestionLabelData>
        get() = labels

    private val density = resources.displayMetrics.density

    init {
        orientation = VERTICAL
    }

    fun setData(list: MutableList<QuestionLabelData>) {
        labels = list.mapTo(ArrayList()) { it.copy() }
        removeAllViews()
        var row: LinearLayout? = null
        labels.forEachIndexed { index, label ->
            if (index % COLUMNS == 0) {
                row = LinearLayout(context).also { addView(it) }
            }
            val cell = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 13f
                val pad = (8 * density).toInt()
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    if (label.is_action == 1) {
                        label.is_action = 0
                        label.count--
                    } else {
                        label.is_action = 1
                        label.count++
                    }
                    show(this, label)
                }
            }
            show(cell, label)
            val margin = (4 * density).toInt()
            row!!.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                setMargins(margin, margin, margin, margin)
            })
        }
        // The last row keeps three columns, so its cells line up with the rows above.
        val rest = labels.size % COLUMNS
        if (rest != 0) {
            repeat(COLUMNS - rest) { row!!.addView(TextView(context), LayoutParams(0, 0, 1f)) }
        }
    }

    private fun show(cell: TextView, label: QuestionLabelData) {
        val picked = label.is_action == 1
        cell.text = "${label.label} ${label.count}"
        cell.setTextColor(Color.parseColor(if (picked) "#FF7D00" else "#121212"))
        cell.background = GradientDrawable().apply {
            cornerRadius = 13 * density
            setColor(Color.parseColor(if (picked) "#FFF7E8" else "#F7F8FA"))
            if (picked) setStroke(density.toInt().coerceAtLeast(1), Color.parseColor("#FF7D00"))
        }
    }

    companion object {
        private const val COLUMNS = 3
    }
}
