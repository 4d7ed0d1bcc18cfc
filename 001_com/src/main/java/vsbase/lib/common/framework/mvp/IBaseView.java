package vsbase.lib.common.framework.mvp;

/**
 * The view side of the instant games' MVP screens; each screen's contract extends it.
 */
public interface IBaseView {
}
