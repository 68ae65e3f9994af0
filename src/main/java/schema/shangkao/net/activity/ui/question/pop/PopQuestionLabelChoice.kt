/*
 * Shows a centred dialog holding a label grid, which is filled from dataList in p(). On confirm,
 * the grid's current data is handed to the listener and the dialog closes. The close icon
 * dismisses the dialog without calling the listener.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import java.util.ArrayList

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.widget.CustomLabelGridView

class PopQuestionLabelChoice(context: Context,
                             var dataList: ArrayList<QuestionLabelData>,
                             var popQuestionLabelChoiceListener: PopQuestionLabelChoiceListener) : CenterPopupView(context),View.OnClickListener {

    lateinit var iv_pop_close:ImageView
    lateinit var tv_pop_ok:TextView
    lateinit var gustomGv: CustomLabelGridView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_question_label_choice
    }

    override fun onClick(view: View) {
        when(view.id){
                R.id.iv_pop_close ->{
                dismiss()
                }
                R.id.tv_pop_ok ->{
                    // The grid's data replaces dataList before it is passed on. The cast throws if
                    // that data is not an ArrayList.
                    dataList = gustomGv.data as ArrayList<QuestionLabelData>
                    popQuestionLabelChoiceListener.onclickeItem(dataList)
                    dismiss()
                }
            else ->{

            }
        }
    }

    override fun p() {
        super.p()
        iv_pop_close = findViewById(R.id.iv_pop_close)
        tv_pop_ok = findViewById(R.id.tv_pop_ok)
        gustomGv = findViewById(R.id.gustomGv)
        gustomGv.setData(dataList)
        // Listeners are attached only after all three views are found, so onClick can rely on
        // gustomGv being set.
        iv_pop_close.setOnClickListener(this)
        tv_pop_ok.setOnClickListener(this)
    }
    interface PopQuestionLabelChoiceListener{
        fun onclickeItem(labelStr : List<QuestionLabelData>)
    }
}
