/*
 * Holds LiveData for the question statistics screens. It loads exam report and yearly statistics
 * through a lazily created QuestionSheetRepository. Each call runs inside BaseViewModel's launch,
 * and failures go to the caller's CallBackIml.
 */
package schema.shangkao.net.activity.ui.question.statistics

import androidx.lifecycle.MutableLiveData

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.question.QuestionSheetRepository
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionYearStatistics
import schema.shangkao.net.activity.ui.question.data.UserAnswerData

class QuestionStatisticsModel : BaseViewModel() {

    var datalist: MutableLiveData<List<AnswerSheetData>>? = MutableLiveData()
    var userAnswerData: MutableLiveData<List<UserAnswerData>>? = MutableLiveData()
    var questionYearStatistics: MutableLiveData<QuestionYearStatistics> = MutableLiveData()
    private val questionSheetServer: QuestionSheetRepository by lazy { QuestionSheetRepository() }

    /**
     * examReport and yearStat both write questionYearStatistics. Observers cannot tell which
     * request produced a value, and the response that finishes last wins.
     */
    fun examReport(params: HashMap<String, String>, callBackIml: CallBackIml) = launch({
        val response = questionSheetServer.examReport(params)
        questionYearStatistics.value = response
    }, { error, code -> callBackIml.callMessage(error, code) }
    )

    fun yearStat(params: HashMap<String, String>, callBackIml: CallBackIml) = launch({
        val response = questionSheetServer.yearStat(params)
        questionYearStatistics.value = response
    }, { error, code -> callBackIml.callMessage(error, code) }
    )


}
