package com.google.android.filament.utils

import androidx.lifecycle.MutableLiveData

/** Sets [value] on [liveData], from any thread. */
fun setOrPostValue(value: Int, liveData: MutableLiveData<in Int>) = AppHelpers.setOrPostValue(value, liveData)
