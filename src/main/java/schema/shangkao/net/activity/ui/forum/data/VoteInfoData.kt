/*
 * Serializable pairing of a myVote string with its VoteInfo, so both travel together.
 */
package schema.shangkao.net.activity.ui.forum.data

import java.io.Serializable

data class VoteInfoData(
    val myVote: String,
    val voteInfo: VoteInfo
) : Serializable
