/*
 * Passes the scene_id extra it was started with (0 when the intent has none) to a new
 * CreateSceneActivity, then finishes, so this activity only redirects and never stays on the back
 * stack.
 */
package com.ixdarex.dailystarpro2.ui.scene;

import app.ui.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import u2.i;

public final class EditSceneActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long longExtra = getIntent().getLongExtra("scene_id", 0L);
        Intent putExtra = new Intent(this, (Class<?>) CreateSceneActivity.class).putExtra("scene_id", longExtra);
        i.d("putExtra(...)", putExtra);
        startActivity(putExtra);
        finish();
    }
}
