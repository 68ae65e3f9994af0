/*
 * Holds one saved address: the street text, three area levels each as an id and a name, the
 * contact name and mobile, and the created and updated timestamps.
 */
package schema.shangkao.net.activity.ui.setting.bean

import java.io.Serializable

/**
 * default is the only var here, so it can be changed on an existing instance; Serializable lets
 * the object be written with Java serialization.
 */
data class AddressListData(val address: String, val address_id: Int, val area_1: Int,
    val area_2: Int, val area_3: Int, val area_name_1: String,
    val area_name_2: String, val area_name_3: String, val created_at: String,
    var default: String, val mobile: String, val name: String, val updated_at: String,
    val user_id: Int):Serializable
