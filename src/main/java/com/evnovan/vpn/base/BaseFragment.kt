/*
 * Base for fragments that hold a view binding. onCreateView creates the view model, the progress
 * dialog and the binding, then calls onStarted before returning the root view. onDestroyView
 * clears the binding, so binding can only be read between those two calls.
 */
package com.evnovan.vpn.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.evnovan.vpn.network.MainViewModel
import com.evnovan.vpn.network.RetrofitBuilder
import com.evnovan.vpn.network.ViewModelFactory
import com.evnovan.vpn.widget.DialogProgress

abstract class BaseFragment<V : ViewBinding?> : Fragment() {

    private var _binding: V? = null
    private var _view: View? = null
    lateinit var loading: DialogProgress

    /**
     * Throws instead of returning null, so a use outside the view's lifetime fails at once.
     */
    val binding: V
        get() {
            if (_binding == null) {
                throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")
            }
            return _binding!!
        }

    lateinit var viewModel: MainViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewModel()
        loading = DialogProgress(requireContext())
        _binding = getBinding(this, inflater, container)
        // Runs after binding, viewModel and loading are assigned, so subclasses may use all three
        // here.
        onStarted(savedInstanceState)
        _view = binding!!.root
        return binding!!.root
    }

    private fun setupViewModel() {
        // The provider is scoped to this fragment, so later views of the same fragment get the
        // same MainViewModel; RetrofitBuilder.build() still runs on every call.
        viewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(RetrofitBuilder.build())
            ).get(MainViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later reads of binding throw.
        _binding = null
        _view = null
    }

    open fun onStarted(savedInstanceState: Bundle?) {}
}
