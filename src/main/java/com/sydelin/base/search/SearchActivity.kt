/*
 * Shows search results for the KEYWORD extra: the header shows the keyword, the close icon ends
 * the activity, and a ListFragment given the same keyword fills the frame.
 */
package com.sydelin.base.search

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sydelin.base.R
import com.sydelin.base.main.ListFragment
import beldatia.co.kr.commonlib.utils.ext.withArguments

class SearchActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // Null when the extra is missing; the string template below then prints "null".
        val keyword = intent.getStringExtra("KEYWORD")
        val searchTitle = findViewById<TextView>(R.id.txt_search)
        searchTitle.text = "$keyword 검색결과"

        findViewById<ImageView>(R.id.img_search_fin).setOnClickListener {
            finish()
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_search, ListFragment().withArguments("KEYWORD" to keyword))
            .commitAllowingStateLoss()
    }
}
