package schema.shangkao.net.activity.ui.question

internal object QuestionSheetServer : () -> QuestionSheetRepository {

    /**
     * Builds a fresh repository on every call; nothing here is cached or shared.
     */
    override operator fun invoke(): QuestionSheetRepository {
        return QuestionSheetRepository()
    }
}
