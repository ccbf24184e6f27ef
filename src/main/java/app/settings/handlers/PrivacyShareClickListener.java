/*
 * Handles a click on one of two document buttons on the privacy and data screen by passing a title
 * resource id, the activity and the stored text to AppUtils.openLegalDocument; the clicked View is
 * not used.
 */
package app.settings.handlers;

import android.view.View;

import com.ixdarex.dailystarpro2.ui.settings.PrivacyDataActivity;

/**
 * 隐私与数据页面中，两个文档按钮的点击事件监听器实现。
 * <p>
 * 通过 {@code kind} 选择标题资源（0 -- 2131886961，其他 -- 2131887006），
 * 连同页面与文本内容一起交给 {@code AppUtils.openLegalDocument} 处理。
 */
public final class  PrivacyShareClickListener implements View.OnClickListener {

    /**
     * 文档类型标识：
     * 0 -- 第一种文档
     * 其他 -- 第二种文档
     */
    public final int kind;

    /** 隐私与数据页面 Activity 引用 */
    public final PrivacyDataActivity activity;

    /** 文档正文内容字符串 */
    public final String text;

    public PrivacyShareClickListener(PrivacyDataActivity activity, String text, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    // 点击事件处理
    public final void onClick(View view) {
        int shareType = this.kind;
        String text = this.text;
        PrivacyDataActivity activity = this.activity;
        // Only kind 0 picks the first id; every other value, including negatives, falls to the
        // second, so the two branches differ only in that id.
        switch (shareType) {
            case 0: {
                int defaultFlag = PrivacyDataActivity.DEFAULT_STATE;
                app.util.AppUtils.openLegalDocument(2131886961, activity, text);
                break;
            }
            default: {
                int defaultFlag = PrivacyDataActivity.DEFAULT_STATE;
                app.util.AppUtils.openLegalDocument(2131887006, activity, text);
                break;
            }
        }
    }
}
