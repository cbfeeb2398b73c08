package shared.text.outline.format;

import app.quiz.core.model.Question;

/**
 * Builds and reads the exam entry of one answered question: "^<question id>A<status>@<answer>".
 * The three append steps run in turn on one entry builder; the last adds the entry to the
 * category's builder.
 */
public final class EntryAppender {

    private EntryAppender() {
    }

    public static StringBuilder appendFirst(Question q, StringBuilder entry, StringBuilder category, char separator) {
        return entry.append(q.id).append(separator);
    }

    public static StringBuilder appendSecond(Question q, StringBuilder entry, StringBuilder category, char separator) {
        return entry.append(q.status).append(separator);
    }

    public static StringBuilder appendLast(Question q, StringBuilder entry, StringBuilder category) {
        return category.append(entry).append(q.selectedAnswers);
    }

    /**
     * Reads one entry without its leading '^' back into a question's id, status and answer.
     */
    public static Question read(String entry) {
        int a = entry.indexOf('A');
        int at = entry.indexOf('@', a);
        Question q = new Question();
        q.id = Integer.parseInt(entry.substring(0, a));
        q.status = Integer.parseInt(entry.substring(a + 1, at));
        q.selectedAnswers = entry.substring(at + 1);
        return q;
    }
}
