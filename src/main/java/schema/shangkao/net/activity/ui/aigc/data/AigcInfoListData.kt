/*
 * Holds one chat entry: username, reply text and type; only aicontent can change.
 */
package schema.shangkao.net.activity.ui.aigc.data

data class AigcInfoListData(
    val username: String,       // 用户名
    var aicontent: String,      // Ai返回内容
    val type: String            // 聊天内容类型
)
