package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList

/**
 * Unlocks the chapter that follows [position] once the unlock pop reports back.
 */
class GotoNextChapterPopqListener1(private val list :ArrayList<FristBean> , private val position:Int) :PopQuestionUnlockList.PopQuestionUnlockListener{
    override fun onclickgBack(activityId: Int) {
         // Requires position + 1 < list.size, else IndexOutOfBoundsException; activityId is not
         // used.
         list[position+1].lock = 0
    }

}
