package schema.shangkao.lib_base.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The identity chosen on each level of the identity screens (level index as a String → identity_id),
 * kept as JSON under [Contants.identityMap].
 */
object IdentityUtils {

    @Suppress("UNCHECKED_CAST")
    fun <V : Int?> getIdentityData(): HashMap<String, V> {
        val json = SpUtils.getString(Contants.identityMap, "")
        if (json.isNullOrEmpty()) return HashMap()
        val type = object : TypeToken<HashMap<String, Int?>>() {}.type
        return (Gson().fromJson<HashMap<String, Int?>>(json, type) ?: HashMap()) as HashMap<String, V>
    }

    fun saveIdentityData(map: Map<String, Int?>) {
        SpUtils.putString(Contants.identityMap, Gson().toJson(map))
    }

    fun getIdentityValuebyKey(key: String): Int? = getIdentityData<Int?>()[key]
}
