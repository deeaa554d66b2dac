package com.example.smartgencloud.app.base

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.example.smartgencloud.BR
import com.example.smartgencloud.ui.widget.CustomToolBar
import com.helper.base.BaseViewModel
import com.helper.ext.showToast
import state.LoadStatusEntity

/**
 * The base of the app's screens: the view model and the binding of the layout named after DB, under the toolbar.
 * In onCreate: initView, then onRequestSuccess (the observers), then onBindViewClick. A request with a loading
 * dialog shows it while it runs; a failed request goes to onRequestError.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mToolbar: CustomToolBar
    lateinit var mBind: DB
    lateinit var mViewModel: VM
    private lateinit var loading: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = typeArguments(javaClass, BaseActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        mBind = inflateBinding(layoutInflater, types[1], null)
        mBind.lifecycleOwner = this
        mBind.setVariable(BR.viewModel, mViewModel)
        mToolbar = CustomToolBar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(mToolbar)
            addView(mBind.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        loading = LoadingDialog(this)
        mViewModel.loadingChange.loading.observe(this) { loading.show(it) }
        mViewModel.loadingChange.showError.observe(this) { onRequestError(it) }
        initView(savedInstanceState)
        onRequestSuccess()
        onBindViewClick()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    /** Registers the observers of the view model's results. */
    open fun onRequestSuccess() {}

    open fun onBindViewClick() {}

    /** Loads the screen's data (again). */
    open fun onLoadRetry() {}

    open fun onRequestError(loadStatus: LoadStatusEntity) {
        showToast(loadStatus.errorMessage)
    }

    /** The data came: the loading state ends. */
    fun showSuccessUi() {
        loading.show(null)
    }
}
