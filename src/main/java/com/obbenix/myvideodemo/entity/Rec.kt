/*
 * Immutable holder of three nullable strings, detailPath, imgPath and type, each defaulting to
 * null.
 */
package com.obbenix.myvideodemo.entity

data class Rec(
    val detailPath: String? = null,
    val imgPath: String? = null,
    val type: String? = null
)
