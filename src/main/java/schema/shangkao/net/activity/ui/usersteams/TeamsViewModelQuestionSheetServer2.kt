package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.net.activity.ui.question.QuestionSheetRepository

/**
 * Invoking this singleton returns a freshly constructed QuestionSheetRepository, with no caching
 * between calls.
 */
object TeamsViewModelQuestionSheetServer2 : () -> QuestionSheetRepository {
    override fun invoke() = QuestionSheetRepository()
}
