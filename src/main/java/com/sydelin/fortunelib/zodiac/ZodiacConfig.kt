/*
 * A fixed table of the twelve zodiac signs, used both for menu adapters and for result screens.
 * Through AdapterMenu, each entry supplies a display label and a drawable. It also carries a
 * personality description and a compatibility line. ZodiacResponse looks entries up by their
 * position in values(), so the order of declaration matters.
 */
package com.sydelin.fortunelib.zodiac

import com.sydelin.fortunelib.R
import com.sydelin.fortunelib.config.AdapterMenu

/**
 * index runs from 0 to 11 in declaration order and equals each entry's ordinal. Keep the two
 * matching when adding or reordering entries, because callers use the same number to index
 * values() and the fortune lists.
 */
enum class ZodiacConfig(
    override val holderText: String,
    val index: Int,
    val desc: String,
    val relation: String,
    override val holderImg: Int
): AdapterMenu {
    RAT("쥐띠", 0, "눈치가 빠르고 사교적이어서 낯선 환경에 쉽게 적응함",
    "커플띠:소띠 ㆍ 친구띠:용띠 ㆍ 앙숙띠:양띠", R.drawable.zodiac1),
    COW("소띠", 1, "움직이는 것보다 혼자 있기를 더 좋아하고 근면성실을 좌우명으로 삼음.",
    "커플띠:쥐띠 ㆍ 친구띠:뱀띠 ㆍ 앙숙띠:말띠", R.drawable.zodiac2),
    TIGER("호랑이띠", 2, "항상 리더역할을 해야 직성이 풀리고 누구에게도 지기 싫어하는 승부욕이 있음.",
    "커플띠:돼지띠 ㆍ 친구띠:말띠 ㆍ 앙숙띠:닭띠", R.drawable.zodiac3),
    RABBIT("토끼띠", 3, "논리적이고 명확한 것을 좋아하기 때문에 이성적으로 행동하려 노력함.",
    "ㆍ커플띠:개띠 ㆍ 친구띠:양띠 ㆍ 앙숙띠:원숭이띠", R.drawable.zodiac4),
    DRAGON("용띠", 4, "적극적이고 활동적이지만 다소 현실감이 떨어질 때가 많음.",
    "커플띠:닭띠 ㆍ 친구띠:원숭이띠 ㆍ 앙숙띠:돼지띠", R.drawable.zodiac5),
    SNAKE("뱀띠", 5, "두뇌가 명석하고 숨은 재주가 많아 주변에서 인기가 많음.",
    "커플띠:원숭이띠 ㆍ 친구띠:닭띠 ㆍ 앙숙띠:개띠", R.drawable.zodiac6),
    HORSE("말띠", 6, "기본적으로는 실리를 추구하지만 기분에 따라 감정의 변화가 큼.",
    " ㆍ 커플띠:양띠 ㆍ 친구띠:소띠 ㆍ 앙숙띠:개띠", R.drawable.zodiac7),
    SHEEP("양띠", 7, "행동파이기 보다는 학구파에 가까워 늘 차분하고 봉사심과 인내심이 강함.",
    "커플띠:말띠 ㆍ 친구띠:돼지띠 ㆍ 앙숙띠:쥐띠", R.drawable.zodiac8),
    MONEKEY("원숭이띠", 8, "탁월한 재치와 임기응변에 강하고 어디를 가든 인기가 많음.",
    "커플띠:뱀띠 ㆍ 친구띠:쥐띠 ㆍ 앙숙띠:토끼띠", R.drawable.zodiac9),
    CHICKEN("닭띠", 9, "화려한 생활을 추구하고 자기주장이 강하고 구속을 싫어함",
    "커플띠:용띠 ㆍ 친구띠:소띠 ㆍ 앙숙띠:호랑이띠", R.drawable.zodiac10),
    DOG("개띠", 10, "사람들과 어울리는 것을 좋아하고 마음 씀씀이가 넓다.",
    "커플띠:토끼띠 ㆍ 친구띠:호랑이띠 ㆍ 앙숙띠:뱀띠", R.drawable.zodiac11),
    PIG("돼지띠", 11, "독창적인 아이디어가 풍부하고 예술적인 기질이 있다.",
    "커플띠:호랑이띠 ㆍ 친구띠:토끼띠 ㆍ 앙숙띠:용띠", R.drawable.zodiac12)
}
