/*
 * Fixed two-value set; ordinals run MALE = 0, FEMALE = 1.
 */
package com.sydelin.fortunelib.config

enum class GENDER {
    MALE, FEMALE
}
