/*
 * Resubscribes the device to notification topics whenever the Firebase instance ID token is
 * refreshed, then passes the new token to a registration step. The messaging client, topic list
 * and SharedPreferences come from Koin injection and are resolved on first use.
 */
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

    override fun onTokenRefresh() {
        // The token can be null and is passed on unchanged.
        val refreshedToken : String? = FirebaseInstanceId.getInstance().token
        settingNoti(topics)

        sendRegistrationToServer(refreshedToken)
    }

    private fun settingNoti(topics: TopicWrapper) {
        for (topic in topics.topics) {
            // A topic's stored preference stands. A topic with no stored preference follows the
            // master switch, which counts as on until it is first switched.
            if (preference.getBoolean(topic.topicName, preference.getBoolean(PushFragment.IS_ALLOW_NOTI, true))) {
                // Topics that resolve to off are only skipped here and are never unsubscribed.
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
