/*
 * Draws one filter option chip and sets its row spacing. The chip gets a highlighted background
 * when is_choice is 1, and an unselected free_year option shows 自定义 instead of its title. The
 * first bound view records the layout's original left margin, row padding and text margin in the
 * three fields. Later bindings use these values to restore spacing on every position except 0.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.Data

/**
 * 答题卡筛选
 */
class QuestionSheetFilterChildAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<Data, BaseViewHolder>(layoutRes) {
    /**
     * Null until the first bind that has MarginLayoutParams. It then holds the row's original left
     * margin and also marks that all three fields have been captured.
     */
    private var rowLeftMargin: Int? = null
    private var rowPaddingLeft = 0
    private var textLeftMargin = 0

    override fun convert(holder: BaseViewHolder, item: Data) {
        var tv_filter_classify_name: TextView = holder.getView(R.id.tv_filter_classify_name)
        // The margin handling below runs only when the item root is a LinearLayout with margin
        // layout params.
        var linearLayout: LinearLayout? = holder.itemView as? LinearLayout
        tv_filter_classify_name.text = item.title
        if (item.is_choice == 1) {
            tv_filter_classify_name.setBackgroundResource(R.drawable.fff7e8_13_ff7d00_1)
        } else {
            tv_filter_classify_name.setBackgroundResource(R.drawable.f7f8fa_13)
            // Once a year is picked in the popup, free_year keeps that title while selected; only
            // when unselected does it show 自定义.
            if (item.id == "free_year") {
                tv_filter_classify_name.text = "自定义"
            }
        }
        if (linearLayout != null) {
            var layoutParams: ViewGroup.MarginLayoutParams? =
                linearLayout.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                // The values are captured from the first bound view before any change here, so
                // they are the layout's defaults. Even if position 0 binds first, capture happens
                // before its margins are zeroed.
                if (rowLeftMargin == null) {
                    rowLeftMargin = layoutParams.leftMargin
                    rowPaddingLeft = linearLayout.paddingLeft
                    textLeftMargin = (tv_filter_classify_name.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                }
                // Position 0 has its left margin and left padding removed on both the row and the
                // text. This lets the first column line up flush left. Other positions get the
                // layout's own values back.
                if (holder.layoutPosition == 0) {
                    layoutParams.leftMargin = 0
                    linearLayout.layoutParams = layoutParams
                    linearLayout.setPadding(0,
                        linearLayout.paddingTop,
                        linearLayout.paddingRight,
                        linearLayout.paddingBottom)
                    var layoutParams =
                        tv_filter_classify_name.layoutParams as? ViewGroup.MarginLayoutParams
                    if (layoutParams != null) {
                        layoutParams.leftMargin = 0
                        tv_filter_classify_name.layoutParams = layoutParams
                    }
                } else {
                    // Restoring is needed because a reused view may have been zeroed while it sat
                    // at position 0.
                    layoutParams.leftMargin = rowLeftMargin ?: 0
                    linearLayout.layoutParams = layoutParams
                    linearLayout.setPadding(rowPaddingLeft,
                        linearLayout.paddingTop,
                        linearLayout.paddingRight,
                        linearLayout.paddingBottom)
                    var layoutParams =
                        tv_filter_classify_name.layoutParams as? ViewGroup.MarginLayoutParams
                    if (layoutParams != null) {
                        // textLeftMargin falls back to 0 when the text view had no margin layout
                        // params at capture time.
                        layoutParams.leftMargin = textLeftMargin
                        tv_filter_classify_name.layoutParams = layoutParams
                    }
                }
            }
        }


    }
}
