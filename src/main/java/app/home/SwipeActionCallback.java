/*
 * Gives task rows swipe gestures. A row can be swiped only when the adapter is not dimmed and its
 * item exists and is not completed. While the row moves, a colored band with a text glyph is drawn
 * in the space it uncovers. On release the row is rebound and the task id and instance slot go to
 * one of two HomeFragmentCallback actions, chosen by direction. getSwipeDirs and onSwiped both
 * look the item up by binding adapter position in the adapter's current list, so a position of -1
 * or one past the end ends either method without action.
 */
package app.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import java.util.List;

import androidx.recyclerview.widget.ItemTouchHelper;
import kotlin.collections.CollectionsKt;

public final class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {
    public final TaskAdapter adapter;
    public final HomeFragmentCallback leftAction;
    public final HomeFragmentCallback rightAction;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; the colors of both band paints are set from resources on
     * each draw.
     */
    public final Paint completePaint = new Paint(1);
    public final Paint postponePaint = new Paint(1);
    public final Paint iconPaint;

    public SwipeActionCallback(TaskAdapter adapter, HomeFragmentCallback leftAction, HomeFragmentCallback rightAction) {
        // Drag flags of 0 turn dragging off; swipe flags of 12 are ItemTouchHelper.LEFT (4) plus
        // RIGHT (8).
        super(0, 12);
        u2.i.e("adapter", adapter);
        this.adapter = adapter;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        Paint paint = new Paint(1);
        paint.setTextAlign(Paint.Align.CENTER);
        this.iconPaint = paint;
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        u2.i.e("recyclerView", recyclerView);
        u2.i.e("viewHolder", viewHolder);
        TaskAdapter taskAdapter = this.adapter;
        // While the adapter is dimmed, no row can be swiped at all.
        if (taskAdapter.isDimmed) {
            return 0;
        }
        // -1 is RecyclerView.NO_POSITION, e.g. for a row being removed; getOrNull below also gives
        // null for a position past the end of the list.
        int position = viewHolder.getBindingAdapterPosition();
        if (position == -1) {
            return 0;
        }
        List currentList = taskAdapter.getCurrentList();
        TaskItemUi item = (TaskItemUi) CollectionsKt.getOrNull(currentList, position);
        // Only an incomplete task falls through to the base swipe directions, which are the 12
        // from the constructor; completed or missing items return 0.
        if (item != null && !item.isCompleted) {
            return super.getSwipeDirs(recyclerView, viewHolder);
        }
        return 0;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        u2.i.e("viewHolder", viewHolder);
        // A row must be dragged 0.32 of its width before a release counts as a swipe; e.g. on a
        // 1000 px wide row that is 320 px.
        return 0.32f;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        u2.i.e("c", canvas);
        u2.i.e("viewHolder", viewHolder);
        // 1 is ItemTouchHelper.ACTION_STATE_SWIPE; the idle and drag states skip the background
        // and go straight to the base drawing.
        if (actionState == 1) {
            View itemView = viewHolder.itemView;
            u2.i.d("itemView", itemView);
            Context context = recyclerView.getContext();
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the glyph is 13 sp scaled by the display
            // metrics; e.g. a scaled density of 2 gives 26 px.
            float applyDimension = TypedValue.applyDimension(2, 13.0f, context.getResources().getDisplayMetrics());
            Paint iconPaint = this.iconPaint;
            iconPaint.setTextSize(applyDimension);
            iconPaint.setColor(context.getColor(R.color.on_primary_container));
            if (dX > 0.0f) {
                int color = context.getColor(R.color.swipe_complete_bg);
                Paint completePaint = this.completePaint;
                completePaint.setColor(color);
                // The band runs from the row's left edge out to dX, and the glyph sits at the
                // band's middle. The glyph's baseline is a third of the text size below the row's
                // vertical center; e.g. top 100, height 80 and text size 30 give 100 + 40 + 10 =
                // 150.
                canvas.drawRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom(), completePaint);
                float left = dX / 2.0f;
                canvas.drawText("\u2713", itemView.getLeft() + left, (iconPaint.getTextSize() / 3.0f) + ((itemView.getHeight() / 2.0f) + itemView.getTop()), iconPaint);
            } else if (dX < 0.0f) {
                int color2 = context.getColor(R.color.swipe_postpone_bg);
                Paint postponePaint = this.postponePaint;
                postponePaint.setColor(color2);
                // dX is negative here, so right + dX is the band's left edge. right + dX/2 puts
                // the glyph at the band's middle; e.g. right 1080 and dX -200 give a band from 880
                // and a glyph at 980.
                canvas.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), postponePaint);
                float right = dX / 2.0f;
                canvas.drawText("\u22ef", right + itemView.getRight(), (iconPaint.getTextSize() / 3.0f) + ((itemView.getHeight() / 2.0f) + itemView.getTop()), iconPaint);
            }
        }
        // The base call runs in every action state after any band has been drawn, so the row
        // itself is still moved by dX.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        u2.i.e("recyclerView", recyclerView);
        u2.i.e("viewHolder", viewHolder);
        // Returning false refuses every move; dragging is already off through the drag flags of 0.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        u2.i.e("viewHolder", viewHolder);
        int position = viewHolder.getBindingAdapterPosition();
        if (position == -1) {
            return;
        }
        TaskAdapter taskAdapter = this.adapter;
        List currentList = taskAdapter.getCurrentList();
        TaskItemUi taskItemUi = (TaskItemUi) CollectionsKt.getOrNull(currentList, position);
        if (taskItemUi == null) {
            return;
        }
        Integer num = taskItemUi.instanceSlotIndex;
        TaskEntity task = taskItemUi.task;
        // Notifying the change makes the adapter rebind the row, so it comes back instead of
        // staying swiped off; any change to the task is left to the action called below.
        taskAdapter.notifyItemChanged(position);
        // Direction 4 (LEFT, drawn as the postpone band) calls rightAction, and 8 (RIGHT, drawn as
        // the complete band) calls leftAction. A null instanceSlotIndex reaches the action
        // unchanged.
        if (direction == 4) {
            Long id = task.getId();
            rightAction.invoke(id, num);
        } else if (direction == 8) {
            Long id = task.getId();
            leftAction.invoke(id, num);
        }
    }
}
