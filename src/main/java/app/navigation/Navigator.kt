package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

object Navigator {

    // Bits of mask mark the optional arguments that fall back to their defaults
    @JvmStatic
    fun `startScreen$default`(navigator: Navigator, screen: Screen, context: Context?, bundle: Bundle?, singleTop: Boolean, clearTop: Boolean, clearTask: Boolean, newTask: Boolean, mask: Int) {
        // Mask value 4 drops the bundle, and 8, 16, 32 and 64 reset singleTop, clearTop, clearTask
        // and newTask in that order. For example, mask 12 passes a null bundle and singleTop
        // false. Bits 1 and 2 are not read, so screen and context always pass through.
        navigator.startScreen(screen, context, if (mask and 4 != 0) null else bundle, if (mask and 8 != 0) false else singleTop, if (mask and 16 != 0) false else clearTop, if (mask and 32 != 0) false else clearTask, if (mask and 64 != 0) false else newTask)
    }

    @JvmStatic
    fun startScreenWithDefaults(navigator: Navigator, screen: Screen, context: Context?, bundle: Bundle?, singleTop: Boolean, clearTop: Boolean, clearTask: Boolean, newTask: Boolean, mask: Int) =
        `startScreen$default`(navigator, screen, context, bundle, singleTop, clearTop, clearTask, newTask, mask)

    @JvmStatic
    fun navigate(navigator: Navigator, screen: Screen, context: Context?, bundle: Any?, singleTop: Boolean, clearTop: Boolean, clearTask: Boolean, newTask: Boolean, mask: Int) =
        `startScreen$default`(navigator, screen, context, bundle as Bundle?, singleTop, clearTop, clearTask, newTask, mask)

    @JvmStatic
    fun startScreen(
        screen: Screen,
        context: Context?,
        bundle: Bundle? = null,
        isSingleTop: Boolean = false,
        isClearTop: Boolean = false,
        isClearTask: Boolean = false,
        isNewTask: Boolean = false,
        clearTop: Boolean = false,
        clearBackStack: Boolean = false,
        clearTheStack: Boolean = false,
        isNewScreen: Boolean = false,
        finishCurrent: Boolean = false
    ) {
        // The intent is built even for a null context; it is just never started.
        val intent = Intent(context, screen.screenClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // The flags are OR-ed together, so any combination of the booleans can be set at once.
        if (isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // Both clear-top parameters set the same flag.
        if (isClearTop || clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Android applies FLAG_ACTIVITY_CLEAR_TASK only together with FLAG_ACTIVITY_NEW_TASK.
        if (isClearTask || clearTheStack || clearBackStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that
        // is not an Activity.
        if (isNewTask || isNewScreen || clearBackStack) {
            // clearBackStack alone sets both CLEAR_TASK and NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A null context is accepted and the navigation is silently dropped, with no error
        // reported to the caller.
        if (context != null) {
            context.startActivity(intent)
        }
        // Only an Activity context can be finished; for any other context this flag is ignored.
        if (finishCurrent) {
            (context as? Activity)?.finish()
        }
    }

    /** Shows the dialog of the type once: it is looked up under the same tag it is shown with. */
    @JvmStatic
    fun showDialog(type: ErrorType, activity: FragmentActivity?) {
        val manager = activity?.supportFragmentManager ?: return
        val dialog = type.getInstance()
        // The class name serves as the tag, so all instances of one dialog type share a single
        // slot.
        val tag = dialog.javaClass.canonicalName
        // Showing after the state is saved would throw; the dialog is then skipped, not deferred.
        if (manager.findFragmentByTag(tag) == null && !manager.isStateSaved) {
            dialog.show(manager, tag)
        }
    }
}
