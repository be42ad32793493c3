/*
 * Wraps a medium-rectangle AdMob banner built from the given context and ad unit id: the AdView is
 * created during construction, and refereshAds replaces it with a new view and loads a request
 * into it.
 */
package beldatia.co.kr.commonlib.admob

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class CloseAd (val context: Context,val adId: String) {
    var adview:AdView = setBannerAds()

    fun refereshAds(){
        adview = setBannerAds()
        loadAds()
    }

    fun loadAds(){
        adview.loadAd(AdRequest.Builder().build())
    }

    fun setBannerAds() : AdView {
        val mAdView = AdView(context)
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        mAdView.setAdUnitId(adId)
        return mAdView
    }
}
