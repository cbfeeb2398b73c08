package app.quiz.core.model;

/**
 * One row of the question-of-the-day history: the question's id and text, the day it was answered
 * ("MMMM dd, yyyy") and status 1 when the answer was right.
 */
public final class QotdItem {
    public int id;
    public String strQuestion = "";
    public String date = "";
    public int status;

    public String date() { return date; }
}
