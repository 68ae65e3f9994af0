package schema.shangkao.net.activity.ui.vip.data

/**
 * Price and day are strings here, so parse them before any arithmetic.
 */
data class FreeListBean(
    val free_id:String,//":"关联id",
    val name:String,//":"名称",
    val desc:String,//":"描述",
    val price:String,//":"单价",
    val day:String//":"有效天数"
)
