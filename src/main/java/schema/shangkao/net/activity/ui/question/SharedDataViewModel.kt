/*
 * Holds the answer-sheet list and a map of shuffled option submit keys in LiveData, so every
 * observer of this shared ViewModel sees each update; both setters use setValue, so call them on
 * the main thread.
 */
package schema.shangkao.net.activity.ui.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.HashMap
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData

class SharedDataViewModel : ViewModel() {

    val bigData = MutableLiveData<List<AnswerSheetData>>()
    val optionShuffleSubmitKeyMap = MutableLiveData<HashMap<Int,HashMap<String, String>>>()

    override fun onCleared() {
        super.onCleared()
    }

    fun setData(data: List<AnswerSheetData>) {
        bigData.setValue(data);
    }

    fun setoptionShuffleSubmitKeyMap(data:HashMap<Int,HashMap<String, String>> ){
        optionShuffleSubmitKeyMap.setValue(data)
    }
}
