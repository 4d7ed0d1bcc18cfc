/*
 * Unchecked exception with an optional message, so callers need not declare or catch it.
 */
package app.compat3;

public class AppException extends RuntimeException {

	private static final long serialVersionUID = 556655665566556656l;

	public AppException() {
	}

	public AppException(String detailMessage) {
		super(detailMessage);
	}
}
