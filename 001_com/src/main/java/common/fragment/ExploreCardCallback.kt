package common.fragment

/**
 * A feed card holder that clears, at the start of each bind, what an earlier bind left in its
 * recycled views. Each holder clears under the name that fits what it holds: its rows
 * ([clearItems]), its views ([resetViews], [clearViews]), its badges ([hideBadges]) or all of its
 * state ([reset]); the others stay as they are.
 */
interface ExploreCardCallback {
    fun reset() {}

    fun clearItems() {}

    fun resetViews() {}

    fun clearViews() {}

    fun hideBadges() {}
}
