/*
 * Helpers that read X509 certificates from a KeyStore and extract a DNS name from a certificate.
 * Each helper swallows exceptions. The keystore loops stop at the first throw but keep what they
 * had already collected, and getDnsName falls back to null.
 */
package com.nearme.network.util;

import android.text.TextUtils;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

public class CertificateUtil {

	/**
	 * Each name is looked up as a keystore alias, and missing or non-X509 entries are skipped.
	 * When nothing matches, the method returns null rather than an empty array.
	 */
	public static X509Certificate[] loadCertificates(List<String> certificates, KeyStore keyStore) {
		List<X509Certificate> certList = new ArrayList<X509Certificate>();
		if (keyStore != null && certificates != null && certificates.size() > 0) {
			Certificate cert = null;
			try {
				for (String certificate : certificates) {
					cert = keyStore.getCertificate(certificate);
					if (cert != null && cert instanceof X509Certificate) {
						certList.add((X509Certificate) cert);
					}
				}
			} catch (Throwable e) {
			}
		}
		if (certList.size() <= 0) {
			return null;
		}
		X509Certificate[] pinnedCertificates = new X509Certificate[certList.size()];
        for (int i = 0; i < certList.size(); ++i) {
            pinnedCertificates[i] = certList.get(i);
        }
		return pinnedCertificates;
	}



	/**
	 * Sorts entries by alias prefix: "user:" aliases go into the list, "system:" aliases go into
	 * the map as certificate to alias, and other aliases are ignored.
	 */
	public static void collectCertificates(KeyStore ks, List<X509Certificate> userCertificates, Map<X509Certificate, String> systemCertificates) {
		if (ks != null && userCertificates != null && systemCertificates != null) {
			try {
				Enumeration<String> aliases = ks.aliases();
				String a = null;
				Certificate c = null;
				while (aliases.hasMoreElements()) {
					a = aliases.nextElement();
					c = ks.getCertificate(a);
					if (c != null && c instanceof X509Certificate) {
						if (a.startsWith("user:")) {
							userCertificates.add((X509Certificate) c);
						} else if (a.startsWith("system:")) {
							systemCertificates.put((X509Certificate) c, a);
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public static String getDnsName(X509Certificate cert) {
		String dnsName = null;
		try {
			Collection<List<?>> alternativeNames = cert.getSubjectAlternativeNames();
			if (alternativeNames != null) {
				String value;
				for (List<?> names : alternativeNames) {
					for (int i = 0; i < names.size(); i++) {
						value = names.get(i).toString();
						// "2" is the dNSName type; the name itself follows it
						if (!TextUtils.isEmpty(value) && value.equals("2")) {
							// If "2" is the last element, the next get throws, and the catch makes
							// the method return null.
							i++;
							dnsName = names.get(i).toString();
							if (!TextUtils.isEmpty(dnsName) && dnsName.startsWith("*.")) {
								// A wildcard loses its "*." prefix, so "*.example.com" yields
								// "example.com"; only the first DNS entry found is returned.
								dnsName = dnsName.substring(2);
							}
							return dnsName;
						}
					}
				}
			}
		} catch (Throwable e) {
		}
		return null;

	}
}
