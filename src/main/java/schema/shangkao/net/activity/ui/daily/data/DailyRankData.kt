/*
 * Holds one user's rank entry: avatar, number, user id and nickname.
 */
package schema.shangkao.net.activity.ui.daily.data

data class DailyRankData(val avatar: String,val number: Int,val user_id: String,val user_nickname: String)
