/*
 * Builds and shows a permission dialog pinned to the bottom of the screen, branded for the host
 * app's package, and reports analytics events when it is shown and when either button is tapped.
 * showPermitDialog inflates the layout and has bindDialogViews fill in the icons and titles. It
 * then styles and shows the window and wires the enable and cancel buttons. Each button tracks an
 * event, calls the PermitCallback and dismisses the dialog. The display event is sent once per
 * call, after the listeners are attached. Every event carries page_num together with the caller's
 * prePageId.
 */
package com.oplus.games.mygames.ui.main

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import contract.PermitCallback
import com.oplus.games.mygames.R
import com.oplus.games.mygames.utils.DataTrackManager

class GameUsageLoader(var mContext: Context) {
    val page_num: String = "248"
    /**
     * prePageId is passed unchanged into every tracked event. A dismissed dialog calls btnClick's
     * onGrant or onCancel, never both, because each button dismisses the dialog.
     */
    fun showPermitDialog(prePageId: String, btnClick: PermitCallback) {
        val builder =
            AlertDialog.Builder(mContext, R.style.UsagePermit_Dlg)
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.useage_permit_dlg_layout, null)
        builder.setView(view)
        bindDialogViews(view)
        val dlg = builder.create()
        // With cancelling disabled, the back button and outside touches cannot close the dialog,
        // so the two buttons are the only way out and each one reports to the callback.
        dlg.setCancelable(false)
        // If the dialog has no window, the bottom placement and full-width styling are skipped and
        // the dialog is shown with default framing.
        if (dlg.window != null) {
            dlg.window!!.setGravity(Gravity.BOTTOM)
            // Zero decor padding plus a transparent background lets the inflated layout draw its
            // own edges and span the full width.
            dlg.window!!.decorView.setPadding(0, 0, 0, 0)
            dlg.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dlg.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dlg.show()
        val tvEnable = view.findViewById<View>(R.id.tv_enable)
        tvEnable.setOnClickListener {
            val keyMap = HashMap<String, String>()
            keyMap["page_num"] = page_num
            keyMap["pre_page_num"] = prePageId
            // click_type separates the two buttons within one event id: "0" here for enable, "1"
            // in the cancel listener.
            keyMap["click_type"] = "0"
            DataTrackManager.getInstance().trackCategoryEventData(
                "10_1002",
                "10_1002_037",
                keyMap
            )
            // The callback runs before dismiss, so it is called while the dialog is still showing.
            btnClick.onGrant()
            dlg.dismiss()
        }
        val tvCancel = view.findViewById<View>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            val keyMap = HashMap<String, String>()
            keyMap["page_num"] = page_num
            keyMap["pre_page_num"] = prePageId
            keyMap["click_type"] = "1"
            DataTrackManager.getInstance().trackCategoryEventData(
                "10_1002",
                "10_1002_037",
                keyMap
            )
            btnClick.onCancel()
            dlg.dismiss()
        }

        val keyMap = HashMap<String, String>()
        keyMap["page_num"] = page_num
        keyMap["pre_page_num"] = prePageId
        DataTrackManager.getInstance().trackCategoryEventData(
            "10_1001",
            "10_1001_001",
            keyMap
        )
    }

    /**
     * Picks the app label and the fixed title by comparing mContext.packageName with two package
     * names. Any other package gets the games strings. The same icon and title are written to both
     * steps.
     */
    fun bindDialogViews(view: View) {
        val packageName = mContext.packageName
        val appName: String
        val gameName: String
        if (packageName == "com.coloros.gamespaceui") {//gameSpace
            appName = mContext.getString(R.string.gamespace_app_name)
            gameName = "Game Space"
        } else if (packageName == "com.heytap.games.forum") {//heyTap
            appName = mContext.getString(R.string.heytap_app_name)
            gameName = "HeyTap Games"
        } else {
            appName = mContext.getString(R.string.games_app_name)
            gameName = "Games"
        }
        val icon = mContext.packageManager.getApplicationIcon(mContext.packageName)
        (view.findViewById<View>(R.id.img_icon_step_one) as ImageView).setImageDrawable(icon)
        (view.findViewById<View>(R.id.img_icon_step_two) as ImageView).setImageDrawable(icon)
        (view.findViewById<View>(R.id.tv_title_one) as TextView).text = gameName
        (view.findViewById<View>(R.id.tv_title_two) as TextView).text = gameName
        (view.findViewById<View>(R.id.tv_title) as TextView).text =
            mContext.resources.getString(R.string.games_useage_permit_step_one, appName)
    }
}
