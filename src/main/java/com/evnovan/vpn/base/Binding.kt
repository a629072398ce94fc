package com.evnovan.vpn.base

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class that the owner names as its superclass's type argument, through that
 * class's static inflate(LayoutInflater, ViewGroup, Boolean).
 */
@Suppress("UNCHECKED_CAST")
fun <VB> getBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?): VB {
    // Fails with a cast error unless the owner's direct superclass is generic, as in
    // BaseActivity<ActivityMainBinding>, whose first argument is used.
    val type = owner.javaClass.genericSuperclass as ParameterizedType
    val bindingClass = type.actualTypeArguments[0] as Class<*>
    val inflate = bindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, inflater, container, false) as VB
}
