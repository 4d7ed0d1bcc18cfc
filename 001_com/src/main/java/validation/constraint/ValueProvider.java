/*
 * Extends the Bean Validation Path.PropertyNode with getValue, which returns the node's value as
 * Object.
 */
package validation.constraint;

import javax.validation.Path;

public interface ValueProvider extends Path.PropertyNode {
    Object getValue();
}
