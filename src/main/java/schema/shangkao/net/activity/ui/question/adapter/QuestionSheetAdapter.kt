/*
 * Colours each answer-sheet cell by comparing the user's recorded answers with the correct ones,
 * and marks the cell answered last. convert takes one of three paths. A question_id of -1 is a
 * summary cell. A question with material and sub-questions is coloured by counting right and wrong
 * sub-answers. Any other question is coloured by category, point and is_right. Afterwards convert
 * reads a JSON record from SpUtils and shows the iv_goto_answer marker only on the cell whose
 * three ids match it.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData

/**
 * 答题卡adapter
 */
class QuestionSheetAdapter(private val layoutRes: Int, val category: String) :
    BaseQuickAdapter<AnswerSheetData, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: AnswerSheetData) {
        // The whole binding sits in one try block, so an exception at any step, such as a null
        // reached through !!, ends binding for this cell at that point and is only printed.
        try {

            val tv_question_sheet_num: TextView = holder.getView(R.id.tv_question_sheet_num)
            val tv_question_children_num: TextView =
                holder.getView(R.id.tv_question_children_num)
            val tv_materials: TextView = holder.getView(R.id.tv_materials)
            // A question_id of -1 means a summary cell rather than a question; that case is
            // handled in the final else.
            if (item.question_id != -1) {
                //有子集
                if (item.material != null && item.material!!.isNotEmpty() && !item.sonQuestion.isNullOrEmpty() && item.sonQuestion.size > 0) {
                    // This branch needs a non-empty material and at least one sub-question. The
                    // cell then shows the sub-question count and a number coloured from their
                    // results.
                    tv_question_children_num.visibility = View.VISIBLE
                    var correctNum = 0// 正确个数
                    var worgeNum = 0//错误个数

                    if (item.type_str.isNullOrEmpty()) {
                        tv_materials.visibility = View.GONE
                    } else {
                        tv_materials.visibility = View.VISIBLE
                        // type_str is cut to its first two characters, so a four-character type
                        // shows only its first two.
                        if (item.type_str!!.length > 2) {
                            tv_materials.text = item.type_str!!.subSequence(0, 2)
                        } else {
                            tv_materials.text = item.type_str
                        }
                    }
                    // For example, three sub-questions show as 3小题.
                    tv_question_children_num.text =
                        item.sonQuestion.size.toString() + "小题"
                    tv_question_sheet_num.textSize = 16f
                    tv_question_sheet_num.text = item.sort.toString()

                    //根据小题情况判断展示
                    for (i1 in 0 until item.sonQuestion.size) {
                        // Sub-questions without userAnswerData, or with an empty answer, count as
                        // neither right nor wrong.
                        if (item.sonQuestion[i1].userAnswerData != null) {
                            if (item.sonQuestion[i1].userAnswerData!!.answer!!.isNotEmpty()) {
                                // Commas are stripped before comparing, so a user answer A,B
                                // matches a stored answer AB. Order still matters, so B,A does not
                                // match AB.
                                if (item.sonQuestion[i1].userAnswerData!!.answer!!.replace(
                                        ",",
                                        ""
                                    ) == item.sonQuestion[i1].answer!!.replace(",", "")
                                ) {
                                    correctNum++
                                } else {
                                    worgeNum++
                                }
                            }
                        }
                    }
                    // With 4 sub-questions, 4 right gives green and 4 wrong gives yellow. Any
                    // other split with at least one answer gives the mixed image, including 3
                    // wrong and 1 unanswered, because all-wrong needs every sub-question wrong.
                    if ((correctNum + worgeNum) > 0) {
                        if (correctNum == item.sonQuestion.size) {//全对
                            tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_green)
                            tv_question_sheet_num.setTextColor(Color.parseColor("#23A694"))

                        } else if (worgeNum == item.sonQuestion.size) {//全错
                            tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_yellow)
                            tv_question_sheet_num.setTextColor(Color.parseColor("#E65062"))

                        } else//有对有错
                        {
                            // The mixed state uses an image resource instead of a drawable shape,
                            // with red text.
                            tv_question_sheet_num.setBackgroundResource(R.mipmap.question_sheet_look)
                            tv_question_sheet_num.setTextColor(Color.parseColor("#E65062"))
                        }
                    } else {//没答
                        // None of the sub-questions has a non-empty answer, so the cell is grey.
                        tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_gray)
                        tv_question_sheet_num.setTextColor(Color.parseColor("#BFBFBF"))
                    }

                } else {
                    // Single-question path: hides the sub-question and material labels and shows
                    // the sort number at 16sp.
                    tv_question_children_num.visibility = View.GONE
                    tv_materials.visibility = View.GONE
                    tv_question_sheet_num.textSize = 16f
                    tv_question_sheet_num.text = item.sort.toString()
                    // A cell counts as answered only when userAnswerData exists and its answer is
                    // non-empty. A null answer inside userAnswerData throws here and ends binding
                    // through the catch.
                    if (item.userAnswerData != null && item.userAnswerData!!.answer!!.isNotEmpty()) {//答了
                        // An is_right of -1 is checked before category and point, so it always
                        // shows the no-commit style with white text.
                        if (item.userAnswerData != null && item.userAnswerData!!.is_right == -1) {//不保存已延时扣掉了
                            tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_no_commit)
                            tv_question_sheet_num.setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            // For "points" every related question must have a non-empty
                            // user_answer equal to its answer. A null or empty relation_question
                            // counts as all right. If not all right, is_right() == 1 shows the
                            // mixed style and any other value shows the wrong style.
                            val isTest = category == "points"
                            if (isTest) {
                                // This is an exact string comparison, without the comma stripping
                                // used for the other answer checks.
                                val work = item.relation_question?.let {
                                    var work = true
                                    if (it.size > 0) {
                                        for (i1 in 0 until it.size) {
                                            if (!it[i1].user_answer.isNullOrEmpty() && it[i1].user_answer == it[i1].answer) {
                                            } else {
                                                work = false
                                                break
                                            }
                                        }
                                    }
                                    work
                                } ?: run {
                                    true
                                }
                                if (work) {
                                    tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_green)
                                    tv_question_sheet_num.setTextColor(Color.parseColor("#23A694"))

                                } else {
                                    if (item.userAnswerData != null) {
                                        if (item.userAnswerData!!.is_right == 1) {//对
                                            tv_question_sheet_num.setBackgroundResource(R.mipmap.question_sheet_look)
                                            tv_question_sheet_num.setTextColor(Color.parseColor("#E65062"))

                                        } else {
                                            tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_yellow)
                                            tv_question_sheet_num.setTextColor(Color.parseColor("#E65062"))
                                        }
                                    }
                                }
                            } else {
                                //判断单选 多选 不定向选判对错
                                if (item.point == "1" || item.point == "2" || item.point == "3") {
                                    // For point values 1, 2 and 3 the result is worked out here
                                    // and is_right is ignored. For example, answer A,C against
                                    // stored AC gives green.
                                    if (item.userAnswerData?.answer!!.replace(
                                            ",",
                                            ""
                                        ) == item.answer!!.replace(",", "")
                                    ) {
                                        tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_green)
                                        tv_question_sheet_num.setTextColor(Color.parseColor("#23A694"))

                                    } else {
                                        tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_yellow)
                                        tv_question_sheet_num.setTextColor(Color.parseColor("#E65062"))
                                    }
                                } else {
                                    // Other point values rely on is_right: 1 gives green and 0
                                    // gives yellow. Any other value sets no style in this branch.
                                    if (item.userAnswerData != null) {
                                        if (item.userAnswerData!!.is_right == 1) {//对
                                            tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_green)
                                            tv_question_sheet_num.setTextColor(Color.parseColor("#23A694"))
                                        } else if (item.userAnswerData!!.is_right == 0) {//错
                                            tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_yellow)
                                            tv_question_sheet_num.setTextColor(Color.parseColor("#E65062"))
                                        }
                                    }
                                }
                            }

                        }
                    } else {//没答不保存
                        // Unanswered: if any option has type 1, the cell shows the no-commit
                        // style. Otherwise it is grey, and an empty option list also gives grey.
                        var isNoSave = false
                        for (i in 0 until item.option.size) {
                            if (item.option[i].type == 1) {
                                isNoSave = true
                                break
                            }
                        }
                        if (isNoSave) {
                            tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_no_commit)
                            tv_question_sheet_num.setTextColor(Color.parseColor("#ffffff"))

                        } else {
                            tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_gray)
                            tv_question_sheet_num.setTextColor(Color.parseColor("#BFBFBF"))
                        }
                    }
                }

            } else {//小结
                // Summary cell: always green with the text 小结 at 13sp, while question numbers use
                // 16sp.
                tv_question_children_num.visibility = View.GONE
                tv_materials.visibility = View.GONE
                tv_question_sheet_num.setBackgroundResource(R.drawable.drawable_quetion_sheet_green)
                tv_question_sheet_num.setTextColor(Color.parseColor("#23A694"))
                tv_question_sheet_num.text = "小结"
                tv_question_sheet_num.textSize = 13f

            }
            //题库最新做到第多少题
            var questionGoToAnswerString =
                SpUtils.getString("question_goto_answer" + SpUtils.getString("last_identity_id", "") + ":"+category+"@"+SpUtils.getInt(
                    "user_id", -1
                ), "").toString()
            // The key joins question_goto_answer, last_identity_id, a colon, category, @ and
            // user_id (-1 when missing), so each identity, category and user keeps its own
            // position. When nothing is stored, the marker's visibility is left as it was.
            if (questionGoToAnswerString.isNotEmpty()) {
                var questionGoToAnswerData =
                    Gson().fromJson(questionGoToAnswerString, QuestionGoToAnswerData::class.java)
                // All three ids must match. The matching cell shows the marker and every other
                // cell hides it, which also resets views reused from another position.
                if (item.chapter_parent_id == questionGoToAnswerData.chapter_parent_id
                    && item.chapter_id == questionGoToAnswerData.chapter_id
                    && item.question_id == questionGoToAnswerData.question_id
                ) {
                    holder.setGone(R.id.iv_goto_answer, false)
                } else {
                    holder.setGone(R.id.iv_goto_answer, true)
                }
            }
        } catch (e: Exception) {
            // Errors are only printed and are not reported any further.
            e.printStackTrace()
        }
    }
}
