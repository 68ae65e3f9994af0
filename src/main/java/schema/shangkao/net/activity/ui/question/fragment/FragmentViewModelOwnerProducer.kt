/*
 * Exposes a fragment as a no-argument function that always returns that same fragment.
 */
package schema.shangkao.net.activity.ui.question.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

public class FragmentViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
