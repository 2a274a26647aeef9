package api.client;

import com.prirotia.network.models.v3.request.CreateSmartContractTxRequestParams;
import com.prirotia.network.models.v3.request.CreateStandardTxRequestParams;
import com.prirotia.network.models.v3.request.SendTxRequestParams;
import com.prirotia.network.models.v3.response.CreateMintingContractTxResponse;
import com.prirotia.network.models.v3.response.CreateStandardTxResponse;
import com.prirotia.network.models.v3.response.SendTxV2Response;
import com.prirotia.network.models.v3.response.UserProfileDataResponse;
import com.prirotia.network.models.v3.response.WalletDataResponse;
import com.prirotia.network.models.v3.request.RegisterWalletRequestParams;
import com.prirotia.network.models.v3.response.MintingInfoResponse;
import com.prirotia.network.models.v3.response.RegisterWalletResponse;
import com.prirotia.network.models.v3.response.RegisteredWalletsInfoResponse;
import com.prirotia.network.models.v3.response.WalletInfoResponse;
import com.prirotia.network.models.v3.response.oauth.CheckTokenResponseData;
import com.prirotia.network.models.v3.response.oauth.LoginResponseData;

import app.contract.ContractType;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for the wallet service. Paths start with "/", so they resolve from the host
 * root and ignore any path in the base URL.
 */
public interface WalletApi {
    @POST("/api/v2/public/sendtx")
    Observable<SendTxV2Response> sendTx(@Body SendTxRequestParams sendTxRequestParams);

    @GET("/passport/v1/user")
    Observable<UserProfileDataResponse> getUserProfile(@Header("Authorization") String authorization);

    /**
     * Creating a minting contract is under the private path and needs the Authorization header;
     * sendTx needs none.
     */
    @POST("/api/v2/private/createmintingcontracttx")
    Observable<CreateMintingContractTxResponse> createMintingContractTx(@Header("Authorization") String authorization, @Body CreateSmartContractTxRequestParams createSmartContractTxRequestParams);

    @POST("/api/v2/public/createstandardtx")
    Observable<CreateStandardTxResponse> createStandardTx(@Header("Authorization") String authorization, @Body CreateStandardTxRequestParams createStandardTxRequestParams);

    /**
     * page and size are nullable Integers; Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET("/api/v2/public/address")
    Observable<WalletDataResponse> getAddressInfo(@Query("id") String id, @Query("type") ContractType contractType, @Query("page") Integer page, @Query("size") Integer size);

    /** The user's registered wallets, at most one farm and one main wallet in use. */
    @GET("/api/v2/private/wallets")
    Observable<RegisteredWalletsInfoResponse> getRegisteredWallets(@Header("Authorization") String authorization);

    /** Registers the farm wallet of this device; data is null on success. */
    @POST("/api/v2/private/registerwallet")
    Observable<RegisterWalletResponse> registerWallet(@Header("Authorization") String authorization, @Body RegisterWalletRequestParams registerWalletRequestParams);

    /** The user's minting limits; a total max load of 0 means that no pack is bought. */
    @GET("/api/v2/private/mintinginfo")
    Observable<MintingInfoResponse> getMintingInfo(@Header("Authorization") String authorization);

    @GET("/api/v2/public/walletinfo")
    Observable<WalletInfoResponse> getWalletInfo(@Query("address") String address);

    /**
     * The OAuth calls return the single-value Single type instead of Observable, matching the OAuth
     * mappers that consume Single.
     */
    @POST("/oauth/check_token")
    Single<CheckTokenResponseData> checkToken(@Header("Authorization") String authorization, @Query("token") String token);

    /**
     * params is sent through the QueryMap annotation as a map of string keys and values; the
     * Authorization header is passed in separately.
     */
    @POST("/oauth/token")
    Single<LoginResponseData> requestToken(@Header("Authorization") String authorization, @QueryMap Map<String, String> params);
}
