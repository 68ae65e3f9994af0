/*
 * Unlock-popup listener that clears lock on the entry after index, so index 3 unlocks
 * chapterList[4], while activity_id goes unused.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList

class UnlockNextChapterListener(private val activity: AnswerPageWebSortActivity, private val index:Int) : PopQuestionUnlockList.PopQuestionUnlockListener {
    override fun onclickgBack(activity_id: Int) {
        (activity.chapterList[index+1] as FristBean).lock=0
    }
}
