/*
 * Shows an exit-confirmation dialog that hosts the injected CloseAd banner, with one button that
 * finishes the app's activities and another that only dismisses. The same AdView instance is
 * shared between openings, so onDismiss calls refereshAds to give the next opening a new,
 * unparented view with a new request already loading.
 */
package beldatia.co.kr.commonlib.admob

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

import beldatia.co.kr.commonlib.R

class FinishDialogFragment : DialogFragment() {
    /**
     * Resolved lazily through Koin under the CLOSE_ADS qualifier; its adview field is what the
     * layout attaches.
     */
    val closeAd by inject<CloseAd>(named("CLOSE_ADS"))

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeAd.refereshAds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.dialog_finish_ad, null)
        // Empties the ad container of any children declared in the layout before the banner is
        // added.
        view.findViewById<FrameLayout>(R.id.adView).removeAllViews()

        // The shared ad view can only be attached while it has no parent
        if(closeAd.adview.parent == null){
            view.findViewById<FrameLayout>(R.id.adView).addView(closeAd.adview)
        }

        view.findViewById<Button>(R.id.dialog_finish).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                ActivityCompat.finishAffinity(activity as Activity)
            }
        })
        view.findViewById<Button>(R.id.dialog_cancle).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        return view
    }
}
