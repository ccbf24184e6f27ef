/*
 * List diff rules for several kinds of rows, with the row type chosen by the kind value given at
 * construction. areItemsTheSame decides whether two rows stand for the same entry. For most kinds
 * it compares ids, for ItemData it compares keys, and for CheckinItem it compares ids only when
 * both are non-negative. areContentsTheSame then decides whether a matched row needs a redraw. It
 * compares whole entities with equals, or for scenes and ItemData only the fields the row shows.
 */
package briefing;

import app.checkin.SceneWithItemCount;
import app.checkin.row.ItemData;
import app.statistics.CheckinItem;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import androidx.recyclerview.widget.DiffUtil;

import u2.i;

public final class BriefingDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Must match the items in the list: 0 briefings, 1 scenes with counts, 2 exchange logs, 3 and
     * 4 reward items, 5 ItemData, 6 check-in logs, any other value CheckinItem. A mismatch fails
     * with ClassCastException.
     */
    public final int kind;

    public BriefingDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Decides whether two items that areItemsTheSame already matched show the same content.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((PeriodBriefingEntity)obj).equals((PeriodBriefingEntity)obj2);
            case 1:
                // Only the scene and its item count are compared; nothing else decides whether a
                // scene row is redrawn.
                return i.a(((SceneWithItemCount)obj).scene, ((SceneWithItemCount)obj2).scene) && ((SceneWithItemCount)obj).itemCount == ((SceneWithItemCount)obj2).itemCount;
            case 2:
                return ((RewardExchangeLogEntity)obj).equals((RewardExchangeLogEntity)obj2);
            case 3:
                return ((RewardItemEntity)obj).equals((RewardItemEntity)obj2);
            case 4:
                return ((RewardItemEntity)obj).equals((RewardItemEntity)obj2);
            case 5:
                // A row counts as unchanged when both its count and its extra match.
                return ((ItemData)obj).getCount() == ((ItemData)obj2).getCount() && i.a(((ItemData)obj).getExtra(), ((ItemData)obj2).getExtra());
            case 6:
                return ((CheckinLogEntity)obj).equals((CheckinLogEntity)obj2);
            default:
                return ((CheckinItem)obj).equals((CheckinItem)obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((PeriodBriefingEntity)obj).getId() == ((PeriodBriefingEntity)obj2).getId();
            case 1:
                return ((SceneWithItemCount)obj).scene.getId() == ((SceneWithItemCount)obj2).scene.getId();
            case 2:
                return ((RewardExchangeLogEntity)obj).getId() == ((RewardExchangeLogEntity)obj2).getId();
            case 3:
                return ((RewardItemEntity)obj).getId() == ((RewardItemEntity)obj2).getId();
            case 4:
                return ((RewardItemEntity)obj).getId() == ((RewardItemEntity)obj2).getId();
            case 5:
                // ItemData rows have no numeric id, so the key is what identifies them.
                return i.a(((ItemData)obj).getKey(), ((ItemData)obj2).getKey());
            case 6:
                return ((CheckinLogEntity)obj).getId() == ((CheckinLogEntity)obj2).getId();
            default:
                // A negative id means the item has no stored id; compare its fields instead
                long id = ((CheckinItem)obj).id;
                long otherId = ((CheckinItem)obj2).id;
                // For example, ids -1 and 5 fall back to comparing title, detail and info; ids 7
                // and 7 match, and ids 7 and 8 do not.
                return id < 0L || otherId < 0L ? ((CheckinItem)obj).title.equals(((CheckinItem)obj2).title) && i.a(((CheckinItem)obj).detail, ((CheckinItem)obj2).detail) && ((CheckinItem)obj).info.equals(((CheckinItem)obj2).info) : id == otherId;
        }
    }
}
