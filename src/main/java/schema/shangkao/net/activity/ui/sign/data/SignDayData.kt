package schema.shangkao.net.activity.ui.sign.data

/**
 * status 1 makes the row show "已签到" instead of str.
 */
data class SignDayData(
    val date:String,//日期
    var status: Int,  // 状态 1 已签到
    val points: Int,// 币值
    val str: String // 签到为几天
)
