/*
 * Keeps the saju profile in LiveData, restores it from shared preferences as JSON when created,
 * and writes it back under the same key after each edit. Each setter changes the current object in
 * place and then calls updateSaju, which saves it and posts it again.
 */
package com.sydelin.fortunelib.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydelin.fortunelib.base.BaseViewModel
import com.sydelin.fortunelib.repository.FortuneRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ProfileViewModel(val repository: FortuneRepository) : BaseViewModel() {
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    // Restores the saved profile, or starts with an empty one when nothing is stored
    val sajuProfile = MutableLiveData<SajuProfile>().apply {
        // An empty or missing entry yields a fresh SajuProfile instead of parsing.
        repository.sharedPreferences.getString("PROFILE_DATA", "").let {
            if(it.isNullOrBlank()) {
                postValue(SajuProfile())
            }
            else {
                // postValue applies later on the main thread, so value can still be null just
                // after construction.
                postValue(moshi.adapter(SajuProfile::class.java).fromJson(it))
            }

        }
    }

    fun setupBirth(birthInfo: String) {
        sajuProfile.value?.apply {
            birthDate = birthInfo
        }
        updateSaju()
    }

    fun changeGender(gender: String) {
        sajuProfile.value?.apply {
            this.gender= gender
        }
        updateSaju()
    }

    fun changeLunar(lunar: String) {
        sajuProfile.value?.apply {
            this.solar = lunar
        }
        updateSaju()
    }

    fun sajuProfile() : LiveData<SajuProfile> {
        return sajuProfile
    }

    fun updateSaju() {
        val json = moshi.adapter(SajuProfile::class.java).toJson(sajuProfile.value)
        repository.sharedPreferences.edit().putString("PROFILE_DATA", json).apply()
        // The same instance is posted again so observers redraw even though only its fields
        // changed.
        sajuProfile.postValue(sajuProfile.value)
    }
}
