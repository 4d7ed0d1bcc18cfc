/*
 * Supplies a tag string taken from the implementing class's simple name.
 */
package bridge

/**
 * @description TAG
 **/
@Deprecated("release混淆会出问题，手动写")
interface TagProvider {

    val TAG: String
        get() = this::class.java.simpleName

}
