/*
 * Immutable request that carries one image address string.
 */
package com.talnevel.dgj.entity.request

data class BusLicImageRequest(val avatarAddress: String) {
}
