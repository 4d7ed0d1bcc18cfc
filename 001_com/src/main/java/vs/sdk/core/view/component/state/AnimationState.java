package vs.sdk.core.view.component.state;

/**
 * The stage of an animated component view; ANIMATION_END when its animation has finished.
 */
public enum AnimationState {
    ANIMATION_START,
    ANIMATION_END
}
