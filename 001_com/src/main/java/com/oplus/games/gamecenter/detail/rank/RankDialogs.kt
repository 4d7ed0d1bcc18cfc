/*
 * Shows the rank screen's permission and public-info dialogs and opens app permission settings,
 * all through static helpers on a companion object. The settings helper chooses between the
 * platform app-details screen and a vendor permission screen, based on whether the caller holds a
 * given permission. Either screen is launched for a result under the caller's request code. Both
 * dialog builders inflate a layout, then create a non-cancelable, bottom-anchored, full-width
 * dialog with a transparent background and show it. Only after that do they wire cancel and
 * confirm views, where confirm runs the optional action before dismissing.
 */
package com.oplus.games.gamecenter.detail.rank

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.oplus.games.core.CoreResources
import com.oplus.games.explore.ExploreResources
import com.oplus.games.utils.ExplorePrefs

/**
 * Holds no instance state, so callers reach every entry point through the companion, for example
 * RankDialogs.showPermissionDialog(ctx, null).
 */
class RankDialogs {
    companion object Helper {

        /**
         * 打开应用权限界面
         */
        fun openAppPermissionSettings(context: Activity, packageName: String, requestCode: Int) {
            try {
                // When the permission is not granted the standard details screen opens; otherwise
                // the vendor action is tried first.
                if (ContextCompat.checkSelfPermission(
                        context,
                        "com.oppo.permission.SECURITY_ACTION"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.parse("package:$packageName")
                    intent.data = uri
                    // The result comes back through the activity's onActivityResult with the same
                    // requestCode, so callers match on that value.
                    context.startActivityForResult(intent, requestCode) //此为设置完成后返回到获取界
                } else {
                    // If no activity handles the vendor action, startActivityForResult throws; the
                    // catch then falls back to the standard details screen.
                    try {
                        var intent = Intent("oppo.intent.action.PERMISSION_APP_DETAIL")
                        val bundle = Bundle()
                        // The key is set explicitly to a null list, while packageName and source
                        // identify the target app and caller.
                        bundle.putStringArrayList("permissionList", null)
                        bundle.putString("packageName", packageName)
                        bundle.putString("source", "Settings")
                        intent.putExtras(bundle)
                        context.startActivityForResult(intent, requestCode)
                    } catch (error: Throwable) {
                        // Fall back to the standard app details screen
                        var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri: Uri = Uri.parse("package:$packageName")
                        intent.data = uri
                        context.startActivityForResult(intent, requestCode) //此为设置完成后返回到获取界
                    }
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * 获取位置权限
         */
        fun showPermissionDialog(context: Context, action: (() -> Unit)?) {
            // The Bottom_Dlg style applies only here; showPublicInfoDialog builds with the
            // context's default dialog theme.
            val builder = AlertDialog.Builder(context, ExploreResources.StyleRes.Bottom_Dlg)
            val view = LayoutInflater.from(context)
                .inflate(ExploreResources.Layout2.rank_location_dlg_layout, null)
            builder.setView(view)
            // The title is a format string filled with this app's own label, resolved from
            // labelRes.
            val title = context.getString(
                CoreResources.StringRes.permission_dialog_title,
                context.getString(context.applicationInfo.labelRes)
            )
            view.findViewById<TextView>(ExploreResources.Id.tv_title)
                .setText(title)
            val dialog = builder.create()
            // Back presses and outside touches won't close it; only the cancel and confirm views
            // dismiss it.
            dialog.setCancelable(false)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The view was inflated with a null parent, so the window size set here gives the
            // dialog its full width.
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
            view.findViewById<View>(ExploreResources.Id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            view.findViewById<View>(ExploreResources.Id.tv_confirm)
                .setOnClickListener {
                    // The action runs before dismissal; a null action just closes the dialog.
                    action?.invoke()
                    dialog.dismiss()
                }

        }

        /**
         * 展示榜单自愿公开信息提示
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun showPublicInfoDialog(context: Context, action: (() -> Unit)?) {
            val status = ExplorePrefs.getPublicInfo(context)
            // Traced: status 1 gives cancel_display_title, status 0 also gives
            // cancel_display_title, and null or any other value, e.g. 2, gives
            // allow_user_info_tip.
            val resource = if (status == null || status != 1) {
                if (status == null || status != 0) {
                    ExploreResources.StringRes.exp_ranking_allow_user_info_tip
                } else {
                    ExploreResources.StringRes.exp_ranking_cancel_display_title
                }
            } else {
                ExploreResources.StringRes.exp_ranking_cancel_display_title
            }
            val builder = AlertDialog.Builder(context)
            val view = LayoutInflater.from(context)
                .inflate(ExploreResources.Layout2.rank_pub_info_dlg_layout, null)
            builder.setView(view)
            view.findViewById<TextView>(ExploreResources.Id.tv_title)
                .setText(context.getText(resource))
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
            // Listeners are attached after show(); clicks arrive later through the event loop, so
            // none are missed.
            view.findViewById<View>(ExploreResources.Id.tv_confirm)
                .setOnClickListener { onInfoConfirm(action, dialog, it) }
            view.findViewById<View>(ExploreResources.Id.tv_cancel)
                .setOnClickListener {
                    onInfoCancel(dialog, it)
                }
        }

        /**
         * Shared confirm handler, which invokes the optional action first and then dismisses the
         * dialog.
         */
        private fun onInfoConfirm(action: (() -> Unit)?, dlg: AlertDialog, v: View) {
            action?.invoke()
            dlg.dismiss()
        }

        /**
         * Cancel only dismisses; it never calls the action or changes the stored public-info
         * preference.
         */
        private fun onInfoCancel(dlg: AlertDialog, v: View) {
            dlg.dismiss()
        }
    }
}
