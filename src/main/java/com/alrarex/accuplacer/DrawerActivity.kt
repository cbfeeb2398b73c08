/*
 * Hosts the app's main screen: a navigation drawer whose items swap fragments in the main content
 * container, restyle the app bar and show or hide an upgrade banner, or launch outside market and
 * email intents. onCreate must run first, because it loads the preferences, wires the toolbar
 * toggle to the drawer, adds the dashboard as the base fragment and loads the slide animations
 * that the later handlers read. The purchase state from the preferences decides whether the banner
 * appears on Home. It also decides whether the exam item opens the exam builder or the upgrade
 * screen. onResume reapplies the banner state for whichever drawer item is checked, and
 * showFilterDialog builds a four-button filter dialog from the stored filter type.
 */
package com.alrarex.accuplacer

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView

import app.quiz.core.ViewIds
import app.quiz.core.dashboard.DashboardFragment
import app.quiz.core.dashboard.QotdHistoryFragment
import app.quiz.core.DrawerAnimationListener
import app.examhistory.ExamHistoryFragment
import app.quiz.core.upgrade.TutorialHelper
import app.quiz.core.upgrade.UpgradeFragment
import app.exam.ExamBuilderFragment
import app.settings.SettingsFragment
import app.quiz.ui.QuizPreferences

import unnamed.DrawerNavClickListener
import unnamed.KeepDialogClickListener

/**
 * Acts as its own drawer item listener. The four lateinit fields are set only in onCreate and read
 * by later callbacks, so reading any of them earlier throws UninitializedPropertyAccessException.
 */
class DrawerActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Links the toolbar to the drawer. It is created in onCreate and kept in step by onPostCreate,
     * onConfigurationChanged and onOptionsItemSelected.
     */
    private lateinit var toggle: ActionBarDrawerToggle

    /**
     * Loaded once in onCreate and played on the upgrade banner whenever the banner is made
     * visible, from the Home item and from onResume.
     */
    private lateinit var animSlideDown: Animation
    /**
     * Played whenever the banner is hidden. This is the instance that carries the
     * DrawerAnimationListener set in onCreate, and getAnimSlideUp hands out this same instance.
     */
    private lateinit var animSlideUp: Animation

    /**
     * The single preferences object for purchase state, the first-run tutorial flag and the filter
     * type. getPref exposes this same instance.
     */
    private lateinit var pref: QuizPreferences

    /**
     * Handles the selection of an item in the navigation drawer
     *
     * @param item is Object of current Menu Item
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The tapped item is marked checked before any branch runs, so the checked-item test in
        // onResume sees this selection when the activity later resumes.
        val navView = findViewById<NavigationView>(ViewIds.nav_view)
        navView.menu.findItem(item.itemId).isChecked = true
        var fragment: Fragment
        when (item.itemId) {
            // Home hides the settings title and the filter label, shows the logo and clears the
            // activity title.
            R.id.home -> {

                findViewById<TextView>(ViewIds.tv_setting).visibility = GONE
                findViewById<TextView>(ViewIds.tv_filter).visibility = GONE

                // A purchased user gets the bgcolor bar and no banner. Otherwise the bar turns
                // appcolor and the banner slides down; the toggle and filter controls are
                // disabled, and only the upgrade text is left enabled.
                if (pref.isPurchase()) {
                    findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.bgcolor))
                    findViewById<ImageButton>(ViewIds.icn_close).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).visibility = GONE
                } else {
                    findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.appcolor))
                    findViewById<ImageButton>(ViewIds.icn_close).isEnabled = true
                    findViewById<RelativeLayout>(ViewIds.relupgrade).visibility = VISIBLE
                    findViewById<ImageButton>(ViewIds.imbtn_toggle).isEnabled = false
                    findViewById<TextView>(ViewIds.tv_filter).isEnabled = false
                    findViewById<TextView>(ViewIds.tvUpgrade).isEnabled = true
                    findViewById<RelativeLayout>(ViewIds.relupgrade).startAnimation(animSlideDown)

                }
                findViewById<ImageView>(ViewIds.iv_logo).visibility = VISIBLE
                fragment = DashboardFragment()
                replaceFragment(fragment, true, R.id.mainContent)
                title = ""
            }
            R.id.exam_history -> {
                findViewById<ImageView>(ViewIds.iv_logo).visibility = VISIBLE
                findViewById<TextView>(ViewIds.tv_setting).visibility = GONE
                findViewById<TextView>(ViewIds.tv_filter).visibility = GONE
                // The banner is collapsed and animated only when it is visible, so an already
                // hidden banner never replays the slide-up. The same guard recurs in the settings,
                // question-history and exam branches and in onResume.
                if (findViewById<RelativeLayout>(ViewIds.relupgrade).visibility == VISIBLE) {
                    findViewById<ImageButton>(ViewIds.icn_close).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).visibility = GONE
                    findViewById<RelativeLayout>(ViewIds.relupgrade).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).startAnimation(animSlideUp)
                }
                findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.bgcolor))
                fragment = ExamHistoryFragment()
                replaceFragment(fragment, true, R.id.mainContent)
                title = ""
            }
            R.id.setting -> {
                findViewById<ImageView>(ViewIds.iv_logo).visibility = GONE
                findViewById<TextView>(ViewIds.tv_setting).visibility = VISIBLE
                // Settings hides the logo and reuses tv_setting as a title. The textSize setter
                // takes scaled pixels, so 18f means 18sp.
                findViewById<TextView>(ViewIds.tv_setting).text = resources.getString(R.string.setting_title)
                findViewById<TextView>(ViewIds.tv_setting).textSize = 18f
                findViewById<TextView>(ViewIds.tv_filter).visibility = GONE

                if (findViewById<RelativeLayout>(ViewIds.relupgrade).visibility == VISIBLE) {
                    findViewById<ImageButton>(ViewIds.icn_close).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).visibility = GONE
                    findViewById<RelativeLayout>(ViewIds.relupgrade).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).startAnimation(animSlideUp)
                }
                findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.bgcolor))
                fragment = SettingsFragment()
                replaceFragment(fragment, true, R.id.mainContent)
                title = ""
            }
            R.id.qotd_history -> {
                findViewById<ImageView>(ViewIds.iv_logo).visibility = VISIBLE
                findViewById<TextView>(ViewIds.tv_setting).visibility = GONE
                // Question history is the only screen that shows the filter label. Its click
                // listener is the fourth DrawerNavClickListener attached in onCreate.
                findViewById<TextView>(ViewIds.tv_filter).visibility = VISIBLE
                if (findViewById<RelativeLayout>(ViewIds.relupgrade).visibility == VISIBLE) {
                    findViewById<ImageButton>(ViewIds.icn_close).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).visibility = GONE
                    findViewById<RelativeLayout>(ViewIds.relupgrade).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).startAnimation(animSlideUp)
                }
                findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.bgcolor))
                fragment = QotdHistoryFragment()
                replaceFragment(fragment, true, R.id.mainContent)
                title = ""
            }
            R.id.startexam -> {
                // The exam item always disables the close button and hides the filter label. It
                // also collapses the banner if it is showing, then lets the purchase flag pick the
                // fragment. Unlike the other screen branches, it leaves the activity title as it
                // is.
                findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.bgcolor))
                findViewById<ImageButton>(ViewIds.icn_close).isEnabled = false
                findViewById<TextView>(ViewIds.tv_filter).visibility = GONE
                if (findViewById<RelativeLayout>(ViewIds.relupgrade).visibility == VISIBLE) {
                    findViewById<RelativeLayout>(ViewIds.relupgrade).visibility = GONE
                    findViewById<RelativeLayout>(ViewIds.relupgrade).isEnabled = false
                    findViewById<RelativeLayout>(ViewIds.relupgrade).startAnimation(animSlideUp)
                }
                if (pref.isPurchase()) {
                    fragment = ExamBuilderFragment()
                    findViewById<TextView>(ViewIds.tv_setting).visibility = GONE
                    findViewById<ImageView>(ViewIds.iv_logo).visibility = VISIBLE
                } else {
                    // A user who has not purchased gets the upgrade screen instead. The logo is
                    // hidden and tv_setting shows upgrade_title at 16sp.
                    fragment = UpgradeFragment()
                    findViewById<TextView>(ViewIds.tv_setting).visibility = VISIBLE
                    findViewById<ImageView>(ViewIds.iv_logo).visibility = GONE
                    findViewById<TextView>(ViewIds.tv_setting).text = resources.getString(R.string.upgrade_title)
                    findViewById<TextView>(ViewIds.tv_setting).textSize = 16f
                }

                replaceFragment(fragment, true, R.id.mainContent)
            }
            R.id.rateapp -> {
                // The market URI is built from this app's own package name. If no installed app
                // handles ACTION_VIEW for it, startActivity throws ActivityNotFoundException, and
                // the catch shows a short toast instead.
                val uri = Uri.parse("market://details?id=" + packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "Couldn't launch the market", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.support -> {
                // The body opens with blank lines and a separator so the user types above it. The
                // device SDK level goes below the separator, and the app version name is appended
                // to it further down.
                val aEmailBody = "\n\n_________________________________\n Please write feedback above line." + "\n\nDevice: Android" + "\nDevice version: " + android.os.Build.VERSION.SDK_INT
                val manager = this.packageManager
                var info: PackageInfo? = null
                try {
                    // Flags of 0 ask for no optional package details; versionName is the only
                    // field read from the result.
                    info = manager.getPackageInfo(packageName, 0)
                } catch (e1: PackageManager.NameNotFoundException) {
                    e1.printStackTrace()
                }
                val version = info!!.versionName
                val aEmailBody1 = aEmailBody + "\nApp Version: " + info.versionName
                val Recipients = arrayOf("info@quizapp.example")
                val sendIntent = Intent(Intent.ACTION_SENDTO)
                // An empty mailto URI with ACTION_SENDTO limits the chooser to email apps, and the
                // recipient comes from EXTRA_EMAIL. As in the rate-app branch, a device with no
                // email app gets a toast.
                sendIntent.data = Uri.parse("mailto:")
                // EXTRA_EMAIL takes a String array of recipients. The subject is the app name
                // string resource, and the text is the body with the version appended.
                sendIntent.putExtra(Intent.EXTRA_EMAIL, Recipients)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, applicationContext.getString(R.string.view_app_name))
                sendIntent.putExtra(Intent.EXTRA_TEXT, aEmailBody1)
                try {
                    startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "Couldn't launch an email app", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
            }
        }
        // Every branch, including ids that match nothing, ends by closing the start drawer and
        // returns true, so the selection always counts as handled.
        findViewById<DrawerLayout>(ViewIds.drawer).closeDrawer(Gravity.START)
        return true
    }

    /**
     * For calling override interface method for change of configuration on orientation changed
     *
     * @param newConfig is our current configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The toggle is resynced after a configuration change so its drawer indicator matches the
        // new configuration.
        toggle.onConfigurationChanged(newConfig)
    }

    /**
     * Override interface method when activity will be start
     *
     * @param savedInstanceState is our current instance
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.drawer_layout)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Created before any code that reads purchase state or the tutorial flag.
        pref = QuizPreferences(this)
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_main)
        this.setSupportActionBar(toolbar)
        val navigationView = findViewById<NavigationView>(ViewIds.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        // The toggle is built from the drawer and the toolbar. Adding it as a drawer listener lets
        // it follow open and close events.
        this.toggle = ActionBarDrawerToggle(
                this, findViewById(ViewIds.drawer), toolbar, R.string.drawer_open, R.string.drawer_close
        )
        this.findViewById<DrawerLayout>(ViewIds.drawer).addDrawerListener(toggle)
        val actionbar = this.supportActionBar
        // Hides both the up arrow and the title of the support action bar. Screen titles come from
        // the tv_setting label and the logo instead.
        actionbar?.setDisplayHomeAsUpEnabled(false)
        val actionBar1 = this.supportActionBar
        actionBar1?.setDisplayShowTitleEnabled(false)

        // The toolbar shows no drawer indicator; the toggle button below opens the drawer.
        toggle.isDrawerIndicatorEnabled = false
        // The tutorial is shown only while the purchaseCheckFirstTime flag is false or absent,
        // since its default is false.
        if (!pref.prefs.getBoolean(pref.purchaseCheckFirstTime, false)) {
            val tutorialHelper = TutorialHelper(this, "drawer")
            tutorialHelper.show()
        }
        val dashboardFragment = DashboardFragment()
        // The dashboard is added directly without a back-stack entry, so it is the base fragment
        // that later replacements sit on top of. A recreated activity gets its fragments back.
        val ft: FragmentTransaction = this.supportFragmentManager.beginTransaction()
        // The transaction is committed even when nothing was added, which on a recreated activity
        // leaves an empty transaction.
        if (savedInstanceState == null) ft.add(R.id.mainContent, dashboardFragment, "Dashboard")
        ft.commit()

        // The toggle, close, upgrade and filter controls each get a DrawerNavClickListener built
        // with this activity and a distinct index: 0, 1, 2 and 3.
        findViewById<ImageButton>(ViewIds.imbtn_toggle).setOnClickListener(DrawerNavClickListener(0, this))
        // The animations load after the listeners are attached. Clicks are delivered on the main
        // thread only after onCreate returns, so handlers that read these fields always find them
        // loaded.
        animSlideDown = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        animSlideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        findViewById<ImageButton>(ViewIds.icn_close).setOnClickListener(DrawerNavClickListener(1, this))
        findViewById<TextView>(ViewIds.tvUpgrade).setOnClickListener(DrawerNavClickListener(2, this))

        // The listener is attached to the slide-up instance only; slide-down has none.
        animSlideUp.setAnimationListener(DrawerAnimationListener(this))

        findViewById<TextView>(ViewIds.tv_filter).setOnClickListener(DrawerNavClickListener(3, this))
    }

    /**
     * Override interface method for key listeners on drawer
     *
     * @param keyCode is our Key code applied
     * @param key_event register as a key event
     */
    override fun onKeyDown(keyCode: Int, key_event: KeyEvent): Boolean {
        // The back key is handed to the superclass and always reported as handled. Any other key
        // returns false without calling super, so this method never passes other keys to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, key_event)
            return true
        }
        return false
    }

    /**
     * Replacing one fragment to another fragment
     *
     * @param fragment is our new fragment to replace current fragment
     */
    fun AppCompatActivity.replaceFragment(fragment: Fragment, addToBackStack: Boolean, container: Int) {
        // Declared as an extension inside the class, so this is the receiver activity. Every call
        // site here passes this activity and R.id.mainContent. replace removes whatever sits in
        // the container, the base dashboard included, and popping the back stack restores it.
        val transaction: FragmentTransaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(container, fragment)
        // The addToBackStack parameter is ignored, so every call, including the home item, pushes
        // an entry with no name.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Get Animation Method for slide up
     */
    fun getAnimSlideUp(): Animation {
        // Returns the same instance loaded in onCreate, with its DrawerAnimationListener already
        // attached.
        return animSlideUp

    }

    /**
     * Override interface method on Back Pressed Listener; closes an open drawer, else goes back
     */
    override fun onBackPressed() {
        // Back closes an open start drawer; otherwise the superclass pops the last fragment, or
        // finishes the activity on the dashboard.
        if (findViewById<DrawerLayout>(ViewIds.drawer).isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(ViewIds.drawer).closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Override Method for Selected Item main Menu
     *
     * @param item is option menu item view
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle gets first pick of each menu item and consumes the ones it handles. All
        // others fall through to the default handling.
        if (toggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * For Calling post creation sync state of toggle button on app bar
     *
     * @param savedInstanceState is our current instance of app
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the toggle state after onRestoreInstanceState has occurred.
        toggle.syncState()
    }

    /**
     * Shows or hides the upgrade banner and sets the app bar color for the checked drawer item
     */
    override fun onResume() {
        super.onResume()
        val navigationView = findViewById<NavigationView>(ViewIds.nav_view)
        // The checked item is compared by its string form with "Home". If no item is checked,
        // getCheckedItem() returns null, and Kotlin's null.toString() gives "null", so isHome is
        // false and the code takes the hide path.
        val isHome = navigationView.getCheckedItem().toString().equals("Home")
        if (isHome) {
            // A purchased user on Home falls through to the hide path below, which removes any
            // banner and restores bgcolor.
            if (pref.isPurchase()) {

            } else {
                // A user on Home who has not purchased gets the same banner setup as the Home
                // drawer item, and the banner is also enabled. The early return keeps the hide
                // path below from undoing it.
                findViewById<ImageButton>(ViewIds.icn_close).isEnabled = true
                findViewById<RelativeLayout>(ViewIds.relupgrade).isEnabled = true
                findViewById<RelativeLayout>(ViewIds.relupgrade).visibility = VISIBLE
                findViewById<ImageButton>(ViewIds.imbtn_toggle).isEnabled = false
                findViewById<TextView>(ViewIds.tv_filter).isEnabled = false
                findViewById<TextView>(ViewIds.tvUpgrade).isEnabled = true
                findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.appcolor))
                findViewById<RelativeLayout>(ViewIds.relupgrade).startAnimation(animSlideDown)
                return
            }
        }
        // Every other case hides a visible banner with the slide-up animation and resets the bar
        // color. For example, resuming with Exam History checked leaves no banner and a bgcolor
        // bar.
        if (findViewById<RelativeLayout>(ViewIds.relupgrade).visibility == VISIBLE) {
            findViewById<ImageButton>(ViewIds.icn_close).isEnabled = false
            findViewById<RelativeLayout>(ViewIds.relupgrade).visibility = GONE
            findViewById<RelativeLayout>(ViewIds.relupgrade).isEnabled = false
            findViewById<RelativeLayout>(ViewIds.relupgrade).startAnimation(animSlideUp)
        }
        findViewById<AppBarLayout>(ViewIds.appBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.bgcolor))
    }

    /**
     * Returns Quiz Preferences Object
     */
    fun getPref(): QuizPreferences {
        // Returns the instance created in onCreate, so callers share its state with this activity.
        return pref
    }

    /**
     * To show filter dialog for keeping exams according to selection
     */
    fun showFilterDialog() {
        // A cancelable dialog with no title bar, inflated from dialog_filter.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_filter)
        // The btn4 slot always shows the current "Keep" choice, and btn1 to btn3 show the three
        // other options. The casts assume each id inflates to a Button.
        val btndatea = dialog.findViewById<android.view.View>(R.id.btn1) as Button
        val keepcorrect = dialog.findViewById<android.view.View>(R.id.btn2) as Button
        val keepInCorrect = dialog.findViewById<android.view.View>(R.id.btn3) as Button
        val check = dialog.findViewById<android.view.View>(R.id.btn4) as Button
        // For example, "Keep Correct Answer" labels btn4 with that text, btn1 "Date Ascending",
        // btn2 "Date Descending" and btn3 "Incorrect Answer". Each button's tag copies its label.
        val type = pref.getFilterType()
        if (type == "Keep Date Ascending") {
            check.text = "Keep Date Ascending"
            btndatea.text = "Date Descending"
            keepcorrect.text = "Correct Answer"
            keepInCorrect.text = "Incorrect Answer"

            check.tag = "Keep Date Ascending"
            btndatea.tag = "Date Descending"
            keepcorrect.tag = "Correct Answer"
            keepInCorrect.tag = "Incorrect Answer"
        } else if (type == "Keep Date Descending") {
            check.text = "Keep Date Descending"
            btndatea.text = "Date Ascending"
            keepcorrect.text = "Correct Answer"
            keepInCorrect.text = "Incorrect Answer"

            check.tag = "Keep Date Descending"
            btndatea.tag = "Date Ascending"
            keepcorrect.tag = "Correct Answer"
            keepInCorrect.tag = "Incorrect Answer"
        } else if (type == "Keep Correct Answer") {
            check.text = "Keep Correct Answer"
            btndatea.text = "Date Ascending"
            keepcorrect.text = "Date Descending"
            keepInCorrect.text = "Incorrect Answer"

            check.tag = "Keep Correct Answer"
            btndatea.tag = "Date Ascending"
            keepcorrect.tag = "Date Descending"
            keepInCorrect.tag = "Incorrect Answer"
        } else if (type == "Keep Incorrect Answer") {
            check.text = "Keep Incorrect Answer"
            btndatea.text = "Date Ascending"
            keepcorrect.text = "Date Descending"
            keepInCorrect.text = "Correct Answer"

            check.tag = "Keep Incorrect Answer"
            btndatea.tag = "Date Ascending"
            keepcorrect.tag = "Date Descending"
            keepInCorrect.tag = "Correct Answer"
        }
        // If the stored type matches none of the four strings, the buttons keep their layout text
        // and get no tags. Each listener receives its index, this activity, the dialog and its own
        // button.
        btndatea.setOnClickListener(KeepDialogClickListener(0, this, dialog, btndatea))
        keepcorrect.setOnClickListener(KeepDialogClickListener(1, this, dialog, keepcorrect))
        keepInCorrect.setOnClickListener(KeepDialogClickListener(2, this, dialog, keepInCorrect))
        check.setOnClickListener(KeepDialogClickListener(3, this, dialog, check))
        dialog.show()
    }

    /**
     *  Companion object for Drawer activity with exposing showFilterDialog method
     */
    companion object {
        @JvmStatic
        fun openFilterDialog(drawerActivity: DrawerActivity) {
            drawerActivity.showFilterDialog()
        }
    }
}
