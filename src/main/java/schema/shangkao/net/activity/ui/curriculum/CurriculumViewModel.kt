/*
 * Holds one text value, kept privately mutable and exposed to observers only as read-only
 * LiveData.
 */
package schema.shangkao.net.activity.ui.curriculum

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import schema.shangkao.lib_base.mvvm.vm.BaseViewModel

class CurriculumViewModel : BaseViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
