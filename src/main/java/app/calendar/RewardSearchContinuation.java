/*
 * Suspend lambda of two arguments whose kind selects one of two jobs. Kind 0 pairs a list with a
 * CalendarDay. Kind 1 filters a list of RewardItemEntity by a search text. invoke copies its
 * arguments into a fresh instance of the same kind and runs its body at once, returning the Pair
 * or the filtered list directly.
 */
package app.calendar;

import app.checkin.CalendarDay;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RewardSearchContinuation extends SuspendLambda implements Function3<Object, Object, Continuation<? super Object>, Object> {
    public List items;
    /**
     * Holds a CalendarDay for kind 0 and the search String for kind 1; invokeSuspend casts it to
     * match.
     */
    public Object second;
    public final int kind;

    public RewardSearchContinuation(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Continuation<? super Object> continuation) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                CalendarDay calendarDay = (CalendarDay) obj2;
                RewardSearchContinuation rewardSearchContinuation = new RewardSearchContinuation(3, continuation, 0);
                rewardSearchContinuation.items = list;
                rewardSearchContinuation.second = calendarDay;
                return rewardSearchContinuation.invokeSuspend(Unit.INSTANCE);
            default:
                List list2 = (List) obj;
                String str = (String) obj2;
                RewardSearchContinuation rewardSearchContinuation2 = new RewardSearchContinuation(3, continuation, 1);
                rewardSearchContinuation2.items = list2;
                rewardSearchContinuation2.second = str;
                return rewardSearchContinuation2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Kind 0 only packs the two inputs into a Pair, list first.
                return new Pair(this.items, (CalendarDay) this.second);
            default:
                ResultKt.throwOnFailure(obj);
                Iterable iterable = this.items;
                // The query is trimmed and lowercased with Locale.ROOT, so matching does not
                // depend on the device language. For example, "  Tea " becomes "tea".
                String string = StringsKt.trim((String) this.second).toString();
                Locale locale = Locale.ROOT;
                String lowerCase = string.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // A query that is empty after trimming skips filtering and returns the same list
                // object it received.
                if (lowerCase.length() != 0) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : iterable) {
                        RewardItemEntity rewardItemEntity = (RewardItemEntity) obj2;
                        String lowerCase2 = rewardItemEntity.getName().toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                        // An item is kept when its name, or failing that its description, contains
                        // the query regardless of case. For example, query "tea" keeps a name
                        // "Green Tea" or a description "tea time".
                        if (!StringsKt.contains(lowerCase2, lowerCase, false)) {
                            String lowerCase3 = rewardItemEntity.getDescription().toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                            if (!StringsKt.contains(lowerCase3, lowerCase, false)) {
                                continue;
                            }
                        }
                        // Matches keep their original order in a new list.
                        arrayList.add(obj2);
                    }
                    iterable = arrayList;
                }
                return iterable;
        }
    }
}
