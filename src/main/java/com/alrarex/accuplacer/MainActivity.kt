package com.alrarex.accuplacer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.quiz.ui.QuizPreferences
import com.alrarex.accuplacer.Introduction.IntoductionActivity

/**
 * The launcher: a new user first sees the introduction, later starts open the drawer directly.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = QuizPreferences(this)
        if (pref.prefs.getBoolean(pref.newUser, true)) {
            pref.prefs.edit().putBoolean(pref.newUser, false).apply()
            startActivity(Intent(this, IntoductionActivity::class.java))
        } else {
            startActivity(Intent(this, DrawerActivity::class.java))
        }
        finish()
    }
}
