/*
 * Handles the server's reply to sent unit answers. On code 200 with showPopup set, it shows a
 * summary whose total is correct + wrong + other, so 7, 2 and 1 give "总共10题,做对7,做错2". The popup
 * has auto-dismiss, outside taps and the back button all turned off, and its buttons do nothing
 * here. Any other code shows msg as a toast.
 */
package schema.shangkao.net.activity.ui.question

import com.lxj.xpopup.XPopup

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.widget.PopCommonCenter

/**
 * The counters are the values counted when the answers were sent.
 */
class PushAnswerUnitCallback(private var showPopup:Boolean,private var activity:QuestionSheetActivity,private var correct:Int,private var wrong:Int,private var other:Int) :CallBackIml {
     override fun callMessage(code: Int, msg: String) {
         if(code == 200){
             if (showPopup){  //显示答题结果提示框
                 val questionTipPop =PopCommonCenter(activity,"提示","总共${correct+wrong+other}题,做对${correct},做错${wrong}","","确定",object :PopCommonCenter.PopCommonCenterListener{
                     override fun onClickCancel() {

                     }

                     override fun onClickConfirm() {

                     }

                 })
                val builder = XPopup.Builder(activity)
                builder.autoDismiss(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(questionTipPop).show()
             }
         }else{
             msg.toast()
         }
     }

}
