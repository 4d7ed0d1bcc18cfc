package properties;

/**
 * Base of the property sets the track code reports: every field of a subclass (or of its
 * superclasses) marked {@link TrackedField} is sent, under the annotation's name or the field's.
 */
public class ScreenProperties {
}
