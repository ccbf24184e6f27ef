package app.calendar

import F2.B_2
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import kotlinx.coroutines.flow.combine

internal suspend fun CalendarFragment.statsCollectTask() {
                // Recomputes heat-map data for every year/month pair, once both flows have
                // emitted.
                B_2.e(
                    combine(
                        calendarViewModel.yearFlow,
                        calendarViewModel.monthFlow
                    ) { y, m -> y to m }
                ).collect { (year, month) ->
                    val (mMap, yMap) = calendarViewModel.computeHeatMapData(year, month)
                    // The month map and year map come from the same computation, so they always
                    // describe the same year and month.
                    binding.markdownView.setHeatMapData(mMap, yMap)
                }
            }
