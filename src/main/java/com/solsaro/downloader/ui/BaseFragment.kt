package com.solsaro.downloader.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates the subclass's view binding, then runs init() and listeners() once the view exists, so
 * listeners() can rely on what init() set up. binding is null before the view is created and after
 * it is destroyed.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    var binding: VB? = null

    abstract fun getBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): VB

    abstract fun init()

    abstract fun listeners()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = getBinding(inflater, container, savedInstanceState)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        listeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
