/*
 * Shows task rows in a RecyclerView and diffs list updates through TaskItemDiffCallback.INSTANCE.
 * Each bind reads one TaskItemUi and derives the row's look from its completed, ignored and
 * expired flags: status chip, time badge, points and badge counters, check and ignore buttons,
 * title strike-through and card colors. Click and long-press listeners are built anew on each bind
 * from the adapter and the current item. The adapter-wide isDimmed flag is read only at bind time.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.briefing.PresetIcons
import app.drawer.ObservedEventHandler
import app.ui.binding.ItemTaskBinding
import com.ixdarex.dailystarpro2.R

class TaskAdapter(
    @JvmField val onCheckClick: HomeFragmentCallback,
    @JvmField val onUndoClick: HomeFragmentCallback,
    @JvmField val onLongPressListener: ObservedEventHandler
) : ListAdapter<TaskItemUi, TaskAdapter.TaskViewHolder>(TaskItemDiffCallback.INSTANCE) {

    /**
     * Changing this does not rebind rows by itself, so rows already on screen keep their old alpha
     * until they are bound again.
     */
    @JvmField var isDimmed = false

    /**
     * Keeps the owning adapter so bind code can pass it, together with the item, to the click
     * listeners.
     */
    class TaskViewHolder(
        val adapter: TaskAdapter,
        val binding: ItemTaskBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the view itself; the parent is still
         * passed so the root's layout params are resolved.
         */
        val binding = ItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(this, binding)
    }

    /**
     * Most properties are set on both sides of each condition because a recycled holder keeps
     * whatever the previous item left on its views.
     */
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val item = getItem(position)
        // Read once, so a single bind uses one dim value throughout.
        val dimmed = isDimmed

        holder.apply {
            val task = item.task
            val checkin = item.checkin
            val ignored = item.isIgnored
            val expired = item.isExpired
            val completed = item.isCompleted
            val b = binding
            val adapter = holder.adapter
            // ★ 缓存所有View引用（ViewBinding属性直接调用，不走findViewById）
            val card = b.card
            val iconText = b.iconText
            val titleText = b.titleText
            val descriptionText = b.descriptionText
            val statusBackground = b.statusBackground
            val statusIcon = b.statusIcon
            val statusText = b.statusText
            val topLine = b.topLine
            val bottomLine = b.bottomLine
            val timeText = b.timeText
            val pointsContainer = b.pointsContainer
            val pointsCount = b.pointsCount
            val badgeContainer = b.badgeContainer
            val badgeCount = b.badgeCount
            val checkButton = b.checkButton
            val actionButton = b.actionButton
            val ctx = card.context!!

            // ── 图标 ──
            iconText.text = PresetIcons.getEmojiOrFallback(ctx, task.icon, "⭐")

            // instanceSlotIndex is zero-based, so index 1 with 3 slots renders as " (2/3)"; a null
            // index leaves the plain name.
            val slotLabel = item.instanceSlotIndex?.let { " (${it + 1}/${item.totalSlots})" } ?: ""
            titleText.text = "${task.name}$slotLabel"
            descriptionText.text = task.description
            // Whitespace-only descriptions count as blank and collapse the view, so no empty line
            // is reserved.
            descriptionText.visibility = if (task.description.isBlank()) View.GONE else View.VISIBLE

            // ── 状态 ──
            when {
                // Branch order sets precedence: completed beats ignored, and ignored beats
                // expired, so an ignored expired task shows the missed status with a warning icon
                // instead of the expired status.
                completed -> {
                    statusBackground.setBackgroundResource(R.drawable.bg_status_done)
                    statusIcon.visibility = View.VISIBLE
                    statusIcon.text = "✓"
                    statusText.setTextColor(ctx.getColor(R.color.status_done))
                    statusText.text = ctx.getString(R.string.task_status_done)
                }
                ignored -> {
                    statusBackground.setBackgroundResource(R.drawable.bg_status_missed)
                    statusIcon.visibility = if (expired) View.VISIBLE else View.GONE
                    statusIcon.text = if (expired) "⚠" else ""
                    statusText.setTextColor(ctx.getColor(R.color.missed))
                    statusText.text = ctx.getString(R.string.task_status_missed)
                }
                expired -> {
                    statusBackground.setBackgroundResource(R.drawable.bg_status_expired)
                    statusIcon.visibility = View.VISIBLE
                    statusIcon.text = "⚠"
                    statusText.setTextColor(ctx.getColor(R.color.expired))
                    statusText.text = ctx.getString(R.string.task_status_expired)
                }
                else -> {
                    // Pending text uses the same color as missed; the pending background and the
                    // hidden icon tell the two apart.
                    statusBackground.setBackgroundResource(R.drawable.bg_status_pending)
                    statusIcon.visibility = View.GONE
                    statusText.setTextColor(ctx.getColor(R.color.missed))
                    statusText.text = ctx.getString(R.string.task_status_pending)
                }
            }
            // 状态图标可见时，在状态文字前留出间距
            val margin = if (statusIcon.visibility == View.VISIBLE) (4 * ctx.resources.displayMetrics.density).toInt() else 0
            (statusText.layoutParams as ViewGroup.MarginLayoutParams).marginStart = margin

            // ── 时间 ──
            val displayTime = when {
                // Completed rows show the check-in's own time, other rows the scheduled execute
                // time; a null, empty or whitespace-only value becomes null and hides the badge
                // below.
                completed -> {
                    checkin?.checkinTime?.let {
                        it.trim().takeIf { it.isNotEmpty() }
                    }
                }
                else -> {
                    item.displayExecuteTime.trim().takeIf { it.isNotEmpty() }
                }
            }
            // 提取 HH:mm（含 'T' 时取 'T' 之后的部分）
            fun extractHhmm(time: String?): String? {
                // Strict parser: it accepts only an exact two-digit HH:mm at the start, e.g.
                // "08:30:15" gives "08:30".
                time ?: return null
                // substringAfter splits at the first 'T', so a date-time text such as
                // "...T08:30:00" is reduced to its time part before checking.
                val afterT = if (time.contains('T')) time.substringAfter('T') else time
                val raw = afterT.take(5)
                // The colon check and the ranges reject "8:30" (colon at index 1) and "25:10"
                // (hour out of range), returning null.
                if (raw.length == 5 && raw[2] == ':') {
                    val hh = raw.substring(0, 2).toIntOrNull() ?: return null
                    val mm = raw.substring(3, 5).toIntOrNull() ?: return null
                    if (hh in 0..23 && mm in 0..59) return raw
                }
                return null
            }
            // 解析 "时:分" 形式的执行时间，并补零为 HH:mm
            fun formatExecuteTime(time: String): String? {
                // Lenient parser: it pads single digits and ignores extra fields, so "8:5" becomes
                // "08:05" and "8:30:00" becomes "08:30", while "8" (no colon) or "24:00" give
                // null.
                val parts = time.split(":")
                if (parts.size < 2) return null
                val hh = parts[0].toIntOrNull() ?: return null
                val mm = parts[1].toIntOrNull() ?: return null
                if (hh in 0..23 && mm in 0..59) {
                    return "${hh.toString().padStart(2, '0')}:${mm.toString().padStart(2, '0')}"
                }
                return null
            }
            // Completed times use the strict parser, scheduled times the lenient one; a null from
            // either hides the time badge.
            val formattedTime = if (completed) extractHhmm(displayTime) else displayTime?.let { formatExecuteTime(it) }
            if (formattedTime != null) {
                timeText.visibility = View.VISIBLE
                timeText.text = ctx.getString(R.string.task_time_badge, formattedTime)
                timeText.setTextColor(ctx.getColor(if (completed) R.color.primary_muted else R.color.task_time_pending))
            } else {
                timeText.visibility = View.GONE
            }

            // ── Badge ──
            val points = if (completed) (checkin?.pointsEarned ?: 0) else task.addPoints
            val badges = if (completed) (checkin?.badgeEarned ?: 0) else task.addBadges
            // For completed rows a null or blank check-in badgeId falls back to the task's
            // badgeId; rows that are not completed always use the task's.
            val badgeId = if (completed && checkin?.badgeId.isNullOrBlank()) task.badgeId else if (completed) checkin?.badgeId ?: task.badgeId else task.badgeId
            val badgeEmoji = PresetIcons.getEmojiOrFallback(ctx, badgeId, "🏆")

            // A count of zero or less hides the whole container; the icon background next to the
            // count appears only on completed rows.
            if (points > 0) {
                pointsContainer.visibility = View.VISIBLE
                pointsCount.text = points.toString()
                pointsCount.setTextColor(ctx.getColor(if (completed) R.color.success_snackbar else R.color.warning_light))
                pointsContainer.setBackgroundResource(if (completed) R.drawable.bg_points_badge else R.drawable.bg_points_badge_pending)
                binding.pointsIconBg.visibility = if (completed) View.VISIBLE else View.GONE
            } else {
                pointsContainer.visibility = View.GONE
            }
            if (badges > 0) {
                badgeContainer.visibility = View.VISIBLE
                binding.badgeEmoji.text = badgeEmoji
                badgeCount.text = badges.toString()
                badgeCount.setTextColor(ctx.getColor(if (completed) R.color.success_snackbar else R.color.warning_light))
                badgeContainer.setBackgroundResource(if (completed) R.drawable.bg_points_badge else R.drawable.bg_points_badge_pending)
                binding.badgeIconBg.visibility = if (completed) View.VISIBLE else View.GONE
            } else {
                badgeContainer.visibility = View.GONE
            }

            // ── 打卡按钮 ──
            if (completed) {
                checkButton.setBackgroundResource(R.drawable.bg_check_button)
                checkButton.text = "✓"
                checkButton.setOnClickListener(null)
                checkButton.isClickable = false
            } else {
                checkButton.setBackgroundResource(R.drawable.bg_check_button_pending)
                checkButton.text = "✓"
                checkButton.isClickable = true
                // The third argument, 0 here and 1 on the action button, is the only difference
                // between the two TaskClickListener instances.
                checkButton.setOnClickListener(TaskClickListener(adapter, item, 0))
            }

            // ── 拒绝/撤销拒绝 button ──
            actionButton.visibility = if (completed) View.GONE else View.VISIBLE
            // 已忽略→显示撤销忽略，否则→显示忽略
            actionButton.text = ctx.getString(if (ignored) R.string.task_undo_ignore else R.string.task_ignore)
            actionButton.setTextColor(if (ignored) ctx.getColor(R.color.missed) else ctx.getColor(R.color.text_secondary))
            // Attached on every row, including completed ones where the button is GONE; the same
            // listener serves both the ignore and undo-ignore labels.
            actionButton.setOnClickListener(TaskClickListener(adapter, item, 1))

            // ── 长按卡片 ──
            card.setOnLongClickListener(TaskLongClickListener(0, adapter, item))

            // ── 标题与描述样式 ──
            if (completed) {
                titleText.setTextColor(ctx.getColor(R.color.task_completed_text))
                // The strike-through flag is OR-ed in here and masked out below instead of
                // assigning paintFlags, so the TextView's other paint flags survive recycling.
                titleText.paintFlags = titleText.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                descriptionText.setTextColor(ctx.getColor(R.color.primary_muted))
                topLine.visibility = View.VISIBLE
                bottomLine.visibility = View.VISIBLE
            } else {
                titleText.setTextColor(ctx.getColor(R.color.text_primary))
                titleText.paintFlags = titleText.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                descriptionText.setTextColor(ctx.getColor(R.color.text_secondary))
                topLine.visibility = View.GONE
                bottomLine.visibility = View.GONE
            }

            // ── 置灰 ──
            val dimAlpha = if (dimmed) 0.6f else 1.0f
            // Completed check buttons never dim, while the action button takes the dim alpha in
            // every state.
            checkButton.alpha = if (!completed) dimAlpha else 1.0f
            actionButton.alpha = dimAlpha

            // ── 卡片边框 ──
            val strokePx = ctx.resources.getDimensionPixelSize(R.dimen.card_state_stroke_width)
            // Accent and stroke use the same color resource in every branch; unlike the status
            // chip, ignored plus expired gets its own palette instead of the plain ignored one.
            val (accentRes, strokeRes, bgRes) = when {
                completed -> Triple(R.color.success, R.color.success, R.color.card_completed_bg)
                ignored && expired -> Triple(R.color.card_ignored_expired_stroke, R.color.card_ignored_expired_stroke, R.color.card_ignored_expired_bg)
                ignored -> Triple(R.color.card_ignored_stroke, R.color.card_ignored_stroke, R.color.card_ignored_bg)
                expired -> Triple(R.color.card_expired_stroke, R.color.card_expired_stroke, R.color.card_expired_bg)
                else -> Triple(R.color.card_unchecked_stroke, R.color.card_unchecked_stroke, R.color.card_unchecked_bg)
            }
            // ── 左侧竖色条 ──
            b.accentBar.setBackgroundColor(ctx.getColor(accentRes))
            card.strokeWidth = strokePx
            card.setStrokeColor(ctx.getColor(strokeRes))
            card.setCardBackgroundColor(ctx.getColor(bgRes))
        }
    }
}
