/*
 * Lists the questions of one finished exam in a ListView and lets the user narrow them with four
 * tabs. onResume builds the shared static list detailScores from the screen named by the
 * "comingFrom" intent extra, either ExamScoreActivity or SubjectDateProgressActivity, and starts
 * on the All tab. Each tab method clears that same list, refills it from the same source, deletes
 * the questions its test rejects, and wraps the result in a fresh DetailScoreAdapter. Views are
 * looked up through findCachedView, which keeps each View found by findViewById under its id.
 * Because every tab rebuilds from the source screen's list, tabs can be pressed in any order, but
 * none works before onResume has created the list.
 */
package com.alrarex.accuplacer.ExamResult;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrarex.accuplacer.ExamHistory.SubjectDateProgressActivity;
import com.alrarex.accuplacer.R;

import app.support.text.helper.TextUtil;
import app.quiz.core.ViewIds;
import app.examresult.DetailItemClickListener;
import app.quiz.core.detail.DetailScoreAdapter;
import app.quiz.core.model.Question;
import app.quiz.ui.QuizPreferences;
import kotlin.jvm.internal.Intrinsics;

import unnamed.TabClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the questions of an exam, filtered by the All / Correct / Incorrect / Flagged tabs.
 */
public final class DetailExamScoreActivity extends Activity {

    /**
     * Shared static list that the ListView shows. onResume replaces it with a new instance each
     * time, while the tab methods clear and refill that instance in place instead of allocating
     * another. Being static, it is the same list for every instance of this activity, and other
     * classes can reach it through getDetailScores.
     */
    public static ArrayList<Question> detailScores;

    /**
     * Replaced on every tab switch and every resume, and it wraps the detailScores instance that
     * existed when it was built.
     */
    public DetailScoreAdapter adapter;
    /**
     * Raw map from a view id, boxed as an Integer, to the View found for it; it is created on the
     * first findCachedView call rather than at construction.
     */
    public HashMap viewCache;
    /**
     * Assigned in onCreate, so it is null before that point and getPref throws if called earlier.
     */
    public QuizPreferences pref;

    /**
     * Returns the shared list, or throws Kotlin's UninitializedPropertyAccessException under the
     * name arrCopyDetailExamScore when no onResume has assigned it yet. Callers get the list with
     * the current tab's filter already applied, not the source screen's full list.
     */
    public static final ArrayList<Question> getDetailScores() {
        ArrayList<Question> arrayList = detailScores;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
            // This throw is never reached because the call above always throws; it only ends the
            // branch for the compiler.
            throw null;
        }
        return arrayList;
    }

    /**
     * Highlights the Correct tab and dims the other three, then refills the shared list from the
     * source screen and removes every question whose status is 0.
     */
    public final void showCorrectTab() {
        // The first half of every tab method repaints the four tabs: the chosen tab gets the
        // detail_tab background and its label android.R.color.white through TextUtil.setColor,
        // while the other three get grey_history_bg and R.color.appcolor.
        // checkExpressionValueIsNotNull throws at once if a layout id is missing, instead of
        // failing later on setBackground.
        LinearLayout linearAll = (LinearLayout) findCachedView(ViewIds.linearAll);
        Intrinsics.checkExpressionValueIsNotNull(linearAll, "linearAll");
        linearAll.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearCorrect = (LinearLayout) findCachedView(ViewIds.linearCorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearCorrect, "linearCorrect");
        linearCorrect.setBackground(getResources().getDrawable(R.drawable.detail_tab));
        LinearLayout linearIncorrect = (LinearLayout) findCachedView(ViewIds.linearIncorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearIncorrect, "linearIncorrect");
        linearIncorrect.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearFlagged = (LinearLayout) findCachedView(ViewIds.linearFlagged);
        Intrinsics.checkExpressionValueIsNotNull(linearFlagged, "linearFlagged");
        linearFlagged.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        TextView tvAll = (TextView) findCachedView(ViewIds.tvAll);
        TextUtil.setColor(this, R.color.appcolor, tvAll);
        TextView tvCorrect = (TextView) findCachedView(ViewIds.tvCorrect);
        TextUtil.setColor(this, android.R.color.white, tvCorrect);
        TextView tvIncorrect = (TextView) findCachedView(ViewIds.tvIncorrect);
        TextUtil.setColor(this, R.color.appcolor, tvIncorrect);
        TextView tvFlagged = (TextView) findCachedView(ViewIds.tvFlagged);
        TextUtil.setColor(this, R.color.appcolor, tvFlagged);
        ArrayList<Question> arrayList = detailScores;
        if (arrayList != null) {
            // Clearing first matters: without it the refill below would append a second copy of
            // every question on top of whatever the previous tab left.
            arrayList.clear();
            // getStringExtra returns null when the extra is absent, and then .equals throws
            // NullPointerException. Any value other than the two names tested here leaves the list
            // empty, so the tab shows no rows.
            if (getIntent().getStringExtra("comingFrom").equals("ExamScore")) {
                ArrayList<Question> arrayList2 = detailScores;
                if (arrayList2 != null) {
                    // Refilling from the source screen instead of filtering the current contents
                    // lets this tab recover questions an earlier tab removed, for example when
                    // moving from Flagged to Correct.
                    arrayList2.addAll(ExamScoreActivity.getDetailExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            } else if (getIntent().getStringExtra("comingFrom").equals("SubjectDateProgress")) {
                ArrayList<Question> arrayList3 = detailScores;
                if (arrayList3 != null) {
                    arrayList3.addAll(SubjectDateProgressActivity.getExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            }
            // Keep only the correctly answered questions
            int i = 0;
            // The loop removes items while walking the list: after a removal i is decremented and
            // then incremented at the bottom, so it stays on the same slot, which now holds the
            // next item. Trace statuses [0, 1, 0]: at i=0 the first is removed, list [1, 0], i
            // stays 0; the 1 is kept, i becomes 1; the 0 at slot 1 is removed, list [1], i stays
            // 1, equals the size, and the loop ends with one question. The size is reread on each
            // pass, so the bound shrinks with the list.
            while (true) {
                ArrayList<Question> arrayList4 = detailScores;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                } else if (i >= arrayList4.size()) {
                    break;
                } else {
                    ArrayList<Question> arrayList5 = detailScores;
                    if (arrayList5 != null) {
                        Object obj = arrayList5.get(i);
                        Intrinsics.checkExpressionValueIsNotNull(obj, "arrCopyDetailExamScore.get(i)");
                        Question question = (Question) obj;
                        // Any status other than 0 survives this test, so questions with status 1,
                        // 2 or -1 are all kept on this tab.
                        if (question.status == 0) {
                            ArrayList<Question> arrayList6 = detailScores;
                            if (arrayList6 != null) {
                                arrayList6.remove(question);
                                i--;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                                throw null;
                            }
                        }
                        i++;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                        throw null;
                    }
                }
            }
            // The filtered list is bound through a brand-new adapter rather than by notifying the
            // previous one.
            ArrayList<Question> arrayList7 = detailScores;
            if (arrayList7 != null) {
                // The adapter receives the detailScores instance itself, and the ListView draws
                // whatever rows the loop above left in it.
                this.adapter = new DetailScoreAdapter(this, arrayList7);
                ListView listDetail = (ListView) findCachedView(ViewIds.listDetail);
                Intrinsics.checkExpressionValueIsNotNull(listDetail, "listDetail");
                DetailScoreAdapter detailScoreAdapter = this.adapter;
                if (detailScoreAdapter != null) {
                    listDetail.setAdapter(detailScoreAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
            throw null;
        }
    }

    /**
     * Follows the same steps as showCorrectTab with the Flagged tab highlighted, but its filter
     * tests flagged instead of status: each question whose flagged value is 0 is removed and any
     * non-zero value is kept. For flagged values [0, 1, 0, 2] the list ends as the two questions
     * holding 1 and 2, in their original order.
     */
    public final void showFlaggedTab() {
        LinearLayout linearAll = (LinearLayout) findCachedView(ViewIds.linearAll);
        Intrinsics.checkExpressionValueIsNotNull(linearAll, "linearAll");
        linearAll.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearCorrect = (LinearLayout) findCachedView(ViewIds.linearCorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearCorrect, "linearCorrect");
        linearCorrect.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearIncorrect = (LinearLayout) findCachedView(ViewIds.linearIncorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearIncorrect, "linearIncorrect");
        linearIncorrect.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearFlagged = (LinearLayout) findCachedView(ViewIds.linearFlagged);
        Intrinsics.checkExpressionValueIsNotNull(linearFlagged, "linearFlagged");
        linearFlagged.setBackground(getResources().getDrawable(R.drawable.detail_tab));
        TextView tvAll = (TextView) findCachedView(ViewIds.tvAll);
        TextUtil.setColor(this, R.color.appcolor, tvAll);
        TextView tvCorrect = (TextView) findCachedView(ViewIds.tvCorrect);
        TextUtil.setColor(this, R.color.appcolor, tvCorrect);
        TextView tvIncorrect = (TextView) findCachedView(ViewIds.tvIncorrect);
        TextUtil.setColor(this, R.color.appcolor, tvIncorrect);
        TextView tvFlagged = (TextView) findCachedView(ViewIds.tvFlagged);
        TextUtil.setColor(this, android.R.color.white, tvFlagged);
        ArrayList<Question> arrayList = detailScores;
        if (arrayList != null) {
            // As in the other tabs, emptying before the refill ensures each question appears once,
            // whatever tab was shown before.
            arrayList.clear();
            if (getIntent().getStringExtra("comingFrom").equals("ExamScore")) {
                ArrayList<Question> arrayList2 = detailScores;
                if (arrayList2 != null) {
                    arrayList2.addAll(ExamScoreActivity.getDetailExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            } else if (getIntent().getStringExtra("comingFrom").equals("SubjectDateProgress")) {
                ArrayList<Question> arrayList3 = detailScores;
                if (arrayList3 != null) {
                    arrayList3.addAll(SubjectDateProgressActivity.getExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            }
            // Keep only the flagged questions
            int i = 0;
            while (true) {
                ArrayList<Question> arrayList4 = detailScores;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                } else if (i >= arrayList4.size()) {
                    break;
                } else {
                    ArrayList<Question> arrayList5 = detailScores;
                    if (arrayList5 != null) {
                        Object obj = arrayList5.get(i);
                        Intrinsics.checkExpressionValueIsNotNull(obj, "arrCopyDetailExamScore.get(i)");
                        Question question = (Question) obj;
                        // This test ignores status entirely, so the Flagged tab can hold correctly
                        // and incorrectly answered questions together.
                        if (question.flagged == 0) {
                            ArrayList<Question> arrayList6 = detailScores;
                            if (arrayList6 != null) {
                                arrayList6.remove(question);
                                i--;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                                throw null;
                            }
                        }
                        i++;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                        throw null;
                    }
                }
            }
            ArrayList<Question> arrayList7 = detailScores;
            if (arrayList7 != null) {
                // Each switch to this tab allocates a new adapter over the same list instance,
                // dropping whatever the previous adapter held.
                this.adapter = new DetailScoreAdapter(this, arrayList7);
                ListView listDetail = (ListView) findCachedView(ViewIds.listDetail);
                Intrinsics.checkExpressionValueIsNotNull(listDetail, "listDetail");
                DetailScoreAdapter detailScoreAdapter = this.adapter;
                if (detailScoreAdapter != null) {
                    listDetail.setAdapter(detailScoreAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
            throw null;
        }
    }

    /**
     * Highlights the Incorrect tab and dims the others, then refills the shared list and removes
     * every question whose status is exactly 1.
     */
    public final void showIncorrectTab() {
        // The Correct and Incorrect filters are not complements: Correct drops only status 0 and
        // Incorrect drops only status 1, so a question with status 2, for example, passes both and
        // appears in both tabs, while status 0 appears only here and status 1 only under Correct.
        LinearLayout linearAll = (LinearLayout) findCachedView(ViewIds.linearAll);
        Intrinsics.checkExpressionValueIsNotNull(linearAll, "linearAll");
        linearAll.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearCorrect = (LinearLayout) findCachedView(ViewIds.linearCorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearCorrect, "linearCorrect");
        linearCorrect.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearIncorrect = (LinearLayout) findCachedView(ViewIds.linearIncorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearIncorrect, "linearIncorrect");
        linearIncorrect.setBackground(getResources().getDrawable(R.drawable.detail_tab));
        LinearLayout linearFlagged = (LinearLayout) findCachedView(ViewIds.linearFlagged);
        Intrinsics.checkExpressionValueIsNotNull(linearFlagged, "linearFlagged");
        linearFlagged.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        TextView tvAll = (TextView) findCachedView(ViewIds.tvAll);
        TextUtil.setColor(this, R.color.appcolor, tvAll);
        TextView tvCorrect = (TextView) findCachedView(ViewIds.tvCorrect);
        TextUtil.setColor(this, R.color.appcolor, tvCorrect);
        TextView tvIncorrect = (TextView) findCachedView(ViewIds.tvIncorrect);
        TextUtil.setColor(this, android.R.color.white, tvIncorrect);
        TextView tvFlagged = (TextView) findCachedView(ViewIds.tvFlagged);
        TextUtil.setColor(this, R.color.appcolor, tvFlagged);
        ArrayList<Question> arrayList = detailScores;
        if (arrayList != null) {
            // Emptied before refilling so the source questions are not appended twice.
            arrayList.clear();
            if (getIntent().getStringExtra("comingFrom").equals("ExamScore")) {
                ArrayList<Question> arrayList2 = detailScores;
                if (arrayList2 != null) {
                    // The source list is copied into detailScores by addAll; the removal loop
                    // below only changes detailScores, not the list the source screen returned.
                    arrayList2.addAll(ExamScoreActivity.getDetailExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            } else if (getIntent().getStringExtra("comingFrom").equals("SubjectDateProgress")) {
                ArrayList<Question> arrayList3 = detailScores;
                if (arrayList3 != null) {
                    arrayList3.addAll(SubjectDateProgressActivity.getExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            }
            // Drop the correctly answered questions
            int i = 0;
            while (true) {
                ArrayList<Question> arrayList4 = detailScores;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                } else if (i >= arrayList4.size()) {
                    break;
                } else {
                    ArrayList<Question> arrayList5 = detailScores;
                    if (arrayList5 != null) {
                        Object obj = arrayList5.get(i);
                        Intrinsics.checkExpressionValueIsNotNull(obj, "arrCopyDetailExamScore.get(i)");
                        Question question = (Question) obj;
                        // Only the exact value 1 is dropped, so this tab keeps every question
                        // whose status is 0 or any other value.
                        if (question.status == 1) {
                            ArrayList<Question> arrayList6 = detailScores;
                            if (arrayList6 != null) {
                                arrayList6.remove(question);
                                i--;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                                throw null;
                            }
                        }
                        i++;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                        throw null;
                    }
                }
            }
            ArrayList<Question> arrayList7 = detailScores;
            if (arrayList7 != null) {
                // A fresh adapter is built here, so any state kept in the one bound before this
                // tab switch is dropped with it.
                this.adapter = new DetailScoreAdapter(this, arrayList7);
                ListView listDetail = (ListView) findCachedView(ViewIds.listDetail);
                Intrinsics.checkExpressionValueIsNotNull(listDetail, "listDetail");
                DetailScoreAdapter detailScoreAdapter = this.adapter;
                if (detailScoreAdapter != null) {
                    listDetail.setAdapter(detailScoreAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
            throw null;
        }
    }

    /**
     * Looks a view up once and reuses it: the first call for an id searches the current layout
     * with findViewById and stores the result, and later calls return the stored View. A null
     * result is stored as well, but get then returns null again, so a missing id is searched
     * afresh on every call instead of being remembered as absent. The map is never cleared, so it
     * relies on the layout set in onCreate staying the same for the activity's lifetime.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is autoboxed to Integer here and in put below, so lookups and stores use the
        // same key type.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * The All tab repaints and refills like the other tabs but runs no filter, so the list holds
     * every question from the source screen in its original order. It yields the same list
     * onResume builds, and lets the user return to the full list after filtering on another tab.
     */
    public final void showAllTab() {
        LinearLayout linearAll = (LinearLayout) findCachedView(ViewIds.linearAll);
        Intrinsics.checkExpressionValueIsNotNull(linearAll, "linearAll");
        linearAll.setBackground(getResources().getDrawable(R.drawable.detail_tab));
        LinearLayout linearCorrect = (LinearLayout) findCachedView(ViewIds.linearCorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearCorrect, "linearCorrect");
        linearCorrect.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearIncorrect = (LinearLayout) findCachedView(ViewIds.linearIncorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearIncorrect, "linearIncorrect");
        linearIncorrect.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        LinearLayout linearFlagged = (LinearLayout) findCachedView(ViewIds.linearFlagged);
        Intrinsics.checkExpressionValueIsNotNull(linearFlagged, "linearFlagged");
        linearFlagged.setBackground(getResources().getDrawable(R.drawable.grey_history_bg));
        TextView tvAll = (TextView) findCachedView(ViewIds.tvAll);
        TextUtil.setColor(this, android.R.color.white, tvAll);
        TextView tvCorrect = (TextView) findCachedView(ViewIds.tvCorrect);
        TextUtil.setColor(this, R.color.appcolor, tvCorrect);
        TextView tvIncorrect = (TextView) findCachedView(ViewIds.tvIncorrect);
        TextUtil.setColor(this, R.color.appcolor, tvIncorrect);
        TextView tvFlagged = (TextView) findCachedView(ViewIds.tvFlagged);
        TextUtil.setColor(this, R.color.appcolor, tvFlagged);
        ArrayList<Question> arrayList = detailScores;
        if (arrayList != null) {
            arrayList.clear();
            if (getIntent().getStringExtra("comingFrom").equals("ExamScore")) {
                ArrayList<Question> arrayList2 = detailScores;
                if (arrayList2 != null) {
                    arrayList2.addAll(ExamScoreActivity.getDetailExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            } else if (getIntent().getStringExtra("comingFrom").equals("SubjectDateProgress")) {
                ArrayList<Question> arrayList3 = detailScores;
                if (arrayList3 != null) {
                    arrayList3.addAll(SubjectDateProgressActivity.getExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            }
            // No removal loop here: the refilled list goes straight into a new adapter.
            ArrayList<Question> arrayList4 = detailScores;
            if (arrayList4 != null) {
                this.adapter = new DetailScoreAdapter(this, arrayList4);
                ListView listDetail = (ListView) findCachedView(ViewIds.listDetail);
                Intrinsics.checkExpressionValueIsNotNull(listDetail, "listDetail");
                DetailScoreAdapter detailScoreAdapter = this.adapter;
                if (detailScoreAdapter != null) {
                    listDetail.setAdapter(detailScoreAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
            throw null;
        }
    }


    /**
     * Returns pref, or throws UninitializedPropertyAccessException under the name pref when called
     * before onCreate has set the field, instead of returning null.
     */
    public final QuizPreferences getPref() {
        QuizPreferences quizPreference = this.pref;
        if (quizPreference != null) {
            return quizPreference;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }

    /**
     * Sets up the window and wires the click handlers once per activity instance; the list itself
     * is filled later in onResume. The five view listeners share the TabClickListener class and
     * differ only in the index passed with the activity: 0 for the back button, then 1 to 4 for
     * All, Correct, Incorrect and Flagged in tab order. DetailItemClickListener receives the
     * activity for taps on rows of listDetail.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing the same flag as both value and mask turns full-screen mode on without altering
        // any other window flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before any findCachedView call, because every view id is looked up in this
        // layout.
        setContentView(R.layout.activity_detailexamscore);
        this.pref = new QuizPreferences(this);
        ((ImageButton) findCachedView(ViewIds.imbtnBack)).setOnClickListener(new TabClickListener(0, this));
        ((LinearLayout) findCachedView(ViewIds.linearAll)).setOnClickListener(new TabClickListener(1, this));
        ((LinearLayout) findCachedView(ViewIds.linearCorrect)).setOnClickListener(new TabClickListener(2, this));
        ((LinearLayout) findCachedView(ViewIds.linearIncorrect)).setOnClickListener(new TabClickListener(3, this));
        ((LinearLayout) findCachedView(ViewIds.linearFlagged)).setOnClickListener(new TabClickListener(4, this));
        ((ListView) findCachedView(ViewIds.listDetail)).setOnItemClickListener(new DetailItemClickListener(this));
    }

    /**
     * Runs on every return to the screen, not just the first time: it sets the title from the
     * "Category" extra, assigns a new detailScores list, resets the tabs to All and fills the list
     * from the source screen, so a filter chosen before leaving is not kept on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView tvCategory = (TextView) findCachedView(ViewIds.tvCategory);
        Intrinsics.checkExpressionValueIsNotNull(tvCategory, "tvCategory");
        tvCategory.setText(getIntent().getStringExtra("Category"));
        // A new list rather than clear(): any adapter built before this point keeps the old
        // instance, and the adapter created below is the one bound to this new list.
        detailScores = new ArrayList<>();
        LinearLayout linearAll = (LinearLayout) findCachedView(ViewIds.linearAll);
        Intrinsics.checkExpressionValueIsNotNull(linearAll, "linearAll");
        // The same repaint showAllTab performs, but through ContextCompat rather than
        // getResources().getDrawable and TextUtil.setColor.
        linearAll.setBackground(ContextCompat.getDrawable(this, R.drawable.detail_tab));
        LinearLayout linearCorrect = (LinearLayout) findCachedView(ViewIds.linearCorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearCorrect, "linearCorrect");
        linearCorrect.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_history_bg));
        LinearLayout linearIncorrect = (LinearLayout) findCachedView(ViewIds.linearIncorrect);
        Intrinsics.checkExpressionValueIsNotNull(linearIncorrect, "linearIncorrect");
        linearIncorrect.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_history_bg));
        LinearLayout linearFlagged = (LinearLayout) findCachedView(ViewIds.linearFlagged);
        Intrinsics.checkExpressionValueIsNotNull(linearFlagged, "linearFlagged");
        linearFlagged.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_history_bg));
        TextView tvAll = (TextView) findCachedView(ViewIds.tvAll);
        tvAll.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        TextView tvCorrect = (TextView) findCachedView(ViewIds.tvCorrect);
        tvCorrect.setTextColor(ContextCompat.getColor(this, R.color.appcolor));
        TextView tvIncorrect = (TextView) findCachedView(ViewIds.tvIncorrect);
        tvIncorrect.setTextColor(ContextCompat.getColor(this, R.color.appcolor));
        TextView tvFlagged = (TextView) findCachedView(ViewIds.tvFlagged);
        tvFlagged.setTextColor(ContextCompat.getColor(this, R.color.appcolor));
        // Unlike the tab methods, a missing "comingFrom" extra is caught here with throwNpe before
        // .equals is called. A value that is neither "ExamScore" nor "SubjectDateProgress" leaves
        // the list empty, and the ListView shows no rows.
        String stringExtra = getIntent().getStringExtra("comingFrom");
        if (stringExtra == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (stringExtra.equals("ExamScore")) {
            ArrayList<Question> arrayList = detailScores;
            if (arrayList != null) {
                arrayList.addAll(ExamScoreActivity.getDetailExamScores());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                throw null;
            }
        } else {
            // The extra is read a second time instead of reusing stringExtra; both reads come from
            // the same intent and give the same value.
            String stringExtra2 = getIntent().getStringExtra("comingFrom");
            if (stringExtra2 == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (stringExtra2.equals("SubjectDateProgress")) {
                ArrayList<Question> arrayList2 = detailScores;
                if (arrayList2 != null) {
                    arrayList2.addAll(SubjectDateProgressActivity.getExamScores());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
                    throw null;
                }
            }
        }
        ArrayList<Question> arrayList3 = detailScores;
        if (arrayList3 != null) {
            // Binds the full unfiltered list, matching the All tab highlighted above.
            this.adapter = new DetailScoreAdapter(this, arrayList3);
            ListView listDetail = (ListView) findCachedView(ViewIds.listDetail);
            Intrinsics.checkExpressionValueIsNotNull(listDetail, "listDetail");
            DetailScoreAdapter detailScoreAdapter = this.adapter;
            if (detailScoreAdapter != null) {
                listDetail.setAdapter(detailScoreAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrCopyDetailExamScore");
            throw null;
        }
    }
}
