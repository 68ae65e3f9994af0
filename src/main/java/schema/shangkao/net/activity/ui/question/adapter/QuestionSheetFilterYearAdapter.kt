/*
 * Draws one year cell per item and marks a chosen year or year range. The range comes from two
 * strings held by setSelectYear. convert parses them on each bind. Endpoint years get a filled
 * circle drawable with white text. Years strictly between them get a tinted row background, so
 * neighbouring cells form one band.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R

class QuestionSheetFilterYearAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutRes) {
    /**
     * Selection bounds kept as text. An empty startYear means nothing is selected, and an empty
     * endYear means only one year is picked so far.
     */
    private var startYear: String = ""
    private var endYear: String = ""
    /**
     * Only stores the bounds. Cells pick up the change the next time they bind, so the caller has
     * to trigger a notify itself.
     */
    fun setSelectYear(startYear: String, endYear: String) {
        this.startYear = startYear
        this.endYear = endYear
    }

    override fun convert(holder: BaseViewHolder, yearInt: Int) {
        val rl_filter_year = holder.getView<RelativeLayout>(R.id.rl_filter_year)
        val tv_filter_year = holder.getView<TextView>(R.id.tv_filter_year)
        tv_filter_year.text = yearInt.toString()
        try {
            // With no start year the method returns after setting the text and before any colour
            // reset, so the cell keeps whatever styling the view already had.
            if (TextUtils.isEmpty(startYear)) {
                return
            }
            // A non-numeric bound throws here or at endYear.toInt(). The catch below logs it, and
            // the cell keeps the styling applied so far.
            val start = startYear.toInt()
            // Reset to the plain white look first, because a recycled view may still carry a
            // circle or tint from a previously bound year.
            tv_filter_year.setTextColor(Color.parseColor("#333333"))
            rl_filter_year.setBackgroundColor(Color.parseColor("#ffffff"))
            tv_filter_year.setBackgroundResource(R.color.transparency)
            if (TextUtils.isEmpty(endYear)) {
                //选择一个值
                if (start == yearInt) {
                    tv_filter_year.setBackgroundResource(R.drawable.ff7e04_circle)
                    tv_filter_year.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    rl_filter_year.setBackgroundColor(Color.parseColor("#ffffff"))
                }
            } else {
                //选择结束年份
                val end = endYear.toInt()
                // Ascending range, e.g. start 2018 and end 2021: 2019 and 2020 get the tint, 2018
                // gets the circle plus a left gradient, and 2021 gets the circle plus a right
                // gradient. Other years stay white.
                if (end > start) {
                    if (start < yearInt && yearInt < end) {
                        rl_filter_year.setBackgroundColor(Color.parseColor("#fff7e8"))
                        // Cells whose position is 0 or 5 modulo 6 swap the flat tint for
                        // rounded-left or rounded-right tint drawables. Other remainders keep the
                        // flat colour.
                        when (holder.layoutPosition % 6) {
                            0 -> {
                                rl_filter_year.setBackgroundResource(R.drawable.fff7e8_left_3)
                            }

                            5 -> {
                                rl_filter_year.setBackgroundResource(R.drawable.fff7e8_right_3)
                            }
                        }
                    } else if (start == yearInt) {
                        tv_filter_year.setBackgroundResource(R.drawable.ff7e04_circle)
                        tv_filter_year.setTextColor(Color.parseColor("#ffffff"))
                        rl_filter_year.setBackgroundResource(R.drawable.fffff7e8_gradual_left_3)
                    } else if (end == yearInt) {
                        tv_filter_year.setBackgroundResource(R.drawable.ff7e04_circle)
                        tv_filter_year.setTextColor(Color.parseColor("#ffffff"))
                        rl_filter_year.setBackgroundResource(R.drawable.fffff7e8_gradual_right_3)
                    } else {
                        rl_filter_year.setBackgroundColor(Color.parseColor("#ffffff"))
                    }
                } else if (end < start) {
                    if (end < yearInt && yearInt < start) {
                        rl_filter_year.setBackgroundColor(Color.parseColor("#fff7e8"))
                    } else if (start == yearInt) {
                        tv_filter_year.setBackgroundResource(R.drawable.ff7e04_circle)
                        tv_filter_year.setTextColor(Color.parseColor("#ffffff"))
                        rl_filter_year.setBackgroundResource(R.drawable.fffff7e8_gradual_right_3)
                    } else if (end == yearInt) {
                        tv_filter_year.setBackgroundResource(R.drawable.ff7e04_circle)
                        tv_filter_year.setTextColor(Color.parseColor("#ffffff"))
                        rl_filter_year.setBackgroundResource(R.drawable.fffff7e8_gradual_left_3)
                    } else {
                        rl_filter_year.setBackgroundColor(Color.parseColor("#ffffff"))
                    }
                } else {
                    //选择一个
                    if (start == yearInt && end == yearInt) {
                        tv_filter_year.setBackgroundResource(R.drawable.ff7e04_circle)
                        tv_filter_year.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        rl_filter_year.setBackgroundColor(Color.parseColor("#ffffff"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
