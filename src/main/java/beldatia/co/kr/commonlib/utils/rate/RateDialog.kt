/*
 * Builds a MaterialDialog whose custom view is a vertical column of tappable rows, one per Rates
 * value, each showing its label with its emotion icon on the left. A tap closes this dialog and
 * opens a second one whose title, message and button labels all come from the chosen Rates value.
 */
package beldatia.co.kr.commonlib.utils.rate

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

import beldatia.co.kr.commonlib.R
import beldatia.co.kr.commonlib.utils.ext.openPlayStore

/**
 * Offers the three Rates; the one chosen asks its follow-up question, and yes opens the store
 * listing for GOOD or a feedback mail for NORMAL and BAD.
 */
class RateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val dialog = MaterialDialog(activity)
        val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // Rows follow the enum's declaration order.
        Rates.values().forEach { rate ->
            rows.addView(TextView(activity).apply {
                setText(rate.holder)
                setCompoundDrawablesWithIntrinsicBounds(rate.emotion, 0, 0, 0)
                compoundDrawablePadding = 24
                setPadding(48, 24, 48, 24)
                setOnClickListener {
                    // The first dialog is dismissed before the follow-up is built, so only one is
                    // on screen at a time.
                    dialog.dismiss()
                    ask(activity, rate)
                }
            })
        }
        // customView places the rows inside the MaterialDialog, which is returned as the
        // fragment's Dialog.
        return dialog.customView(view = rows)
    }

    private fun ask(activity: Activity, rate: Rates) {
        MaterialDialog(activity).show {
            title(rate.askTitleId)
            message(rate.askContentId)
            positiveButton(rate.askYesId) {
                if (rate == Rates.GOOD) {
                    activity.openPlayStore(activity.packageName)
                } else {
                    try {
                        // ACTION_SENDTO with a bare mailto: uri limits the handlers to mail apps.
                        // The recipient and the app-name subject travel as extras.
                        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                            .putExtra(Intent.EXTRA_EMAIL, arrayOf("help@support.example"))
                            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
            negativeButton(rate.askNoId)
        }
    }
}
