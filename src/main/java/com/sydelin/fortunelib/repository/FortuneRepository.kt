/*
 * Bundles the fortune API client and shared preferences for view models.
 */
package com.sydelin.fortunelib.repository

import android.content.SharedPreferences

class FortuneRepository(
    val fortuneApi: FortuneApi,
    val sharedPreferences: SharedPreferences
)
