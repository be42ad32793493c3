/*
 * Pairs each topic subscription state with a fixed integer status code.
 */
package beldatia.co.kr.commonlib.setting.noti

enum class NotiTopic (val status: Int) {
    DEFAULT(0),
    SUBSCRIPBE(1),
    UNSUBSCRIBE(2)
}
