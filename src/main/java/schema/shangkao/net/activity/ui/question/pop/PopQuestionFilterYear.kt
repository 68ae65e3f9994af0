/*
 * Shows a year picker built on BasePopupView: the user marks a start and end year from dataList in
 * a grid, and the range is sent to a callback. p() finds and wires the views and builds the grid
 * through initRv. onClick and the item listener both rely on the lateinit fields set there. The
 * chosen range is held in startYear and endYear. Item taps, the reset button and the confirm
 * button all read or write these two fields. Each change is passed to the adapter with
 * setSelectYear, followed by a full refresh.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils

import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.adapter.QuestionSheetFilterYearAdapter

class PopQuestionFilterYear(
    context: Context,
    var dataList: ArrayList<Int>,
    val questionFilter: QuestionFilterYearCallback
) : BasePopupView(context) ,View.OnClickListener
{
    lateinit var iv_filter_close : ImageView
    lateinit var rv_filter : RecyclerView
    lateinit var questionSheetFilterYearAdapter : QuestionSheetFilterYearAdapter
    lateinit var tv_filter_re : TextView
    lateinit var tv_filter_sure : TextView
    lateinit var tv_filter_title:TextView
    lateinit var rl_pop_top:RelativeLayout
    // Selected years are held as text, and empty means not chosen yet. endYear is only filled
    // while startYear is filled, so the pair is always none, start only, or both.
    private var startYear :String = ""
    private var endYear :String = ""
    private fun initRv(){
        // Six years per row.
        rv_filter.layoutManager = GridLayoutManager(context,6)
        questionSheetFilterYearAdapter = QuestionSheetFilterYearAdapter(R.layout.adapter_sheet_filter_year)
        questionSheetFilterYearAdapter.setSelectYear(startYear,endYear)
        rv_filter.adapter= questionSheetFilterYearAdapter
        questionSheetFilterYearAdapter.setNewInstance(dataList)
        questionSheetFilterYearAdapter.setOnItemClickListener { adapter, view, position ->
            // First tap picks the start year, second the end year (swapped if earlier); a further tap starts over
            if (TextUtils.isEmpty(startYear) && TextUtils.isEmpty(endYear)){
                startYear = dataList[position].toString()
            }else if (!TextUtils.isEmpty(startYear) && TextUtils.isEmpty(endYear)){
                // Order is decided by position in the list, not by the numeric year, so the range
                // follows however dataList is sorted. Tapping the start cell again gives
                // indexStart == position, which makes a one-year range.
                var indexStart = 0
                for (i in 0 until dataList.size){
                    if (startYear == dataList[i].toString()){
                        indexStart = i
                        break
                    }
                }
                if (indexStart <= position){
                    endYear = dataList[position].toString()
                }else{
                    endYear = startYear
                    startYear = dataList[position].toString()
                }
            }else{
                startYear = dataList[position].toString()
                endYear = ""
            }
            questionSheetFilterYearAdapter.setSelectYear(startYear,endYear)
            questionSheetFilterYearAdapter.notifyDataSetChanged()
        }
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.pop_question_filter
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_filter_close -> {
                dismiss()
            }
            R.id.tv_filter_re -> {
                startYear = ""
                endYear = ""
                questionSheetFilterYearAdapter.setSelectYear(startYear,endYear)
                questionSheetFilterYearAdapter.notifyDataSetChanged()
            }
            R.id.tv_filter_sure -> {
                // Sends the range as start-end, for example "2016-2018". The popup only closes
                // when both ends are chosen.
                if (startYear.isNotEmpty() && endYear.isNotEmpty()){
                    questionFilter.onclickgBack("$startYear-$endYear")
                    dismiss()
                }else{
                    // endYear is never set without startYear, so the else branch means only the
                    // start is picked, and each message matches what is still missing.
                    if (startYear.isEmpty() && endYear.isEmpty()){
                        toast("请选择开始时间")
                    }else{
                        toast("请选择结束时间")
                    }
                }
            }
            else -> {}
        }
    }

    override fun p() {
        super.p()
        iv_filter_close = findViewById(R.id.iv_filter_close)
        rv_filter = findViewById(R.id.rv_filter)
        tv_filter_re = findViewById(R.id.tv_filter_re)
        tv_filter_sure = findViewById(R.id.tv_filter_sure)
        tv_filter_title = findViewById(R.id.tv_filter_title)
        tv_filter_title = findViewById(R.id.tv_filter_title)
        rl_pop_top = findViewById(R.id.rl_pop_top)
        // The cast requires rl_pop_top to sit inside a LinearLayout. The top margin moves the
        // header below the status bar of the hosting activity's window.
        val params: LinearLayout.LayoutParams = rl_pop_top.layoutParams as LinearLayout.LayoutParams
        params.topMargin = XPopupUtils.getStatusBarHeight(activity.window)
        rl_pop_top.layoutParams = params
        tv_filter_title.text = "选择年份"
        // initRv must run after rv_filter is found. The click listeners are attached last, so
        // onClick cannot run before the lateinit views and the adapter exist.
        initRv()
        iv_filter_close.setOnClickListener(this)
        tv_filter_re.setOnClickListener(this)
        tv_filter_sure.setOnClickListener(this)
    }

    interface QuestionFilterYearCallback {
        fun onclickgBack(content:String)
    }

}
