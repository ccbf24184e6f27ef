/*
 * Holds the five tabs of the main screen's bottom bar, each as a frame, an icon and a label, all
 * supplied by the caller. Nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the main screen's five-tab bottom bar (the first commit names it CalendarBinding).
 * Tabs in order: today, calendar, statistics, rewards, settings.
 */
public final class MainBottomBarBinding {
    public final LinearLayout root;
    /**
     * The five tab fields and the icon and label fields below run in the same order. One prefix
     * (scene, home, task, report, settings) names the frame, icon and label of a single tab.
     */
    public final FrameLayout sceneTab;
    public final FrameLayout homeTab;
    public final FrameLayout taskTab;
    public final FrameLayout reportTab;
    public final FrameLayout settingsTab;
    public final ImageView sceneIcon;
    public final ImageView homeIcon;
    public final ImageView taskIcon;
    public final ImageView reportIcon;
    public final ImageView settingsIcon;
    public final TextView sceneLabel;
    public final TextView homeLabel;
    public final TextView taskLabel;
    public final TextView reportLabel;
    public final TextView settingsLabel;

    /**
     * Arguments come as five frames, then five icons, then five labels. Arguments of one type can
     * be swapped without a compile error, so the caller must keep this order.
     */
    public MainBottomBarBinding(LinearLayout root, FrameLayout sceneTab, FrameLayout homeTab, FrameLayout taskTab,
            FrameLayout reportTab, FrameLayout settingsTab, ImageView sceneIcon, ImageView homeIcon,
            ImageView taskIcon, ImageView reportIcon, ImageView settingsIcon, TextView sceneLabel,
            TextView homeLabel, TextView taskLabel, TextView reportLabel, TextView settingsLabel) {
        this.root = root;
        this.sceneTab = sceneTab;
        this.homeTab = homeTab;
        this.taskTab = taskTab;
        this.reportTab = reportTab;
        this.settingsTab = settingsTab;
        this.sceneIcon = sceneIcon;
        this.homeIcon = homeIcon;
        this.taskIcon = taskIcon;
        this.reportIcon = reportIcon;
        this.settingsIcon = settingsIcon;
        this.sceneLabel = sceneLabel;
        this.homeLabel = homeLabel;
        this.taskLabel = taskLabel;
        this.reportLabel = reportLabel;
        this.settingsLabel = settingsLabel;
    }
}
