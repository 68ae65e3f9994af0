package schema.shangkao.net.activity.ui.question

import com.lxj.xpopup.XPopup

import kotlin.jvm.internal.Ref

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.widget.PopCommonCenter

/**
 * The counters are IntRefs read only when the response arrives, so the popup shows their values at
 * that moment.
 */
class PushAnswerCallBack(private var showPopup:Boolean,private var activity:QuestionSheetActivity,private var correct:Ref.IntRef,private var wrong:Ref.IntRef,private var other:Ref.IntRef) :CallBackIml {
     override fun callMessage(code: Int, msg: String) {
         if(code == 200){
             if (showPopup){  //显示答题结果提示框
                 // The total adds all three counters, e.g. 6 + 3 + 1 gives 10 questions, 6 right,
                 // 3 wrong; other adds only to the total.
                 val questionTipPop =PopCommonCenter(activity,"提示","总共${correct.element+wrong.element+other.element}题,做对${correct.element},做错${wrong.element}","","确定",object :PopCommonCenter.PopCommonCenterListener{
                     override fun onClickCancel() {

                     }

                     override fun onClickConfirm() {

                     }

                 })
                val builder = XPopup.Builder(activity)
                // Outside touch, back press and auto dismiss are all off, and both button
                // callbacks here are empty.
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
