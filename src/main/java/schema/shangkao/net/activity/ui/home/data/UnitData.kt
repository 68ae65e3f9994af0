/*
 * Holds one unit record with activity, display, scheduling, lock and comment-count fields, and
 * implements Serializable so Java serialization can write the whole object.
 */
package schema.shangkao.net.activity.ui.home.data

import java.io.Serializable

/**
 * Only activity_id, lock and comment_count are var, so they can change after construction. The
 * Any-typed fields accept any value, and serialization throws NotSerializableException if one of
 * them holds an object that is not serializable.
 */
data class UnitData(
    var activity_id: Int,
    val category_id: Int,
    val created_at: String,
    val deleted_at: Any,
    val describe: String,
    val slogan: String,  //标语
    val end_time: Any,
    val id: Int,
    val img_title: String,
    val img_secondary_title:String,
    val is_hidden: Int,
    val number: Int,
    val score: Any,
    val sort: Int,
    val start_time: Any,
    val stat_identity: Int,
    val subject: Any,
    val term: Any,
    val colour_type: Int,
    val title: String,
    val type: Int,
    var lock: Int,
    val is_points: Int,
    val act_single_count: String,
    var comment_count: Int,  //评论总数
    val secondary_title: String, //副标题
    val updated_at: String
) : Serializable
