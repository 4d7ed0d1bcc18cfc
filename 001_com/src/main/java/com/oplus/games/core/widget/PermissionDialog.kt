/*
 * Shows a bottom-anchored dialog that explains why the app needs the given permissions, with a
 * name line and a hint line for each permission found in a lookup map. show() inflates the layout,
 * adds rows for the known permissions, and calls confirm at once without a dialog if none matched.
 * The OK and cancel buttons run the callbacks passed to show(), dismiss, and record a click stat.
 * A back press or outside touch runs the callback from setOnCancel instead.
 */
package com.oplus.games.core.widget

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ui.binding.DialogPermissionInformBinding
import com.heytap.games.client.module.statis.upload.StatsUploader
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog
import com.oplus.common.ktx.dpToPx
import com.oplus.games.core.CoreResources

/**
 * 权限提示弹窗
 */
class PermissionDialog(val context: Context, vararg val permissions: String) {
    companion object {
        /**
         * Maps a permission to a pair of string resources: the display name first, then the
         * explanation. Only READ_EXTERNAL_STORAGE has an entry, so other permissions add no rows.
         */
        private val permissionHintInfo = hashMapOf(
                Manifest.permission.READ_EXTERNAL_STORAGE to (CoreResources.StringRes.permission_storage_name to CoreResources.StringRes.read_storage_permission_hint)
        )
    }

    /**
     * 弹窗被取消（返回键或点击弹窗外部）时的回调
     */
    private var cancelCallback: () -> Unit = {}

    /**
     * 添加取消时的回调
     * @see cancelCallback
     */
    fun setOnCancel(cancel: () -> Unit): PermissionDialog {
        cancelCallback = cancel
        return this
    }

    /**
     * 统计需要使用的页面号
     */
    private var pageNum = "1006"

    /**
     * 展示权限说明弹窗；没有需要说明的权限时直接回调 confirm
     */
    fun show(confirm: () -> Unit, cancel: () -> Unit = {}) {

        val binding = DialogPermissionInformBinding.inflate(LayoutInflater.from(context))

        // The title is formatted with the app's own label, read through applicationInfo.labelRes.
        binding.title.text = context.getString(CoreResources.StringRes.permission_dialog_title,
                context.getString(context.applicationInfo.labelRes)
        )

        // Stays true until a known permission is rendered, so it both skips the spacer before the
        // first row and signals that there was nothing to show.
        var isFirst = true

        permissions.forEach { permission ->
            val permissionInfo = permissionHintInfo[permission] ?: return@forEach
            // This resolves to addView(child, width, height), which adds an empty view 1 px wide
            // and 24 dp tall between permission blocks.
            if (!isFirst) {
                // 权限说明之间的间隔
                binding.permissionInfo.addView(View(context), 1, 24.dpToPx())
            }
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.parseColor("#d9ffffff"))
                setText(permissionInfo.first)
                binding.permissionInfo.addView(this)
            }
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.parseColor("#8affffff"))
                setText(permissionInfo.second)
                binding.permissionInfo.addView(this)
            }

            isFirst = false

        }
        // Every permission lacked an entry, so confirm runs directly and neither the dialog nor
        // any stat is produced.
        if (isFirst) {
            confirm()
            return
        }

        // Window gravity 80 is Gravity.BOTTOM.
        val dialog = NearAlertDialog.Builder(context, CoreResources.StyleRes.PermissionAlertDialogTheme)
                .setWindowGravity(80)
                .create()
        // 空监听：点击内容区域时不做任何处理
        binding.root.setOnClickListener {
        }
        binding.ok.setOnClickListener {
            confirm()
            dialog?.dismiss()
            StatsUploader.getInstance().recordEvent(
                    "10_1002",
                    "10_1002_038",
                    mutableMapOf(
                            "page_num" to pageNum,
                            "click_type" to "1"
                    )
            )
        }
        // This is the cancel passed to show(), not cancelCallback; the click stat sends click_type
        // "0" where OK sends "1".
        binding.cancel.setOnClickListener {
            cancel()
            dialog?.dismiss()
            StatsUploader.getInstance().recordEvent(
                    "10_1002",
                    "10_1002_038",
                    mutableMapOf(
                            "page_num" to pageNum,
                            "click_type" to "0"
                    )
            )
        }
        dialog.setCanceledOnTouchOutside(true)
        // dismiss() from the buttons does not fire this listener, so only a back press or outside
        // touch reaches cancelCallback.
        dialog.setOnCancelListener {
            cancelCallback()
        }
        dialog.show()
        dialog.setContentView(binding.root)
        StatsUploader.getInstance().recordEvent(
                "10_1001",
                "10_1001_001",
                mutableMapOf(
                        "page_num" to pageNum
                )
        )
    }

}
