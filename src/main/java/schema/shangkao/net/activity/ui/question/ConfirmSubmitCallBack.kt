/*
 * Handles the server's reply to a submit confirmation for QuestionSheetActivity. It does the same
 * answer reset as the non-"all" path of ConfirmResetCallBack and never shuffles. On code 200 it
 * calls clearShuffleData and clears answers and option types in the adapter items and their
 * sonQuestion children. It then calls setQuestionSta and clears answers in questionList. Other
 * codes only show msg as a toast.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

/**
 * On success clears the user's answers in the sheet adapter and in the question list.
 */
class ConfirmSubmitCallBack(private val activity: QuestionSheetActivity) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {
            activity.clearShuffleData()
            // An empty adapter skips everything, questionList included.
            if (activity.questionSheetAdapter.data.size > 0) {
                for (i in activity.questionSheetAdapter.data.indices) {
                    // Answered items are marked re_do = 1 before their answer is dropped; swapping
                    // the two steps would mark none.
                    if (activity.questionSheetAdapter.data[i].userAnswerData != null) {
                        activity.questionSheetAdapter.data[i].re_do = 1
                    }
                    activity.questionSheetAdapter.data[i].userAnswerData = null
                    // Every option type returns to 0, answered or not.
                    for (j in activity.questionSheetAdapter.data[i].option.indices) {
                        activity.questionSheetAdapter.data[i].option[j].type = 0
                    }
                    if (!activity.questionSheetAdapter.data[i].sonQuestion.isNullOrEmpty())
                        if (activity.questionSheetAdapter.data[i].sonQuestion.size > 0) {
                            for (t in activity.questionSheetAdapter.data[i].sonQuestion.indices) {
                                if (activity.questionSheetAdapter.data[i].sonQuestion[t].userAnswerData != null) {
                                    activity.questionSheetAdapter.data[i].sonQuestion[t].re_do = 1
                                }
                                activity.questionSheetAdapter.data[i].sonQuestion[t].userAnswerData =
                                    null
                                for (j in activity.questionSheetAdapter.data[i].sonQuestion[t].option.indices) {
                                    activity.questionSheetAdapter.data[i].sonQuestion[t].option[j].type =
                                        0
                                }
                            }
                        }
                }
                // Runs after the adapter reset and before questionList is cleared.
                activity.setQuestionSta()
                // questionList items keep their option types; only answers and re_do change.
                for (i in activity.questionList.indices) {
                    if (activity.questionList[i].userAnswerData != null) {
                        activity.questionList[i].re_do = 1
                    }
                    activity.questionList[i].userAnswerData = null
                    if (!activity.questionList[i].sonQuestion.isNullOrEmpty())
                        if (activity.questionList[i].sonQuestion.size > 0) {
                            for (j in activity.questionList[i].sonQuestion.indices) {
                                if (activity.questionList[i].sonQuestion[j].userAnswerData != null) {
                                    activity.questionList[i].sonQuestion[j].re_do = 1
                                }
                                activity.questionList[i].sonQuestion[j].userAnswerData = null
                            }
                        }
                }
            }
        } else {
            // On failure nothing is reset.
            msg.toast()
        }
    }
}
