/*
 * Inflates the fullscreen chart layout and looks up its views once by id; the private constructor
 * leaves inflate as the only way to build one. A LineChart and a BarChart are held together, and
 * the caller decides which of them is visible.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.ixdarex.dailystarpro2.R;

/** Views of the fullscreen chart (layout activity_chart_fullscreen). */
public final class ChartFullscreenBinding {
    public final LinearLayout root;
    public final ImageButton closeButton;
    public final ImageButton shareButton;
    /**
     * Three range options come first, then three type options, all TextViews. They are named after
     * the same 10/week/month and points/badges/checkin choices that StatisticsViewModel keeps in
     * chartRange and chartType.
     */
    public final TextView range10;
    public final TextView rangeWeek;
    public final TextView rangeMonth;
    public final TextView typePoints;
    public final TextView typeBadges;
    public final TextView typeCheckin;
    public final LineChart lineChart;
    public final BarChart barChart;
    public final ProgressBar progressBar;
    public final TextView emptyText;

    private ChartFullscreenBinding(LinearLayout root) {
        this.root = root;
        closeButton = root.findViewById(R.id.fullscreen_close);
        shareButton = root.findViewById(R.id.fullscreen_share);
        range10 = root.findViewById(R.id.fullscreen_range_10);
        rangeWeek = root.findViewById(R.id.fullscreen_range_week);
        rangeMonth = root.findViewById(R.id.fullscreen_range_month);
        typePoints = root.findViewById(R.id.fullscreen_type_points);
        typeBadges = root.findViewById(R.id.fullscreen_type_badges);
        typeCheckin = root.findViewById(R.id.fullscreen_type_checkin);
        lineChart = root.findViewById(R.id.fullscreen_line_chart);
        barChart = root.findViewById(R.id.fullscreen_bar_chart);
        progressBar = root.findViewById(R.id.fullscreen_progress);
        emptyText = root.findViewById(R.id.fullscreen_empty);
    }

    public static ChartFullscreenBinding inflate(LayoutInflater inflater) {
        // With no parent passed, the root gets no LayoutParams from its XML until it is attached,
        // and the root must be a LinearLayout for the cast to succeed.
        return new ChartFullscreenBinding((LinearLayout) inflater.inflate(R.layout.activity_chart_fullscreen, null, false));
    }
}
