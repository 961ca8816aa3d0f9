/*
 * A private mutable box holding one optional File, null by default.
 */
package com.belnofen.design.infra.common.kts

import java.io.File

private class OutputFileTaker(var file: File? = null)
