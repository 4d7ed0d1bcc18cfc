/*
 * Contract for converting a host name between its Unicode and ASCII (Punycode) forms.
 */
package idn;

public interface IdnConverter {
	String toUnicode(String host);
	String toAscii(String host);
}
