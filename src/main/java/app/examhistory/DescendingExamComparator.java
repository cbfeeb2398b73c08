/*
 * Orders ExamHistory entries by percent, highest first, by subtracting the first from the second:
 * 40 versus 75 returns 35, so 75 sorts ahead. Null entries throw.
 */
package app.examhistory;

import app.quiz.core.model.ExamHistory;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class DescendingExamComparator implements Comparator
{
	@Override
	public int compare(Object obj1, Object obj2) {
		ExamHistory per1 = (ExamHistory)obj1;
		ExamHistory per2 = (ExamHistory)obj2;
		if (per1 == null) {
			Intrinsics.checkNotNullParameter(per1, "per1");
			throw null;
		}
		if (per2 == null) {
			Intrinsics.checkNotNullParameter(per2, "per2");
			throw null;
		}
		return per2.percent - per1.percent;
	}
}
