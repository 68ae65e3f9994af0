/*
 * One invite record row, which is either a reward or a withdrawal; InviteRecordAdapter builds its
 * labels from type, paymen_type, bank, card and mobile.
 */
package schema.shangkao.net.activity.ui.invite.data

data class InvitePresentData(
    val id: String,
    val shareId: String,
    val inviteId: String,
    val created_at: String,
    val inviteName: String,
    val money: String,
    val user_id: String,
    val type: String,
    val bank_card: String,
    val status: String,
    val bank:String,
    val card:String,
    val paymen_type:Int,
    val mobile:String
)
