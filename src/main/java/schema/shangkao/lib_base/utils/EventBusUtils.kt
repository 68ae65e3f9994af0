package schema.shangkao.lib_base.utils

import org.greenrobot.eventbus.EventBus

object EventBusUtils {

    /** Posts [event] (a key String or an [EventBusMessage]) to every registered subscriber. */
    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }
}
