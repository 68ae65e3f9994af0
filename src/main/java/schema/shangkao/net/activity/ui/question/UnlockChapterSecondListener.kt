/*
 * Unlock-popup listener that clears the lock flag of the chapterList entry at index, leaving the
 * callback's activity_id unused.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList

class UnlockChapterSecondListener(private val activity: AnswerPageWebSortActivity, private val index:Int) : PopQuestionUnlockList.PopQuestionUnlockListener {
    override fun onclickgBack(activity_id: Int) {
        (activity.chapterList[index] as FristBean).lock=0
    }
}
