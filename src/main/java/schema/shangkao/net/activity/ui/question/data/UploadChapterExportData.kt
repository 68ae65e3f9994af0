/*
 * Chapter entry whose fields are all mutable; children may be null, which is distinct from an
 * empty list.
 */
package schema.shangkao.net.activity.ui.question.data

import java.util.ArrayList

data class UploadChapterExportData(
    var chapter_id: Int,
    var children: ArrayList<Children>?,
    var title: String
)
