/*
 * Data holder with one mutable integer field, switchType, and no default.
 */
package com.belnofen.design.deps.service.model.request

data class RequestAccountSwitch(
    var switchType: Int,
)
