package beldatia.co.kr.commonlib.setting.noti

import android.content.SharedPreferences
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.android.ext.android.inject

class AddNotificationService : FirebaseInstanceIdService() {

    private val firebaseMessaging : FirebaseMessaging by inject()
    private val topics : TopicWrapper by inject()
    private val preference : SharedPreferences by inject()

    /**
     * Runs whenever the token changes, and re-applies the subscription for every enabled topic
     * each time.
     */
    override fun onTokenRefresh() {
        val refreshedToken : String? = FirebaseInstanceId.getInstance().token
        settingNoti(topics)

        sendRegistrationToServer(refreshedToken)
    }

    private fun settingNoti(topics: TopicWrapper) {
        for (topic in topics.topics) {
            // A topic with no stored preference counts as enabled, so topics never switched off
            // are subscribed, unless the master switch is off.
            if (preference.getBoolean(PushFragment.IS_ALLOW_NOTI, true) && preference.getBoolean(topic.topicName, true)) {
                firebaseMessaging.subscribeToTopic(topic.topicName)
            }
        }
    }

    private fun sendRegistrationToServer(token: String?) {
    }

    companion object {
        private const val TAG = "MyFirebaseIIDService"
    }
}
