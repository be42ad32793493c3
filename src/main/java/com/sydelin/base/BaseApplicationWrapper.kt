/*
 * Builds the app's dependency graph and starts the ad SDK when the process is created. The
 * companion object declares Koin modules for an API service, a Room database with a repository on
 * top, view model factories, a close ad and notification topics. onCreate registers them together
 * with shared library modules, and then initializes mobile ads.
 */
package com.sydelin.base

import androidx.room.Room
import com.google.android.gms.ads.MobileAds
import com.sydelin.base.base.ApiService
import com.sydelin.base.base.GoDatabase
import com.sydelin.base.base.GoRepository
import com.sydelin.base.game.GameViewModel
import com.sydelin.base.game.dialog.DialogViewModel
import com.sydelin.base.main.ListViewModel
import com.sydelin.fortunelib.repository.fortuneModule
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import beldatia.co.kr.commonlib.admob.CloseAd
import beldatia.co.kr.commonlib.base.BaseApplication
import beldatia.co.kr.commonlib.base.utilModule
import beldatia.co.kr.commonlib.setting.noti.TopicWrapper

class BaseApplicationWrapper : BaseApplication() {
    companion object {
        const val DATABASE = "go.db"

        private val appModule = module {
            single {
                // The base URL is read from the "gibo.server.url" system property, with a
                // placeholder as the fallback. The Moshi instance and the client qualified "AWS"
                // must be defined in another registered module.
                Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(get()))
                    .baseUrl(System.getProperty("gibo.server.url", "https://api.example/")!!)
                    .client(get(named("AWS")))
                    .build()
                    .create(ApiService::class.java)
            }
        }

        private val repositories = module {
            single {
                // fallbackToDestructiveMigration drops and rebuilds the tables when the schema
                // version changes and no migration exists, so stored data is lost.
                // allowMainThreadQueries lets callers query from the UI thread.
                Room.databaseBuilder(
                    androidApplication(),
                    GoDatabase::class.java, DATABASE).allowMainThreadQueries().fallbackToDestructiveMigration().build()
            }
            single {
                GoRepository(get(), get(), get())
            }
        }

        private val viewmodel = module {
            // Callers must pass the id as a parameter, and each request gets a new instance.
            factory { (id: Int) -> GameViewModel(get(), id) }
            factory { ListViewModel(get()) }
            factory { DialogViewModel(get()) }

        }

        private val ads = module {
            // Lookups must use the "CLOSE_ADS" qualifier, because it is registered under that
            // name.
            single(named("CLOSE_ADS")) { CloseAd(androidApplication(), androidApplication().getString(R.string.close_ad)) }
        }

        // The notification topics the settings offer, each with its label
        private val topics = module {
            single {
                TopicWrapper(arrayListOf(
                    TopicWrapper.topic(R.string.topic_notice, "notice"),
                    TopicWrapper.topic(R.string.topic_new_gibo, "new_gibo")))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BaseApplicationWrapper)
            // Definitions are resolved only on first get, so a module may depend on one listed
            // after it.
            modules(listOf(utilModule, appModule, repositories, viewmodel, ads, topics, fortuneModule))
        }

        MobileAds.initialize(this, getString(R.string.admob_id))
    }
}
