/*
 * Handles the server's reply to a reset request for the answer sheet in QuestionSheetActivity. On
 * code 200 it first calls clearShuffleData. It then walks the adapter items and their sonQuestion
 * children: each answered one gets re_do = 1, every userAnswerData is dropped and every option
 * type goes back to 0. After that it calls setQuestionSta and clears answers in questionList the
 * same way, leaving option types alone. Both branches on activity.type do this, and only type
 * "all" with category "disorder" also reshuffles questionList with a newly stored seed. Any other
 * code only shows msg as a toast.
 */
package schema.shangkao.net.activity.ui.question

import java.util.Collections
import java.util.Random

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast

/**
 * On success clears the user's answers; for "all" with category "disorder" the question list is reshuffled.
 */
class ConfirmResetCallBack(private val activity: QuestionSheetActivity) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {
            // Runs before any reset work, so in the disorder case the seed saved below is written
            // after whatever clearShuffleData removes.
            activity.clearShuffleData()
            // Any type other than "all" resets answers but never reshuffles, whatever the
            // category.
            if (activity.type != "all") {
                // With an empty adapter nothing is cleared, questionList included, and
                // setQuestionSta is not called.
                if (activity.questionSheetAdapter.data.size > 0) {
                    for (i in activity.questionSheetAdapter.data.indices) {
                        // re_do is checked before userAnswerData is nulled; checking after would
                        // leave re_do unset on every item.
                        if (activity.questionSheetAdapter.data[i].userAnswerData != null) {
                            activity.questionSheetAdapter.data[i].re_do = 1
                        }
                        activity.questionSheetAdapter.data[i].userAnswerData = null
                        for (j in activity.questionSheetAdapter.data[i].option.indices) {
                            // Every option's type returns to 0, whether or not it was chosen.
                            activity.questionSheetAdapter.data[i].option[j].type = 0
                        }
                        // Child questions get the same three steps as their parent.
                        if (!activity.questionSheetAdapter.data[i].sonQuestion.isNullOrEmpty())
                            if (activity.questionSheetAdapter.data[i].sonQuestion.size > 0) {
                                for (t in activity.questionSheetAdapter.data[i].sonQuestion.indices) {
                                    if (activity.questionSheetAdapter.data[i].sonQuestion[t].userAnswerData != null) {
                                        activity.questionSheetAdapter.data[i].sonQuestion[t].re_do =
                                            1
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
                    // Called after the adapter items are reset but before the questionList answers
                    // are cleared.
                    activity.setQuestionSta()
                    // questionList items lose their answers and get re_do = 1 if they were
                    // answered, but their option types are not touched here.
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
                // Same reset as the other branch; the only difference is the optional shuffle that
                // follows.
                if (activity.questionSheetAdapter.data.size > 0) {
                    for (i in activity.questionSheetAdapter.data.indices) {
                        if (activity.questionSheetAdapter.data[i].userAnswerData != null) {
                            activity.questionSheetAdapter.data[i].re_do = 1
                        }
                        activity.questionSheetAdapter.data[i].userAnswerData = null
                        for (j in activity.questionSheetAdapter.data[i].option.indices) {
                            activity.questionSheetAdapter.data[i].option[j].type = 0
                        }
                        if (!activity.questionSheetAdapter.data[i].sonQuestion.isNullOrEmpty())
                            if (activity.questionSheetAdapter.data[i].sonQuestion.size > 0) {
                                for (t in activity.questionSheetAdapter.data[i].sonQuestion.indices) {
                                    if (activity.questionSheetAdapter.data[i].sonQuestion[t].userAnswerData != null) {
                                        activity.questionSheetAdapter.data[i].sonQuestion[t].re_do =
                                            1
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
                    // Only this case changes the order; otherwise setQuestionSta runs on the order
                    // as it stood.
                    if (activity.category == "disorder") {
                        // The seed is in 0..99, so there are at most 100 distinct orders for a
                        // given list.
                        val mrandom_value = Random().nextInt(100)
                        // The seed is stored per identity and chapter, e.g. identity 7 and chapter
                        // 12 give key question_mrandom_value712, so the same order can be rebuilt
                        // later with Random(seed).
                        SpUtils.putInt("question_mrandom_value" + SpUtils.getString("last_identity_id", "") + activity.chapter_id,mrandom_value)
                        // A Random built from the stored seed yields the same permutation each
                        // time for a list of the same size and starting order.
                        Collections.shuffle(
                            activity.questionList,
                            Random(mrandom_value.toLong())
                        ) //乱序
                        activity.setQuestionSta()
                    } else {
                        activity. setQuestionSta()
                    }

                    // Clearing after the shuffle still reaches every item, since the loop walks
                    // all indices.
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
            }
        } else {
            // A non-200 code leaves answers and order unchanged and only shows msg.
            msg.toast()
        }
    }
}
