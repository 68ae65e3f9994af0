/*
 * Holds one Room table row per answered question, storing the correct key, the user's answer, an
 * is_right flag and per-question counters and yes/no flags kept as Int.
 */
package schema.shangkao.net.activity.db.data

import androidx.annotation.NonNull
import androidx.room.Entity

/**
 * The five IDs together form the row key, so records with the same IDs share one key; omitted IDs
 * default to "0" rather than null.
 */
@Entity(tableName = "answer_record", primaryKeys = ["appID", "categoryID", "disciplineID", "chapterID", "questionID"])
data class AnswerRecordEntity(
    @NonNull
    var appID: String,
    var categoryID: String = "0",
    var disciplineID: String = "0",
    var chapterID: String = "0",
    @NonNull
    var questionID: String = "0",
    var rightKey: String = "",
    var userAnswer: String = "",
    var is_right: Int = 0,

    var questionKey: String = "",

    var number_of_answers: Int = 0,
    //做过的次数

    var number_of_mistakes: Int = 0,
    //错项数量

    var number_of_comment: Int = 0,
    //评论数

    var have_collect: Int = 0,
    //是否收藏

    var have_note: Int = 0,
    //是否被记录笔记

    var have_comment: Int = 0,
    //是否被评论

    var have_parse: Int = 0,
    //是否存在解析

    var have_analysis: Int = 0,

    var have_video: Int = 0,
    //是否存在视频讲解

    var question_of_labelID: String = "",
    //问题标签ID

    var degree_of_difficulty: Int = 0,
    //难度系数

    var question_redo: Int = 0

)
