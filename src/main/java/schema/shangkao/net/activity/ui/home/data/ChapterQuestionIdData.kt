package schema.shangkao.net.activity.ui.home.data

import java.util.ArrayList

//章节下所有试题的id集合
data class ChapterQuestionIdData(
    val chapter_id: Int,
    val question_ids: ArrayList<Int>
)
