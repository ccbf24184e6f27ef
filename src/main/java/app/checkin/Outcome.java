package app.checkin;

/**
 * 兑换结果枚举。
 */
public enum Outcome {
    /**
     * Declaration order fixes ordinal() and values() order. Reordering changes both.
     */
    Success,
    InsufficientPoints,   // 积分不足
    InsufficientBadges,   // 徽章不足
    Failed,
}
