/*
 * Retrofit endpoint that posts a prepared request body with a caller-supplied Authorization header
 * and emits the full Response once.
 */
package api.client;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import retrofit2.Response;

import io.reactivex.Single;

public interface SupportRequestApi {
    @POST("/api/v2/requests.json")
    Single<Response<Object>> submitRequest(@Header("Authorization") String authorization, @Body RequestBody body);
}
