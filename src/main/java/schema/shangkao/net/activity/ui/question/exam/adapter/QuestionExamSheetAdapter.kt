/*
 * Colours each answer-sheet cell by how its question was answered. A question with non-empty
 * material and sub-questions is treated as a composite: it shows a sub-question count and a
 * two-character type label, tallies right and wrong sub-answers, and picks a green, yellow or
 * partial-result background. Any other question is judged alone, either by comparing answer
 * strings or by the is_right flag. Unanswered cells are grey, or use the no-commit style when some
 * option has type 1; the skipped icon appears only when is_right is 2.
 */
package schema.shangkao.net.activity.ui.question.exam.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData

class QuestionExamSheetAdapter(private val layoutRes: Int) : BaseQuickAdapter<AnswerSheetData, BaseViewHolder>(layoutRes) {


    override fun convert(holder: BaseViewHolder, item: AnswerSheetData) {
        val tvNumber = holder.getView<TextView>(R.id.tv_question_sheet_num)
        val imageView = holder.getView<ImageView>(R.id.iv_no_answer)
        val tvXiaoNumber = holder.getView<TextView>(R.id.tv_question_children_num)
        val tvMaterial = holder.getView<TextView>(R.id.tv_materials)

        // View holders are reused between items, so the skipped icon is reset here and shown again
        // only in the is_right == 2 branch.
        imageView.visibility = View.GONE

        tvNumber.text = item.sort.toString()

        val material=item.material

        // material must not be null, since !! throws; an empty material or an empty sub-question
        // list sends the item to the single-question branch.
        if (material!!.length>0&&item.sonQuestion!=null&&item.sonQuestion.isNotEmpty()&&item.sonQuestion.size > 0) {

            tvXiaoNumber.visibility = View.VISIBLE

            if (item.type_str.isNullOrEmpty()) {
                tvMaterial.visibility = View.GONE
            } else {
                tvMaterial.visibility = View.VISIBLE
                // type_str is cut to its first two characters, so a longer label never widens the
                // tag.
                if (item.type_str.length > 2) {
                    tvMaterial.text = item.type_str.subSequence(0, 2)
                } else {
                    tvMaterial.text = item.type_str
                }
            }
            tvXiaoNumber.text = "${item.sonQuestion.size}小题"
            tvNumber.textSize = 16f

            tvNumber.text = item.sort.toString()

            var wrongNum = 0
            var rightNum = 0
            var choiceResult = false //是否存在type为1的选项
            // Only sub-questions with a non-empty user answer are counted. They are compared with
            // commas stripped, so "A,B" matches "AB" but "B,A" does not, and the sub-question's
            // own answer must then be non-null.
            for (i in item.sonQuestion.indices) {
                if (item.sonQuestion[i].userAnswerData != null && item.sonQuestion[i].userAnswerData!!.answer!!.isNotEmpty()) {
                   if (item.sonQuestion[i].userAnswerData!!.answer!!.replace(",", "") ==
                            item.sonQuestion[i].answer!!.replace(",", "")) {
                        rightNum++
                    } else {
                        wrongNum++
                    }
                }
                // choiceResult turns true once any option of any sub-question has type 1, after
                // which later sub-questions' options are no longer scanned.
                if (!choiceResult) {
                    for (j in item.sonQuestion[i].option.indices) {
                        if (item.sonQuestion[i].option[j].type == 1) {
                            choiceResult = true
                        }
                        if (choiceResult) {
                            break
                        }
                    }
                }
           }
            // Right and wrong are weighed against the full sub-question count, so unanswered ones
            // push a cell into the partial case: with 3 sub-questions, 2 right and 1 unanswered,
            // neither rightNum nor wrongNum equals 3.
            if (wrongNum + rightNum > 0) {
                if (rightNum == item.sonQuestion.size) {
                    //全对
                    tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_green)
                    tvNumber.setTextColor(Color.parseColor("#23A694"))
                } else if (wrongNum == item.sonQuestion.size) {
                    //全错
                    tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_yellow)
                    tvNumber.setTextColor(Color.parseColor("#E65062"))
                } else {
                    //部分对
                    tvNumber.setBackgroundResource(R.mipmap.question_sheet_look)
                    tvNumber.setTextColor(Color.parseColor("#E65062"))
                }
            } else {
                // Nothing answered: use the no-commit style if some option has type 1, grey
                // otherwise.
                if (choiceResult) {
                    tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_no_commit)
                    tvNumber.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_gray)
                    tvNumber.setTextColor(Color.parseColor("#BFBFBF"))
                }
            }

        } else {
            tvXiaoNumber.visibility = View.GONE
            tvMaterial.visibility = View.GONE
            if (item.userAnswerData != null && !TextUtils.isEmpty(item.userAnswerData!!.answer)) {
                //point为1、2、3时直接比较答案，其余按is_right判断
                if (item.point.equals("1") || item.point.equals("2") || item.point.equals("3")) {
                    if ((item.answer?.replace(",", "").equals(item.userAnswerData?.answer?.replace(",", "")))) {
                        tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_green)
                        tvNumber.setTextColor(Color.parseColor("#23A694"))
                    } else {
                        tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_yellow)
                        tvNumber.setTextColor(Color.parseColor("#E65062"))
                    }
                } else {
                    // Only is_right 1 and 0 change the cell here; other values leave its
                    // background and text colour as they were.
                    if (item.userAnswerData != null && item.userAnswerData!!.is_right == 1) {
                        tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_green)
                        tvNumber.setTextColor(Color.parseColor("#23A694"))
                    } else if (item.userAnswerData != null && item.userAnswerData!!.is_right == 0) {
                        tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_yellow)
                        tvNumber.setTextColor(Color.parseColor("#E65062"))
                    }
                }
            } else {
                //未作答
                if (item.userAnswerData != null && item.userAnswerData!!.is_right == 2) {
                    tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_gray)
                    tvNumber.setTextColor(Color.parseColor("#BFBFBF"))
                    imageView.visibility = View.VISIBLE
                } else {
                    // This is the same type-1 option check as in the composite branch, applied to
                    // this question's own options.
                    var choiceResult = false
                    for (j in item.option.indices) {
                        if (item.option[j].type == 1) {
                            choiceResult = true
                            break
                        }
                    }
                    if (choiceResult) {
                        tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_no_commit)
                        tvNumber.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        tvNumber.setBackgroundResource(R.drawable.drawable_quetion_sheet_gray)
                        tvNumber.setTextColor(Color.parseColor("#BFBFBF"))
                    }
                }
            }
        }
    }

}
