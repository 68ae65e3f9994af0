package schema.shangkao.net.activity.ui.vip.data

//下单  支付宝app 结果的解析类

data class AliResultData(
    val memo: String,
    val result: Result,
    val resultStatus: Int
)
