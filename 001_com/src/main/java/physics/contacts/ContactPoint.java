package physics.contacts;

/**
 * This structure is used to report contact points.
 */
public class ContactPoint {

	/**
	 * Two-element coordinate pair.
	 */
	public float[] localPoint = new float[2];

	public float[] normal = new float[2];

	/**
	 * Number of contact points being reported.
	 */
	public int pointCount;
}
