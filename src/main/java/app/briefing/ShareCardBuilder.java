/*
 * Draws a 1080 by 1920 share card from a ShareCardModel on a coroutine, saves it through
 * CheckInHelper.saveBitmap and returns whatever that call returns. invokeSuspend paints top to
 * bottom on one canvas: background gradients and glows, the header badge and app name, the wrapped
 * subtitle, a stats card with an optional hero badge row, an optional list card of summary lines,
 * an optional scaled chart, and then a footer rule and footer text. The top of each section is
 * derived from the height used by the sections above it, carried forward in cardTop and cursorY.
 */
package app.briefing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;

import ui.CardDrawing;

public final class ShareCardBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The Activity is used only for its application context, which supplies the colours and is
     * passed to the save call.
     */
    public final Activity $context;
    public final ShareCardModel $model;

    public ShareCardBuilder(Activity activity, ShareCardModel shareCardModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = activity;
        this.$model = shareCardModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareCardBuilder) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new ShareCardBuilder(this.$context, this.$model, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Context applicationContext = this.$context.getApplicationContext();
        u2.i.d("getApplicationContext(...)", applicationContext);
        String subtitle = this.$model.subtitle;
        Bitmap chartBitmap = this.$model.chartBitmap;
        String heroBadge = this.$model.heroBadge;
        // Every coordinate below is in pixels of this fixed 1080 by 1920 bitmap, whatever the
        // screen size.
        Bitmap cardBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        u2.i.d("createBitmap(...)", cardBitmap);
        Canvas canvas = new Canvas(cardBitmap);
        int color = applicationContext.getColor(2131035080);
        int color2 = applicationContext.getColor(2131035082);
        int color3 = applicationContext.getColor(2131035124);
        Paint paint = new Paint(1);
        // The vertical gradient spans the full 1920 px height, with its three colours at the top,
        // the middle and the bottom.
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, 1920.0f, new int[]{-2322, -6969, -13942}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, 1080.0f, 1920.0f, paint);
        Paint paint2 = new Paint(1);
        // The glow centres sit at fractions of the canvas: 885.6 is 0.82 of 1080 and 230.4 is 0.12
        // of 1920. The second glow below uses 0.1 and 0.88. Each glow fades to its outer colour at
        // its radius.
        paint2.setShader(new RadialGradient(885.6f, 230.4f, 520.0f, new int[]{1442821965, 16758605}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(885.6f, 230.4f, 520.0f, paint2);
        Paint paint3 = new Paint(1);
        paint3.setShader(new RadialGradient(108.0f, 1689.6f, 420.0f, new int[]{872385085, 16747069}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(108.0f, 1689.6f, 420.0f, paint3);
        Paint paint4 = new Paint(1);
        paint4.setColor(color);
        // The 30 px disc drawn first and the 24 px disc drawn over it leave a 6 px ring in the
        // accent colour around the header badge at (100, 124).
        canvas.drawCircle(100.0f, 124.0f, 30.0f, paint4);
        paint4.setColor(-3104);
        canvas.drawCircle(100.0f, 124.0f, 24.0f, paint4);
        // Ten-point star: vertices alternate between the outer and inner radius around the badge centre.
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Starting at -90 degrees puts the first vertex straight up: i = 0 gives (100, 110) on
            // the 14 px radius. Each step turns 36 degrees and alternates with the 6.5 px radius.
            double radians = Math.toRadians((i * 36.0d) + -90.0d);
            float radius = i % 2 == 0 ? 14.0f : 6.5f;
            double d = radius;
            float x = (float) ((Math.cos(radians) * d) + 100.0f);
            float y = (float) ((Math.sin(radians) * d) + 124.0f);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        Paint paint5 = new Paint(1);
        paint5.setColor(color2);
        canvas.drawPath(path, paint5);
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(color2);
        textPaint.setTextSize(42.0f);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        textPaint.setLetterSpacing(0.04f);
        canvas.drawText(this.$model.appName, 144.0f, 136.0f, textPaint);
        float cardHeight = 400.0f;
        // The subtitle sits 44 px below whichever is lower, y 156 or the app name's descent under
        // its 136 baseline. With a descent of 10 the larger value is 156, so subtitleTop is 200.
        float subtitleTop = Math.max(156.0f, 136.0f + textPaint.getFontMetrics().descent) + 44.0f;
        TextPaint textPaint2 = new TextPaint(1);
        textPaint2.setColor(color3);
        textPaint2.setTextSize(48.0f);
        textPaint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        float cardWidth = 1080.0f;
        float two = 2;
        // Margins of 72 px on both sides leave 936 px for the text, the cards and the chart.
        float contentWidth = cardWidth - (72.0f * two);
        // The layout is only measured here. The text is painted by CardDrawing.drawWrappedText
        // with the same paint and width, and the measured height decides where the stats card
        // goes.
        StaticLayout layout = StaticLayout.Builder.obtain(subtitle, 0, subtitle.length(), textPaint2, (int) contentWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0f, 1.25f).setIncludePad(false).build();
        u2.i.d("build(...)", layout);
        float subtitleHeight = layout.getHeight() + 0.0f;
        CardDrawing.drawWrappedText(canvas, subtitle, subtitleTop, contentWidth, textPaint2);
        // The stats card starts 64 px below the measured bottom of the subtitle.
        float cardTop = subtitleHeight + 64.0f + subtitleTop;
        // Unless heroBadge is blank, the card grows from 400 to 460 px to make room for
        // the badge row above the stats.
        if (!B2.f_2.S0(heroBadge)) {
            cardHeight = 460.0f;
        }
        RectF cardRect = new RectF(72.0f, cardTop, cardWidth - 72.0f, cardTop + cardHeight);
        CardDrawing.drawCard(canvas, cardRect, -1, 40.0f);
        Path path2 = new Path();
        // The radii array rounds only the top two corners by 40 px, so the 14 px accent strip
        // matches the card's 40 px top corners.
        path2.addRoundRect(new RectF(72.0f, cardTop, cardRect.right, cardTop + 14.0f), new float[]{40.0f, 40.0f, 40.0f, 40.0f, 0.0f, 0.0f, 0.0f, 0.0f}, Path.Direction.CW);
        Paint paint6 = new Paint(1);
        paint6.setShader(new LinearGradient(72.0f, cardTop, cardRect.right, cardTop, new int[]{-18611, color, color2}, null, Shader.TileMode.CLAMP));
        canvas.drawPath(path2, paint6);
        // Without a hero badge the stat numbers sit 120 px below the card top. With a badge,
        // statsY is recomputed below the badge underline.
        float statsY = 120.0f + cardTop;
        if (!B2.f_2.S0(heroBadge)) {
            TextPaint textPaint3 = new TextPaint(1);
            textPaint3.setColor(color);
            textPaint3.setTextSize(28.0f);
            textPaint3.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
            textPaint3.setTextAlign(Paint.Align.CENTER);
            textPaint3.setLetterSpacing(0.08f);
            float centerX = cardRect.centerX();
            float badgeY = 72.0f + cardTop;
            canvas.drawText(heroBadge, centerX, badgeY, textPaint3);
            // The 56 by 6 px underline is centred under the badge text, 10 px below its descent.
            // The stats baseline then goes 52 px under the underline.
            float underlineTop = badgeY + textPaint3.getFontMetrics().descent + 10.0f;
            RectF underline = new RectF(cardRect.centerX() - 28.0f, underlineTop, cardRect.centerX() + 28.0f, underlineTop + 6.0f);
            Paint paint7 = new Paint(1);
            paint7.setColor(872385085);
            canvas.drawRoundRect(underline, 4.0f, 4.0f, paint7);
            statsY = underlineTop + 6.0f + 52.0f;
        }
        // Three equal columns of 312 px put the stat centres at x 228, 540 and 852, with dividers
        // at x 384 and 696. Each stat gets 284 px of width.
        float columnWidth = contentWidth / 3.0f;
        TextPaint textPaint4 = new TextPaint(1);
        textPaint4.setColor(color2);
        textPaint4.setTextSize(78.0f);
        textPaint4.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        textPaint4.setTextAlign(Paint.Align.CENTER);
        TextPaint textPaint5 = new TextPaint(1);
        textPaint5.setColor(-9740718);
        textPaint5.setTextSize(27.0f);
        textPaint5.setTextAlign(Paint.Align.CENTER);
        Paint paint8 = new Paint(1);
        paint8.setColor(583301690);
        paint8.setStrokeWidth(2.0f);
        // Font ascent is negative, so the dividers start at the top of the 78 px numbers and stop
        // 40 px above the bottom of the card.
        float dividerTop = textPaint4.getFontMetrics().ascent + statsY;
        float dividerBottom = (cardTop + cardHeight) - 40.0f;
        canvas.drawLine(72.0f + columnWidth, dividerTop, columnWidth + 72.0f, dividerBottom, paint8);
        canvas.drawLine(two * columnWidth + 72.0f, dividerTop, (columnWidth * two) + 72.0f, dividerBottom, paint8);
        CardDrawing.drawStat(canvas, 72.0f + (columnWidth * 0.5f), statsY, String.valueOf(this.$model.checkinWeek), this.$model.labelWeekCheckins, textPaint4, textPaint5, columnWidth - 28.0f);
        CardDrawing.drawStat(canvas, 72.0f + (1.5f * columnWidth), statsY, String.valueOf(this.$model.pointsWeek), this.$model.labelWeekPoints, textPaint4, textPaint5, columnWidth - 28.0f);
        CardDrawing.drawStat(canvas, 72.0f + (columnWidth * 2.5f), statsY, String.valueOf(this.$model.badgesWeek), this.$model.labelWeekBadges, textPaint4, textPaint5, columnWidth - 28.0f);
        // The sections below the stats card stack from cursorY, which starts 40 px under the card.
        float cursorY = cardHeight + 40.0f + cardTop;
        // Lines are kept in the order today, month, total. A line is kept only when it is not
        // blank, and with none left the list card is skipped and cursorY stays put.
        Iterable lines = kotlin.collections.ArraysKt.asList(new String[]{this.$model.lineToday, this.$model.lineMonth, this.$model.lineTotal});
        ArrayList<String> nonBlankLines = new ArrayList<>();
        for (Object line : lines) {
            String text = (String) line;
            if (!B2.f_2.S0(text)) {
                nonBlankLines.add(text);
            }
        }
        if (!nonBlankLines.isEmpty()) {
            // Each kept line takes 78 px, plus 44 px of padding. Two lines give a 200 px card,
            // with baselines 62 and 140 px below its top and a bullet 10 px above each baseline.
            float listHeight = (nonBlankLines.size() * 78.0f) + 44.0f;
            float listBottom = cursorY + listHeight;
            CardDrawing.drawCard(canvas, new RectF(72.0f, cursorY, cardRect.right, listBottom), -1033, 32.0f);
            TextPaint textPaint6 = new TextPaint(1);
            textPaint6.setColor(color3);
            textPaint6.setTextSize(34.0f);
            Paint paint9 = new Paint(1);
            paint9.setColor(color);
            float lineY = 62.0f + cursorY;
            for (String entry : nonBlankLines) {
                canvas.drawCircle(108.0f, lineY - 10.0f, 7.0f, paint9);
                canvas.drawText(entry, 130.0f, lineY, textPaint6);
                lineY += 78.0f;
            }
            // A 36 px gap follows the list card.
            cursorY = listHeight + 36.0f + cursorY;
        }
        if (chartBitmap != null) {
            // The chart is scaled to fit 936 by 400 while keeping its aspect ratio. A 1200 by 600
            // chart gives min(0.78, 0.667), so it is drawn at 800 by 400 and centred with its left
            // edge at 72 + (936 - 800) / 2 = 140.
            float scale = Math.min(contentWidth / chartBitmap.getWidth(), 400.0f / chartBitmap.getHeight());
            float scaledWidth = chartBitmap.getWidth() * scale;
            float scaledHeight = chartBitmap.getHeight() * scale;
            float imageLeft = 72.0f + ((contentWidth - scaledWidth) / two);
            // A 16 px white frame surrounds the chart. The shadow under the frame is offset 4 px
            // to the right and 8 to 10 px down.
            RectF frame = new RectF(imageLeft - 16.0f, cursorY - 16.0f, scaledWidth + imageLeft + 16.0f, scaledHeight + cursorY + 16.0f);
            Paint paint10 = new Paint(1);
            paint10.setColor(570425344);
            canvas.drawRoundRect(new RectF(frame.left + 4.0f, frame.top + 8.0f, frame.right + 4.0f, frame.bottom + 10.0f), 24.0f, 24.0f, paint10);
            Paint paint11 = new Paint(1);
            paint11.setColor(-1);
            canvas.drawRoundRect(frame, 24.0f, 24.0f, paint11);
            // Paint flag 3 combines anti-aliasing with bitmap filtering for the scaled draw.
            canvas.drawBitmap(chartBitmap, null, new RectF(imageLeft, cursorY, scaledWidth + imageLeft, scaledHeight + cursorY), new Paint(3));
            cursorY += scaledHeight + 48.0f;
        }
        // The footer rule never rises above y 1720. It drops lower only when the content above
        // pushes cursorY past 1704.
        float footerY = Math.max(cursorY + 16.0f, 1720.0f);
        Paint paint12 = new Paint(1);
        paint12.setColor(868514362);
        paint12.setStrokeWidth(2.0f);
        canvas.drawLine(112.0f, footerY, cardRect.right - 40.0f, footerY, paint12);
        TextPaint textPaint7 = new TextPaint(1);
        textPaint7.setColor(-9740718);
        textPaint7.setTextSize(30.0f);
        CardDrawing.drawWrappedText(canvas, this.$model.footer, footerY + 48.0f, contentWidth, textPaint7);
        // Both bitmaps are recycled once the card has been saved, whether or not saving succeeded.
        try {
            Context appContext = this.$context.getApplicationContext();
            u2.i.d("getApplicationContext(...)", appContext);
            // The value that saveBitmap returns is handed back unchanged as the coroutine's
            // result.
            Object shareImage = CheckInHelper.saveBitmap(appContext, cardBitmap);
            if (!cardBitmap.isRecycled()) {
                cardBitmap.recycle();
            }
            if (chartBitmap != null) {
                // The chart bitmap comes from the model, so after this runs the model's
                // chartBitmap is recycled too. It is skipped if it is already recycled.
                if (chartBitmap.isRecycled()) {
                    chartBitmap = null;
                }
                if (chartBitmap != null) {
                    chartBitmap.recycle();
                }
            }
            return shareImage;
        } catch (Throwable throwable) {
            if (!cardBitmap.isRecycled()) {
                cardBitmap.recycle();
            }
            if (chartBitmap != null) {
                if (chartBitmap.isRecycled()) {
                    chartBitmap = null;
                }
                if (chartBitmap != null) {
                    chartBitmap.recycle();
                }
            }
            // An error from getting the context, saving or recycling is rethrown unchanged after
            // the cleanup.
            throw throwable;
        }
    }
}
