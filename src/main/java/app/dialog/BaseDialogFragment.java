/*
 * Gives dialogs a layout that spans the full screen width with height fitting the content, and
 * makes them non-cancelable once started. Child views are found through findCachedView, which
 * fills a lazily created id-to-view map. That map is emptied in onDestroyView, so lookups after
 * the view is recreated return the new views instead of stale ones.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

public abstract class BaseDialogFragment extends DialogFragment {
    public HashMap viewCache;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /** The view with this id in the dialog's layout, kept in viewCache after the first look-up. */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A miss while no view exists returns null and caches nothing; a lookup that finds no view
        // caches null and is retried on the next call.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void dismissDialog() {
        dismiss();
    }
}
