/*
 * Shows a fixed list of settings actions in a RecyclerView and runs the chosen action when a row
 * is tapped. The Setting enum is the only data source: the adapter's item count and each row's
 * position both come from Setting.values(), so rows appear in declaration order. The view holder
 * reads each entry's string and drawable resources and sends taps, by entry name, to sharing, the
 * Play Store or an email. The adapter and holder are inner classes so they can reach the
 * fragment's context and Anko's fragment extensions.
 */
package beldatia.co.kr.commonlib.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.support.v4.email
import org.jetbrains.anko.support.v4.share
import beldatia.co.kr.commonlib.R
import beldatia.co.kr.commonlib.utils.ext.openPlayStore

class SettingFragment : Fragment() {
    companion object {
        /**
         * Each entry pairs a label string resource id with an icon drawable resource id; a new
         * entry adds a row, but a tap on it does nothing unless bindItems gets a matching branch.
         */
        enum class Setting(val menuName: Int, val menuIcon: Int) {
            SHARE(R.string.setting_share, R.drawable.ic_share),
            UPDATE(R.string.setting_update, R.drawable.ic_update),
            RATE(R.string.setting_rate, R.drawable.ic_like),
            SEND(R.string.setting_send, R.drawable.ic_mail)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        view.findViewById<RecyclerView>(R.id.recycle_setting).adapter = SettingAdpater()
        view.findViewById<RecyclerView>(R.id.recycle_setting).layoutManager = LinearLayoutManager(context)

        return view
    }

    inner class SettingAdpater() : RecyclerView.Adapter<SettingAdpater.ItemViewHolder>() {

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Position indexes straight into declaration order, so position 0 is SHARE and
            // position 3 is SEND.
            val item = Setting.values()[position]
            holder.bindItems(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_setting, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return Setting.values().size
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bindItems(setting: Setting) {
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                itemView.findViewById<TextView>(R.id.txt_setting_name).text = requireContext().getString(setting.menuName)
                itemView.findViewById<ImageView>(R.id.img_setting_item).setImageResource(setting.menuIcon)
                // The listener is set again on every bind, so a recycled row always acts on the
                // setting it now shows.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Matches on entry name strings; enum names are unique, so each entry
                        // reaches exactly one branch.
                        when (setting.name) {
                            Setting.SHARE.name -> {
                                // The share text is the app name followed by the store details
                                // link built from this app's own package id; the app name is also
                                // the share subject.
                                share(getString(R.string.app_name) + "  - 다운로드링크: https://play.google.com/store/apps/details?id=" + (requireContext().getPackageName()) + " ", getString(R.string.app_name))
                            }
                            Setting.RATE.name -> {
                                // RATE and UPDATE do the same thing: both open the store page for
                                // this app's own package.
                                openPlayStore(context = requireContext(), packageName = requireContext().getPackageName())
                            }
                            Setting.UPDATE.name -> {
                                openPlayStore(context = requireContext(), packageName = requireContext().getPackageName())

                            }
                            Setting.SEND.name -> {
                                // The subject is the app name plus a fixed suffix, and the body is
                                // empty.
                                email("help@support.example", getString(R.string.app_name) + "앱 문의/제보", "")
                            }
                        }


                    }
                })
            }

        }
    }
}
