/*
 * Lazily loaded fragment with a HomeViewModel; of its overrides, only onHide and onVisible do
 * anything, each writing one debug log line under the same tag.
 */
package schema.shangkao.net.activity.ui.home

import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.net.databinding.FragmentQuestionAdBinding

class HomeQuestionAdFragment  : LazyFragment<FragmentQuestionAdBinding, HomeViewModel>(),View.OnClickListener {

    /**
     * viewModels() scopes the model to this fragment, so it does not share the activity's
     * HomeViewModel.
     */
    override  val mViewModel: HomeViewModel by viewModels()

    override fun FragmentQuestionAdBinding.initViews() {

    }

    override fun initWebData() {
    }

    override fun initRequestData() {
    }

    override fun initObseve() {
    }

    override fun onClick(v: View) {
    }

    override fun onHide() {
        Log.d("hfhfhhfhf","onHide")
    }

    override fun onVisible() {
        Log.d("hfhfhhfhf","onVisible")
    }

}
