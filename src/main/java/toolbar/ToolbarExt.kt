package toolbar

import android.view.View
import androidx.annotation.DrawableRes
import com.example.smartgencloud.ui.widget.CustomToolBar

/**
 * Sets up a screen's toolbar: the title, the back button and its action, the right button (its text or icon) and
 * its action. A hidden right button keeps its room, so the title stays in the middle.
 */
fun CustomToolBar.initBack(
    title: String,
    rightText: String = "",
    onBack: (CustomToolBar) -> Unit = {},
    onRightClick: (CustomToolBar) -> Unit = {},
    showBack: Boolean = true,
    showRight: Boolean = false,
    @DrawableRes rightIcon: Int = 0,
): CustomToolBar {
    titleView.text = title
    backView.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
    backView.setOnClickListener { onBack(this) }
    rightView.text = rightText
    rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0)
    rightView.visibility = if (showRight) View.VISIBLE else View.INVISIBLE
    rightView.setOnClickListener { onRightClick(this) }
    return this
}
