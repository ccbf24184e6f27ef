/*
 * One Function1 whose behaviour is fixed by kind. Kinds 0, 1 and 2 read the task id, slot index or
 * row id of a CheckinLogEntity. Any other kind turns a pair of strings into a URL-encoded
 * key=value fragment.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;

import java.net.URLEncoder;
import java.nio.charset.Charset;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/** Selector functions chosen by {@code kind}. */
public final class CheckinMapper implements Function1 {
    /**
     * Set at construction; any value other than 0, 1 or 2 selects the encoding branch.
     */
    public final int kind;

    public CheckinMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        // The try exists only so the checked UnsupportedEncodingException from URLEncoder can
        // leave invoke, which declares none.
        try {
            switch (this.kind) {
                case 0:
                    {
                        CheckinLogEntity entity = (CheckinLogEntity) o;
                        return entity.getTaskId();
                    }
                case 1:
                    {
                        CheckinLogEntity entity = (CheckinLogEntity) o;
                        // Slots 2 and null map to 2 and 1000, so a missing slot orders after every
                        // real slot index below 1000.
                        Integer slotIndex = entity.getSlotIndex();
                        // Entries without a slot sort last
                        return slotIndex == null ? Integer.valueOf(1000) : slotIndex;
                    }
                case 2:
                    {
                        CheckinLogEntity entity = (CheckinLogEntity) o;
                        return entity.getId();
                    }
                default:
                    {
                        // Encodes a key/value pair as a form parameter
                        Pair pair = (Pair) o;
                        String key = (String) pair.getFirst();
                        String value = (String) pair.getSecond();
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        // Key and value are each encoded with UTF-8 before joining, so the value
                        // "a b&c" becomes a+b%26c. A null key or value makes URLEncoder throw.
                        return URLEncoder.encode(key, charset.name()) + "=" + URLEncoder.encode(value, charset.name());
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught exception unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
