/*
 * Shows a notification settings screen with a master switch and one switch per topic taken from
 * the injected TopicWrapper. The master state is saved under IS_ALLOW_NOTI and posted to
 * isToggledMove. Each bound row observes that value and sets its own switch. The switch's listener
 * then subscribes or unsubscribes the topic through Firebase Messaging and saves the choice under
 * the topic name. Stored values read as true when absent.
 */
package beldatia.co.kr.commonlib.setting.noti

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.android.synthetic.main.list_item_notification.view.*
import kotlinx.android.synthetic.main.push_fragment.view.*

import org.koin.android.ext.android.inject

import beldatia.co.kr.commonlib.R
import beldatia.co.kr.commonlib.base.activity.SettingActivity

class PushFragment : Fragment() {
    companion object {
        /**
         * Preference key for the master switch; a missing entry reads as on.
         */
        const val IS_ALLOW_NOTI = "is_allow_noti"
    }

    /**
     * Holds no value until the master switch is first toggled; postValue delivers it to observers
     * on the main thread.
     */
    val isToggledMove = MutableLiveData<Boolean>()

    private val preference: SharedPreferences by inject()
    private val firebaseMessaging: FirebaseMessaging by inject()
    private val topicWrapper: TopicWrapper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.push_fragment, container, false)

        view.switch_noti_master.isChecked = preference.getBoolean(IS_ALLOW_NOTI, true)

        // The master switch state is broadcast to every topic switch
        view.switch_noti_master.setOnCheckedChangeListener { _, isChecked ->
            isToggledMove.postValue(isChecked)
            // apply() writes asynchronously, so the saved value may land after observers react.
            preference.edit().putBoolean(IS_ALLOW_NOTI, isChecked).apply()
        }

        view.noti_recycle.adapter = NotiAdapter()
        view.noti_recycle.layoutManager = LinearLayoutManager(activity)

        return view
    }

    inner class NotiAdapter : RecyclerView.Adapter<NotiAdapter.ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_notification, parent, false)
            return ItemViewHolder(v)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindItems(
                topicWrapper.topics[position]
            )
        }

        /**
         * Positions index topics directly, so the row count must equal the list size.
         */
        override fun getItemCount() = topicWrapper.topics.size

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // One observer per holder, so a rebind does not add another.
            private val toggleObserver = Observer<Boolean> {
                it?.let {
                    itemView.switch_notifcation_item.isChecked = it
                }
            }

            fun bindItems(topic: TopicWrapper.topic) {
                // A recycled holder still carries the previous topic's listener.
                itemView.switch_notifcation_item.setOnCheckedChangeListener(null)
                // notiName is a string resource id; context!! throws if the fragment is detached.
                itemView.switch_notifcation_item.text = context!!.getString(topic.notiName)
                itemView.switch_notifcation_item.isChecked = preference.getBoolean(topic.topicName, true)

                // The owner is the hosting activity, so the host must be a SettingActivity.
                // LiveData ignores a repeat observe of the same observer and owner. A newly active
                // observer receives the last posted value, so a freshly bound row can take the
                // master state over its stored one.
                isToggledMove.observe(
                    context as SettingActivity,
                    toggleObserver)


                // Attached after the stored state is assigned, so that assignment triggers no
                // subscribe or unsubscribe.
                itemView.switch_notifcation_item.setOnCheckedChangeListener { _, isChecked ->
                    when {
                        // The master observer's assignment also lands here, so toggling the master
                        // subscribes or unsubscribes each bound topic.
                        isChecked -> {
                            firebaseMessaging.subscribeToTopic(topic.topicName)
                        }
                        !isChecked -> {
                            firebaseMessaging.unsubscribeFromTopic(topic.topicName)
                        }
                    }

                    // Keyed by topic name, the same key read when the row is bound.
                    preference.edit().putBoolean(topic.topicName, isChecked).apply()
                }
            }
        }
    }
}
