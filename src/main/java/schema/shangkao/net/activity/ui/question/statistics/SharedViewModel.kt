/*
 * Holds the latest HomeRankData in LiveData, so every observer of this view model receives what
 * sendData sets.
 */
package schema.shangkao.net.activity.ui.question.statistics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import schema.shangkao.net.activity.ui.question.data.HomeRankData

class SharedViewModel : ViewModel() {
    val dataLiveData = MutableLiveData<HomeRankData>()
    fun sendData(value: HomeRankData) {
        dataLiveData.value = value
    }
}
