package schema.shangkao.net.activity.ui.vip.data

import schema.shangkao.net.activity.ui.home.data.ADsMainData

//会员中心的返回类
data class MemBerData(
    val list: List<VipInfoData>,
    val pay_type: List<PayType>,
    val ads: ArrayList<ADsMainData>,
    val vip_icon: List<VipIconBean>,
    val vip_desc: List<String>,
    val vip_power: List<VipPowerBean>
)
