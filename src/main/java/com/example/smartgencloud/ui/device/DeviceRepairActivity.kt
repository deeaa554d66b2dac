/*
 * A device repair request form: it fills a list with input rows, lets the user pick up to six
 * gallery images (compressed before they return) and preview them full screen, and takes an
 * address with coordinates back from another screen through activity result code 8. On confirm it
 * gathers the non-empty row values into a string map, adds the stored token and any coordinates,
 * and submits the map with the images through the view model, closing the screen on success. The
 * list selectList is shared by the picker, the grid adapter, the preview and the submit step, and
 * lo/la carry state from the activity result to submit.
 */
package com.example.smartgencloud.ui.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import storage.KeyValueStore
import toolbar.initBack

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.findItemByTag
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.app.util.GlideImageEngine
import com.example.smartgencloud.app.util.ImageSelectGridAdapter
import com.example.smartgencloud.databinding.ActivityDevceRepairBinding
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.example.smartgencloud.ui.device.viewmodel.DeviceViewModel
import com.example.smartgencloud.ui.widget.CustomImageViewerPopup
import com.helper.ext.getColorExt
import com.helper.ext.dp
import com.helper.ext.clickDebounce
import com.helper.ext.getStringExt
import com.helper.ext.showToast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.util.SmartGlideImageLoader

import permission.PermissionHelper

import com.lxj.xpopup.XPopup

import format.TextFormatter


import state.LoadStatusEntity

import compress.CompressListener
import compress.ImageCompressor

import java.io.File

class DeviceRepairActivity : BaseActivity<DeviceViewModel, ActivityDevceRepairBinding>() {
    /**
     * Holds the form rows; submit casts every item to InputViewItem, so only that item type may be
     * added here.
     */
    val inputListItem = DslAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.home_device_set_eight),
            onBack = { finish() },
            onRightClick = {},
            showBack = true
        )

        mBind.tvDeviceRepairOk.text = getStringExt(R.string.mine_ok)
        mBind.brvDeviceRepairItem.run {
            adapter = inputListItem
            linear()
            divider {
                setColor(getColorExt(R.color.gray_e2e))
                setMargin(20, 20, true)
                setDivider(0.5f.dp)
                endVisible = true
            }
        }
        // Each row's itemKey becomes its key in the submitted map, and itemTag lets
        // onActivityResult find the address row; the last row sets neither, so it cannot be found
        // by tag.
        inputListItem.render {
            InputViewItem()() {
                title = getStringExt(R.string.home_device_repair_add_one)
                // The hint is the shared hint template formatted with the same string used as the
                // row title.
                hit = TextFormatter.format(
                    getStringExt(R.string.home_device_add_one_hit),
                    getStringExt(R.string.home_device_repair_add_one)
                )
                itemKey = "lianxiren"
                itemTag = "lianxiren"
            }
            InputViewItem()() {
                title = getStringExt(R.string.home_device_repair_add_two)
                hit = TextFormatter.format(
                    getStringExt(R.string.home_device_add_one_hit),
                    getStringExt(R.string.home_device_repair_add_two)
                )
                itemKey = "lianxidianhua"
                itemTag = "lianxidianhua"
            }
            InputViewItem()() {
                title = getStringExt(R.string.home_device_repair_add_three)
                hit = TextFormatter.format(
                    getStringExt(R.string.home_device_add_one_hit),
                    getStringExt(R.string.home_device_repair_add_three)
                )
                // The two rows that set an inputType also receive the activity as their context.
                inputType = 5
                context = this@DeviceRepairActivity
                itemKey = "fuwudizhi"
                itemTag = "fuwudizhi"
            }
            InputViewItem()() {
                title = getStringExt(R.string.home_device_repair_add_five)
                hit = TextFormatter.format(
                    getStringExt(R.string.home_device_add_one_hit),
                    getStringExt(R.string.home_device_repair_add_five)
                )
                itemKey = "guzhangmiaoshu"
                itemTag = "guzhangmiaoshu"
            }
            InputViewItem()() {
                title = getStringExt(R.string.home_device_repair_add_four)
                inputType = 10
                context = this@DeviceRepairActivity
            }
        }

        // Picked images show in a three-column grid.
        mBind.brvDeviceRepairSelectPhoto.grid(3)
        //设置适配器
        imageSelectGridAdapter = ImageSelectGridAdapter(this) {
            // With both permissions granted the gallery opens at once; otherwise a confirm popup
            // asks first, then the request runs, and on denial a toast is shown and settings open
            // for the returned permissions.
            if (PermissionHelper.isGranted(
                    this, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA"
                )
            ) {
                choicePhotoWrapper()
            } else {
                XPopup.Builder(this).isDestroyOnDismiss(true).asConfirm(
                    "请开启存储权限、相机权限", "开启文件管理权限、相机权限上传图片"
                ) {
                    PermissionHelper.with(this)
                        .permission(arrayOf("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA"))
                        .request { permissions, allGranted ->
                            if (allGranted) {
                                choicePhotoWrapper()
                            } else {
                                //用户拒绝
                                showToast(getStringExt(R.string.permission_dis))
                                PermissionHelper.openPermissionSettings(this, permissions)
                            }
                        }
                }.show()
            }
        }

        // This limit must match setMaxSelectNum(6) in choicePhotoWrapper, or the grid and the
        // picker disagree on how many images fit.
        imageSelectGridAdapter.setSelectMax(6)
        imageSelectGridAdapter.setSelectList(selectList)
        mBind.brvDeviceRepairSelectPhoto.adapter = imageSelectGridAdapter
        // 预览

        imageSelectGridAdapter.setOnItemClickListener { position, v ->
            val paths: ArrayList<String?> = ArrayList()
            for (media in selectList) {
                paths.add(media.path)
            }
            val popupView = CustomImageViewerPopup(this)
            // The viewer opens from the clicked cell's image view at that cell's index.
            popupView.setSrcView(v.findViewById(R.id.iv_select_pic) as ImageView, position)
            popupView.setImageUrls(paths.filterNotNull())
            popupView.isInfinite(false) //是否取消图片可以无限滑动的特性
            popupView.isShowPlaceholder(false) //是否显示占位白色
            popupView.isShowSaveButton(false)
            popupView.setXPopupImageLoader(SmartGlideImageLoader())
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(popupView).show()
        }
    }

    /**
     * Both stay empty until an address result arrives, and submit adds them only when they are not
     * blank.
     */
    var lo: String = ""
    var la: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                8 -> {
                    // A string template turns a missing extra into the text "null", which is not
                    // blank and would be sent.
                    la = "${data.getStringExtra("la")}"
                    lo = "${data.getStringExtra("lo")}"
                    val addressItem =
                        inputListItem.adapterItems.findItemByTag("fuwudizhi") as InputViewItem
                    // The address extra goes straight into the row tagged "fuwudizhi", and
                    // updateItem with that tag redraws it so the new text shows.
                    addressItem.inputText = "${data.getStringExtra("address")}"
                    inputListItem.updateItem("fuwudizhi")
                }
            }
        }
    }

    override fun onBindViewClick() {
        // Debounced so repeated taps do not send the request more than once in quick succession.
        mBind.tvDeviceRepairOk.clickDebounce {
            val map: MutableMap<String, String> = mutableMapOf()
            // Only rows with text are sent; for example, with just the first two rows filled the
            // map holds "lianxiren" and "lianxidianhua", then "token", and "longitude"/"latitude"
            // only if an address was picked.
            inputListItem.adapterItems.forEach {
                it as InputViewItem
                if (it.value.isNotEmpty()) {
                    it.value?.let { it1 -> map[it.itemKey] = it1 }
                }
            }
            // The token is read from the key-value store under "deviceToke"; if nothing is stored
            // the template yields "null".
            map["token"] = "${KeyValueStore.get().decodeString("deviceToke")}"
            if (!lo.isBlank()) {
                map["longitude"] = lo
            }
            if (!la.isBlank()) {
                map["latitude"] = la
            }
            // The call may return null, and then nothing is observed; on a result the screen
            // toasts success and closes.
            mViewModel.setDeviceRepairAdd(map, selectList)?.observe(this) {
                showToast(getStringExt(R.string.Success))
                finish()
            }
        }
    }

    /**
     * Opens the image-only gallery with the current selection preselected, so a new pick starts
     * from what is already chosen and returns the full set.
     */
    private fun choicePhotoWrapper() {
        // 进入相册
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()) // 图片
            .setImageEngine(GlideImageEngine.getInstance()) // 图片加载引擎
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .setMaxSelectNum(6)
            // 最大图片选择数量
            .setSelectedData(selectList)
            .setCompressEngine(CompressFileEngine { context: Context?, source: ArrayList<Uri?>?, call: OnKeyValueResultCallbackListener? ->
                ImageCompressor.with(context).load(source).setCompressListener(object : CompressListener {// 压缩的监听回调时需要做的事
                    override fun onStart() {}
                    // A failed compression reports a null path for that source instead of dropping
                    // it.
                    override fun onError(source: String, e: Throwable) {
                        call?.onCallback(source, null)
                    }

                    override fun onSuccess(source: String, compressFile: File) {
                        // On success the picker gets the compressed file's absolute path in place
                        // of the source.
                        call?.onCallback(source, compressFile.absolutePath)
                    }
                }).launch()
            }).forResult(object : OnResultCallbackListener<LocalMedia> {
                /**
                 * 结果回调
                 */
                @SuppressLint("NotifyDataSetChanged")
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // selectList is the same list held by the adapter and read by the preview, so
                    // what is put here is seen by both.
                    // The result is the whole selection, the earlier picks included (handed in
                    // through setSelectedData), so it replaces them.
                    selectList.clear()
                    selectList.addAll(result)
                    imageSelectGridAdapter.update(selectList)
                }

                /** 取消  */
                override fun onCancel() {}
            })
    }

    /**
     * Assigned in initView; choicePhotoWrapper's result callback uses it, so it must be set before
     * the picker can open.
     */
    lateinit var imageSelectGridAdapter: ImageSelectGridAdapter

    /**
     * One list instance for the whole activity: it is given to the adapter and the picker, and
     * submit reads it, so it is cleared and refilled, never replaced.
     */
    private var selectList: ArrayList<LocalMedia> = ArrayList()


    /**
     * Request failures are only shown as a toast of the error message; the form stays open for
     * another try.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        showToast(loadStatus.errorMessage)
    }
}
