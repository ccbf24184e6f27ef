/*
 * Shows the drawer's scenes in a RecyclerView list that diffs each submitted list by scene id.
 * When a row is bound, its scene is compared with selectedId to mark the current one, and the
 * row's tap is wired to onClick with the item bound at that moment.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkin.SceneWithItemCount
import com.ixdarex.dailystarpro2.R

/**
 * The drawer's scene list: name and task count per scene, the current scene marked. A tap hands
 * the row's scene to onClick.
 */
class SceneAdapter(private val onClick: (SceneWithItemCount) -> Unit) :
    ListAdapter<SceneWithItemCount, SceneAdapter.Holder>(Diff) {

    /**
     * Read only while binding, so changing it alone redraws nothing; rows show the new choice once
     * they are bound again. Null matches no scene.
     */
    var selectedId: Long? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.drawer_row_name)
        val count: TextView = view.findViewById(R.id.drawer_row_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_scene, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val selected = item.scene.id == selectedId
        holder.name.text = item.scene.name
        holder.count.text = holder.itemView.context.getString(R.string.drawer_scene_tasks, item.itemCount)
        holder.itemView.isSelected = selected
        // Both states are set on every bind because row views are recycled; otherwise a reused
        // view could keep an earlier row's highlight.
        holder.itemView.setBackgroundResource(if (selected) R.color.shell_card else android.R.color.transparent)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<SceneWithItemCount>() {
        override fun areItemsTheSame(a: SceneWithItemCount, b: SceneWithItemCount) = a.scene.id == b.scene.id
        override fun areContentsTheSame(a: SceneWithItemCount, b: SceneWithItemCount) = a == b
    }
}
