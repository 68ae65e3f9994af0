/*
 * Data class that pairs an entry's reassignable string fields with its nested UnlockShare value.
 */
package schema.shangkao.net.activity.ui.home.data

data class UnlockActiData(
    var id: String,
    var title: String,
    var icon: String,
    var desc: String,
    var act_img: String,
    var type: String,
    var unlockShare: UnlockShare
)
