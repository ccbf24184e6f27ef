/*
 * Result of loading period briefings, carrying the list of briefings. Two results are equal when
 * their lists are equal, and the hash code is derived from the list alone.
 */
package briefing;

import java.util.List;

public final class LoadResult {
    public final List periodBriefings;

    public LoadResult(List list) {
        this.periodBriefings = list;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoadResult) {
            return !this.periodBriefings.equals(((LoadResult)obj).periodBriefings) ? false : true;
        }
        return false;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // The hash is 31 times the list hash plus zero; for example, a list hash of 2 gives 62.
        return (int)0L + this.periodBriefings.hashCode() * 0x1F;
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "LoadResult(list=" + this.periodBriefings + ", openDemoId=0)";
    }
}
