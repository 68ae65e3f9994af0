package schema.shangkao.net.activity.ui.vip.data

//支付方式
data class PayType(
    val end: String,
    val start: String,
    val type: String,
    var isSelected:Int
)
