/*
 * Stand-in, for now: the first-commit src/main/java/app/drawer/MultiActionClickListener.java holds
 * this merged listener with kinds for screens of later issues (briefings, calendar, icon picker,
 * Home, rewards, settings, task form), so it stays out of the build until they land. This copy has
 * only kind 0 (title bar menu or back) and kind 1 (edit the current scene), as that file writes
 * them. Delete this file when that one joins.
 */
package app.drawer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;

import app.ui.binding.ItemBinding;

import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public MultiActionClickListener(MainActivity mainActivity, SceneEntity sceneEntity) {
        this.kind = 1;
        this.second = mainActivity;
        this.first = sceneEntity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = (MainActivity) this.second;
        if (this.kind == 0) {
            ItemBinding headerBinding = (ItemBinding) this.first;
            // The back icon navigates back, otherwise the drawer opens
            if (headerBinding.getBackIcon().getVisibility() == View.VISIBLE) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            } else {
                activity.binding.getDrawerLayout().openDrawer(GravityCompat.START);
            }
            return;
        }
        SceneEntity entity = (SceneEntity) this.first;
        activity.binding.getDrawerLayout().closeDrawers();
        Intent intent = new Intent().setClassName(activity, "com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity")
                .putExtra("scene_id", entity.getId());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.screen_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
