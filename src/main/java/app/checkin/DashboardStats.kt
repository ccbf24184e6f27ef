package app.checkin

/**
 * The statistics dashboard's numbers for one scene: points, badges and check-ins of today, this
 * week, month and year, the totals and balances, and the count of check-ins.
 */
data class DashboardStats(
    val dailyPoints: Int,
    val weeklyPoints: Int,
    val monthlyPoints: Int,
    val yearlyPoints: Int,
    val totalPoints: Int,
    val availablePoints: Int,
    val dailyBadges: Int,
    val weeklyBadges: Int,
    val monthlyBadges: Int,
    val yearlyBadges: Int,
    val totalBadges: Int,
    val availableBadges: Int,
    val dailyCheckins: Int,
    val weeklyCheckins: Int,
    val monthlyCheckins: Int,
    val yearlyCheckins: Int,
    val streak: Int,
)
