/*
 * Builds an X509 trust manager and a TLS socket factory that trust the two PEM certificates
 * embedded in this class, plus any certificate files listed by getTrustedCAFilePaths.
 * createDefaultTrustMgrFactory parses each certificate into an in-memory key store and initializes
 * a TrustManagerFactory from it. createDefaultContext passes that factory's trust managers into a
 * TLS SSLContext. Both objects are cached in static fields on first use, and both public methods
 * share the same factory.
 */
package com.garmin.android.apps.picasso.util;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SSLUtils {
    /**
     * Holds the context built on the first getDefaultSocketFactory call; a null result is rebuilt
     * on the next call, since the null check runs again.
     */
    private static SSLContext mDefaultContext = null;
    /**
     * Shared by getDefaultTrustManager and createDefaultContext, so the key store is built once
     * for both paths unless creation returned null.
     */
    private static TrustManagerFactory mDefaultTrustMgrFactory = null;

	/**
	 * Only static members are used, so the constructor is private and the class is never
	 * instantiated.
	 */
	private SSLUtils() {
	}

    // Returns the X509 trust manager backed by the built-in CA certificates
	public static TrustManager getDefaultTrustManager() {
        if(mDefaultTrustMgrFactory == null) {
			mDefaultTrustMgrFactory = createDefaultTrustMgrFactory();
		}

    	// The factory may return several managers; the loop returns the first one that handles
    	// X.509 certificates.
    	TrustManager[] trustManagers = mDefaultTrustMgrFactory.getTrustManagers();
    	for(TrustManager manager : trustManagers) {
    		if(manager instanceof X509TrustManager) {
    			return manager;
    		}
    	}

    	// Reached only when no X509TrustManager is among the factory's managers.
    	return null;
    }

    /**
     * Returns a socket factory whose handshakes check server certificates against the embedded
     * certificates rather than the platform's defaults.
     */
    public static SSLSocketFactory getDefaultSocketFactory() {
    	if(mDefaultContext == null) {
    		mDefaultContext = createDefaultContext();
    	}

    	return mDefaultContext.getSocketFactory();
    }

	// Built-in CA certificates in PEM form
	private static String[] getTrustedCAs() {
		// Each string keeps the BEGIN/END markers and newline-separated base64 lines, the PEM text
		// form that CertificateFactory.generateCertificate accepts.
		String rootCA1 = "-----BEGIN CERTIFICATE-----\n" +
				"MIIE0DCCA7igAwIBAgIBBzANBgkqhkiG9w0BAQsFADCBgzELMAkGA1UEBhMCVVMx\n" +
				"EDAOBgNVBAgTB0FyaXpvbmExEzARBgNVBAcTClNjb3R0c2RhbGUxGjAYBgNVBAoT\n" +
				"EUdvRGFkZHkuY29tLCBJbmMuMTEwLwYDVQQDEyhHbyBEYWRkeSBSb290IENlcnRp\n" +
				"ZmljYXRlIEF1dGhvcml0eSAtIEcyMB4XDTExMDUwMzA3MDAwMFoXDTMxMDUwMzA3\n" +
				"MDAwMFowgbQxCzAJBgNVBAYTAlVTMRAwDgYDVQQIEwdBcml6b25hMRMwEQYDVQQH\n" +
				"EwpTY290dHNkYWxlMRowGAYDVQQKExFHb0RhZGR5LmNvbSwgSW5jLjEtMCsGA1UE\n" +
				"CxMkaHR0cDovL2NlcnRzLmdvZGFkZHkuY29tL3JlcG9zaXRvcnkvMTMwMQYDVQQD\n" +
				"EypHbyBEYWRkeSBTZWN1cmUgQ2VydGlmaWNhdGUgQXV0aG9yaXR5IC0gRzIwggEi\n" +
				"MA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC54MsQ1K92vdSTYuswZLiBCGzD\n" +
				"BNliF44v/z5lz4/OYuY8UhzaFkVLVat4a2ODYpDOD2lsmcgaFItMzEUz6ojcnqOv\n" +
				"K/6AYZ15V8TPLvQ/MDxdR/yaFrzDN5ZBUY4RS1T4KL7QjL7wMDge87Am+GZHY23e\n" +
				"cSZHjzhHU9FGHbTj3ADqRay9vHHZqm8A29vNMDp5T19MR/gd71vCxJ1gO7GyQ5HY\n" +
				"pDNO6rPWJ0+tJYqlxvTV0KaudAVkV4i1RFXULSo6Pvi4vekyCgKUZMQWOlDxSq7n\n" +
				"eTOvDCAHf+jfBDnCaQJsY1L6d8EbyHSHyLmTGFBUNUtpTrw700kuH9zB0lL7AgMB\n" +
				"AAGjggEaMIIBFjAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBBjAdBgNV\n" +
				"HQ4EFgQUQMK9J47MNIMwojPX+2yz8LQsgM4wHwYDVR0jBBgwFoAUOpqFBxBnKLbv\n" +
				"9r0FQW4gwZTaD94wNAYIKwYBBQUHAQEEKDAmMCQGCCsGAQUFBzABhhhodHRwOi8v\n" +
				"b2NzcC5nb2RhZGR5LmNvbS8wNQYDVR0fBC4wLDAqoCigJoYkaHR0cDovL2NybC5n\n" +
				"b2RhZGR5LmNvbS9nZHJvb3QtZzIuY3JsMEYGA1UdIAQ/MD0wOwYEVR0gADAzMDEG\n" +
				"CCsGAQUFBwIBFiVodHRwczovL2NlcnRzLmdvZGFkZHkuY29tL3JlcG9zaXRvcnkv\n" +
				"MA0GCSqGSIb3DQEBCwUAA4IBAQAIfmyTEMg4uJapkEv/oV9PBO9sPpyIBslQj6Zz\n" +
				"91cxG7685C/b+LrTW+C05+Z5Yg4MotdqY3MxtfWoSKQ7CC2iXZDXtHwlTxFWMMS2\n" +
				"RJ17LJ3lXubvDGGqv+QqG+6EnriDfcFDzkSnE3ANkR/0yBOtg2DZ2HKocyQetawi\n" +
				"DsoXiWJYRBuriSUBAA/NxBti21G00w9RKpv0vHP8ds42pM3Z2Czqrpv1KrKQ0U11\n" +
				"GIo/ikGQI31bS/6kA1ibRrLDYGCD+H1QQc7CoZDDu+8CL9IVVO5EFdkKrqeKM+2x\n" +
				"LXY2JtwE65/3YR8V3Idv7kaWKK2hJn0KCacuBKONvPi8BDAB\n" +
				"-----END CERTIFICATE-----";

		String rootCA2 = "-----BEGIN CERTIFICATE-----\n" +
				"MIIETzCCAzegAwIBAgIDAjpvMA0GCSqGSIb3DQEBCwUAMEIxCzAJBgNVBAYTAlVT\n" +
				"MRYwFAYDVQQKEw1HZW9UcnVzdCBJbmMuMRswGQYDVQQDExJHZW9UcnVzdCBHbG9i\n" +
				"YWwgQ0EwHhcNMTMxMTA1MjEzNjUwWhcNMjIwNTIwMjEzNjUwWjBEMQswCQYDVQQG\n" +
				"EwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMUR2VvVHJ1c3Qg\n" +
				"U1NMIENBIC0gRzMwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDjvn4K\n" +
				"hqPPa209K6GXrUkkTdd3uTR5CKWeop7eRxKSPX7qGYax6E89X/fQp3eaWx8KA7UZ\n" +
				"U9ulIZRpY51qTJEMEEe+EfpshiW3qwRoQjgJZfAU2hme+msLq2LvjafvY3AjqK+B\n" +
				"89FuiGdT7BKkKXWKp/JXPaKDmJfyCn3U50NuMHhiIllZuHEnRaoPZsZVP/oyFysx\n" +
				"j0ag+mkUfJ2fWuLrM04QprPtd2PYw5703d95mnrU7t7dmszDt6ldzBE6B7tvl6QB\n" +
				"I0eVH6N3+liSxsfQvc+TGEK3fveeZerVO8rtrMVwof7UEJrwEgRErBpbeFBFV0xv\n" +
				"vYDLgVwts7x2oR5lAgMBAAGjggFKMIIBRjAfBgNVHSMEGDAWgBTAephojYn7qwVk\n" +
				"DBF9qn1luMrMTjAdBgNVHQ4EFgQU0m/3lvSFP3I8MH0j2oV4m6N8WnwwEgYDVR0T\n" +
				"AQH/BAgwBgEB/wIBADAOBgNVHQ8BAf8EBAMCAQYwNgYDVR0fBC8wLTAroCmgJ4Yl\n" +
				"aHR0cDovL2cxLnN5bWNiLmNvbS9jcmxzL2d0Z2xvYmFsLmNybDAvBggrBgEFBQcB\n" +
				"AQQjMCEwHwYIKwYBBQUHMAGGE2h0dHA6Ly9nMi5zeW1jYi5jb20wTAYDVR0gBEUw\n" +
				"QzBBBgpghkgBhvhFAQc2MDMwMQYIKwYBBQUHAgEWJWh0dHA6Ly93d3cuZ2VvdHJ1\n" +
				"c3QuY29tL3Jlc291cmNlcy9jcHMwKQYDVR0RBCIwIKQeMBwxGjAYBgNVBAMTEVN5\n" +
				"bWFudGVjUEtJLTEtNTM5MA0GCSqGSIb3DQEBCwUAA4IBAQCg1Pcs+3QLf2TxzUNq\n" +
				"n2JTHAJ8mJCi7k9o1CAacxI+d7NQ63K87oi+fxfqd4+DYZVPhKHLMk9sIb7SaZZ9\n" +
				"Y73cK6gf0BOEcP72NZWJ+aZ3sEbIu7cT9clgadZM/tKO79NgwYCA4ef7i28heUrg\n" +
				"3Kkbwbf7w0lZXLV3B0TUl/xJAIlvBk4BcBmsLxHA4uYPL4ZLjXvDuacu9PGsFj45\n" +
				"SVGeF0tPEDpbpaiSb/361gsDTUdWVxnzy2v189bPsPX1oxHSIFMTNDcFLENaY9+N\n" +
				"QNaFHlHpURceA1bJ8TCt55sRornQMYGbaLHZ6PPmlH7HrhMvh+3QJbBo+d4IWvMp\n" +
				"zNSS\n" +
				"-----END CERTIFICATE-----\n";

		// Array order sets the key store aliases: the first string becomes "ca - 0" and the second
		// "ca - 1".
		return new String[] { rootCA1, rootCA2 };
	}

	/**
	 *	Gets a list of paths to additional certificate authorities that can be trusted for secure communication.
	 */
	private static String[] getTrustedCAFilePaths() {
		// An empty array makes the file loop in createDefaultTrustMgrFactory a no-op; paths
		// returned here are added after the built-in certificates.
		return new String[0];
	}

	private static TrustManagerFactory createDefaultTrustMgrFactory() {
		TrustManagerFactory result = null;

		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			KeyStore certStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null arguments initializes an empty store, which must happen before
			// setCertificateEntry will accept entries.
			certStore.load(null, null);

			// One counter spans both loops so file aliases continue after the built-in ones; with
			// two built-ins, the first file becomes "ca - 2".
			int caIndex = 0;

			// add the built in CA certificates
			for(String ca : getTrustedCAs()) {
				InputStream certInputStream = new ByteArrayInputStream(ca.getBytes());
				Certificate cert = certFactory.generateCertificate(certInputStream);

				// setCertificateEntry replaces an entry with the same alias, so each certificate
				// needs a distinct index.
				certStore.setCertificateEntry("ca - " + Integer.toString(caIndex), cert);

				caIndex++;

				try {
					certInputStream.close();
				} catch(IOException e) {
					// Ignore
				}
			}

			// add any CA certificate files
			for(String caFile : getTrustedCAFilePaths()) {
				// An IOException skips only that file, while a CertificateException from a
				// malformed file reaches the outer catch.
				try {
					FileInputStream stream = new FileInputStream(caFile);
					Certificate cert = certFactory.generateCertificate(stream);
					certStore.setCertificateEntry("ca - " + Integer.toString(caIndex), cert);
					// The counter advances only after the entry is stored, so a skipped file
					// leaves no gap in the aliases.
					caIndex += 1;
					stream.close();
				} catch(IOException e) {
					// Ignore
				}
			}

			result = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The factory reads the store's trusted certificate entries when init is called, so
			// every certificate must be added before this point.
			result.init(certStore);
		} catch(Throwable e ) {
			// Ignore
		}

		// Stays null if parsing or store setup failed before the factory was created.
		return result;
	}

	private static SSLContext createDefaultContext() {
		// Repeats the lazy check so that calling getDefaultSocketFactory first still builds the
		// shared factory.
		if(mDefaultTrustMgrFactory == null) {
			mDefaultTrustMgrFactory = createDefaultTrustMgrFactory();
		}

		SSLContext result = null;

		try {
			result = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered, and a null SecureRandom
			// lets the provider choose its default source.
			result.init(null, mDefaultTrustMgrFactory.getTrustManagers(), null);
		} catch(NoSuchAlgorithmException | KeyManagementException e) {
			// Ignore
		} catch(Throwable e) {
			// Ignore
		}

		return result;
	}
}
