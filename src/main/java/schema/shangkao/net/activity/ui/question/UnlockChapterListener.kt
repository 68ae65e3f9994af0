/*
 * Unlock-popup listener that, once called back, sets lock to 0 on the chapter at the given index,
 * ignoring the returned activity id.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList

class UnlockChapterListener(private val activity: AnswerPageWebSortActivity, private val index:Int) : PopQuestionUnlockList.PopQuestionUnlockListener {
    override fun onclickgBack(activity_id: Int) {
        (activity.chapterList[index] as FristBean).lock=0
    }
}
