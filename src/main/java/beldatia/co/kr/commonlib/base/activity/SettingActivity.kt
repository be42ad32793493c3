/*
 * Hosts one settings screen chosen by the "setting_type" extra, and styles its toolbar as a tinted
 * back button that closes the activity.
 */
package beldatia.co.kr.commonlib.base.activity

import android.graphics.PorterDuff
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import beldatia.co.kr.commonlib.R
import beldatia.co.kr.commonlib.setting.SettingFragment
import beldatia.co.kr.commonlib.setting.lang.LangFragment
import beldatia.co.kr.commonlib.setting.noti.PushFragment
import beldatia.co.kr.commonlib.utils.ext.withArguments

class SettingActivity : AppCompatActivity() {

    companion object {
        const val IS_PUSH_NOTI = "IS_PUSH_NOTI"
        const val PUSH_FRAG = "PUSH_FRAG"
        const val LANG_FRAG = "LANG_FRAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        // A missing extra reads as false, and the flag reaches only the default settings fragment.
        var isPushNoti = intent.getBooleanExtra(IS_PUSH_NOTI, false)
        val type = intent.getStringExtra("setting_type")

        var fragment : Fragment
        // A null or unknown type falls to the else branch, so an intent without "setting_type"
        // opens SettingFragment.
        fragment = when(type) {
            PUSH_FRAG -> {
                PushFragment()
            }
            LANG_FRAG -> {
                LangFragment()
            }
            else -> {
                SettingFragment().withArguments(IS_PUSH_NOTI to isPushNoti)
            }
        }
        // This runs on every onCreate, recreation included, and commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.setting_frame, fragment).commitAllowingStateLoss()

        supportActionBar?.hide()
        val toolbar = findViewById<Toolbar>(R.id.setting_toolbar)
        toolbar.title = toolbar.context.getString(R.string.back_button)
        // Throws if the drawable is missing; SRC_ATOP recolours the arrow's pixels with
        // backBtnColor and keeps its shape.
        toolbar.navigationIcon = getDrawable(R.drawable.abc_ic_ab_back_material)!!.apply{setColorFilter(toolbar.resources.getColor(R.color.backBtnColor), PorterDuff.Mode.SRC_ATOP)}
        toolbar.setTitleTextColor(toolbar.resources.getColor(R.color.backBtnColor))
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

}
