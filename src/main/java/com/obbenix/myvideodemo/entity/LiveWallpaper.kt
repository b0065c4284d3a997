/*
 * Holds a list of Category groups alongside a separate Rec list; either may be null, since both
 * default to it.
 */
package com.obbenix.myvideodemo.entity

data class LiveWallpaper(
    val category: List<Category>? = null,
    val rec: List<Rec>? = null
)
