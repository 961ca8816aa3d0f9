/*
 * Immutable value where only fileFormat is required; fileUrl defaults to empty, the rest to null.
 */
package com.belnofen.design.common.model

data class ThreeFileShowInfo(val id: Int ?= null, val fileName: String ?= null, val fileFormat: String, val generateStatus: String ?= null, val fileUrl: String = "", val fileSize: String ?= null)
