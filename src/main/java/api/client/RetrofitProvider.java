/*
 * Builds and caches one Retrofit client over an OkHttp client. The client reads its timeouts, in
 * seconds, from AppConfig, adds a SignatureVerifyInterceptor to every call and uses a
 * SignOutAuthenticator for authentication challenges. Retrofit is set up with RxJava 2 call
 * adapters and Gson conversion. The instance lives in the static retrofit field, which getRetrofit
 * and getZendeskClient share, so asking for a different base URL replaces the cached client for
 * both, and alternating between the two URLs rebuilds it on each call.
 */
package api.client;

import java.util.concurrent.TimeUnit;

import app.AppConfig;
import app.network.intercept.SignatureVerifyInterceptor;
import api.security.SignOutAuthenticator;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    public static Retrofit retrofit;

    // Builds a new instance only when none exists yet or the base URL differs
    public final Retrofit createRetrofit(String baseUrl) {
        Retrofit cached = retrofit;
        // The cached base URL is compared as text with the requested one, and any difference
        // rebuilds the OkHttp and Retrofit pair from scratch.
        if (cached == null || !Intrinsics.areEqual(cached.baseUrl().toString(), baseUrl)) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(AppConfig.MAX_WORD_LENGTH.intValue(), TimeUnit.SECONDS);
            clientBuilder.writeTimeout(AppConfig.SECONDARY_LIMIT.intValue(), TimeUnit.SECONDS);
            clientBuilder.readTimeout(AppConfig.PRIMARY_LIMIT.intValue(), TimeUnit.SECONDS);
            clientBuilder.addInterceptor(new SignatureVerifyInterceptor());
            clientBuilder.authenticator(new SignOutAuthenticator());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(clientBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        // Returns whatever the static field now holds; the null branch ends in a
        // NullPointerException.
        Retrofit result = retrofit;
        if (result != null) {
            return result;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final Retrofit getRetrofit() {
        // The setting api.base.url points the app at another server (a stand-in on this machine).
        return createRetrofit(System.getProperty("api.base.url", "https://api.wallet.example/"));
    }

    /** The help desk's client; the setting helpdesk.base.url points it at another server. */
    public static Retrofit getZendeskClient(String url) {
        return INSTANCE.createRetrofit(System.getProperty("helpdesk.base.url", url));
    }
}
