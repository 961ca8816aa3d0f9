/*
 * Picks the server root URL for network calls. A JVM system property named onedesign.baseUrl wins
 * when it is set; otherwise the environment reported by App.get_env() selects one of four
 * constants.
 */
package com.belnofen.design.infra.network.config

import com.belnofen.design.infra.common.App

class MultiBaseUrlRepository {
    companion object {
        private const val BASE_URL_DEV = "http://192.168.3.117:8081/"
        private const val BASE_URL_SEVER_LOCAL_XJ = "http://192.168.31.39:8081/"
        const val BASE_URL_ONLINE = "https://api.backend.example/app-api/"
        const val BASE_URL_TEST = "https://test.backend.example/app-api/"

        val baseUrl: String
            get() {
                System.getProperty("onedesign.baseUrl")?.let { return it } // e.g. the backend stand-in on this machine
                val env = App.get_env()
                // Any environment outside the four listed cases falls back to the online URL, the
                // same as ENV_ONLINE.
                return when (env) {
                    App.EnvConstant.ENV_SEVER_LOCAL_XJ -> BASE_URL_SEVER_LOCAL_XJ
                    App.EnvConstant.ENV_DEV -> BASE_URL_DEV
                    App.EnvConstant.ENV_TEST -> BASE_URL_TEST
                    App.EnvConstant.ENV_ONLINE -> BASE_URL_ONLINE
                    else -> BASE_URL_ONLINE
                }
            }
    }
}
