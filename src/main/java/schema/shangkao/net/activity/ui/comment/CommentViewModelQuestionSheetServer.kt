/*
 * Serves as a no-argument factory; each invoke builds and returns a fresh QuestionSheetRepository.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.net.activity.ui.question.QuestionSheetRepository

internal object CommentViewModelQuestionSheetServer: () -> QuestionSheetRepository {
    override operator fun invoke(): QuestionSheetRepository = QuestionSheetRepository()

}
