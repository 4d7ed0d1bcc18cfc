package usage

/**
 * Tells how long packages were used, in minutes.
 */
interface UseTimeProvider {
    fun getUseTimeMinutes(packageName: String): Long

    fun queryUseTimeInRange(packageNameList: ArrayList<String>, startTime: Long, endTime: Long): HashMap<String, Long>

    fun queryUseTimeForDays(packageNameList: ArrayList<String>): HashMap<String, Long>

    fun getUseTimeMinutesInRange(packageName: String, startTime: Long, endTime: Long): Long
}
