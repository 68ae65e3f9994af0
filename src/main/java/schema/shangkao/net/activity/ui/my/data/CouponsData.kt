/*
 * Immutable, Java-serializable record describing one coupon held by a user.
 */
package schema.shangkao.net.activity.ui.my.data

import java.io.Serializable

/**
 * Values, amounts, dates and status are kept as strings; only coupons_id, id, user_id and is_gift
 * are Int.
 */
data class CouponsData(
    val code: String,
    val coupons_id: Int,
    val coupons_name: String,
    val coupons_type: String,
    val coupons_value: String,
    val created_at: String,
    val days: String,
    val end_time: String,
    val id: Int,
    val is_gift: Int,
    val lifespan_type: String,
    val min_order_amount: String,
    val notes: String,
    val source: String,
    val start_time: String,
    val status: String,
    val status_str: String,
    val user_id: Int
):Serializable
