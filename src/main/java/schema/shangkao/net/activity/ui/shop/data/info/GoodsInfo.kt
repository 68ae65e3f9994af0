/*
 * Holds one shop goods record as an immutable Kotlin data class, so equals, hashCode, toString and
 * copy are all built from its constructor properties.
 */
package schema.shangkao.net.activity.ui.shop.data.info

import java.io.Serializable

/**
 * Because it implements java.io.Serializable, serializing an instance only succeeds if the runtime
 * object in label, typed Any, is serializable too.
 */
data class GoodsInfo(
        val apple_pay_id: String,
        val apple_price: Int,
        val created_at: String,
        val address: Int,
        val day: String,
        val points: Int,
        val desc: String,
        val detail_img: List<String>,
        val goods_img: List<String>,
        val identity_id: String,
        val label: Any,
        val name: String,
        val old_pirce: Int,
        val price: Double,
        val sales: Int,
        val shop_id: Int,
        val sku: Int,
        val status: String,
        val thumbnail: String,
        val type: Int,
        val updated_at: String,
        val seckill: Int,
        val seckill_end: String,
        val seckill_price: Double) : Serializable
