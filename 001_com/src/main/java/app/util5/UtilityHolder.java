/*
 * Final class with a private constructor, so it has no instances and no other members.
 */
package app.util5;

public final class UtilityHolder {

    private UtilityHolder() {}

}
