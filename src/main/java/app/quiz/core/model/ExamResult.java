/*
 * Holds one saved exam as plain fields filled through setters, with one entries setter and one
 * count setter for each category slot from 1 to 32. The arrays have 33 slots so category n uses
 * index n directly; no setter here touches index 0. The getters expose the summary figures under
 * other names: getScore returns percent, getTotalQuestions total, getCorrectAnswers correct and
 * examDate date.
 */
package app.quiz.core.model;

/**
 * One saved exam. Category n's entries ("<question id>A<status>@<answer>", '^'-separated) sit in
 * entries[n] and its count of right answers in counts[n]; correct, total and percent are the
 * figures a screen shows for the whole exam or for one category.
 */
public final class ExamResult {
    public int id;
    public String date = "";
    public String duration = "";
    /**
     * Slots that are never set stay null rather than empty, so readers must allow for null.
     * Example entry string: question 12 with status 1 and answer 3 is "12A1@3", and two entries
     * read "12A1@3^15A0@2".
     */
    public final String[] entries = new String[33];
    /**
     * Ints start at 0, so a category whose count is never set reads as no right answers.
     */
    public final int[] counts = new int[33];
    /**
     * Set on its own; nothing in this class derives it from the per-category entries or the
     * reverse.
     */
    public String allEntries = "";
    public int attemptCount;
    public int flaggedCount;
    /**
     * correct, total and percent have no setters here and are written directly; this class never
     * computes percent from the other two.
     */
    public int correct;
    public int total;
    public int percent;

    public int getId() { return id; }

    /**
     * Returns the stored percent as is, not recomputed from correct and total.
     */
    public int getScore() { return percent; }

    public int getTotalQuestions() { return total; }

    public int getCorrectAnswers() { return correct; }

    public String examDate() { return date; }

    public void setDate(String value) { date = value; }

    public void setDuration(String value) { duration = value; }

    public void setAllEntries(String value) { allEntries = value; }

    public void setAttemptCount(int value) { attemptCount = value; }

    public void setFlaggedCount(int value) { flaggedCount = value; }

    /**
     * Each of these setters writes only its own slot; a category above 32 has neither a setter nor
     * a slot.
     */
    public void setCategory1Entries(String value) { entries[1] = value; }

    public void setCategory2Entries(String value) { entries[2] = value; }

    public void setCategory3Entries(String value) { entries[3] = value; }

    public void setCategory4Entries(String value) { entries[4] = value; }

    public void setCategory5Entries(String value) { entries[5] = value; }

    public void setCategory6Entries(String value) { entries[6] = value; }

    public void setCategory7Entries(String value) { entries[7] = value; }

    public void setCategory8Entries(String value) { entries[8] = value; }

    public void setCategory9Entries(String value) { entries[9] = value; }

    public void setCategory10Entries(String value) { entries[10] = value; }

    public void setCategory11Entries(String value) { entries[11] = value; }

    public void setCategory12Entries(String value) { entries[12] = value; }

    public void setCategory13Entries(String value) { entries[13] = value; }

    public void setCategory14Entries(String value) { entries[14] = value; }

    public void setCategory15Entries(String value) { entries[15] = value; }

    public void setCategory16Entries(String value) { entries[16] = value; }

    public void setCategory17Entries(String value) { entries[17] = value; }

    public void setCategory18Entries(String value) { entries[18] = value; }

    public void setCategory19Entries(String value) { entries[19] = value; }

    public void setCategory20Entries(String value) { entries[20] = value; }

    public void setCategory21Entries(String value) { entries[21] = value; }

    public void setCategory22Entries(String value) { entries[22] = value; }

    public void setCategory23Entries(String value) { entries[23] = value; }

    public void setCategory24Entries(String value) { entries[24] = value; }

    public void setCategory25Entries(String value) { entries[25] = value; }

    public void setCategory26Entries(String value) { entries[26] = value; }

    public void setCategory27Entries(String value) { entries[27] = value; }

    public void setCategory28Entries(String value) { entries[28] = value; }

    public void setCategory29Entries(String value) { entries[29] = value; }

    public void setCategory30Entries(String value) { entries[30] = value; }

    public void setCategory31Entries(String value) { entries[31] = value; }

    /**
     * Highest slot: adding a category 33 means growing both arrays as well as adding setters.
     */
    public void setCategory32Entries(String value) { entries[32] = value; }

    /**
     * Same slot layout as the entries setters, so counts[n] and entries[n] describe the same
     * category.
     */
    public void setCategory1Count(int value) { counts[1] = value; }

    public void setCategory2Count(int value) { counts[2] = value; }

    public void setCategory3Count(int value) { counts[3] = value; }

    public void setCategory4Count(int value) { counts[4] = value; }

    public void setCategory5Count(int value) { counts[5] = value; }

    public void setCategory6Count(int value) { counts[6] = value; }

    public void setCategory7Count(int value) { counts[7] = value; }

    public void setCategory8Count(int value) { counts[8] = value; }

    public void setCategory9Count(int value) { counts[9] = value; }

    public void setCategory10Count(int value) { counts[10] = value; }

    public void setCategory11Count(int value) { counts[11] = value; }

    public void setCategory12Count(int value) { counts[12] = value; }

    public void setCategory13Count(int value) { counts[13] = value; }

    public void setCategory14Count(int value) { counts[14] = value; }

    public void setCategory15Count(int value) { counts[15] = value; }

    public void setCategory16Count(int value) { counts[16] = value; }

    public void setCategory17Count(int value) { counts[17] = value; }

    public void setCategory18Count(int value) { counts[18] = value; }

    public void setCategory19Count(int value) { counts[19] = value; }

    public void setCategory20Count(int value) { counts[20] = value; }

    public void setCategory21Count(int value) { counts[21] = value; }

    public void setCategory22Count(int value) { counts[22] = value; }

    public void setCategory23Count(int value) { counts[23] = value; }

    public void setCategory24Count(int value) { counts[24] = value; }

    public void setCategory25Count(int value) { counts[25] = value; }

    public void setCategory26Count(int value) { counts[26] = value; }

    public void setCategory27Count(int value) { counts[27] = value; }

    public void setCategory28Count(int value) { counts[28] = value; }

    public void setCategory29Count(int value) { counts[29] = value; }

    public void setCategory30Count(int value) { counts[30] = value; }

    public void setCategory31Count(int value) { counts[31] = value; }

    public void setCategory32Count(int value) { counts[32] = value; }
}
