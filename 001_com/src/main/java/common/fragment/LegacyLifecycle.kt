/*
 * Deprecated hooks with empty defaults, so implementers may skip both; the message points to
 * onCreate, or onCreateView and onViewCreate for fragments.
 */
package common.fragment

@Deprecated(message = "使用对应onCreate（fragment用onCreateView和onViewCreate)方法即可")
interface LegacyLifecycle {

    @Deprecated(message = "使用对应onCreate（fragment用onCreateView和onViewCreate)方法即可")
    fun onLegacyCreate() {
    }

    @Deprecated(message = "使用对应onCreate（fragment用onCreateView和onViewCreate)方法即可")
    fun onLegacyViewCreate() {
    }
}
