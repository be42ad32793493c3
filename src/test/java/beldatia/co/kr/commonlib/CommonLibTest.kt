/*
 * Robolectric tests drive ListActivity, SettingActivity, AddNotificationService and the commonlib
 * view-model and fragment bases. Before each test the shared server is touched so the server URL
 * properties are set before any activity is built. After each test Koin is stopped so the next
 * test's application can start it again. Dialogs are reached through ShadowDialog's latest dialog,
 * and started intents through the activity's shadow. Asynchronous results are awaited by idling
 * the main looper with waitUntil. The application's default preferences are written to seed stored
 * state and read to check it.
 */
package beldatia.co.kr.commonlib

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sydelin.base.AppTestSupport
import com.sydelin.base.AppTestSupport.waitUntil
import com.sydelin.base.BaseApplicationWrapper
import com.sydelin.base.R
import com.sydelin.base.main.ListActivity

import beldatia.co.kr.commonlib.admob.SplashFragment
import beldatia.co.kr.commonlib.base.activity.SettingActivity
import beldatia.co.kr.commonlib.base.fragment.BaseListFragment
import beldatia.co.kr.commonlib.base.fragment.BasicFragment
import beldatia.co.kr.commonlib.base.viewmodel.BaseViewModel
import beldatia.co.kr.commonlib.base.viewmodel.CouroutineViewModel
import beldatia.co.kr.commonlib.setting.noti.AddNotificationService
import beldatia.co.kr.commonlib.utils.rate.RateDialog

import io.reactivex.Observable

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import java.util.Locale

/**
 * Jobs 1, 7-10 and 15: the splash, settings, notifications, language, exit and the list fragment
 * base.
 */
@RunWith(RobolectricTestRunner::class)
class CommonLibTest {

    /**
     * These are getters rather than stored values, so each access reads the application
     * Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is the preference store the tests both seed and check, under keys such as
     * APP_START_COUNT, the topic names, default_lang and is_allow_noti.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() {
        // Reading the lazy property starts the server once per class loader and sets the server
        // URL system properties. The value itself is not used.
        AppTestSupport.server
    }

    @After
    fun tearDown() {
        // Each test's application starts Koin's global context. Stopping it here lets the next
        // application start it again.
        stopKoin()
    }

    /**
     * setup() runs create, start and resume. The wait passes only once the splash has handed the
     * nav host on to the list fragment.
     */
    private fun startList() = Robolectric.buildActivity(ListActivity::class.java).setup().get().also { list ->
        waitUntil("the list") { list.currentId == R.id.listFragment }
    }

    /**
     * The setting_type extra picks which screen SettingActivity shows. Null gives the main rows
     * held in recycle_setting. The always-true wait idles the main looper once so posted work
     * runs.
     */
    private fun setting(type: String?) =
        Robolectric.buildActivity(SettingActivity::class.java, Intent().putExtra("setting_type", type)).setup().get()
            .also { waitUntil { true } }

    /**
     * A RecyclerView makes no view holders until it is measured and laid out. Fixing it at 480x800
     * lets findViewHolderForAdapterPosition return the visible rows.
     */
    private fun rows(activity: AppCompatActivity, id: Int) = activity.findViewById<RecyclerView>(id).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 480, 800)
    }

    /**
     * The cast throws if the latest dialog is not a MaterialDialog, so callers must have just
     * opened one.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun splashMovesOnAndAsksForARatingOnTheCountedStart() {
        // Seeding the counter with ADD_COUNT before launch makes this start the counted one. After
        // launch the stored count must read 4.
        prefs.edit().putInt("APP_START_COUNT", app.resources.getInteger(R.integer.ADD_COUNT)).commit()
        val list = startList()
        // The RateDialog is added under a fragment's child manager, not the activity's, so the
        // search flattens every top-level fragment's children.
        assertTrue(list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is RateDialog })
        assertEquals(4, prefs.getInt("APP_START_COUNT", 0))
    }

    @Test
    fun rateChoicesAskTheirFollowUp() {
        val list = startList()
        // Each triple gives the choice's child index in the custom view, the expected title of the
        // follow-up dialog, and the URI scheme the follow-up's positive button must start.
        for ((choice, title, scheme) in listOf(Triple(0, "평가해주세요", "market"), Triple(2, "의견을 들려주세요", "mailto"))) {
            RateDialog().show(list.supportFragmentManager, "rate")
            // Idling lets the show transaction run, so ShadowDialog has recorded the rate dialog
            // before its view is read.
            waitUntil { true }
            ((latestDialog().getCustomView() as android.view.ViewGroup).getChildAt(choice)).performClick()
            // After the click, the latest dialog is the follow-up, not the rate dialog.
            val ask = latestDialog()
            assertEquals(title, ask.view.titleLayout.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title).text)
            ask.getActionButton(WhichButton.POSITIVE).performClick()
            // nextStartedActivity removes the intent from the shadow's queue, so each round sees
            // only its own.
            assertEquals(scheme, shadowOf(list).nextStartedActivity.data!!.scheme)
        }
    }

    @Test
    fun updateDialogWhenTheRemoteMinimumVersionIsAboveTheInstalledOne() {
        // The splash compares this remote minimum with the installed versionCode.
        GlobalContext.get().koin.get<FirebaseRemoteConfig>().setDefaults(mapOf<String, Any>("min_version_code" to "2"))
        val installed = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        installed.versionCode = 2
        // With versionCode 2 equal to the minimum, the splash moves on to the list.
        startList()

        // Lowered to 1, the installed version is now below the minimum, so the next ListActivity
        // must stop on the splash and show the update dialog.
        installed.versionCode = 1
        val list = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        waitUntil { true }
        assertEquals(R.id.splashFragment, list.currentId)
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        // The positive button opens the store page for the package.
        assertEquals("market://details?id=com.sydelin.base", shadowOf(list).nextStartedActivity.dataString)
        latestDialog().getActionButton(WhichButton.NEGATIVE).performClick()
        // The negative button closes the activity.
        assertTrue(list.isFinishing)
    }

    @Test
    fun aSplashOutsideTheNavHostMovesTheActivitysHostOn() {
        val config = GlobalContext.get().koin.get<FirebaseRemoteConfig>()
        config.setDefaults(mapOf<String, Any>("min_version_code" to "2"))
        // The activity is started while the minimum is 2. The minimum is lowered before the extra
        // splash below checks it.
        val list = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        config.setDefaults(mapOf<String, Any>("min_version_code" to "1"))
        // This splash sits in the content view, outside the navigation host. The wait passes only
        // if it moves the activity's host to the list.
        list.supportFragmentManager.beginTransaction().add(android.R.id.content, SplashFragment()).commitNow()
        waitUntil("the list") { list.currentId == R.id.listFragment }
    }

    @Test
    fun settingRowsStartTheirIntents() {
        val setting = setting(null)
        val list = rows(setting, R.id.recycle_setting)
        // There is one expected action per row, in adapter order. Row i must start an intent whose
        // action is expected[i].
        val expected = listOf(Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_SENDTO)
        expected.forEachIndexed { i, action ->
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            assertEquals(action, shadowOf(setting).nextStartedActivity.action)
        }
        // Child index 1 depends on the order in which the toolbar added its children. The view
        // clicked there must finish the screen.
        setting.findViewById<Toolbar>(R.id.setting_toolbar).getChildAt(1).performClick()
        assertTrue(setting.isFinishing)
    }

    @Test
    fun topicSwitchesSubscribeAndAreRemembered() {
        val messaging = FirebaseMessaging.getInstance()
        val setting = setting(SettingActivity.PUSH_FRAG)
        // The lambda measures and lays out the list again on each call, so holders exist after
        // rebinding or a data change.
        val switch = { i: Int -> rows(setting, R.id.noti_recycle).findViewHolderForAdapterPosition(i)!!.itemView as Switch }
        // With nothing stored, the first topic's switch starts checked.
        assertTrue(switch(0).isChecked)

        // Setting isChecked fires the switch's change listener, just as a tap does. Unchecking
        // must unsubscribe "notice" and store false under its key.
        switch(0).isChecked = false
        assertFalse(messaging.subscribedTopics.contains("notice"))
        assertFalse(prefs.getBoolean("notice", true))
        switch(0).isChecked = true
        assertTrue(messaging.subscribedTopics.contains("notice"))

        // A holder rebound to another topic no longer carries the first topic's listener.
        prefs.edit().putBoolean("new_gibo", false).commit()
        val recycle = rows(setting, R.id.noti_recycle)
        val holder = recycle.findViewHolderForAdapterPosition(0)!!
        // Position 1 is new_gibo, stored false, so binding it changes the switch's state. If the
        // old "notice" listener were still attached, it would unsubscribe "notice" and store
        // false, which the next assert rejects.
        recycle.adapter!!.bindViewHolder(holder, 1)
        assertTrue(prefs.getBoolean("notice", false) && messaging.subscribedTopics.contains("notice"))
        // The holder is bound back to position 0 so later lookups see the first topic again.
        recycle.adapter!!.bindViewHolder(holder, 0)

        // Turning the master switch off must clear every topic switch, drop the subscriptions and
        // store is_allow_noti as false.
        setting.findViewById<Switch>(R.id.switch_noti_master).isChecked = false
        waitUntil { true }
        assertFalse(switch(0).isChecked || switch(1).isChecked)
        assertFalse(messaging.subscribedTopics.contains("new_gibo"))
        assertFalse(prefs.getBoolean("is_allow_noti", true))

        // On a refresh with the master switch off, a topic stored true is subscribed, and one
        // with no stored value is not.
        prefs.edit().putBoolean("new_gibo", true).remove("notice").commit()
        // onTokenRefresh is called directly on the created service. The subscribed set must equal
        // exactly one topic, so any earlier subscription still present fails the assert.
        Robolectric.buildService(AddNotificationService::class.java).create().get().onTokenRefresh()
        assertEquals(setOf("new_gibo"), messaging.subscribedTopics.toSet())
    }

    @Test
    fun chosenLanguageIsAppliedAtTheNextStart() {
        // Because the default locale is Korean, the first row is the current language and shows
        // its check mark.
        Locale.setDefault(Locale.KOREAN)
        val setting = setting(SettingActivity.LANG_FRAG)
        val row = rows(setting, R.id.recycle_lang).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.img_lang_checked).visibility)
        row.performClick()
        // Tapping a row stores its language code under default_lang and closes the screen.
        assertEquals("ko", prefs.getString("default_lang", null))
        assertTrue(setting.isFinishing)

        // With the default now English, a Korean locale in the new wrapper can only come from the
        // stored preference.
        Locale.setDefault(Locale.ENGLISH)
        val next = BaseApplicationWrapper()
        // attachBaseContext is protected in ContextWrapper, so reflection invokes it with the test
        // application as the base context.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(next, app)
        assertEquals("ko", next.resources.configuration.locales[0].language)
    }

    @Test
    fun backOnTheListAsksBeforeClosing() {
        val list = startList()
        list.onBackPressed()
        // The exit dialog is a fragment tagged "admob". Its view exists only after the show
        // transaction runs, so the test waits for it.
        waitUntil { list.supportFragmentManager.findFragmentByTag("admob")?.view != null }
        list.supportFragmentManager.findFragmentByTag("admob")!!.view!!.findViewById<View>(R.id.dialog_cancle).performClick()
        // Idling lets the cancel finish before the second back press opens a new dialog.
        waitUntil { true }
        assertFalse(list.isFinishing)

        list.onBackPressed()
        waitUntil { list.supportFragmentManager.findFragmentByTag("admob")?.view != null }
        // The finish button, unlike cancel, must close the activity.
        list.supportFragmentManager.findFragmentByTag("admob")!!.view!!.findViewById<View>(R.id.dialog_finish).performClick()
        assertTrue(list.isFinishing)
    }

    class RxViewModel : BaseViewModel() {
        /**
         * load routes any Observable into the given LiveData through the base class's
         * getSubscribe, so the tests can feed items or errors directly.
         */
        fun <T : Any> load(source: Observable<T>, into: MutableLiveData<T>) = source.subscribe(getSubscribe(into))
    }

    class FortuneRxViewModel : com.sydelin.fortunelib.base.BaseViewModel() {
        /**
         * This does the same for the fortunelib BaseViewModel, whose T here has no Any bound.
         */
        fun <T> load(source: Observable<T>, into: MutableLiveData<T>) = source.subscribe(getSubscribe(into))
    }

    @Test
    fun rxSubscriptionPostsItemsErrorsAndTheLoader() {
        val vm = RxViewModel()
        val items = MutableLiveData<Int>()
        vm.load(Observable.just(7), items)
        waitUntil { true }
        // A delivered item must reach the LiveData after the looper runs, and the loader must then
        // read false.
        assertEquals(7, items.value)
        assertEquals(false, vm.viewModelLoader().value)

        val failing = RxViewModel()
        val fortune = FortuneRxViewModel()
        // Each model fails with the same exception. Only the first model's error message is
        // checked; both models' loaders must end false.
        failing.load(Observable.error(IllegalStateException("실패")), items)
        fortune.load(Observable.error(IllegalStateException("실패")), items)
        waitUntil { true }
        assertEquals("실패", failing.viewModelError().value)
        assertEquals(false, failing.viewModelLoader().value)
        assertEquals(false, fortune.viewModelLoader().value)
    }

    class SampleViewModel : CouroutineViewModel() {
        fun fail(message: String) {
            // The loader is switched off before the error is set, in the same order as a failed
            // load.
            viewModelLoader.value = false
            viewModelError.value = message
        }
    }

    class SampleFragment : BaseListFragment<SampleViewModel>() {
        /**
         * The view model is assigned before the fragment is added, so the base fragment finds it
         * when it creates its view.
         */
        fun attach(vm: SampleViewModel) = apply { viewModel = vm }
        val progress get() = progressbar
    }

    class SamplePageFragment : BasicFragment<SampleViewModel>()

    @Test
    fun listFragmentBaseShowsErrorsAndTheLoader() {
        val vm = SampleViewModel()
        val fragment = SampleFragment().attach(vm)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        /**
         * Before any result, the loader has not said false, so the progress bar is shown.
         */
        assertEquals(View.VISIBLE, fragment.progress.visibility)

        vm.fail("네트워크 오류")
        waitUntil { true }
        /**
         * An error comes out as a toast and hides the progress bar.
         */
        assertEquals("네트워크 오류", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, fragment.progress.visibility)

        // Back from the background, a new error is shown once.
        controller.pause().stop().restart().start().resume()
        /**
         * The toasts are counted before the new error. If the restart added an observer again, the
         * count would end above shown + 1.
         */
        val shown = ShadowToast.shownToastCount()
        vm.fail("시간 초과")
        waitUntil { true }
        assertEquals(shown + 1, ShadowToast.shownToastCount())

        // A pager may mark a page visible before it is added.
        SamplePageFragment().setUserVisibleHint(true)
    }
}
