/*
 * Wraps UploadListener.onStart as a zero-argument function reference. The name, owner class and
 * signature onStart()V describe the target for reflection, and invoke casts the bound receiver to
 * UploadListener and calls onStart on it.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.protocol.UploadListener

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class OnStartReference protected constructor() : FunctionReference(0, null, null, null, null, 0), Function0<Unit> {
    override val name: String
        get() = "onStart"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.Alpha(UploadListener::class.java)
    }

    override fun getSignature(): String {
        return "onStart()V"
    }

    override fun invoke(): Unit {
        (receiver as UploadListener).onStart()
    }
}
