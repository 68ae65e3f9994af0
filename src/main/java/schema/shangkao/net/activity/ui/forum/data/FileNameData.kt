/*
 * Serializable document entry; ForumDocumentAdapter displays only its name.
 */
package schema.shangkao.net.activity.ui.forum.data

data class FileNameData(
    val name: String,
    val status: String,
    val uid: Long,
    val url: String
) : java.io.Serializable
