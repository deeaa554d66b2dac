package com.example.smartgencloud.ui.widget

import android.content.Context
import com.lxj.xpopup.core.ImageViewerPopupView

/** The app's full-screen viewer of picked pictures. */
class CustomImageViewerPopup(context: Context) : ImageViewerPopupView(context)
