/*
 * Result codes for switch operations: none, pending and success.
 */
package app.switchstate

//result code
const val RESULT_NONE =0

const val RESULT_PENDING =1

const val RESULT_SUCCESS=100
