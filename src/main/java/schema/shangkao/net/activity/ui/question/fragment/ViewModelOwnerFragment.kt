/*
 * Wraps a fragment as a no-argument function that returns it.
 */
package schema.shangkao.net.activity.ui.question.fragment

import androidx.fragment.app.Fragment

class ViewModelOwnerFragment(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke() = fragment
}
