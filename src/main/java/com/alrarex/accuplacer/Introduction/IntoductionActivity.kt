/*
 * Holds the page index and fills the title, text and counter views from two parallel resource
 * arrays. The root's touch listener is built with this activity, and page is public so code
 * outside this class can set it and then call updatePage.
 */
package com.alrarex.accuplacer.Introduction

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.intro.IntroNavHandler
import com.alrarex.accuplacer.R

/**
 * Three pages introducing the app; a swipe moves between them and leaves from the last one.
 */
class IntoductionActivity : Activity() {
    var page = 0
    private val titles = intArrayOf(R.string.intro_title1, R.string.intro_title2, R.string.intro_title3)
    private val texts = intArrayOf(R.string.intro_text1, R.string.intro_text2, R.string.intro_text3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_intro)
        findViewById<View>(R.id.introRoot).setOnTouchListener(IntroNavHandler(this, this))
        updatePage()
    }

    /** Shows the current page's title, text and position. */
    fun updatePage() {
        findViewById<TextView>(R.id.tvIntroTitle).setText(titles[page])
        findViewById<TextView>(R.id.tvIntroText).setText(texts[page])
        // The counter is one-based, e.g. page 1 shows "2/3"; page must stay from 0 to 2, or the
        // array reads throw.
        findViewById<TextView>(R.id.tvIntroPage).text = String.format("%d/%d", page + 1, titles.size)
    }
}
