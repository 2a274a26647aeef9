package api.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;
import app.api.interceptor.RequestInterceptor;
import api.security.AuthenticationInterceptor;

import kotlin.jvm.internal.Intrinsics;

import x.a0;
import x.b0.a.h;
import x.u_2;
import x.y;

/**
 * Holds one shared Retrofit instance in a static field and rebuilds it when asked for a different
 * base URL.
 */
public final class RetrofitProvider {
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    /**
     * Not synchronized; concurrent calls with different URLs can each build and overwrite the
     * shared instance.
     */
    public static y retrofit;

    // Builds a new instance only when none exists yet or the base URL differs
    public final y createRetrofit(String baseUrl) {
        y cached = retrofit;
        // Reuse is keyed on the base URL string alone; timeouts and interceptors are fixed, so a
        // match means an equivalent instance.
        if (cached == null || !Intrinsics.areEqual((Object) cached.c.i, (Object) baseUrl)) {
            u.y.b clientBuilder = new u.y.b();
            // Three timeouts, each taken from AppConfig and counted in seconds.
            clientBuilder.y_2 = u.l0.c.a("timeout", AppConfig.MAX_WORD_LENGTH.intValue(), TimeUnit.SECONDS);
            clientBuilder.A = u.l0.c.a("timeout", AppConfig.SECONDARY_LIMIT.intValue(), TimeUnit.SECONDS);
            clientBuilder.z = u.l0.c.a("timeout", AppConfig.PRIMARY_LIMIT.intValue(), TimeUnit.SECONDS);
            clientBuilder.e.add(new RequestInterceptor());
            // Installed as the authenticator, so it runs on authentication challenges rather than
            // on every request.
            clientBuilder.r = new AuthenticationInterceptor();
            u_2 platform = u_2.a;
            ArrayList converterFactories = new ArrayList();
            ArrayList callAdapterFactories = new ArrayList();
            a0.a(baseUrl, "baseUrl == null");
            u.u_2 httpUrl = u.u_2.c(baseUrl);
            a0.a(httpUrl, "baseUrl == null");
            List<String> pathSegments = httpUrl.f;
            // A base URL that does not end in "/" gives a last path segment other than "", which
            // is rejected; relative endpoint paths would otherwise drop the final segment.
            if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                h callAdapterFactory = new h(null, false);
                a0.a(callAdapterFactory, "factory == null");
                callAdapterFactories.add(callAdapterFactory);
                e.d.e.j jsonConverter = new e.d.e.j();
                x.c0.a.a converterFactory = new x.c0.a.a(jsonConverter);
                a0.a(converterFactory, "factory == null");
                converterFactories.add(converterFactory);
                u.y client = new u.y(clientBuilder);
                a0.a(client, "client == null");
                a0.a(client, "factory == null");
                Executor callbackExecutor = platform.a();
                ArrayList adapterFactories = new ArrayList(callAdapterFactories);
                adapterFactories.addAll(platform.a(callbackExecutor));
                int defaultConverterCount = platform.c();
                // Capacity is the built-in converter, the custom factories, then the platform
                // defaults, in that lookup order.
                ArrayList converters = new ArrayList(converterFactories.size() + 1 + defaultConverterCount);
                // The built-in converter goes first, ahead of the JSON converter from e.d.e.j,
                // which is added next.
                converters.add(new x.a());
                converters.addAll(converterFactories);
                converters.addAll(platform.b());
                retrofit = new y(client, httpUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
            } else {
                String message = "baseUrl must end in /: " + httpUrl;
                throw new IllegalArgumentException(message);
            }
        }
        y result = retrofit;
        if (result != null) {
            return result;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final y getRetrofit() {
        return createRetrofit("https://api.wallet.example/");
    }
}
