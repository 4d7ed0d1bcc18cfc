package animation;

/**
 * 动画类型
 */
public enum AnimationType {
    /**
     * 平移
     */
    Translate,

    /**
     * 缩放
     */
    Scale,

    /**
     * 固定后边
     */
    FixedBehind,

    /**
     * 固定前边
     */
    FixedFront,

    /**
     * 匹配布局
     */
    MatchLayout
}
