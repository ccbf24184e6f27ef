/*
 * Coroutine body that turns one period briefing into a ShareCardModel for sharing. It builds a
 * header from the period label, the date range when S0 allows it, and the activity title when that
 * title is non-empty after j1, putting each part on its own line. It then formats share text from
 * the range, or from the label when the range is not used, together with the check-in, point and
 * badge counts. Card titles and labels come from the activity's string resources.
 */
package briefing;

import app.briefing.ShareCardModel;

import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import u2.i;

public final class BriefingCardBuilder extends SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Supplies both the string resources and the title used as the scene name.
     */
    public final PeriodBriefingActivity activity;
    public final PeriodBriefingEntity entity;

    public BriefingCardBuilder(PeriodBriefingActivity periodBriefingActivity, PeriodBriefingEntity periodBriefingEntity, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.activity = periodBriefingActivity;
        this.entity = periodBriefingEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance around the given object and runs invokeSuspend at once, so
        // no state carries over between runs.
        return new BriefingCardBuilder(this.activity, this.entity, (kotlin.coroutines.Continuation)obj).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine resumed with a failure result, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        PeriodBriefingEntity entity = this.entity;
        String label = BriefingFormat.periodLabel(this.activity, entity.getPeriodType());
        String range = BriefingFormat.periodRange(entity);
        String title = this.activity.title;
        int checkins = entity.getCheckins();
        int points = entity.getPoints();
        int badges = entity.getBadges();
        i.e("periodRange", range);
        i.e("sceneName", title);
        StringBuilder sb = new StringBuilder();
        sb.append(label);
        // The range line is added only when S0 returns false; for example, label "Week" with a
        // range and a non-empty title gives a three-line header.
        if (!B2.f_2.S0(range)) {
            sb.append('\n');
            sb.append(range);
        }
        // The title line is added only when j1 yields a non-empty result.
        String oblong = B2.f_2.j1(title).toString();
        if (oblong.length() > 0) {
            sb.append('\n');
            sb.append(oblong);
        }
        String header = sb.toString();
        i.d("toString(...)", header);
        PeriodBriefingActivity activity = this.activity;
        Object[] formatArgs = new Object[4];
        // Fall back to the period label when there is no date range
        if (B2.f_2.S0(range)) {
            // This replacement happens after the header is built, so it affects only the share
            // text.
            range = label;
        }
        formatArgs[0] = range;
        formatArgs[1] = Integer.valueOf(checkins);
        formatArgs[2] = Integer.valueOf(points);
        formatArgs[3] = Integer.valueOf(badges);
        String shareText = activity.getString(R.string.period_briefing_share_text, formatArgs);
        i.d("getString(...)", shareText);
        String cardTitle = this.activity.getString(R.string.period_briefing_title);
        i.d("getString(...)", cardTitle);
        String checkinsLabel = this.activity.getString(R.string.period_briefing_card_checkins);
        i.d("getString(...)", checkinsLabel);
        String pointsLabel = this.activity.getString(R.string.period_briefing_card_points);
        i.d("getString(...)", pointsLabel);
        String badgesLabel = this.activity.getString(R.string.period_briefing_card_badges);
        i.d("getString(...)", badgesLabel);
        String qrHint = this.activity.getString(R.string.period_briefing_card_qr_hint);
        i.d("getString(...)", qrHint);
        // Check-ins and points are passed more than once and the share text twice; the remaining
        // slots get zeros, empty strings and a trailing null.
        return new ShareCardModel(cardTitle, header, "", checkins, points, badges, 0, 0, 0, checkins, points, checkins, points, checkinsLabel, pointsLabel, badgesLabel, "", "", shareText, qrHint, shareText, null);
    }
}
