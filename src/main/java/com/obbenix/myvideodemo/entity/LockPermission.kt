/*
 * Mutable record tying a resource id and path to a lock flag, which starts false.
 */
package com.obbenix.myvideodemo.entity

data class LockPermission(
    var id: String?=null,//资源id
    var realPath:String?=null,//资源url
    var isLocked: Boolean = false,
)
