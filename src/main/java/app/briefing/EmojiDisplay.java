/*
 * Shows a stored icon value either as a picture or as text in a pair of views. showIcon decodes
 * data URIs that carry base64 image bytes into the ImageView. Any other value, or a data URI that
 * fails to decode, goes to getIconText. getIconText turns it into a fixed default emoji, one
 * upper-case letter, a preset emoji looked up through PresetIcons, or the value itself.
 */
package app.briefing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EmojiDisplay {

    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so "DATA:Image/PNG;base64,..." also matches; group 1
     * captures everything after the comma.
     */
    public static final Pattern DATA_URI_PATTERN = Pattern.compile("^data:image/[^;]+;base64,(.+)$", 2);

    public static void showIcon(Context context, String stored, TextView emojiView, ImageView imageView) {
        byte[] bytes;
        Bitmap decoded;
        u2.i.e("context", context);
        u2.i.e("stored", stored);
        u2.i.e("emojiView", emojiView);
        u2.i.e("imageView", imageView);
        String trimmed = B2.f_2.j1(stored).toString();
        // The prefix test ignores case, in step with the pattern flag, so any value that passes
        // can still be rejected by the regex and end up on the text path.
        if (kotlin.text.StringsKt.startsWith(trimmed, "data:", true)) {
            Bitmap bitmap = null;
            // A failure at any step leaves bitmap null so the text path below runs. That covers
            // malformed base64, which makes Base64.decode throw, and bytes BitmapFactory cannot
            // read, which give null.
            try {
                Matcher matcher = DATA_URI_PATTERN.matcher(B2.f_2.j1(trimmed).toString());
                if (matcher.find()) {
                    String base64 = matcher.group(1);
                    if (base64 != null && (bytes = Base64.decode(base64, 0)) != null && (decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length)) != null) {
                        bitmap = decoded;
                    }
                }
            } catch (Exception unused) {
                bitmap = null;
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                // Visibility 0 is VISIBLE and 8 is GONE, so exactly one of the two views is shown
                // on either path.
                imageView.setVisibility(0);
                emojiView.setVisibility(8);
                return;
            }
        }
        imageView.setVisibility(8);
        emojiView.setVisibility(0);
        emojiView.setText(getIconText(context, trimmed));
    }

    public static String getIconText(Context context, String stored) {
        u2.i.e("context", context);
        String trimmed = B2.f_2.j1(stored).toString();
        // Data URIs reaching this point are ones showIcon could not decode, so they get the same
        // fixed default emoji as blank values.
        if (kotlin.text.StringsKt.isBlank(trimmed) || kotlin.text.StringsKt.startsWith(trimmed, "data:", true)) {
            return "\ud83c\udf81";
        }
        // The prefix test is case-sensitive. The first character after the prefix is upper-cased
        // in Locale.ROOT: "letter:ab" gives "A", and "letter_" alone gives "".
        if (kotlin.text.StringsKt.startsWith(trimmed, "letter:", false) || kotlin.text.StringsKt.startsWith(trimmed, "letter_", false)) {
            String initial = kotlin.text.StringsKt.take(kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.removePrefix(trimmed, "letter:"), "letter_"), 1).toUpperCase(Locale.ROOT);
            u2.i.d("toUpperCase(...)", initial);
            return initial;
        }
        String iconEmoji = PresetIcons.getIconEmoji(context, trimmed);
        // Keys with no preset entry are shown as their own text, so an emoji stored directly still
        // displays.
        return iconEmoji == null ? trimmed : iconEmoji;
    }
}
