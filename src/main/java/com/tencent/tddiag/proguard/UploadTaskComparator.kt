/*
 * Declares a Comparator for ordering UploadTask objects.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.upload.UploadTask

import java.util.Comparator

class UploadTaskComparator<T> : Comparator<UploadTask> {
  override fun compare(
    uploadTask1: UploadTask,
    uploadTask2: UploadTask
  ): Int {
    throw NullPointerException()
  }
}
