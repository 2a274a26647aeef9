package api.client;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import u.f0;

import x.x_2;

/**
 * The raw response wrapper is returned so the caller can check status and body itself, for example
 * with NonNullBodyMapper.
 */
public interface SupportRequestApi {
    @POST("/api/v2/requests.json")
    p.a.l<x_2<Object>> submitRequest(@Header("Authorization") String authorization, @Body f0 body);
}
