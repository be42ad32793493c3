/*
 * Lets the user pick a language from a list and saves the choice in injected SharedPreferences
 * under "default_lang". onCreate has to run before the adapter binds. It adds the device's current
 * language to langs, drops duplicates and loads selectedLang, which falls back to the device
 * language when nothing is stored. A row shows its check mark when its code matches selectedLang,
 * and tapping a row saves that code and finishes the hosting SettingActivity.
 */
package beldatia.co.kr.commonlib.setting.lang

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import beldatia.co.kr.commonlib.R
import beldatia.co.kr.commonlib.base.activity.SettingActivity
import beldatia.co.kr.commonlib.utils.ext.visible
import java.util.Locale

class LangFragment : Fragment() {
    /**
     * Koin resolves this lazily on first access, which here is the read in onCreate.
     */
    private val preference: SharedPreferences by inject<SharedPreferences>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        langs.add(Locale.getDefault().language)
        // distinct keeps the first copy of each code in order, so if onCreate runs again on the
        // same instance, ["en","en"] becomes ["en"].
        langs = langs.distinct().toMutableList()
        // The non-null default means a value is always returned when no string is stored, which is
        // what the !! relies on.
        selectedLang = preference.getString("default_lang", Locale.getDefault().language)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.lang_fragment, container, false)
        view.findViewById<RecyclerView>(R.id.recycle_lang).adapter = LangAdapter()
        view.findViewById<RecyclerView>(R.id.recycle_lang).layoutManager = LinearLayoutManager(activity)
        return view
    }

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var selectedLang: String

    inner class LangAdapter() : RecyclerView.Adapter<LangAdapter.ItemViewHolder>() {

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = langs[position]
            holder.bindItems(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_lang, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return langs.size
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bindItems(lang: String) {
                // Only the row whose code equals selectedLang gets its check mark made visible.
                if (selectedLang == lang) {
                    visible(itemView.findViewById<ImageView>(R.id.img_lang_checked))
                }
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        // apply() writes to disk asynchronously, but the in-memory value can be
                        // read at once.
                        preference.edit().putString("default_lang", lang).apply()
                        (context as SettingActivity).finish()

                    }
                })
            }

        }
    }

    /**
     * The language codes backing the adapter, filled in onCreate.
     */
    var langs: MutableList<String> = mutableListOf<String>()
}
