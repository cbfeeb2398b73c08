/*
 * Copies layout view ids from R.id into int constants under the same names, so screens and
 * listeners can look views up through one class. Each constant holds the same value as its R.id
 * field, and the class has no other state or behaviour.
 */
package app.quiz.core;

import com.alrarex.accuplacer.R;

/**
 * The view ids the screens look up, under the names their layouts give them.
 */
public final class ViewIds {

    /**
     * Private so the class is only used for its constants and is never instantiated.
     */
    private ViewIds() {
    }

    public static final int QOTDHistoryprogress = R.id.QOTDHistoryprogress;
    public static final int SubDateExamProgress = R.id.SubDateExamProgress;
    public static final int SubjectProgress = R.id.SubjectProgress;
    public static final int appBar = R.id.appBar;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int btnshowExplanation = R.id.btnshowExplanation;
    public static final int chart = R.id.chart;
    public static final int drawer = R.id.drawer;
    public static final int examprogress = R.id.examprogress;
    public static final int icn_close = R.id.icn_close;
    /**
     * imbtnBack and imbtn_back are two separate ids despite the similar names; findViewById
     * matches only the exact id, so one cannot stand in for the other.
     */
    public static final int imbtnBack = R.id.imbtnBack;
    public static final int imbtn_back = R.id.imbtn_back;
    public static final int imbtn_toggle = R.id.imbtn_toggle;
    /**
     * One id per answer choice, numbered 1 to 4, as are relAns and tvAns below.
     */
    public static final int iv_ans1 = R.id.iv_ans1;
    public static final int iv_ans2 = R.id.iv_ans2;
    public static final int iv_ans3 = R.id.iv_ans3;
    public static final int iv_ans4 = R.id.iv_ans4;
    public static final int iv_logo = R.id.iv_logo;
    public static final int line = R.id.line;
    public static final int linearAll = R.id.linearAll;
    public static final int linearAns = R.id.linearAns;
    public static final int linearCorrect = R.id.linearCorrect;
    public static final int linearExplanation = R.id.linearExplanation;
    public static final int linearFlagged = R.id.linearFlagged;
    public static final int linearIncorrect = R.id.linearIncorrect;
    public static final int linearList = R.id.linearList;
    public static final int linearPastExam = R.id.linearPastExam;
    public static final int linearlistQotdHistory = R.id.linearlistQotdHistory;
    public static final int listDetail = R.id.listDetail;
    public static final int listSubdateProgress = R.id.listSubdateProgress;
    public static final int listSubprogressDetail = R.id.listSubprogressDetail;
    public static final int nav_view = R.id.nav_view;
    /**
     * The same numbering as iv_ans; AppLauncher clicks relAns1 to pick the first answer on the
     * question of the day.
     */
    public static final int relAns1 = R.id.relAns1;
    public static final int relAns2 = R.id.relAns2;
    public static final int relAns3 = R.id.relAns3;
    public static final int relAns4 = R.id.relAns4;
    public static final int relReviewFullExam = R.id.relReviewFullExam;
    /**
     * relupgrade, imbtn_toggle and tv_filter are the views DrawerAnimationListener hides or
     * re-enables when the banner's animation ends.
     */
    public static final int relupgrade = R.id.relupgrade;
    public static final int tvAll = R.id.tvAll;
    public static final int tvAns1 = R.id.tvAns1;
    public static final int tvAns2 = R.id.tvAns2;
    public static final int tvAns3 = R.id.tvAns3;
    public static final int tvAns4 = R.id.tvAns4;
    public static final int tvAttempt = R.id.tvAttempt;
    public static final int tvAvgScore = R.id.tvAvgScore;
    public static final int tvCategory = R.id.tvCategory;
    /**
     * tvCorrect and tv_Correct are distinct ids, as are tvDate and tv_Date and tvExamScore and
     * tv_examscore below; each constant must keep its own R.id field.
     */
    public static final int tvCorrect = R.id.tvCorrect;
    public static final int tvCorrectAns = R.id.tvCorrectAns;
    public static final int tvCurrentStreak = R.id.tvCurrentStreak;
    public static final int tvDate = R.id.tvDate;
    public static final int tvExamScore = R.id.tvExamScore;
    public static final int tvExamTaken = R.id.tvExamTaken;
    public static final int tvExplanation = R.id.tvExplanation;
    public static final int tvFlagged = R.id.tvFlagged;
    public static final int tvHeader = R.id.tvHeader;
    public static final int tvIncorrect = R.id.tvIncorrect;
    public static final int tvPercentcorrect = R.id.tvPercentcorrect;
    public static final int tvProgressValue = R.id.tvProgressValue;
    public static final int tvQuestion = R.id.tvQuestion;
    public static final int tvRemaining = R.id.tvRemaining;
    public static final int tvResult = R.id.tvResult;
    public static final int tvStatus = R.id.tvStatus;
    public static final int tvSubDateCorrect = R.id.tvSubDateCorrect;
    public static final int tvSubDateProgressValue = R.id.tvSubDateProgressValue;
    public static final int tvSubDateTotal = R.id.tvSubDateTotal;
    public static final int tvSubProgressValue = R.id.tvSubProgressValue;
    public static final int tvSubjectCategory = R.id.tvSubjectCategory;
    public static final int tvSubjectScore = R.id.tvSubjectScore;
    public static final int tvTimeTaken = R.id.tvTimeTaken;
    public static final int tvTotal = R.id.tvTotal;
    public static final int tvUpgrade = R.id.tvUpgrade;
    public static final int tv_Correct = R.id.tv_Correct;
    public static final int tv_Date = R.id.tv_Date;
    public static final int tv_examscore = R.id.tv_examscore;
    public static final int tv_filter = R.id.tv_filter;
    public static final int tv_retake = R.id.tv_retake;
    public static final int tv_setting = R.id.tv_setting;
}
