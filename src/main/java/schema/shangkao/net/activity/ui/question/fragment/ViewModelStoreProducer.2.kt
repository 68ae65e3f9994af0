package schema.shangkao.net.activity.ui.question.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate : Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore>{

    /**
     * Reading value resolves the lazy owner only when the store is needed.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore

}
