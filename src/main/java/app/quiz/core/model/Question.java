package app.quiz.core.model;

/**
 * One question row with the state of the exam in progress: status 1 right, 0 wrong, 2 not
 * answered; the picked option's text in selectedAnswers; shuffled 2 once the option order is kept.
 */
public final class Question {
    public int id;
    public int catId;
    public String question = "";
    public String answerA = "";
    public String answerB = "";
    public String answerC = "";
    public String answerD = "";
    public String correctAnswer = "";
    public String explanation = "";
    public int flagged;
    public int status = 2;
    public String selectedAnswers = "";
    public int shuffled;

    public int categoryId() { return catId; }

    public String questionText() { return question; }

    public String getQuestion() { return question; }

    public String optionA() { return answerA; }

    public String optionB() { return answerB; }

    public String optionC() { return answerC; }

    public String optionD() { return answerD; }

    public String getOption1() { return answerA; }

    public String getOption2() { return answerB; }

    public String getOption3() { return answerC; }

    public String getOption4() { return answerD; }

    public String correctAnswer() { return correctAnswer; }

    public String getCorrectAnswer() { return correctAnswer; }

    public int status() { return status; }

    /**
     * Takes every value of the other question, so a list entry follows what the database holds.
     */
    public void copyFrom(Question other) {
        id = other.id;
        catId = other.catId;
        question = other.question;
        answerA = other.answerA;
        answerB = other.answerB;
        answerC = other.answerC;
        answerD = other.answerD;
        correctAnswer = other.correctAnswer;
        explanation = other.explanation;
        flagged = other.flagged;
        status = other.status;
        selectedAnswers = other.selectedAnswers;
        shuffled = other.shuffled;
    }
}
