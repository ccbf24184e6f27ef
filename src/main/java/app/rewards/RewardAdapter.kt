/*
 * Shows reward entities in a RecyclerView list whose diffing comes from BriefingDiffCallback(4),
 * cast to a reward item callback. Each card's look and clicks depend on modes kept on the adapter:
 * normal mode shows edit and delete actions, while selection mode shows a checkbox and sends every
 * tap to the select callback. onBindViewHolder checks whether the item's ID is in selectedIds and
 * passes that, with the mode flags, to the holder's bind, which wraps the adapter's callbacks for
 * that one reward.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.briefing.EmojiDisplay
import app.ui.binding.RewardItemBinding
import com.google.android.material.card.MaterialCardView
import briefing.BriefingDiffCallback
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity

class RewardAdapter(
    private val onCardClick: (RewardItemEntity) -> Unit,
    private val onSelectClick: (RewardItemEntity) -> Unit,
    private val onEditClick: (RewardItemEntity) -> Unit,
    @JvmField val onDeleteClick: (RewardItemEntity) -> Unit
) : ListAdapter<RewardItemEntity, RewardAdapter.ManageRewardViewHolder>(
    BriefingDiffCallback(4) as DiffUtil.ItemCallback<RewardItemEntity>
) {
    /**
     * Changing selectionMode or addHidden alone does not refresh any row; the new value takes
     * effect when rows are next bound.
     */
    @JvmField var selectionMode: Boolean = false
    /**
     * Only setSelectedIds can replace the set, so each change also refreshes the cards.
     */
    var selectedIds: Set<Long> = emptySet()
        private set
    @JvmField var addHidden: Boolean = false

    /**
     * An equal set is ignored; otherwise every row is rebound so its checkbox and background
     * follow, e.g. going from {1} to {1, 2} redraws all rows, not just the row with ID 2.
     */
    fun setSelectedIds(ids: Set<Long>) {
        if (selectedIds != ids) {
            selectedIds = ids
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageRewardViewHolder {
        val binding = RewardItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ManageRewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ManageRewardViewHolder, position: Int) {
        val reward = getItem(position)
        val checked = selectedIds.contains(reward.id)

        holder.bind(reward, selectionMode, checked, addHidden,
            onCardClick = { onCardClick(reward) },
            onSelectClick = { onSelectClick(reward) },
            onEditClick = { onEditClick(reward) },
            onDeleteClick = { onDeleteClick(reward) }
        )
    }

    class ManageRewardViewHolder(
        private val binding: RewardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            reward: RewardItemEntity,
            selectionMode: Boolean,
            selected: Boolean,
            addHidden: Boolean,
            onCardClick: () -> Unit,
            onSelectClick: () -> Unit,
            onEditClick: () -> Unit,
            onDeleteClick: () -> Unit
        ) {
            val context = binding.root.context
            EmojiDisplay.showIcon(context, reward.icon, binding.emojiIcon, binding.icon)
            binding.name.text = reward.name
            // Only "badges" gets the medal symbol; any other type spends points, as an exchange does.
            val pointsSymbol = if (reward.rewardType == "badges") "🏅" else "🪙"
            binding.points.text = "$pointsSymbol ${reward.rewardAmount}"

            // 描述
            val descriptionText = reward.description.trim().toString()
            if (descriptionText.isEmpty()) {
                binding.description.visibility = View.GONE
            } else {
                binding.description.visibility = View.VISIBLE
                binding.description.text = descriptionText
            }

            // 卡片背景色
            val cardBgColor = if (selectionMode && selected) {
                context.getColor(R.color.card_bg_selected)
            } else {
                context.getColor(R.color.card_bg)
            }
            (binding.root as MaterialCardView).setCardBackgroundColor(cardBgColor)

            // 选择模式下的选中图标
            if (selectionMode) {
                binding.checkBox.visibility = View.VISIBLE
                // addHidden hides only the selected icon; the checkbox still shows.
                binding.selectedIcon.visibility = if (addHidden) View.GONE else View.VISIBLE
                binding.actionsLayout.visibility = View.GONE
                binding.checkBox.isChecked = selected
                binding.checkBox.setOnClickListener { onSelectClick() }
                binding.root.setOnClickListener { onSelectClick() }
                // Holders are reused from normal mode, so the long-click listener is cleared to
                // keep a long press from reaching onCardClick while selecting.
                binding.root.setOnLongClickListener(null)
            } else {
                binding.checkBox.visibility = View.GONE
                binding.selectedIcon.visibility = View.GONE
                binding.actionsLayout.visibility = View.VISIBLE
                binding.root.setOnClickListener { onCardClick() }
                // A long press also calls onCardClick and returns true to consume the event.
                binding.root.setOnLongClickListener {
                    onCardClick(); true
                }
                binding.editButton.setOnClickListener { onEditClick() }
                binding.deleteButton.setOnClickListener { onDeleteClick() }
            }
        }
    }
}
