package schema.shangkao.jiguang.interface_

import cn.jpush.android.service.JPushMessageReceiver

/**
 * 此类中包含若干个回调方法。sdk 收到消息等会触发这里相对应的回调方法做相应的处理。
 */
class MessageReceiver : JPushMessageReceiver()
