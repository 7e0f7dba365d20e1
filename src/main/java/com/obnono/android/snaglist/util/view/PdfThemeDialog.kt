/*
 * Lets the user pick one of three PDF themes from a dialog that shows a preview image for each.
 * Glide loads the previews from bundled asset files. Tapping a theme row reports the matching
 * UserDefaults.Theme to the optional listener and then dismisses the dialog. Back closes it
 * without reporting a choice.
 */
package com.obnono.android.snaglist.util.view

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import com.obnono.android.snaglist.R
import com.obnono.android.snaglist.features.settings.model.UserDefaults
import com.bumptech.glide.Glide

class PdfThemeDialog(context: Context, private val listener: OnThemeSelectedListener?) : Dialog(context){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_theme)

        initViews()
    }

    /**
     * Called from onCreate after setContentView, because every findViewById here needs the
     * inflated layout.
     */
    private fun initViews() {

        Glide.with(context)
            .load(Uri.parse("file:///android_asset/images/classic.jpg"))
            .into(findViewById<ImageView>(R.id.themeClassicImage))
        Glide.with(context)
            .load(Uri.parse("file:///android_asset/images/lighter.jpg"))
            .into(findViewById<ImageView>(R.id.themeLighterImage))
        Glide.with(context)
            .load(Uri.parse("file:///android_asset/images/BlackInk.jpg"))
            .into(findViewById<ImageView>(R.id.themeBlackInkImage))

        // Each row reports its theme before dismissing. With a null listener the tap only closes
        // the dialog.
        findViewById<LinearLayout>(R.id.themeClassic).setOnClickListener {
            listener?.onThemeSelected(UserDefaults.Theme.Classic)
            dismiss()
        }

        findViewById<LinearLayout>(R.id.themeLighter).setOnClickListener {
            listener?.onThemeSelected(UserDefaults.Theme.Lighter)
            dismiss()
        }

        findViewById<LinearLayout>(R.id.themeBlackInk).setOnClickListener {
            listener?.onThemeSelected(UserDefaults.Theme.BlackInk)
            dismiss()
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    interface OnThemeSelectedListener {
        fun onThemeSelected(theme: UserDefaults.Theme)
    }
}
