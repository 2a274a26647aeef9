/*
 * Kotlin one-argument function that maps any Throwable to an Observable failing with the
 * NetworkException that NetworkErrorUtil derives from it, so error-resuming operators pass on one
 * error type.
 */
package api.mapping;

import com.prirotia.network.models.v3.NetworkErrorUtil;
import com.prirotia.network.models.v3.NetworkException;

import e.d.c.a.c0.AppHelpers;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableError;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorObservableMapper extends Lambda implements Function1 {
    public static final ErrorObservableMapper INSTANCE = new ErrorObservableMapper();

    public ErrorObservableMapper() {
        // The argument 1 is the function's arity, which the Kotlin Lambda base class needs.
        super(1);
    }

    @Override
    public final Object invoke(Object input) {
        Throwable throwable = (Throwable) input;
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        NetworkException exception = NetworkErrorUtil.Companion.handleError(throwable);
        ObjectHelper.requireNonNull(exception, "exception is null");
        // justCallable hands back the same exception on every call, so each subscriber receives
        // that one instance; the Observable is built as an ObservableError and passed through
        // AppHelpers.onObservableAssembly.
        Callable callable = Functions.justCallable(exception);
        ObjectHelper.requireNonNull(callable, "errorSupplier is null");
        Observable observable = AppHelpers.onObservableAssembly(new ObservableError(callable));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.error(NetworkErrorUtil.handleError(it))");
        return observable;
    }
}
