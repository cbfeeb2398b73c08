package app.quiz.core.model;

/**
 * A category as the exam builder lists it: its question count and whether it is picked (1).
 */
public final class Category {
    public int id;
    public String name = "";
    public int count;
    public int selected;
}
