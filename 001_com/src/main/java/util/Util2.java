/*
 * Final class whose private constructor blocks instantiation; it declares no other members.
 */
package util;

public final class Util2 {

    private Util2() {
    }
}
