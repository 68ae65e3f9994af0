/*
 * Loads comments through the view model's repository and posts the result to one of three
 * view-model lists. Which fetch runs and which list receives it depend on the url, and for other
 * urls on type; invoke suspends, so it must run in a coroutine.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.net.activity.ui.comment.data.CommentData

internal class CommentListLoader(
    url:String,
    viewModel: CommentViewModel,
    params: HashMap<String, String>,
    type:String
) {
    private val url = url
    private val params =params
    private val viewModel = viewModel // 视图模型
    private val type = type
    suspend operator fun invoke() {
        // The url is matched exactly, so any other endpoint string falls through to the else
        // branch.
        when (url) {
            "/api/comment/getReplyList" -> {
                viewModel.dataReplayList.postValue(
                    viewModel.commentRepository.getCommentList(
                        url,
                        params
                    )
                )
            }
            "/api/comment/getCommentInfo" -> {
                // The single comment is wrapped in a one-element list so it can share dataNewList
                // with non-hot comment lists.
                val dataList = ArrayList<CommentData>()
                val data =
                    viewModel.commentRepository.getCommentSingleList(url,
                        params
                    )
                dataList.add(data)
                viewModel.dataNewList.postValue(dataList)
            }
            else -> {
                // Only the exact string "hot" goes to dataList; any other type, including an empty
                // one, goes to dataNewList.
                if (type == "hot")
                    viewModel.dataList.postValue(
                        viewModel.commentRepository.getCommentList(
                            url,
                            params
                        )
                    )
                else
                    viewModel.dataNewList.postValue(
                        viewModel.commentRepository.getCommentList(
                            url,
                            params
                        )
                    )
            }
        }
    }
}
