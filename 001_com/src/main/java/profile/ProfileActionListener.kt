package profile

/**
 * The answer to a prompt of the user's page: confirmed or cancelled.
 */
interface ProfileActionListener {

    fun onCancel()

    fun onConfirm()
}
