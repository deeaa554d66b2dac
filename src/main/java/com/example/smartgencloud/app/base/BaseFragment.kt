/*
 * Base fragment that builds its view model and layout binding from the two type arguments its
 * subclass gives, then wires the loading dialog and the error toast. onCreateView makes the view
 * model and inflates the binding; onViewCreated ties both to the view's lifecycle and calls
 * initView, onRequestSuccess and onBindViewClick in that order. Only the first onResume calls
 * lazyLoadData.
 */
package com.example.smartgencloud.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.smartgencloud.BR
import com.helper.base.BaseViewModel
import com.helper.ext.showToast
import state.LoadStatusEntity

/** The base of the app's fragments, as BaseActivity without the toolbar; lazyLoadData runs on the first resume. */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mBind: DB
    lateinit var mViewModel: VM
    /**
     * Kept on the fragment, not the view, so it is not reset when the view is rebuilt and
     * lazyLoadData runs once per fragment instance.
     */
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // types[0] is VM and types[1] is DB, as the subclass or one of its parents passes them to
        // BaseFragment.
        val types = typeArguments(javaClass, BaseFragment::class.java)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        // Inflated against container for its layout params but not attached; the fragment manager
        // attaches the returned root.
        mBind = inflateBinding(inflater, types[1], container)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBind.lifecycleOwner = viewLifecycleOwner
        mBind.setVariable(BR.viewModel, mViewModel)
        val loading = LoadingDialog(requireContext())
        // Observed with the view's lifecycle, so these observers end with the view and are not
        // stacked when the view is created again.
        mViewModel.loadingChange.loading.observe(viewLifecycleOwner) { loading.show(it) }
        mViewModel.loadingChange.showError.observe(viewLifecycleOwner) { onRequestError(it) }
        initView(savedInstanceState)
        onRequestSuccess()
        onBindViewClick()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)

    /** Loads the data when the fragment is first shown. */
    open fun lazyLoadData() {}

    open fun onRequestSuccess() {}

    open fun onBindViewClick() {}

    open fun onLoadRetry() {}

    open fun onRequestError(loadStatus: LoadStatusEntity) {
        showToast(loadStatus.errorMessage)
    }
}
