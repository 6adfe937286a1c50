/*
 * Error code, message and balance text; errorCode starts at -1 rather than 0.
 */
package com.valbelix.caseconstruction.model

class SPResponce {
    var errorCode: Int = -1

    var errorMsg: String? = null

    var balance: String? = null

}
