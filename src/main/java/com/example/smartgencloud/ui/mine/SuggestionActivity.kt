package com.example.smartgencloud.ui.mine

import android.os.Bundle
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.databinding.ActivitySuggestionBinding
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import com.helper.ext.clickDebounce
import com.helper.ext.getStringExt
import com.helper.ext.showToast
import toolbar.initBack

/** The feedback form: the text typed is sent as the view model's first field; on success it says so and closes. */
class SuggestionActivity : BaseActivity<MineViewModel, ActivitySuggestionBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(getStringExt(R.string.mine_user_suggestion), onBack = { finish() })
    }

    override fun onBindViewClick() {
        mBind.tvSuggestionOk.clickDebounce {
            mViewModel.firstInput.set(mBind.etSuggestionInfo.text.toString())
            mViewModel.setSuggestionInfo()?.observe(this) {
                showToast(getStringExt(R.string.Success))
                finish()
            }
        }
    }
}
