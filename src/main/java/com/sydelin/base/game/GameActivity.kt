/*
 * Shows one game record move by move. The game id comes from the launching intent and goes to a
 * Koin-built view model, and its position LiveData redraws the BoardView and both captured counts.
 * Buttons, a number dialog and a switch change the shown move or its display through that view
 * model. SharedPreferences hold the show-number switch state and an exit counter that decides when
 * an interstitial ad appears before the activity closes.
 */
package com.sydelin.base.game

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.sydelin.base.BoardView
import com.sydelin.base.R
import com.sydelin.base.databinding.ActivityGameBinding
import com.sydelin.base.game.dialog.GameInfoDialog

import kotlinx.android.synthetic.main.activity_game.view.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import beldatia.co.kr.commonlib.base.activity.BaseAdActivity
import beldatia.co.kr.commonlib.utils.ext.observeNonNull
import beldatia.co.kr.commonlib.utils.ext.toggleVisibility

class GameActivity : BaseAdActivity() {

    companion object {
        const val GAME_ID = "gameId"
        const val AD_COUNT = "AD_COUNT"
        const val IS_SHOW_NUM = "IS_SHOW_NUM"
    }

    /**
     * Koin injection happens on first access; both the AD_COUNT and IS_SHOW_NUM keys live here.
     */
    val sharedPreference: SharedPreferences by inject()

    /**
     * The ad unit id is resolved by resource name at runtime, so the lookup is not checked at
     * compile time.
     */
    private val mInterstitialAd by lazy { InterstitialAd(this).apply {
        adUnitId = getString(resources.getIdentifier("full_ad", "string", packageName))
    } }

    /**
     * Runs on every start, so coming back to the screen requests a fresh banner.
     */
    override fun onStart() {
        super.onStart()

        findViewById<AdView>(R.id.gameBannerBottom)
                .loadAd(AdRequest.Builder().build())
    }

    /**
     * Back goes through the same exit confirmation as the finish button instead of closing at
     * once.
     */
    override fun onBackPressed() {
        askFinish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityGameBinding>(this, R.layout.activity_game)
        // Loading starts here so the interstitial may be ready by exit; askFinish skips it if it
        // is still loading.
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        // This first use of viewmodel creates it through the lazy delegate, with the game id from
        // the intent.
        viewmodel.loadGame()

        viewmodel.gamePosition().observeNonNull(this) {
            findViewById<BoardView>(R.id.board).setPosition(it)

            binding.root.txt_white_count.text = it.getWhiteCapturedCount().toString()
            binding.root.txt_black_count.text = it.getBlackCapturedCount().toString()
        }
        // Without the lifecycle owner, LiveData bound in the layout would not update the views.
        binding.gameViewModel = viewmodel
        binding.lifecycleOwner = this

        findViewById<Button>(R.id.btn_finish).setOnClickListener {
            askFinish()
        }

        viewmodel.viewModelError().observeNonNull(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT)
                    .show()
        }
        viewmodel.viewModelLoader().observeNonNull(this) { isLoading ->
            val prog = findViewById<ProgressBar>(R.id.prog_game)
            prog.toggleVisibility(isLoading)
        }

        // The initial state is set before the listener is attached, so restoring it does not write
        // the preference or call addPosition.
        findViewById<Switch>(R.id.switch_order).let {
            it.isChecked = viewmodel.isShowNum
        }

        findViewById<Switch>(R.id.switch_order).setOnCheckedChangeListener { _, b ->
            sharedPreference.edit().putBoolean(IS_SHOW_NUM, b).commit()
            viewmodel.addPosition(0)
        }

        findViewById<Button>(R.id.btn_prev).setOnClickListener {
            // Moves are relative offsets: one or ten steps back or forward.
            viewmodel.addPosition(-1)
        }
        findViewById<Button>(R.id.btn_prev_ten).setOnClickListener {
            viewmodel.addPosition(-10)
        }
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            viewmodel.addPosition(1)
        }
        findViewById<Button>(R.id.btn_next_ten).setOnClickListener {
            viewmodel.addPosition(10)
        }

        // Jump to a move number entered by the user; invalid input goes to move 0
        findViewById<Button>(R.id.btn_move).setOnClickListener {
            val dialog = MaterialDialog(this).apply {
                title(text = "수로 이동하기")
                input(inputType = InputType.TYPE_CLASS_NUMBER) { _, number ->
                    viewmodel.setPosition(number.toString().toIntOrNull() ?: 0)
                    dismiss()
                }
                positiveButton(text = "확인")
                negativeButton(text = "취소")
            }
            dialog.show()
        }

        findViewById<Button>(R.id.btn_dialog).setOnClickListener {
            val dialog = GameInfoDialog()
            // The game id is passed as the dialog's fragment tag. Without the extra it falls back
            // to 25474, the game the view model loads.
            dialog.show(supportFragmentManager, (intent?.extras?.getInt(GAME_ID, 25474) ?: 25474).toString())
        }
    }

    private fun askFinish() {

        val dialog = MaterialDialog(this).apply {
            title(text = "현재 기보에서 나가시겠습니까?")
            positiveButton(text = "네") {
                it.dismiss()
                // Show the interstitial on every second exit
                val count = sharedPreference.getInt(AD_COUNT, 0)
                sharedPreference.edit().putInt(AD_COUNT, count+1).apply()
                if ((count % 2) == 1 && mInterstitialAd.isLoaded) {
                    mInterstitialAd.show()
                }
                finish()
            }
            negativeButton(text = "아니요")
        }

        dialog.show()
    }

    /**
     * Built once on first access with the intent's game id, or 25474 when the extra is missing.
     */
    val viewmodel: GameViewModel by lazy { getViewModel(GameViewModel::class) {
        parametersOf(intent?.extras?.getInt(GAME_ID, 25474) ?: 25474)
    } }

}
