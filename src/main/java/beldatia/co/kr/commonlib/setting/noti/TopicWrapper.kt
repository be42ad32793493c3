/*
 * Pairs each string resource label with its topic name.
 */
package beldatia.co.kr.commonlib.setting.noti

import java.util.ArrayList

data class TopicWrapper(val topics: ArrayList<topic>) {
    data class topic(val notiName: Int, val topicName: String)
}
