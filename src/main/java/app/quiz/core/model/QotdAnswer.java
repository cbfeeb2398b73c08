package app.quiz.core.model;

/**
 * A saved answer to a question of the day; correct is 1 when it was right.
 */
public final class QotdAnswer {
    public String answer = "";
    public int correct;

    public String getAnswer() { return answer; }
}
