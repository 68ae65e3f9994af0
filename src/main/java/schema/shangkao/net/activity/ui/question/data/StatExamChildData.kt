/*
 * Per-chapter statistics node whose children nest the same type to form a tree. questionCount,
 * rightCount, score and full_score are var so totals can be updated after construction.
 */
package schema.shangkao.net.activity.ui.question.data

data class StatExamChildData(val activity_id:Int,
                             val chapter_id:Int,
                             val have:Int,
                             val identity_id:Int,
                             val parent_id:Int,
                             var questionCount:Int,
                             val questionIds:List<Int>,
                             val children: List<StatExamChildData>,
                             var rightCount:Int,
                             var score:Double,
                             var full_score:Double,
                             val sort:Int,
                             val title:String)
