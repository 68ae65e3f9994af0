package schema.shangkao.lib_base.utils.network

/** The kind of the connection in use; NONE when there is none. */
enum class NetworkTypeEnum {
    NONE, WIFI, CELLULAR, ETHERNET, OTHER
}
