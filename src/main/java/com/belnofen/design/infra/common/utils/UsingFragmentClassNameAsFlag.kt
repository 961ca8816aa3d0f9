/*
 * A marker annotation with no members, kept at runtime so reflection can read it.
 */
package com.belnofen.design.infra.common.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class UsingFragmentClassNameAsFlag
