/*
 * Mutable pair of image and video paths; unlike the other entities, both are non-nullable and
 * default to empty strings.
 */
package com.obbenix.myvideodemo.entity

data class VideoList(
    var imagePath:String="",
    var videoPath:String="",
)
