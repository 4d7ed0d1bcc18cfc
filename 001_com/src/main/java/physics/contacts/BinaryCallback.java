/*
 * Callback that receives two untyped arguments in one call.
 */
package physics.contacts;

public interface BinaryCallback {
    void invoke(Object first,Object second);
}
