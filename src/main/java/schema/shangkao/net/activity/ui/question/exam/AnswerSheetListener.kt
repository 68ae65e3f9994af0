/*
 * Handles clicks from the exam answer-sheet popup by changing the answer activity's shared state:
 * positionMain, showWrongOnly and mylist. It then pushes the new state to the web page through
 * sendValueToWeb. The wrong-only filter rebuilds mylist from originalList each time, so
 * originalList must keep the full question set.
 */
package schema.shangkao.net.activity.ui.question.exam

import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.pop.PopExamAnswerSheet

class AnswerSheetListener(private val that:QuestionExamAnswerActivity) : PopExamAnswerSheet.PopExamAnswerSheetListener{
    override fun onclickPosition(clickPosition: Int?) {
        // The double-bang throws if the popup reports a null position.
        that.positionMain = clickPosition!!
        that.sendValueToWeb("setCurrent", that.positionMain)
    }
    override fun showWrong(showWrongOnlyClick: Boolean) {
        that.showWrongOnly = showWrongOnlyClick
        if (showWrongOnlyClick) {
            that.mylist.clear()
            that.mylist.addAll(that.originalList.filter {
                // Keeps only questions whose is_right is 0, and throws if any question lacks
                // userAnswerData.
                it.userAnswerData!!.is_right == 0
            })
            // Clamps the position into the shorter list: position 7 with three wrong questions
            // becomes 2, and with none it becomes 0.
            if (that.positionMain >= that.mylist.size) {
                that.positionMain = maxOf(0, that.mylist.size-1)
            }

        } else {
            that.mylist.clear()
            that.mylist.addAll(that.originalList)
        }
        // The popup takes a one-based position, hence the +1.
        that.popq!!.refreshData(that.mylist, that.positionMain+1)
        // Escape the JSON so it can be embedded in a quoted JavaScript string
        that.sendValueToWeb(
            "getValue",
            that.handleQuestionData(that.mylist).toString()
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029")
        )
        // The position is sent after the rebuilt list.
        that.sendValueToWeb("setCurrent", that.positionMain)
    }
}
