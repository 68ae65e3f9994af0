package schema.shangkao.lib_base.utils

/**
 * An EventBus event with a key (names in [EventBusConstant]), a value and an optional type that
 * tells the receivers of one key apart.
 */
class EventBusMessage<T>(val key: String, val valueObj: T, val type: String = "")
