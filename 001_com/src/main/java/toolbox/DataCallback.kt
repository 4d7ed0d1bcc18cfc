package toolbox

/**
 * Receives the answer of a toolbox data request: the data, which may be null when there is
 * none, or the status and result of a failed request.
 */
interface DataCallback<T> {

    fun onSuccess(data: T?)

    fun onFailed(status: Int, result: Any)
}
