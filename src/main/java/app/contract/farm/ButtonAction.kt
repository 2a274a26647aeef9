package app.contract.farm

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import com.prirotia.R
import app.util.AppContextProvider

/**
 * What the info banner shows: an icon, a message and a button whose action runs with the
 * button's context.
 */
sealed class ButtonAction(
    val icon: Drawable?,
    val message: CharSequence,
    val buttonLabel: CharSequence,
    @JvmField val action: (Context) -> Unit
) {

    /** A newer version of the app is in the store: the button opens its store page. */
    class Update : ButtonAction(
        null,
        AppContextProvider.getString(R.string.msg_update_available),
        AppContextProvider.getString(R.string.lbl_update),
        { context ->
            val packageName = context.packageName
            /**
             * NEW_TASK lets a context that is not an activity start it.
             */
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app handles the market link, so the store page is opened in a browser
                // instead, with the same flag.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    )
}
