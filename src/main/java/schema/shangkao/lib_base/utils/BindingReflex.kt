package schema.shangkao.lib_base.utils

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Makes the ViewBinding that a screen names as a type argument of its base class
 * (BaseFrameActivity<ActivityXxxBinding, …>), through the binding's static inflate(LayoutInflater).
 */
object BindingReflex {

    /**
     * Walks [aClass] and its superclasses for the first type argument that is a ViewBinding, so a
     * subclass of a subclass still finds the binding its parent named.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> reflexViewBinding(aClass: Class<*>, inflater: LayoutInflater): VB {
        var cls: Class<*>? = aClass
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                for (argument in type.actualTypeArguments) {
                    if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                        val inflate = argument.getDeclaredMethod("inflate", LayoutInflater::class.java)
                        return inflate.invoke(null, inflater) as VB
                    }
                }
            }
            cls = cls.superclass
        }
        throw IllegalArgumentException("${aClass.name} names no ViewBinding type argument")
    }
}
