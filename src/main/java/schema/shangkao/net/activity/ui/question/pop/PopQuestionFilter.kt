/*
 * Popup that lets the user pick one option per filter group and hands the edited groups back to
 * the caller. The groups arrive as a JSON string. onCreate parses it into filterList, binds the
 * views, moves the top bar below the status bar and gives the list to QuestionSheetFilterAdapter.
 * Reset rewrites the choices in filterList and then refreshes the adapter. Confirm passes the
 * adapter's data to the QuestionFilterCallback and closes; the close icon closes without calling
 * back.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.adapter.QuestionSheetFilterAdapter
import schema.shangkao.net.activity.ui.question.data.QuestionFilterData

@SuppressLint("ViewConstructor")
class PopQuestionFilter(context: Context,val filterJson: String,var callback: QuestionFilterCallback) :
    BasePopupView(context),  View.OnClickListener {
    private var answerMode: String? = null
    /**
     * Assigned in onCreate from filterJson, so initRv and the reset branch of onClick depend on
     * onCreate having run first.
     */
    lateinit var filterList: List<QuestionFilterData>
    lateinit var questionSheetFilterAdapter: QuestionSheetFilterAdapter
    lateinit var iv_filter_close: ImageView
    lateinit var rv_filter:RecyclerView
    lateinit var tv_filter_re:TextView
    lateinit var tv_filter_sure:TextView
    lateinit var rl_pop_top:RelativeLayout

    override fun getInnerLayoutId(): Int {
        return R.layout.pop_question_filter
    }

    /**
     * Needs rv_filter and filterList to be set already, which is why onCreate calls it only after
     * both are assigned.
     */
    private fun  initRv(){
        rv_filter.layoutManager = LinearLayoutManager(context)
         questionSheetFilterAdapter = QuestionSheetFilterAdapter(R.layout.adapter_sheet_filter)
        rv_filter.adapter = questionSheetFilterAdapter
        questionSheetFilterAdapter.setList(filterList)
    }

    interface QuestionFilterCallback {
        fun onclickgBack(filterList: List<QuestionFilterData>)
    }

    override fun onCreate() {
        super.onCreate()
        // The TypeToken keeps the generic element type, so Gson builds QuestionFilterData objects
        // instead of plain maps.
        val listType = object : TypeToken<ArrayList<QuestionFilterData?>?>() {}.type
        filterList = Gson().fromJson(filterJson, listType)
        iv_filter_close = findViewById<View>(R.id.iv_filter_close) as ImageView
        rv_filter = findViewById(R.id.rv_filter) as RecyclerView
        tv_filter_re = findViewById<View>(R.id.tv_filter_re) as TextView
        tv_filter_sure = findViewById<View>(R.id.tv_filter_sure) as TextView
        rl_pop_top = findViewById(R.id.rl_pop_top)

        // The cast requires rl_pop_top's parent to be a LinearLayout. The top margin equals the
        // status bar height so the header is not drawn under it.
        val lp = rl_pop_top.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = XPopupUtils.getStatusBarHeight(activity.window)
        rl_pop_top.layoutParams =lp
        initRv()

        iv_filter_close.setOnClickListener(this)
        tv_filter_re.setOnClickListener(this)
        tv_filter_sure.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_filter_close->
            {
                dismiss()
            }
            R.id.tv_filter_re->{
                // Resets every group to its first option. For example, a group with options A, B
                // and C gets choice_id and choice_title from A, with A marked is_choice 1 and B
                // and C marked 0. A group with empty data keeps its previous choice.
                for (i in 0 until filterList.size){
                    for(j in 0 until filterList[i].data.size){
                        if(j == 0){
                            filterList[i].choice_id = filterList[i].data[j].id
                            filterList[i].choice_title = filterList[i].data[j].title
                            filterList[i].data[j].is_choice = 1
                        }else{
                            filterList[i].data[j].is_choice = 0
                        }

                    }
                }
                // The loop edits the objects in place, so the list has to be redrawn for the reset
                // to show.
                questionSheetFilterAdapter.notifyDataSetChanged()
            }
            R.id.tv_filter_sure->{
                // Returns the adapter's data list rather than filterList.
                callback.onclickgBack(questionSheetFilterAdapter.data)
                dismiss()
            }
        }
    }


}
