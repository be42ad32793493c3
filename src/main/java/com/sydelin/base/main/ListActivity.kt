/*
 * Hosts the navigation graph and adapts a bottom app bar and floating button to whichever
 * destination is shown. A destination listener records the current id. On the list screen it shows
 * a centred search icon with the bottom menu; on the bookmark screen it shows an end-aligned back
 * icon with an empty menu. The button's click handler reads the controller's current destination
 * to choose between a search dialog and popping back. Menu items open the bookmark screen in
 * history or bookmark mode through a SAVE_TYPE argument, or launch other activities. Back presses
 * on the list screen go to showBackFragment instead.
 */
package com.sydelin.base.main

import android.os.Bundle
import android.text.InputType
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.orhanobut.logger.Logger
import com.sydelin.base.R
import com.sydelin.base.search.SearchActivity
import com.google.android.material.bottomappbar.BottomAppBar
import com.sydelin.fortunelib.FortuneActivity

import androidx.navigation.Navigation

import kotlinx.android.synthetic.main.activity_list.*

import org.jetbrains.anko.startActivity

import beldatia.co.kr.commonlib.base.activity.BaseAdActivity
import beldatia.co.kr.commonlib.base.activity.SettingActivity
import beldatia.co.kr.commonlib.utils.ext.visible

class ListActivity : BaseAdActivity() {

    /**
     * SAVE_TYPE is the argument key, and its values are stored as SaveType name strings, so a
     * receiver can turn them back with valueOf.
     */
    companion object {
        const val SAVE_TYPE = "SAVE_TYPE"
        enum class SaveType {
            BOOKMARK,
            HISTORY
        }
    }

    /**
     * Holds the last destination id seen by the listener and is read by onBackPressed; it is 0
     * until the first navigation event.
     */
    var currentId = 0;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)

        // The layout set above must contain nav_host_fragment, otherwise findNavController throws.
        var navController =
            Navigation.findNavController(this, R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            currentId = destination.id
            when (destination.id) {
                R.id.listFragment -> {
                    bottom_app_bar.fabAlignmentMode = BottomAppBar.FAB_ALIGNMENT_MODE_CENTER
                    fab_search.setImageResource(R.drawable.ic_search)
                    bottom_app_bar.replaceMenu(R.menu.menu_bottom_nav)
                }
                R.id.boomarkFragment -> {
                    bottom_app_bar.fabAlignmentMode = BottomAppBar.FAB_ALIGNMENT_MODE_END
                    fab_search.setImageResource(R.drawable.ic_back_24)

                    bottom_app_bar.menu.clear()
                }
            }

            // The bar and button are shown for every destination except splash, and this listener
            // never hides them.
            if(destination.id != R.id.splashFragment) {
                bottom_app_bar.visible()
                fab_search.visible()
            }
        }

        fab_search.setOnClickListener {
            // Uses the controller's current destination rather than currentId; when it is null the
            // click does nothing.
            navController.currentDestination?.let {
                when (it.id) {
                    R.id.listFragment -> {
                        MaterialDialog(this).show {
                            title(text = "검색하기")
                            message(text = "찾으시는 기사명 혹은 대회명을 입력해주세요.")
                            // Input shorter than two characters only shows a toast. Otherwise
                            // SearchActivity is started with the text under the KEYWORD extra, so
                            // "a" is rejected while "ab" opens the search.
                            input(inputType = InputType.TYPE_CLASS_TEXT) { _, text ->
                                if (text.toString().length < 2) {
                                    Toast.makeText(
                                        this@ListActivity,
                                        "두글자 이상 입력해주세요.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // Text submitted with the action button
                                    startActivity<SearchActivity>("KEYWORD" to text.toString())
                                }
                            }
                            positiveButton(text = "확인")
                            negativeButton(text = "취소")
                        }
                    }
                    R.id.boomarkFragment -> {
                        // On the bookmark screen the button acts as back and returns to the
                        // previous destination.
                        navController.popBackStack()
                    }
                    else -> {
                        Logger.d("nothing to how")
                    }
                }
            }
        }

        bottom_app_bar.setNavigationOnClickListener {
            startActivity<SettingActivity>()
        }
        // Both bookmark-screen items navigate to the same destination and differ only in the
        // SAVE_TYPE value they pass.
        bottom_app_bar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_clodk -> {
                    navController.navigate(R.id.boomarkFragment, Bundle().apply {
                        putString(SAVE_TYPE, SaveType.HISTORY.name)
                    })
                }

                R.id.boomarkFragment -> {
                    navController.navigate(R.id.boomarkFragment, Bundle().apply {
                        putString(SAVE_TYPE, SaveType.BOOKMARK.name)
                    })
                }

                R.id.FortuneActivity -> {
                    startActivity<FortuneActivity>()
                }
            }

            // Returning true marks the click as handled, even for ids not matched above.
            true
        }
    }

    /**
     * On the list screen back goes to showBackFragment from the base activity; any other
     * destination gets the default back handling.
     */
    override fun onBackPressed() {
        val currentId = currentId
        if(currentId == R.id.listFragment) {
            showBackFragment()
        }else{
            super.onBackPressed()
        }

    }
}
