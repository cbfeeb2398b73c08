package app.support.text.helper;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small text helpers shared by the result and history screens.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Tags the text view with its category id, which the row's click listener reads back.
     */
    public static void style(TextView textView, String name, int catId) {
        Intrinsics.checkNotNullExpressionValue(textView, name);
        textView.setTag(catId);
    }

    public static void setColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static String textOf(TextView textView, String name) {
        Intrinsics.checkNotNullExpressionValue(textView, name);
        return textView.getText().toString();
    }
}
