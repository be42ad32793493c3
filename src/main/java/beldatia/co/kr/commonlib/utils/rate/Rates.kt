/*
 * Each rating level bundles the resource ids a rating dialog needs: a label string, an image, and
 * the title, content, yes and no strings for a follow-up question.
 */
package beldatia.co.kr.commonlib.utils.rate

import beldatia.co.kr.commonlib.R

enum class Rates(
    val holder: Int,
    val emotion: Int,
    val askTitleId: Int,
    val askContentId: Int,
    val askYesId: Int,
    val askNoId: Int
) {
    /**
     * Only GOOD asks for a rating with a stronger yes button; NORMAL and BAD share one feedback
     * prompt and differ only in label and image.
     */
    GOOD(
        R.string.dialog_rate_good,
        R.drawable.img_rate_good,
        R.string.dialog_ask_rating,
        R.string.dialog_ask_rating_content,
        R.string.dialog_yes_highly,
        R.string.dialog_no
    ),
    NORMAL(
        R.string.dialog_rate_normal,
        R.drawable.img_rate_normal,
        R.string.dialog_ask_feedback,
        R.string.dialog_ask_feedback_content,
        R.string.dialog_yes,
        R.string.dialog_no
    ),
    BAD(
        R.string.dialog_rate_bad,
        R.drawable.img_rate_bad,
        R.string.dialog_ask_feedback,
        R.string.dialog_ask_feedback_content,
        R.string.dialog_yes,
        R.string.dialog_no
    )
}
