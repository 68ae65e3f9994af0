/*
 * Handles the confirm button of a centered popup on the question sheet by asking the activity's
 * view model to redo answers, with a string map built from the activity's category, identity_id,
 * chapter_id and type. The autonomous and unit categories pass the response to separate callback
 * classes. Other categories use an inline callback that, on code 200, clears answers in the
 * adapter's data and in activity.questionList, sets re_do = 1 on every question and sub-question
 * that had an answer, and calls setQuestionSta. For type "all" with category "disorder" it also
 * reshuffles questionList with a saved seed.
 */
package schema.shangkao.net.activity.ui.question

import java.util.Collections
import java.util.Random

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.widget.PopCommonCenter

 /**
  * Reads and writes the activity's fields and adapter directly, so it must be built with the same
  * activity whose question state it resets.
  */
 class OnclickPopqListener(private var activity: QuestionSheetActivity) :PopCommonCenter.PopCommonCenterListener{
     /**
      * A new map is built on every click, so keys from an earlier click never carry over.
      */
     override fun onClickConfirm() {
        val map= hashMapOf<String,String>()
         // The autonomous branch sends only the id from the intent and skips the identity, chapter
         // and type keys used by the other categories.
         if (activity.category=="autonomous"){
             map.put("id",activity.intent.getStringExtra("autonomous_id").toString())
             activity.mViewModel.autonomousRedo(map,ConfirmSubmitCallBack(activity))
         }else{
             // Only the key name depends on the category; unit_id for "unit" and identity_id
             // otherwise, both carrying activity.identity_id.
             if (activity.category == "unit") {
                 map.put("unit_id",activity.identity_id)
             } else {
                 map.put("identity_id",activity.identity_id)
             }
             // When the intent flag is_display_level_one is true, the chapter is sent as
             // chapter_parent_id instead of chapter_id; an absent flag counts as false.
             if (activity.intent.getBooleanExtra("is_display_level_one", false)) {
                 map.put("chapter_parent_id",activity.chapter_id)
             } else {
                 map.put("chapter_id",activity.chapter_id)
             }
             map.put("type",activity.type)
             // Unit redo results go to ConfirmResetCallBack; every other category is handled by
             // the inline callback below.
             if (activity.category=="unit"){
                 activity.mViewModel.redoAnswerUnit(map,ConfirmResetCallBack(activity))
             }else{
                 activity.mViewModel.redoAnswer(map,object :CallBackIml{
                     override fun callMessage(code: Int, msg: String) {
                         // Only code 200 changes any data; every other code just shows msg.
                         if(code == 200){
                             // 重置数据为非选择状态
                             activity.clearShuffleData()
                             // Both branches reset the adapter items and questionList in the same
                             // way, and questionList is reset only when the adapter holds at least
                             // one item; only the "all" branch can reorder questionList first.
                             if (activity.type != "all") {
                                 //重刷
                                 if (activity.questionSheetAdapter.data.size > 0) {
                                     for (j in 0 until activity.questionSheetAdapter.data.size) {
                                         // re_do is checked before userAnswerData is cleared,
                                         // because after the clear it is always null and no
                                         // question would be marked as redone.
                                         if (activity.questionSheetAdapter.data.get(j).userAnswerData!= null) {
                                             activity.questionSheetAdapter.data.get(j).re_do = 1
                                         }
                                         activity.questionSheetAdapter.data.get(j).userAnswerData = null
                                         // Every option's type goes back to 0, so no option stays
                                         // shown as picked.
                                         for (k in 0 until activity.questionSheetAdapter.data.get(j).option.size) {
                                             // 初始化选项状态
                                             activity.questionSheetAdapter.data.get(j).option[k].type =0
                                         }
                                         // Sub-questions follow the same rule as their parent; a
                                         // null or empty sonQuestion list is skipped.
                                         if(activity.questionSheetAdapter.data[j].sonQuestion!=null&& activity.questionSheetAdapter.data[j].sonQuestion.isNotEmpty()){
                                             if (activity.questionSheetAdapter.data[j].sonQuestion.size > 0) {
                                                 for (k in 0 until activity.questionSheetAdapter.data[j].sonQuestion.size) {
                                                     // 清除答案
                                                     if (activity.questionSheetAdapter.data.get(j).sonQuestion.get(k).userAnswerData != null) {
                                                         activity.questionSheetAdapter.data[j].sonQuestion.get(k).re_do = 1
                                                     }
                                                     activity.questionSheetAdapter.data[j].sonQuestion.get(k).userAnswerData =
                                                         null
                                                     for (l in 0 until activity.questionSheetAdapter.data[j].sonQuestion.get(k).option.size) {
                                                         // 初始化选项状态
                                                         activity.questionSheetAdapter.data[j].sonQuestion.get(k).option[l].type =
                                                             0
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                     // setQuestionSta runs after the adapter items are reset but
                                     // before the questionList loop below clears its answers.
                                     activity.setQuestionSta()
                                     // Option types are not reset in this loop.
                                     for (m in 0 until activity.questionList.size) {
                                         // 清除答案记录
                                         if (activity.questionList[m].userAnswerData!= null) {
                                             // Same marking rule as the adapter loop: only
                                             // questions that had an answer get re_do = 1.
                                             activity.questionList[m].re_do = 1
                                         }
                                         activity.questionList[m].userAnswerData = null
                                         if(activity.questionList[m].sonQuestion!=null&& activity.questionList[m].sonQuestion.isNotEmpty()){
                                             if (activity.questionList[m].sonQuestion.size > 0) {
                                                 for (k in 0 until activity.questionList.get(m).sonQuestion.size) {
                                                     // 清除答案
                                                     if (activity.questionList.get(m).sonQuestion.get(k).userAnswerData != null) {
                                                         activity.questionList.get(m).sonQuestion.get(k).re_do = 1
                                                     }
                                                     activity.questionList.get(m).sonQuestion.get(k).userAnswerData =null
                                                 }
                                             }
                                         }
                                     }

                                 }
                             }else{
                                 // For type "all", the adapter items are reset exactly as in the
                                 // other branch.
                                 if (activity.questionSheetAdapter.data.size > 0) {
                                     for (j in 0 until activity.questionSheetAdapter.data.size) {
                                         if (activity.questionSheetAdapter.data[j].userAnswerData != null) {
                                             activity.questionSheetAdapter.data[j].re_do = 1
                                         }
                                         activity.questionSheetAdapter.data[j].userAnswerData = null
                                         for (k in 0 until activity.questionSheetAdapter.data[j].option.size) {
                                             // 初始化选项状态
                                             activity.questionSheetAdapter.data[j].option[k].type = 0
                                         }
                                         if(activity.questionSheetAdapter.data[j].sonQuestion!=null&& activity.questionSheetAdapter.data[j].sonQuestion.isNotEmpty()){
                                             if (activity.questionSheetAdapter.data[j].sonQuestion.size > 0) {
                                                 for (k in 0 until activity.questionSheetAdapter.data[j].sonQuestion.size) {
                                                     // 清除答案
                                                     if (activity.questionSheetAdapter.data[j].sonQuestion[k].userAnswerData != null) {
                                                         activity.questionSheetAdapter.data[j].sonQuestion[k].re_do =1
                                                     }
                                                     activity.questionSheetAdapter.data[j].sonQuestion[k].userAnswerData =null
                                                     for (l in 0 until activity.questionSheetAdapter.data[j].sonQuestion[k].option.size) {
                                                         // 初始化选项状态
                                                         activity.questionSheetAdapter.data[j].sonQuestion[k].option[l].type =0
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                     // The seed is 0 to 99. It is stored under
                                     // "question_mrandom_value" followed by last_identity_id and
                                     // chapter_id, so last_identity_id "5" and chapter_id "12"
                                     // give the key "question_mrandom_value512". Because
                                     // Collections.shuffle with a Random of the same seed gives
                                     // the same order for the same list, the stored value can
                                     // rebuild this order.
                                     if (activity.category=="disorder"){
                                         //打乱数据
                                         // 获取随机数
                                         val random =Random().nextInt(100)
                                         //存入SP
                                         SpUtils.apply {
                                             // The key part comes from the stored
                                             // last_identity_id, not from activity.identity_id.
                                             val lastIdenttityId=getString("last_identity_id","")
                                             putInt("question_mrandom_value$lastIdenttityId${activity.chapter_id}",random)
                                         }
                                         // Shuffles questionList in place before setQuestionSta
                                         // runs. The adapter's data is not reordered here.
                                         Collections.shuffle(activity.questionList,Random(random.toLong()))
                                         activity.setQuestionSta()
                                     }else{
                                         activity.setQuestionSta()
                                     }
                                     // This loop runs after any shuffle, so it resets answers in
                                     // the new order, with the same re_do rule as above.
                                     for (k in 0 until activity.questionList.size){
                                         //重置记录
                                         if (activity.questionList[k].userAnswerData!=null){
                                             activity.questionList[k].re_do=1
                                         }
                                         activity.questionList[k].userAnswerData=null
                                         if(activity.questionList[k].sonQuestion!=null&& activity.questionList[k].sonQuestion.isNotEmpty()){
                                             if (activity.questionList[k].sonQuestion.size > 0) {
                                                 for (j in 0 until activity.questionList[k].sonQuestion.size) {
                                                     // 清除答案
                                                     if (activity.questionList[k].sonQuestion[j].userAnswerData != null) {
                                                         activity.questionList[k].sonQuestion[j].re_do = 1
                                                     }
                                                     activity.questionList[k].sonQuestion[j].userAnswerData =null
                                                 }
                                             }
                                         }
                                     }
                                 }
                             }
                         }else{
                             // On failure nothing is reset, and the server message is shown as a
                             // toast.
                             msg.toast()
                         }
                     }

                 })
             }
         }
     }

     /**
      * Cancel leaves every answer and flag unchanged.
      */
     override fun onClickCancel() {

     }


 }
