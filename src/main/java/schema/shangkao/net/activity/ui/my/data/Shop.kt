/*
 * Carries one shop's id, name, type, thumbnail, sales and points, all as strings, and is
 * Serializable.
 */
package schema.shangkao.net.activity.ui.my.data

import java.io.Serializable

data class Shop(val shop_id:String,val name:String,val type:String,val thumbnail:String,val sales:String,val points:String): Serializable
