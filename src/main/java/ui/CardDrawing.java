package ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Drawing steps of the share card: wrapped text at the card margin, a card with a soft shadow,
 * and one stat column (a number over its label).
 */
public final class CardDrawing {
    private static final float MARGIN = 72.0f;

    private CardDrawing() {
    }

    /** Text wrapped to width, its first line's top at top, left edge at the 72 px margin. */
    public static void drawWrappedText(Canvas canvas, String text, float top, float width, TextPaint paint) {
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0f, 1.25f).setIncludePad(false).build();
        canvas.save();
        canvas.translate(MARGIN, top);
        layout.draw(canvas);
        canvas.restore();
    }

    /** A rounded card of the colour over a faint shadow 6 px lower. */
    public static void drawCard(Canvas canvas, RectF rect, int color, float radius) {
        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadow.setColor(0x1A000000);
        canvas.drawRoundRect(new RectF(rect.left, rect.top + 6.0f, rect.right, rect.bottom + 6.0f), radius, radius, shadow);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, fill);
    }

    /** The value centred at cx on the baseline, its label below; both kept within maxWidth. */
    public static void drawStat(Canvas canvas, float cx, float baseline, String value, String label,
            TextPaint valuePaint, TextPaint labelPaint, float maxWidth) {
        TextPaint fitted = new TextPaint(valuePaint);
        while (fitted.measureText(value) > maxWidth && fitted.getTextSize() > 20.0f) {
            fitted.setTextSize(fitted.getTextSize() - 2.0f);
        }
        canvas.drawText(value, cx, baseline, fitted);
        CharSequence shown = TextUtils.ellipsize(label, labelPaint, maxWidth, TextUtils.TruncateAt.END);
        canvas.drawText(shown, 0, shown.length(), cx, baseline + labelPaint.getTextSize() + 20.0f, labelPaint);
    }
}
