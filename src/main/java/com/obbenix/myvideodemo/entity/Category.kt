/*
 * Immutable grouping of an optional name with an optional list of Rec entries, both null by
 * default.
 */
package com.obbenix.myvideodemo.entity

data class Category(
    val list: List<Rec>? = null,
    val name: String? = null
)
