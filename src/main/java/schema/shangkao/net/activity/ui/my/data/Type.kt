package schema.shangkao.net.activity.ui.my.data

/**
 * A help-centre category (/api/my/getHelpCategory): one tab of OnlineCenterActivity, whose page
 * lists the articles of this type.
 */
data class Type(
    val id: Int,
    val title: String
)
