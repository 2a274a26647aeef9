package app.update

import com.google.android.gms.tasks.OnFailureListener

/** A failed store request counts as "no update known". */
class UpdateFailureListener(
    private val callback: (Int?) -> Unit
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // The exception is dropped; callers see null, the same as "unknown".
        callback(null)
    }
}
