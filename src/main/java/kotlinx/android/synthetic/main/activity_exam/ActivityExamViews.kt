/*
 * Extension properties that find each view of the exam layout on any Activity by its id. Nothing
 * is cached: every read calls findViewById again, so a property returns whatever view the
 * activity's content view holds at that moment. On an activity whose content view lacks the id,
 * the lookup finds no view. Each declared type is the type the exam screen reads that view as.
 */
package kotlinx.android.synthetic.main.activity_exam

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alrarex.accuplacer.R

// The views of activity_exam by their id names, as the exam screen reads them.

val Activity.progressNoofQue: ProgressBar get() = findViewById(R.id.progressNoofQue)
/**
 * reltimer is typed only as View, so callers get only the generic View methods on it.
 */
val Activity.reltimer: View get() = findViewById(R.id.reltimer)
val Activity.tvTimer: TextView get() = findViewById(R.id.tvTimer)
val Activity.lblQueno: TextView get() = findViewById(R.id.lblQueno)
/**
 * UpgradeActivity looks up the same id name imbtn_back, but each lookup searches only the calling
 * activity's own views, so the shared name does not clash.
 */
val Activity.imbtn_back: ImageButton get() = findViewById(R.id.imbtn_back)
val Activity.imbtnFlag: ImageButton get() = findViewById(R.id.imbtnFlag)
val Activity.imbtnviewAll: ImageButton get() = findViewById(R.id.imbtnviewAll)
val Activity.scrollview: ScrollView get() = findViewById(R.id.scrollview)
val Activity.tvQuestion: TextView get() = findViewById(R.id.tvQuestion)
val Activity.linearAnswer: LinearLayout get() = findViewById(R.id.linearAnswer)
/**
 * The four answer rows, their texts and their icons share the suffixes 1 to 4, so option n is
 * relAns n, tv_ans n and iv_ans n.
 */
val Activity.relAns1: RelativeLayout get() = findViewById(R.id.relAns1)
val Activity.relAns2: RelativeLayout get() = findViewById(R.id.relAns2)
val Activity.relAns3: RelativeLayout get() = findViewById(R.id.relAns3)
val Activity.relAns4: RelativeLayout get() = findViewById(R.id.relAns4)
val Activity.tv_ans1: TextView get() = findViewById(R.id.tv_ans1)
val Activity.tv_ans2: TextView get() = findViewById(R.id.tv_ans2)
val Activity.tv_ans3: TextView get() = findViewById(R.id.tv_ans3)
val Activity.tv_ans4: TextView get() = findViewById(R.id.tv_ans4)
val Activity.iv_ans1: ImageView get() = findViewById(R.id.iv_ans1)
val Activity.iv_ans2: ImageView get() = findViewById(R.id.iv_ans2)
val Activity.iv_ans3: ImageView get() = findViewById(R.id.iv_ans3)
val Activity.iv_ans4: ImageView get() = findViewById(R.id.iv_ans4)
val Activity.linearExplanation: LinearLayout get() = findViewById(R.id.linearExplanation)
val Activity.text_explanation: TextView get() = findViewById(R.id.text_explanation)
val Activity.btnshowExplanation: Button get() = findViewById(R.id.btnshowExplanation)
val Activity.linearSubmit: LinearLayout get() = findViewById(R.id.linearSubmit)
val Activity.btnSubmit: Button get() = findViewById(R.id.btnSubmit)
val Activity.imbtnPrev: ImageButton get() = findViewById(R.id.imbtnPrev)
val Activity.imbtnNext: ImageButton get() = findViewById(R.id.imbtnNext)
