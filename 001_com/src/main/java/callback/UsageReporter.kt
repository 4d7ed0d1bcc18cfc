package callback

/** Receives the offline resource manager's step reports. */
interface UsageReporter {
    fun report(event: HashMap<String, String>)
}
