/*
 * Inflates the binding named by the subclass's type argument and sets it as content; binding
 * exists only after super.onCreate.
 */
package com.evnovan.vpn.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding(this, layoutInflater, null)
        setContentView(binding.root)
    }
}
