/*
 * These are the status codes and body codes that AuthInterceptor treats as authentication
 * outcomes.
 */
package com.belnofen.design.infra.network.interceptor

const val UNAUTHORIZED = 401
const val CODE_AUTH_ERROR = 402
const val CODE_LOGIN_EXPIRE = 1016
const val CODE_ACCESS_FORBIDDEN = 403
