package com.google.android.filament.utils

import androidx.lifecycle.MutableLiveData

/** Sets [value] on [liveData], from any thread. */
fun Pi(value: Int, liveData: MutableLiveData<in Int>) = Alpha.Pi(value, liveData)
