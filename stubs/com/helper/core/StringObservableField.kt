// Stand-in for the MVVM helper library's observable text: an ObservableField<String> that never reads null.
package com.helper.core

import androidx.databinding.ObservableField

class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
