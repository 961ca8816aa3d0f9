/*
 * Lets Retrofit service methods return Flow<ResponseBody>: the factory matches that type, and its
 * adapter runs the call only when the flow is collected, emitting at most one body.
 */
package com.belnofen.design.infra.network.stream

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class FlowCallAdapterFactory : CallAdapter.Factory() {
  /**
   * Returning null tells Retrofit this factory does not handle the type, so it tries other
   * factories.
   */
  override fun get(
    returnType: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit
  ): CallAdapter<*, *>? {
    // returnType: Flow<ResponseBody>
    if (getRawType(returnType) != Flow::class.java) return null

    // innerType ResponseBody
    val innerType = (returnType as ParameterizedType).actualTypeArguments[0]
    if (getRawType(innerType) != ResponseBody::class.java) return null

    return object : CallAdapter<ResponseBody, Flow<ResponseBody>> {

      override fun responseType(): Type = innerType!!

      override fun adapt(call: Call<ResponseBody>): Flow<ResponseBody> {
        // Emits the body once if present; the pending call is cancelled when the flow ends
        return channelFlow {
          // execute() blocks a thread; any exception it throws is rethrown by await and reaches
          // the collector.
          val deferred = async {
            call.execute().body()
          }
          try {
            // A null body sends nothing, so the flow completes empty.
            deferred.await()?.let { send(it) }
          } finally {
            deferred.cancel()
          }
        }
      }
    }
  }
}
