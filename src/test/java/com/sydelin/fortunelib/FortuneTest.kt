/*
 * Robolectric tests drive FortuneActivity. Before each test the activity is built and the test
 * waits for the profile destination. Results are compared as ResultAdapter data against what the
 * repository's fortuneApi returns from the server, read with blockingFirst and passed through
 * getResult. choose finds the sign grid by walking the nav host's view tree, taps a cell and picks
 * a period from the list dialog. results waits until the adapter holds the expected number of
 * rows.
 */
package com.sydelin.fortunelib

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydelin.base.AppTestSupport
import com.sydelin.base.AppTestSupport.waitUntil
import com.sydelin.fortunelib.repository.FortuneRepository
import com.sydelin.fortunelib.result.ResultAdapter
import com.sydelin.fortunelib.result.ResultContent
import com.sydelin.fortunelib.result.ResultHeader
import com.sydelin.fortunelib.result.ResultHeaderContent
import com.sydelin.fortunelib.result.ResultTime
import com.sydelin.fortunelib.zodiac.ZodiacConfig

import org.junit.After
import org.junit.Assert.assertEquals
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

import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/**
 * Jobs 11-14 through FortuneActivity: saju, zodiac and star-sign results, and the navigation.
 */
@RunWith(RobolectricTestRunner::class)
class FortuneTest {

    /**
     * This is assigned in setUp before each test, so every test starts on the profile screen.
     */
    private lateinit var activity: FortuneActivity

    @Before
    fun setUp() {
        AppTestSupport.server
        activity = Robolectric.buildActivity(FortuneActivity::class.java).setup().get()
        // setUp waits for the profile destination so a test never acts during the first
        // navigation.
        waitUntil { activity.currentPosition == R.id.profileFragment }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The controller is looked up on each access, so it always belongs to the current activity.
     */
    private val navController get() = Navigation.findNavController(activity, R.id.nav_fortune_fragment)

    private fun results(count: Int): ResultAdapter {
        waitUntil("$count result rows") {
            // The safe calls keep the wait polling while the result list does not exist yet.
            activity.findViewById<RecyclerView?>(R.id.list_fortune_result)?.adapter?.itemCount == count
        }
        // The adapter is returned so tests can compare resultDatas directly instead of reading
        // views.
        return activity.findViewById<RecyclerView>(R.id.list_fortune_result).adapter as ResultAdapter
    }

    // Taps a sign on the open tab and picks a period; reusedFrom hands in the cell made for another sign
    private fun choose(index: Int, time: ResultTime, reusedFrom: Int? = null): View {
        // generateSequence yields the views one depth at a time, starting from the host. take(10)
        // caps the search at ten levels, and first() throws if no GridView lies within them.
        val grid = activity.findViewById<View>(R.id.nav_fortune_fragment).let { host ->
            generateSequence(listOf(host)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() } }
                .take(10).flatten().filterIsInstance<GridView>().first()
        }
        // Passing a cell made for another position as convertView imitates the grid's recycling.
        // The returned cell must rebind to index.
        val cell = grid.adapter.getView(index, reusedFrom?.let { grid.adapter.getView(it, null, grid) }, grid)
        cell.performClick()
        // The period's ordinal is used as the dialog row, so ResultTime's order must match the
        // dialog's list.
        pick(time.ordinal)
        return cell
    }

    // Taps an item of the latest list dialog
    private fun pick(index: Int) {
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        // Like the list rows, the dialog's RecyclerView needs measuring and layout before its
        // holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /**
     * The repository comes from the same Koin container the activity uses, so its API and
     * preferences are the ones under test.
     */
    private fun repository() = GlobalContext.get().koin.get<FortuneRepository>()

    @Test
    fun sajuProfileGivesDailyAndMonthlyResults() {
        activity.findViewById<View>(R.id.btn_profile_save).performClick()
        // Saving before a birth date is set only shows a toast.
        assertEquals("생년월일을 입력해주세요.", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.layout_profile_birth).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months start at 0, so (1990, 0, 5) is shown as 1990/01/05.
            updateDate(1990, 0, 5)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        activity.findViewById<View>(R.id.radio_female).performClick()
        waitUntil("the profile") { activity.findViewById<TextView>(R.id.txt_profile_birth).text == "1990/01/05" }
        // The gender picked by the radio button is stored inside the PROFILE_DATA string.
        assertTrue(repository().sharedPreferences.getString("PROFILE_DATA", "")!!.contains("FEMALE"))

        activity.findViewById<View>(R.id.btn_profile_save).performClick()
        // The first period in the dialog gives six result rows.
        pick(0)
        val today = results(6)
        assertEquals("오늘의운세", activity.supportActionBar!!.title)
        // The header subtitle carries today's date in the yyyy.MM.dd format.
        assertEquals("날짜: " + SimpleDateFormat("yyyy.MM.dd").format(Date()), (today.resultDatas[0] as ResultHeader).resultSubtitle)
        assertEquals("오늘의 애정운", (today.resultDatas[2] as ResultHeaderContent).resultHeader)
        assertTrue((today.resultDatas[2] as ResultHeaderContent).resultContent.isNotEmpty())

        activity.onBackPressed()
        // Back returns to the profile. The wait passes once the save button exists again.
        waitUntil("the profile") { activity.findViewById<View?>(R.id.btn_profile_save) != null }
        activity.findViewById<View>(R.id.btn_profile_save).performClick()
        pick(1)
        val month = results(2)
        assertEquals("이달의운세", activity.supportActionBar!!.title)
        // The second choice gives two rows. The content opens with the stored birth date.
        assertTrue((month.resultDatas[1] as ResultContent).resultContent.startsWith("1990년 01월 05일생(양력)"))
    }

    @Test
    fun zodiacSignAndPeriodGiveTheServersReading() {
        // Setting selectedItemId navigates to that tab just as a tap does.
        activity.findViewById<BottomNavigationView>(R.id.bottomFortuneNavigation).selectedItemId = R.id.zodiacFragment
        waitUntil { activity.currentPosition == R.id.zodiacFragment }
        assertEquals("띠별운세", activity.supportActionBar!!.title)
        val response = repository().fortuneApi.loadZodiac().blockingFirst()
        // The message is printed only if two of the twelve signs share a drawable.
        assertEquals("each sign has its own picture", 12, ZodiacConfig.values().map { it.holderImg }.toSet().size)
        for (time in ResultTime.values()) {
            choose(2, time)
            // getResult for zodiac signs returns a pair, and first is the list of rows the adapter
            // should hold.
            val expected = response.getResult(time, 2).first
            assertEquals(expected, results(expected.size).resultDatas)
            // The title is the period's holder text followed by the zodiac title.
            assertEquals(time.holder + "띠별운세", activity.supportActionBar!!.title)
            activity.onBackPressed()
            // Back must return to the zodiac tab before the next period is chosen from its grid.
            waitUntil { activity.currentPosition == R.id.zodiacFragment }
        }
    }

    @Test
    fun starSignAndPeriodGiveTheServersReading() {
        activity.findViewById<BottomNavigationView>(R.id.bottomFortuneNavigation).selectedItemId = R.id.starFragment
        waitUntil { activity.currentPosition == R.id.starFragment }
        val response = repository().fortuneApi.loadStars().blockingFirst()
        choose(11, ResultTime.WEEK)
        // For star signs, getResult returns the row list itself. Index 11 is CAPRICORN in
        // StarConfig's order.
        val expected = response.getResult(ResultTime.WEEK, 11)
        assertEquals(expected, results(6).resultDatas)
        // The header title ends with a space after the sign's name.
        assertEquals("염소자리 ", (expected[0] as ResultHeader).resultTite)
    }

    @Test
    fun aReusedGridCellShowsAndOpensItsOwnSign() {
        activity.findViewById<BottomNavigationView>(R.id.bottomFortuneNavigation).selectedItemId = R.id.starFragment
        waitUntil { activity.currentPosition == R.id.starFragment }
        val response = repository().fortuneApi.loadStars().blockingFirst()
        // The cell is made for index 0 and reused for index 9. It must show SCORPIO's name and
        // open SCORPIO's reading, not the first sign's.
        val cell = choose(9, ResultTime.DAY, reusedFrom = 0)
        assertEquals("전갈자리", cell.findViewById<TextView>(R.id.txt_holder_name).text)
        val expected = response.getResult(ResultTime.DAY, 9)
        assertEquals(expected, results(expected.size).resultDatas)
    }

    @Test
    fun bottomNavigationShowsOnlyOnTabsAndBackReturns() {
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomFortuneNavigation)
        bottomNav.selectedItemId = R.id.starFragment
        waitUntil { activity.currentPosition == R.id.starFragment }
        choose(0, ResultTime.DAY)
        results(2)
        // Idling the looper for a second lets the bottom bar's delayed hide run before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // On a result screen, the bottom navigation is hidden.
        assertEquals(View.GONE, bottomNav.visibility)

        activity.onBackPressed()
        waitUntil { navController.currentDestination?.id == R.id.starFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Back on the tab, the bar shows again and the activity stays open.
        assertEquals(View.VISIBLE, bottomNav.visibility)
        assertTrue(!activity.isFinishing)

        activity.onBackPressed()
        // Back from a tab destination has no screen left to return to, so it finishes the
        // activity.
        assertTrue(activity.isFinishing)
    }
}
