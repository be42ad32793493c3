// Stand-in for the servers the app talks to, which can't be had here: the game-record server
// (ApiService), the fortune server (FortuneApi) and the saju page (SajuProfile.loadFullURL).
// It serves the data files in stubs/server/data on 127.0.0.1, answering from each request.
// Run alone: StandInServer.main(arrayOf("8080")).
package standin

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date

class StandInServer(port: Int = 0, private val dataDir: File = File("stubs/server/data")) {

    data class Record(
        val giboId: Int, val dum: Double, val gameDate: String, val gameSubject: String, val leftCount: Int,
        val leftTime: Int, val location: String, val playerBlackLevel: String, val playerBlackName: String,
        val playerWhiteLevel: String, val playerWhiteName: String, val result: String, val timeLimit: String
    )

    // moves: SGF points, two letters a..s each, black first
    data class Game(val record: Record, val moves: String)

    data class Move(val idx: Int, val type: String, val xpos: Int, val ypos: Int)

    data class Page(val count: Int, val rows: List<Record>)

    data class SajuTexts(
        val brief: List<String>, val love: List<String>, val money: List<String>,
        val job: List<String>, val study: List<String>, val month: List<String>
    )

    data class SajuPage(val flick: List<String>)

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val games: List<Game> = moshi.adapter<List<Game>>(Types.newParameterizedType(List::class.java, Game::class.java))
        .fromJson(File(dataDir, "gibo.json").readText())!!
    private val saju = moshi.adapter(SajuTexts::class.java).fromJson(File(dataDir, "saju.json").readText())!!
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The base address, ending in '/', that the app's server settings take. */
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/gibo") { reply(it) { path, query -> gibo(path, query) } }
        server.createContext("/v1/") { reply(it) { path, _ -> File(dataDir, path.removePrefix("/v1/").trim('/') + ".json").readText() } }
        server.createContext("/p/csearch/content/apirender.nhn") { reply(it) { _, query -> sajuPage(query) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun gibo(path: String, query: Map<String, String>): String {
        val id = path.removePrefix("/gibo").trim('/')
        if (id.isNotEmpty()) {
            val moves = games.first { it.record.giboId == id.toInt() }.moves.chunked(2).mapIndexed { i, point ->
                Move(i + 1, if (i % 2 == 0) "B" else "W", point[0] - 'a', point[1] - 'a')
            }
            return moshi.adapter<List<Move>>(Types.newParameterizedType(List::class.java, Move::class.java)).toJson(moves)
        }
        val keyword = query["query"]
        val found = games.map { it.record }.filter {
            keyword == null || listOf(it.playerBlackName, it.playerWhiteName, it.gameSubject).any { text -> text.contains(keyword, true) }
        }
        val start = query["start"]?.toInt() ?: 0
        val rows = found.drop(start).take(query["size"]?.toInt() ?: found.size)
        return moshi.adapter(Page::class.java).toJson(Page(found.size, rows))
    }

    // u1 gender, u2 birth date yyyyMMdd, u3 calendar, u4 birth time index
    private fun sajuPage(query: Map<String, String>): String {
        val birth = query.getValue("u2")
        val seed = listOf("u1", "u2", "u4").sumOf { key -> query[key].orEmpty().sumOf { it.code } }
        fun List<String>.pick() = this[seed % size]
        val calendar = if (query["u3"] == "solar") "양력" else "음력"
        val summary = "${birth.take(4)}년 ${birth.substring(4, 6)}월 ${birth.substring(6, 8)}일생($calendar)"
        val box = { inner: String -> "<li><div class=\"hidden_box\">$inner</div></li>" }
        val today = "<ul>" + box("<span class=\"date\">${SimpleDateFormat("yyyy.MM.dd").format(Date())}</span>" +
            "<strong class=\"summary\">$summary</strong><p class=\"text\">${saju.brief.pick()}</p>") +
            listOf(saju.love, saju.money, saju.job, saju.study).joinToString("") { box(it.pick()) } + "</ul>"
        val month = "<div><p class=\"text\">$summary ${saju.month.pick()}</p></div>"
        return moshi.adapter(SajuPage::class.java).toJson(SajuPage(listOf(today, "", month)))
    }

    private fun reply(exchange: HttpExchange, answer: (String, Map<String, String>) -> String) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, body) = try {
            200 to answer(exchange.requestURI.path, query)
        } catch (e: Exception) {
            404 to "{\"error\":\"${e.javaClass.simpleName}\"}"
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            println("stand-in server at " + StandInServer(args.firstOrNull()?.toInt() ?: 8080).start().url)
        }
    }
}
