/*
 * Checks server certificates in two stages and throws CertificateException when either stage
 * rejects them. When an authType is supplied, the chain is first validated against the platform's
 * default trust store. Then the first certificate's issuer name must contain one of the two
 * companion-object substrings. Client checks only log.
 */
package com.belnofen.design.infra.network

import com.belnofen.design.infra.log.TILog
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@Suppress("unused")
class CustomX509TrustManager : X509TrustManager {

    // Platform trust store, used to verify the chain before the issuer is checked
    private val defaultTrustManager: X509TrustManager by lazy {
        // A null KeyStore makes the factory load the platform's default trust anchors; first()
        // throws NoSuchElementException if no X509 manager is returned.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        TILog.d(TAG, "checkClientTrusted chain: $chain, authType: $authType")
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        TILog.d(TAG, "checkServerTrusted chain: $chain, authType: $authType")
        if (chain == null) {
            throw CertificateException("Certificate chain is null")
        }
        // Platform validation runs only for a non-null authType, and a failure there throws before
        // the issuer test is reached.
        if (authType != null) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        // Only the leaf certificate is inspected; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        val serverCert: X509Certificate = chain[0]
        val issuerDN = serverCert.issuerDN
        TILog.d(TAG, "checkServerTrusted chain issuerDN.name: ${issuerDN.name}")

        // Case-sensitive substring match on the whole distinguished name: an issuer containing
        // either constant in any field passes, and one containing neither throws.
        if (!issuerDN.name.contains(expectedIssuerDN1) && !issuerDN.name.contains(expectedIssuerDN2)) {
            throw CertificateException("Unexpected Certificate Authority: $issuerDN")
        }

        TILog.d(TAG, "expected issuerDN.name: ${issuerDN.name}")
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayListOf<X509Certificate>().toTypedArray()
    }

    companion object {
        const val TAG = "CustomX509TrustManager"

        // GlobalSign
        const val expectedIssuerDN1 = "GlobalSign"

        // DigiCert
        const val expectedIssuerDN2 = "DigiCert"
    }
}
