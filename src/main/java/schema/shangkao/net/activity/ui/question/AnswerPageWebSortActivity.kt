package schema.shangkao.net.activity.ui.question

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData

/**
 * The answer page its launchers open (answer sheet, search, key points, comments, daily practice).
 * It is AnswerPageWebActivity with the question list taken from the application-scoped
 * SharedDataViewModel, where the launcher puts it with setData before starting this screen. When
 * the sheet shuffled the options (bundle "isOptionShuffleSelected"), the letters shown here are
 * turned back into the server's letters through the submit-key map before an answer is sent.
 */
@EventBusRegister
class AnswerPageWebSortActivity : AnswerPageWebActivity() {

    private val sharedViewModel: SharedDataViewModel by lazy {
        ViewModelProvider(application as ViewModelStoreOwner).get(SharedDataViewModel::class.java)
    }

    /**
     * Falls back to the "bigData" binder, which daily practice also puts in the bundle.
     */
    override fun loadQuestionList(): List<AnswerSheetData> {
        return sharedViewModel.bigData.value ?: super.loadQuestionList()
    }

    /**
     * Each shown letter is replaced by the letter it stands for, e.g. with B→A and D→B the shown
     * "BD" is sent as "AB". Letters without a mapping, and questions that were not shuffled, pass
     * through unchanged.
     */
    override fun submitAnswer(questionId: Int, answer: String): String {
        if (intent.getBundleExtra("bundle")?.getBoolean("isOptionShuffleSelected", false) != true) {
            return answer
        }
        val keyMap = sharedViewModel.optionShuffleSubmitKeyMap.value?.get(questionId) ?: return answer
        val builder = StringBuilder()
        for (char in answer) {
            val shownKey = char.toString()
            builder.append(keyMap[shownKey] ?: shownKey)
        }
        return builder.toString()
    }
}
