/*
 * Shows an error dialog for a rejected one-time code. The title is read from a string resource
 * when the dialog is built, and the message is formed in onAttach from an attempts count in the
 * fragment arguments, so getMessage only works after attach. It also keeps a map from view id to
 * looked-up view, filled lazily by findCachedView and emptied in onDestroyView so that views from
 * a destroyed hierarchy are not handed out later.
 */
package app.auth.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prirotia.R;

import app.util.AppContextProvider;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OtpInvalidDialog extends OAuthErrorDialog {
    public final String title;
    public String message;
    public HashMap cachedViews;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getMessage() {
        String str = this.message;
        if (str != null) {
            return str;
        }
        // Reached only when the message is read before onAttach has set it.
        Intrinsics.throwUninitializedPropertyAccessException("message");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        Bundle arguments = getArguments();
        // A missing arguments bundle or key gives 0 attempts, because Bundle.getInt defaults to 0;
        // with attempts_count 2 the resource is formatted with 2.
        String string = getString(R.string.msg_otp_invalid, Integer.valueOf(arguments != null ? arguments.getInt("attempts_count") : 0));
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.msg_o…countOfAvailableAttempts)");
        setMessage(string);
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setMessage(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.message = str;
    }

    @Override
    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Before the view is created or after it is destroyed there is no root, so null is
        // returned and nothing is cached.
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this.cachedViews.put(id, findViewById);
        return findViewById;
    }

    public OtpInvalidDialog() {
        // The title is fixed at construction through an app-wide string lookup, which does not
        // need the fragment to be attached.
        this.title = AppContextProvider.getString(R.string.lbl_otp_invalid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
