/*
 * Declares a class with no fields or methods.
 */
package com.belnofen.design.deps.service.model.response

class ResDefaultEmpty
