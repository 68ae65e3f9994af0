package schema.shangkao.lib_base.utils.network

/** Told when the device's connection comes or goes, and when its kind changes. */
interface NetworkStateChangeListener {

    fun networkConnectChange(isConnected: Boolean)

    fun networkTypeChange(type: NetworkTypeEnum)
}
