package app.quiz.core.model;

/**
 * Progress of one category over the saved exams.
 */
public final class ExamHistory {
    public int categoryId;
    public String strCategory = "";
    public int correct;
    public int attempted;
    /** Questions of the category that no saved exam has answered. */
    public int remaining;
    public int percent;
}
