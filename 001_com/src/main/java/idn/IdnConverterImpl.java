/*
 * Delegates both conversions to java.net.IDN with default flags, so any exception IDN throws
 * reaches the caller.
 */
package idn;

import java.net.IDN;

public class IdnConverterImpl implements IdnConverter {

	@Override
	public String toUnicode(String host) {
		return IDN.toUnicode(host);
	}

	@Override
	public String toAscii(String host) {
		return IDN.toASCII(host);
	}
}
