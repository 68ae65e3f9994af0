/*
 * Zero-argument function that returns the fragment it was built with every time it is invoked.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MyCommentFragmentSpecialInlinedViewModelsDefault1(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
