/*
 * One shared AppRouter, reached from Kotlin as a property and from Java by either getter.
 */
package com.belnofen.design.infra.common.router

/** Holds the app's router. */
object RouterCenter {
    @get:JvmName("appRouter")
    val appRouter: AppRouter = AppRouter()

    @JvmStatic
    fun getAppRouter(): AppRouter = appRouter
}
