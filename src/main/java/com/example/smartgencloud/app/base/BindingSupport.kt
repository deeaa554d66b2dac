package com.example.smartgencloud.app.base

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.smartgencloud.DataBinderMapperImpl
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** The type arguments that [cls] or one of its superclasses gives to [base]. */
internal fun typeArguments(cls: Class<*>, base: Class<*>): Array<Type> {
    var type: Type? = cls.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType && type.rawType == base) return type.actualTypeArguments
        type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    error("${cls.name} does not extend ${base.simpleName}")
}

/** Inflates the layout whose binding class is [binding] (ActivityAboutUsBinding: activity_about_us). */
internal fun <DB : ViewDataBinding> inflateBinding(inflater: LayoutInflater, binding: Type, parent: ViewGroup?): DB {
    val name = (binding as Class<*>).simpleName.removeSuffix("Binding").replace(Regex("(?<=.)(?=[A-Z])"), "_").lowercase()
    val layoutId = DataBinderMapperImpl().getLayoutId("layout/${name}_0")
    return DataBindingUtil.inflate(inflater, layoutId, parent, false)
}

/** The dialog shown while a request with a loading dialog runs. */
internal class LoadingDialog(private val context: Context) {
    private var dialog: AlertDialog? = null

    /** Shows [message], or hides the dialog when it is null. */
    fun show(message: String?) {
        if (message == null) {
            dialog?.dismiss()
            dialog = null
        } else if (dialog == null) {
            dialog = AlertDialog.Builder(context).setMessage(message).setCancelable(false).show()
        }
    }
}
