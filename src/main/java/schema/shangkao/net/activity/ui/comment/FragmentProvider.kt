/*
 * Wraps a fragment in a function value that returns that same instance on every call.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
