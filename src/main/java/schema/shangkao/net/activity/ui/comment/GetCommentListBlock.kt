/*
 * Suspending block that fetches comments through the view model's repository and posts the result
 * into one of the view model's two list fields, choosing the call and the target by exact match on
 * the URL.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.net.activity.ui.comment.data.CommentData

internal class GetCommentListBlock(
    private val url: String,
    private val viewModel: CommentViewModel,
    private val params: HashMap<String, String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (url == "/api/comment/getReplyList") {
            viewModel.dataReplayList.postValue(
                viewModel.commentRepository.getCommentList(
                    url, params
                )
            )
        } else if (url == "/api/comment/getCommentInfo") {
            // The info endpoint returns a single CommentData, so it is wrapped in a one-element
            // list to fit dataList.
            val list = ArrayList<CommentData>()
            list.add(
                viewModel.commentRepository.getCommentSingleList(
                    url, params
                )
            )
            viewModel.dataList.postValue(list)
        } else {
            // Any URL other than the two above is loaded as a plain comment list.
            viewModel.dataList.postValue(
                viewModel.commentRepository.getCommentList(
                    url, params
                )
            )
        }
    }
}
