/*
 * Robolectric tests drive ListActivity, SearchActivity and GameActivity against the server's
 * records. startList waits until the list has laid out rows. rows finds the game list on whichever
 * screen is showing, and openFirstRecord follows a tap's intent into GameActivity. Input dialogs
 * are answered through submitInput. State the app keeps across screens, such as the stored move,
 * bookmarks and history, is checked by reopening or switching screens.
 */
package com.sydelin.base

import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.sydelin.base.AppTestSupport.waitUntil
import com.sydelin.base.game.GameActivity
import com.sydelin.base.helper.BoardStatus
import com.sydelin.base.main.ListActivity
import com.sydelin.base.main.ListFragment
import com.sydelin.base.search.SearchActivity

import kotlinx.android.synthetic.main.activity_list.*

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 2-6 through the app as it starts: the list, search, replay, bookmarks and history.
 */
@RunWith(RobolectricTestRunner::class)
class GameRecordsTest {

    @Before
    fun setUp() {
        // Touching the server sets the server URL properties before the activity is built.
        AppTestSupport.server
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's application start it again.
        stopKoin()
    }

    private fun startList(): ListActivity {
        val activity = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        // The wait checks child views, not adapter items, because rows exist as views only after
        // layout.
        waitUntil("the list") { rows(activity).childCount > 0 }
        return activity
    }

    private fun rows(activity: android.app.Activity): RecyclerView =
        activity.window.decorView.findViewById<RecyclerView?>(R.id.list_game) ?: RecyclerView(activity)

    private fun rowText(row: View) = row.findViewById<TextView>(R.id.txt_game_players).text.toString()

    // Opens the first record from the list as a tap does, and waits for its moves
    private fun openFirstRecord(): GameActivity {
        val list = startList()
        rows(list).getChildAt(0).performClick()
        // The tap starts GameActivity by intent. Building the activity from that captured intent
        // passes it the record's extras.
        val intent = shadowOf(list).nextStartedActivity
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        // Both the view model's position and its game data must be set before the buttons act on a
        // loaded record.
        waitUntil("the moves") { game.viewmodel.gamePosition != null && game.viewmodel.gameData.value != null }
        return game
    }

    private fun submitInput(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun listLoadsEveryRecordFromTheServer() {
        val activity = startList()
        // The server holds 25 records, and every one must reach the adapter.
        assertEquals(25, rows(activity).adapter!!.itemCount)
        assertEquals("흑 김민수(9단) vs 백 한지민(7단)", rowText(rows(activity).getChildAt(0)))
        // Once the load is done, the list's progress bar must be gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.prog_game_list).visibility)
    }

    @Test
    fun searchListsOnlyMatchesAndShortKeywordsOnlyToast() {
        val list = startList()
        list.fab_search.performClick()
        // A one-character keyword only shows a toast, and no activity is started.
        submitInput("김")
        assertEquals("두글자 이상 입력해주세요.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(list).nextStartedActivity)

        list.fab_search.performClick()
        submitInput("김민수")
        val intent = shadowOf(list).nextStartedActivity
        // A keyword of two or more characters opens SearchActivity. Its intent is then used to
        // build that activity.
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)

        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitUntil("the matches") { rows(search).childCount > 0 }
        assertEquals("김민수 검색결과", search.findViewById<TextView>(R.id.txt_search).text.toString())
        // The server returns four matches. Each row laid out below must contain the keyword.
        assertEquals(4, rows(search).adapter!!.itemCount)
        (0 until rows(search).childCount).forEach { assertTrue(rowText(rows(search).getChildAt(it)).contains("김민수")) }
        // The close icon finishes the search screen.
        search.findViewById<View>(R.id.img_search_fin).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun replayShowsTheBoardAtTheMoveReachedAndKeepsIt() {
        val game = openFirstRecord()
        var position: Position? = null
        // observeForever has no lifecycle owner, so position follows every emission while the
        // activity is driven by hand.
        game.viewmodel.gamePosition().observeForever { position = it }
        fun click(id: Int, move: Int? = null) {
            game.findViewById<View>(id).performClick()
            // When a target move is given, the click waits until the view model reports it.
            // Buttons without a target return at once.
            if (move != null) waitUntil("move $move") { game.viewmodel.getPosition() == move }
        }

        // From move 0, next-ten reaches 10 and next reaches 11.
        click(R.id.btn_next_ten, 10)
        click(R.id.btn_next, 11)
        // Move 7 took the white stone at (3,4), move 11 the one in the corner.
        assertEquals(BoardStatus.EMPTY, position!!.board[3][4])
        assertEquals(BoardStatus.EMPTY, position!!.board[0][0])
        assertEquals(BoardStatus.BLACK, position!!.board[1][0])
        // The white count reads 2, one for each capture described above. No black stone has been
        // taken.
        assertEquals("2", game.findViewById<TextView>(R.id.txt_white_count).text.toString())
        assertEquals("0", game.findViewById<TextView>(R.id.txt_black_count).text.toString())
        assertEquals("11수", game.findViewById<TextView>(R.id.txt_game_move).text.toString())
        // While move numbers are off, the position carries no variation list.
        assertNull(position!!.variation)

        game.findViewById<Switch>(R.id.switch_order).isChecked = true
        // Turning numbers on gives one entry per move played, 11 at move 11.
        waitUntil("numbers") { position!!.variation?.size == 11 }

        // From 11, back-ten reaches 1 and back reaches 0.
        click(R.id.btn_prev_ten, 1)
        click(R.id.btn_prev, 0)
        click(R.id.btn_move)
        submitInput("999")
        // A move past the end is clamped to the record's last move, 101 here. Text that is not a
        // number goes to move 0.
        waitUntil("last move") { game.viewmodel.getPosition() == 101 }
        click(R.id.btn_move)
        submitInput("abc")
        waitUntil("move 0") { game.viewmodel.getPosition() == 0 }
        click(R.id.btn_move)
        submitInput("11")
        waitUntil("move 11") { game.viewmodel.getPosition() == 11 }

        click(R.id.btn_dialog)
        // The info dialog is a fragment tagged "1001". Its view appears only after its transaction
        // runs.
        waitUntil("the info dialog") { game.supportFragmentManager.findFragmentByTag("1001")?.view != null }
        val info = game.supportFragmentManager.findFragmentByTag("1001")!!.view!!
        assertEquals("제10기 국수전 예선", info.findViewById<TextView>(R.id.txt_info_subject).text.toString())
        assertEquals("흑 김민수 9단 패", info.findViewById<TextView>(R.id.txt_info_black).text.toString())

        // Back asks for confirmation first. Its positive button finishes the activity.
        game.onBackPressed()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(game.isFinishing)

        // Opened again, the record starts where it was left, numbers still on.
        val again = Robolectric.buildActivity(GameActivity::class.java, game.intent).setup().get()
        // The white count reads "2" at move 11, as checked above. The wait passes once the
        // reopened record is back at the stored move.
        waitUntil("the stored move") { again.findViewById<TextView>(R.id.txt_white_count).text.toString() == "2" }
        assertTrue(again.findViewById<Switch>(R.id.switch_order).isChecked)
    }

    @Test
    fun starredRecordShowsOnTheBookmarkScreen() {
        val list = startList()
        // This progress bar belongs to the first list view and is kept after that view is left.
        val firstBar = list.findViewById<View>(R.id.prog_game_list)
        rows(list).getChildAt(1).findViewById<View>(R.id.img_bookmark).performClick()
        // The bottom bar's menu action navigates to the bookmark destination.
        list.bottom_app_bar.menu.performIdentifierAction(R.id.boomarkFragment, 0)
        // The wait needs both one adapter item and one laid-out child, so the row's text can be
        // read.
        waitUntil("the bookmark") { rows(list).adapter?.itemCount == 1 && rows(list).childCount == 1 }
        assertEquals("흑 이지훈(8단) vs 백 신동혁(6단)", rowText(rows(list).getChildAt(0)))

        list.fab_search.performClick()
        waitUntil("the list again") { list.currentId == R.id.listFragment && rows(list).childCount > 1 }
        // The view left behind no longer follows the loader.
        val listFragment = list.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as ListFragment
        (listFragment.viewmodel.viewModelLoader() as MutableLiveData<Boolean>).value = true
        // Setting the loader to true must not show the old view's progress bar. Only the current
        // view may observe the loader.
        assertEquals(View.GONE, firstBar.visibility)
        // Tapping the star again on the same record removes the bookmark, so the bookmark screen
        // must come up empty.
        rows(list).getChildAt(1).findViewById<View>(R.id.img_bookmark).performClick()
        list.bottom_app_bar.menu.performIdentifierAction(R.id.boomarkFragment, 0)
        waitUntil("no bookmark") { list.currentId == R.id.boomarkFragment && rows(list).adapter?.itemCount == 0 }
    }

    @Test
    fun openedRecordShowsInHistory() {
        val list = startList()
        rows(list).getChildAt(2).performClick()
        // The third row's record id, 1003, is passed to GameActivity under GAME_ID. Opening it
        // adds it to the history.
        assertEquals(1003, shadowOf(list).nextStartedActivity.getIntExtra(GameActivity.GAME_ID, 0))
        list.bottom_app_bar.menu.performIdentifierAction(R.id.menu_clodk, 0)
        // The history screen must then list exactly that one record.
        waitUntil("the history") { rows(list).adapter?.itemCount == 1 && rows(list).childCount == 1 }
        assertEquals("흑 박서준(7단) vs 백 송하람(5단)", rowText(rows(list).getChildAt(0)))
    }
}
