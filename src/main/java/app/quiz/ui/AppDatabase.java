/*
 * Wraps quiz.db in a SQLiteOpenHelper that builds tables and rows from a bundled script on first
 * open, then serves reads and updates to the screens. Question rows also hold the live exam:
 * status, selected_answers, flagged and shuffled are written back while an exam runs and are reset
 * by the clear methods. A finished exam is stored in exam_result as caret-separated entry lists,
 * one overall and one per Category column, and the history, category and review queries parse
 * those lists back. Answers to the question of the day go to qotd_answer, which is read back by
 * row id.
 */
package app.quiz.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.quiz.core.model.Category;
import app.quiz.core.model.ExamHistory;
import app.quiz.core.model.ExamResult;
import app.quiz.core.model.QotdAnswer;
import app.quiz.core.model.QotdItem;
import app.quiz.core.model.Question;
import shared.text.outline.format.EntryAppender;

/**
 * The quiz database: categories, questions with the state of the exam in progress, saved exams
 * and answers to the question of the day. Its schema and questions come from assets/quiz.sql.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Kept so onCreate can reach the assets, since onCreate runs on the first database open, not
     * in the constructor.
     */
    private final Context context;

    public AppDatabase(Context context) {
        // Version 1 with no upgrade steps means onCreate runs only while quiz.db does not exist
        // yet, so a changed script reaches only devices without the file.
        super(context, "quiz.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("quiz.sql")) {
            String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Splits at a semicolon that ends a line, with optional spaces before the newline, so
            // a semicolon followed by more text on the same line stays inside its statement.
            for (String statement : script.split(";\\s*\n")) {
                // Whitespace-only pieces, such as blank lines at the end, are not sent to execSQL.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // An unreadable asset ends creation with an exception rather than leaving a database
            // without tables.
            throw new IllegalStateException("quiz.sql cannot be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Maps each remaining cursor row to a Question by column name, so the query must return every
     * question column (SELECT * does); the finally block closes the cursor even when
     * getColumnIndexOrThrow throws.
     */
    private ArrayList<Question> readQuestions(Cursor c) {
        ArrayList<Question> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                Question q = new Question();
                q.id = c.getInt(c.getColumnIndexOrThrow("id"));
                q.catId = c.getInt(c.getColumnIndexOrThrow("cat_id"));
                q.question = c.getString(c.getColumnIndexOrThrow("question"));
                q.answerA = c.getString(c.getColumnIndexOrThrow("answer_a"));
                q.answerB = c.getString(c.getColumnIndexOrThrow("answer_b"));
                q.answerC = c.getString(c.getColumnIndexOrThrow("answer_c"));
                q.answerD = c.getString(c.getColumnIndexOrThrow("answer_d"));
                q.correctAnswer = c.getString(c.getColumnIndexOrThrow("correct_answer"));
                q.explanation = c.getString(c.getColumnIndexOrThrow("explanation"));
                q.flagged = c.getInt(c.getColumnIndexOrThrow("flagged"));
                q.status = c.getInt(c.getColumnIndexOrThrow("status"));
                q.selectedAnswers = c.getString(c.getColumnIndexOrThrow("selected_answers"));
                q.shuffled = c.getInt(c.getColumnIndexOrThrow("shuffled"));
                list.add(q);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public ArrayList<Question> getQuestionById(int id) {
        // The list is empty when no row has this id, which findQuestion turns into null.
        return readQuestions(getReadableDatabase().rawQuery("SELECT * FROM question WHERE id = ?", new String[]{String.valueOf(id)}));
    }

    public ArrayList<Question> getQotdQuestionById(int id) {
        return getQuestionById(id);
    }

    /** The question with its stored exam state, or null when there is no such id. */
    public Question findQuestion(int id) {
        ArrayList<Question> list = getQuestionById(id);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Up to count random questions of the comma-separated category ids, with no answer yet. */
    public ArrayList<Question> getDefaultQuestions(int count, String categoryIds) {
        return pickQuestions(count, categoryIds, "");
    }

    /** As getDefaultQuestions, from the flagged questions only. */
    public ArrayList<Question> getAlternateQuestions(int count, String categoryIds) {
        return pickQuestions(count, categoryIds, " AND flagged = 1");
    }

    /**
     * Builds one ? per id so the ids are bound rather than pasted, e.g. "3,5" gives cat_id IN
     * (?,?) with ["3","5"]; RANDOM() shuffles the rows and the limit caps them at count.
     */
    private ArrayList<Question> pickQuestions(int count, String categoryIds, String condition) {
        String[] ids = categoryIds.split(",");
        String marks = String.join(",", java.util.Collections.nCopies(ids.length, "?"));
        ArrayList<Question> list = readQuestions(getReadableDatabase().query("question", null,
                "cat_id IN (" + marks + ")" + condition, ids, null, null, "RANDOM()", String.valueOf(count)));
        // Only the returned objects are reset to unanswered; the table rows keep their stored
        // status and answer until updateProgress or the retake methods change them.
        for (Question q : list) {
            q.status = 2;
            q.selectedAnswers = "";
        }
        return list;
    }

    public void updateFlag(int flag, int id) {
        getWritableDatabase().execSQL("UPDATE question SET flagged = ? WHERE id = ?", new Object[]{flag, id});
    }

    public void updateProgress(int status, String answer, int id) {
        // Stores what readQuestions later returns, so an exam reopened from the table shows this
        // answer.
        getWritableDatabase().execSQL("UPDATE question SET status = ?, selected_answers = ? WHERE id = ?", new Object[]{status, answer, id});
    }

    /** Stores the option order shown and the shuffled mark. */
    public void updateQuestion(Question q) {
        // Only the four option columns and shuffled change; correct_answer is not touched.
        getWritableDatabase().execSQL("UPDATE question SET answer_a = ?, answer_b = ?, answer_c = ?, answer_d = ?, shuffled = ? WHERE id = ?",
                new Object[]{q.answerA, q.answerB, q.answerC, q.answerD, q.shuffled, q.id});
    }

    /** Retake: every question's recorded status. */
    public void clearExamProgress() {
        getWritableDatabase().execSQL("UPDATE question SET status = 2");
    }

    /** Retake: every question's recorded answer. */
    public void clearExamResults() {
        getWritableDatabase().execSQL("UPDATE question SET selected_answers = ''");
    }

    /** Retake: every question's review flag. */
    public void clearExamScores() {
        getWritableDatabase().execSQL("UPDATE question SET flagged = 0");
    }

    /** Reset progress: answers to the question of the day, saved exams and every question's exam state. */
    public void clearProgress() {
        // Removes the question-of-the-day answers and saved exams, then resets every question
        // through the three retake methods.
        getWritableDatabase().execSQL("DELETE FROM qotd_answer");
        getWritableDatabase().execSQL("DELETE FROM exam_result");
        clearExamProgress();
        clearExamResults();
        clearExamScores();
    }

    public String getCategoryName(int id) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name FROM category WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Empty text when no category has this id.
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    /** Every category with its number of questions, for the exam builder. */
    public ArrayList<Category> getCategories() {
        ArrayList<Category> list = new ArrayList<>();
        // The LEFT JOIN keeps categories without questions, which count 0 because COUNT(q.id)
        // skips the NULLs.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT c.id, c.name, COUNT(q.id) FROM category c LEFT JOIN question q ON q.cat_id = c.id GROUP BY c.id ORDER BY c.id", null)) {
            while (c.moveToNext()) {
                Category item = new Category();
                item.id = c.getInt(0);
                item.name = c.getString(1);
                item.count = c.getInt(2);
                list.add(item);
            }
        }
        return list;
    }

    public void insertExamResult(ExamResult result) {
        ContentValues values = new ContentValues();
        values.put("date", result.date);
        values.put("duration", result.duration);
        values.put("AllEntries", result.allEntries);
        values.put("AttemptCount", result.attemptCount);
        values.put("FlaggedCount", result.flaggedCount);
        // Writes Category1..Category32 and Cat1CorrAns..Cat32CorrAns from indexes 1 to 32, so both
        // arrays need a length of at least 33 and index 0 is never stored. A null list is stored
        // as "", which entriesOf reads as no entries.
        for (int n = 1; n <= 32; n++) {
            values.put("Category" + n, result.entries[n] == null ? "" : result.entries[n]);
            values.put("Cat" + n + "CorrAns", result.counts[n]);
        }
        // insertOrThrow raises an SQLException on failure instead of returning -1.
        getWritableDatabase().insertOrThrow("exam_result", null, values);
    }

    /**
     * Whole percent rounded down by integer division, e.g. 7 of 9 gives 700 / 9 = 77; a total of 0
     * gives 0 instead of dividing by zero.
     */
    private static int percent(int correct, int total) {
        return total == 0 ? 0 : correct * 100 / total;
    }

    /** Every saved exam in the order taken; the flagged count holds its right answers. */
    public ArrayList<ExamResult> examResults() {
        ArrayList<ExamResult> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, date, duration, FlaggedCount, AttemptCount FROM exam_result ORDER BY id", null)) {
            while (c.moveToNext()) {
                ExamResult r = new ExamResult();
                r.id = c.getInt(0);
                r.date = c.getString(1);
                r.duration = c.getString(2);
                r.correct = c.getInt(3);
                r.total = c.getInt(4);
                // E.g. FlaggedCount 18 with AttemptCount 20 gives 90.
                r.percent = percent(r.correct, r.total);
                list.add(r);
            }
        }
        return list;
    }

    /**
     * Entries are separated by '^', which is escaped because split takes a regex; "" gives an
     * empty list rather than split's single empty entry.
     */
    private static List<String> entriesOf(String entries) {
        return entries.isEmpty() ? new ArrayList<>() : Arrays.asList(entries.split("\\^"));
    }

    /**
     * Every saved exam that had questions of one category, with that category's figures; the
     * column names are the category's, as "Category3" and "Cat3CorrAns".
     */
    public ArrayList<ExamResult> getCategoryExams(String category, String catCorrAns) {
        ArrayList<ExamResult> list = new ArrayList<>();
        // SELECT * is used so the columns named by the caller can be looked up, and
        // getColumnIndexOrThrow throws for a name that is not a column.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM exam_result ORDER BY id", null)) {
            while (c.moveToNext()) {
                // The total is the length of the category's entry list, and exams with no entries
                // are left out, e.g. three entries with Cat3CorrAns 2 give 66.
                int entries = entriesOf(c.getString(c.getColumnIndexOrThrow(category))).size();
                if (entries > 0) {
                    ExamResult r = new ExamResult();
                    r.id = c.getInt(c.getColumnIndexOrThrow("id"));
                    r.date = c.getString(c.getColumnIndexOrThrow("date"));
                    r.duration = c.getString(c.getColumnIndexOrThrow("duration"));
                    r.correct = c.getInt(c.getColumnIndexOrThrow(catCorrAns));
                    r.total = entries;
                    r.percent = percent(r.correct, r.total);
                    list.add(r);
                }
            }
        }
        return list;
    }

    /** The answered questions of one saved exam, each with the status and answer it was given. */
    public ArrayList<Question> getQuestions(int examId) {
        ArrayList<Question> list = new ArrayList<>();
        String all = "";
        // An unknown exam id leaves all as "", which yields an empty list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT AllEntries FROM exam_result WHERE id = ?", new String[]{String.valueOf(examId)})) {
            if (c.moveToFirst()) {
                all = c.getString(0);
            }
        }
        for (String entry : entriesOf(all)) {
            // Only the entry's id, status and answer are used; text and options come from the
            // current question row, and entries whose question is gone are dropped.
            Question answered = EntryAppender.read(entry);
            Question q = findQuestion(answered.id);
            if (q != null) {
                q.status = answered.status;
                q.selectedAnswers = answered.selectedAnswers;
                list.add(q);
            }
        }
        return list;
    }

    /**
     * One row per category over all saved exams: answers given, right ones, and questions that no
     * exam has answered.
     */
    public ArrayList<ExamHistory> getExamHistory() {
        ArrayList<ExamHistory> list = new ArrayList<>();
        HashMap<Integer, ExamHistory> byCategory = new HashMap<>();
        // One row per category in id order, plus a map by id for the second pass.
        for (Category category : getCategories()) {
            ExamHistory h = new ExamHistory();
            h.categoryId = category.id;
            h.strCategory = category.name;
            list.add(h);
            byCategory.put(category.id, h);
        }
        SQLiteDatabase db = getReadableDatabase();
        HashSet<Integer> answered = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT * FROM exam_result", null)) {
            while (c.moveToNext()) {
                for (ExamHistory h : list) {
                    // getColumnIndex gives -1 when exam_result has no Category column for this id,
                    // and that case counts as no entries.
                    int column = c.getColumnIndex("Category" + h.categoryId);
                    for (String entry : column < 0 ? new ArrayList<String>() : entriesOf(c.getString(column))) {
                        Question q = EntryAppender.read(entry);
                        h.attempted++;
                        // Each entry adds one attempt, so a question answered in two exams counts
                        // twice; it is right when its status is 1.
                        h.correct += q.status == 1 ? 1 : 0;
                        // The set keeps each answered id once, whatever the number of exams it
                        // appears in.
                        answered.add(q.id);
                    }
                }
            }
        }
        // The second pass adds to remaining each question whose id appears in no saved exam.
        try (Cursor c = db.rawQuery("SELECT id, cat_id FROM question", null)) {
            while (c.moveToNext()) {
                ExamHistory h = byCategory.get(c.getInt(1));
                if (!answered.contains(c.getInt(0))) {
                    h.remaining++;
                }
            }
        }
        for (ExamHistory h : list) {
            // The base is attempts plus never-answered questions, e.g. 8 right of 10 attempts with
            // 10 unanswered gives 800 / 20 = 40.
            h.percent = percent(h.correct, h.attempted + h.remaining);
        }
        return list;
    }

    /** A random question id for the question of the day. */
    public int getRandomQuestionId() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM question ORDER BY RANDOM() LIMIT 1", null)) {
            // 0 when the question table is empty.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void saveQotdAnswer(int questionId, String date, String answer, int correct, String options) {
        // Appends a row; the readers below order these rows by id.
        getWritableDatabase().execSQL("INSERT INTO qotd_answer (question_id, date, answer, correct, options) VALUES (?, ?, ?, ?, ?)",
                new Object[]{questionId, date, answer, correct, options});
    }

    /** The answers given to one question of the day, newest first. */
    public List<QotdAnswer> getQotdAnswers(int questionId) {
        ArrayList<QotdAnswer> list = new ArrayList<>();
        // ORDER BY id DESC puts the last saved answer first, so get(0) is the latest.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT answer, correct FROM qotd_answer WHERE question_id = ? ORDER BY id DESC", new String[]{String.valueOf(questionId)})) {
            while (c.moveToNext()) {
                QotdAnswer a = new QotdAnswer();
                a.answer = c.getString(0);
                a.correct = c.getInt(1);
                list.add(a);
            }
        }
        return list;
    }

    /** The day of the newest answer to a question of the day, or "" when there is none. */
    public String getLastAnsweredDate() {
        // Latest by row id, not by the stored date text.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT date FROM qotd_answer ORDER BY id DESC LIMIT 1", null)) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    /** Every answered question of the day, in the order answered. */
    public ArrayList<QotdItem> getAllHistory() {
        ArrayList<QotdItem> list = new ArrayList<>();
        // The inner JOIN drops answers whose question id has no question row; a question answered
        // on several days appears once per answer.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT a.question_id, q.question, a.date, a.correct FROM qotd_answer a JOIN question q ON q.id = a.question_id ORDER BY a.id", null)) {
            while (c.moveToNext()) {
                QotdItem item = new QotdItem();
                item.id = c.getInt(0);
                item.strQuestion = c.getString(1);
                item.date = c.getString(2);
                item.status = c.getInt(3);
                list.add(item);
            }
        }
        return list;
    }
}
