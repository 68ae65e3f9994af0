/*
 * Carries three string identifiers, built either directly or through a mutable Builder.
 */
package schema.shangkao.net.activity.ui.comment.data

data class OtherParam(
    var identity_id: String,
    val chapter_id: String,
    val unit_id: String,
) {
    data class Builder(
        var identity_id: String = "",
        var chapter_id: String = "",
        var unit_id: String = "",
    ) {
        /**
         * Any field left unset stays an empty string.
         */
        fun build() = OtherParam(identity_id, chapter_id, unit_id)
    }
}
