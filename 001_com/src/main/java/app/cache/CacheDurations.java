package app.cache;

/**
 * Cache duration constants, in milliseconds.
 */
public final class CacheDurations {

	/**
	 * Value for zero cache duration.
	 */
	public static final int ZERO_DURATION = 0;

	/**
	 * Value for 30 seconds cache duration.
	 */
	public static final int THIRTY_SECONDS = 1000 * 30;

	/**
	 * Value for 1m cache duration.
	 */
	public static final int ONE_MINUTE = 1000 * 60;

	/**
	 * Value for 5m cache duration.
	 */
	public static final int FIVE_MINUTES = ONE_MINUTE * 5;

	/**
	 * Value for 10m cache duration.
	 */
	public static final int TEN_MINUTES = ONE_MINUTE * 10;

	/**
	 * Value for 15m cache duration.
	 */
	public static final int FIFTEEN_MINUTES = ONE_MINUTE * 15;

	/**
	 * Value for 30m cache duration.
	 */
	public static final int THIRTY_MINUTES = ONE_MINUTE * 30;

	/**
	 * Value for 1h cache duration.
	 */
	public static final int ONE_HOUR = ONE_MINUTE * 60;

	/**
	 * Value for 24h cache duration.
	 */
	public static final int ONE_DAY = ONE_HOUR * 24;

	/**
	 * Value for 7d cache duration.
	 */
	public static final int ONE_WEEK = ONE_DAY * 7;

	private CacheDurations() {
	}

}
