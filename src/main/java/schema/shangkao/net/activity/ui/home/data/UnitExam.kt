/*
 * Holds one unit exam's record, fixed at construction except five var fields that may change
 * later, and is Serializable so Java object serialization can write it out.
 */
package schema.shangkao.net.activity.ui.home.data

import java.io.Serializable

/**
 * Serialization fails unless the Any-typed deleted_at, img and slogan_img hold serializable
 * objects.
 */
data class UnitExam(
    val activity_id: Int,
    val category_id: Int,
    val colour_type: Int,
    var is_ranking: String,
    val created_at: String,
    val deleted_at: Any,
    val describe: String,
    val duration: Int,
    val end_time: String,
    val question_url: String,
    val id: Int,
    val exam_id: Int,
    val img: Any,
    val is_hidden: Int,
    val level: Int,
    val number: Int,
    val score: String,
    val accuracy: String,
    val ranking: String,
    val secondary_title: String,
    val slogan: String,
    val slogan_img: Any,
    val sort: Int,
    val start_time: String,
    val stat_identity: Int,
    val subject: String,
    val term: String,
    val title: String,
    val type: Int,
    val updated_at: String,
    var is_enroll: Int,
    var enroll_count: Int,
    var comment_count: Int,
    var lock: Int
) :Serializable
