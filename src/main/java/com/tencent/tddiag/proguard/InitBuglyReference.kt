/*
 * A zero-argument function reference named initBugly, with owner TDDiagCore and JVM signature
 * initBugly()V, for use where a Function0 is expected. invoke casts the bound receiver to
 * TDDiagCore.
 */
package com.tencent.tddiag.proguard

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class InitBuglyReference protected constructor() : FunctionReference(0, null, null, null, null, 0), Function0<Any> {
    override val name: String
        get() = "initBugly"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.Alpha(TDDiagCore::class.java)
    }

    override fun getSignature(): String {
        return "initBugly()V"
    }

    override fun invoke(): Any {
        receiver as TDDiagCore
        throw IllegalStateException("must call TDDiag.initialize() first")
    }
}
