/*
 * Every getter and setter opens the same private preferences file through the application context,
 * so values written here can be read back by any caller. Writes use apply, which updates memory at
 * once and saves to disk in the background.
 */
package schema.shangkao.lib_base.utils

import android.content.Context
import android.content.SharedPreferences
import schema.shangkao.lib_base.app.BaseApplication

/**
 * The app's key-value store (the key names are in [Contants]), kept in one SharedPreferences file.
 */
object SpUtils {

    private const val FILE_NAME = "shangkao_sp"

    /**
     * A getter rather than a cached field, so each call asks the application for the file; Android
     * keeps one instance per file name.
     */
    private val sp: SharedPreferences
        get() = BaseApplication.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * The default is returned only when the key is missing; a key stored under another type throws
     * ClassCastException.
     */
    fun getString(key: String, defValue: String = ""): String? = sp.getString(key, defValue)

    fun getInt(key: String, defValue: Int = 0): Int? = sp.getInt(key, defValue)

    fun getBoolean(key: String, defValue: Boolean = false): Boolean? = sp.getBoolean(key, defValue)

    fun getLong(key: String, defValue: Long = 0L): Long? = sp.getLong(key, defValue)

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    /** Stores [value] under its own type; null removes the key. */
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            // Null removes the key instead of storing a value.
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
