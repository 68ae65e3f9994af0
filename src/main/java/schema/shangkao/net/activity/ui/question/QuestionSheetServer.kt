/*
 * Singleton function object that hands out a repository each time it is called.
 */
package schema.shangkao.net.activity.ui.question

/**
 * 答疑帖服务
 */
object QuestionSheetServer : () -> QuestionSheetRepository{
    /**
     * 每次调用创建新的 QuestionSheetRepository
     */
    override fun invoke(): QuestionSheetRepository {
        // A new instance per call, so callers never share one repository object.
        return QuestionSheetRepository()
    }
}
