/*
 * Keeps the farm state from the wallet API in object-level fields and offers the calls that read
 * and change it. getFarmInfo fills the wallet addresses, minting info and farm balance.
 * loadRegisteredWallets fills the addresses alone. The limit and duration getters only read what
 * the last load stored, and resetFarmState clears it all. A new transaction is created, then
 * handed to send, which signs each input through WalletManager before posting it. Transaction
 * lists come as paged streams, and saveTransaction stores a UI transaction once per txId.
 */
package app.contract.farm

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.observable
import api.client.RetrofitProvider
import api.client.WalletApi
import api.mapping.ApiMapping
import api.mapping.ioToMain
import app.secure.SecurePrefs
import app.util.toAmount
import app.util.toUiTransaction
import app.wallet.WalletManager
import com.prirotia.network.models.WalletInfoTransactionModel
import com.prirotia.network.models.v3.WalletType
import com.prirotia.network.models.v3.entity.FarmInfo
import com.prirotia.network.models.v3.entity.MintingInfo
import com.prirotia.network.models.v3.entity.RegisteredUserWalletsInfo
import com.prirotia.network.models.v3.entity.SentTransactionInfo
import com.prirotia.network.models.v3.request.CreateSmartContractTxRequestParams
import com.prirotia.network.models.v3.request.CreateStandardTxRequestParams
import com.prirotia.network.models.v3.request.RegisterWalletRequestParams
import com.prirotia.network.models.v3.request.SendTxRequestParams
import com.prirotia.network.models.v3.response.RegisterWalletResponse
import e.a.q.model.UiTransaction
import e.d.c.a.c0.AppHelpers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import storage.TransactionDao
import wallet.paging.CombinedWalletPagingSource
import wallet.paging.SingleWalletPagingSource

/**
 * The farm as the wallet API knows it: the user's registered wallets, the minting limits of the
 * bought pack and the farm balance, kept from the last load; and the calls that change it.
 */
object FarmRepository {

    /**
     * Both instance and getInstance give this same object.
     */
    @JvmField
    val instance = this

    fun getInstance() = this

    /**
     * Used as both the page size and the initial load size, so the first load fetches 20 items
     * rather than the Paging default of three pages.
     */
    private const val PAGE_SIZE = 20

    /**
     * Set by each registered-wallets load. It is null before the first load, after resetFarmState,
     * or when no wallet of that type is registered.
     */
    var farmWalletAddress: String? = null
    var mainWalletAddress: String? = null

    /**
     * Written only by getFarmInfo. While it is null, the limit and duration getters below fall
     * back to null or 0.
     */
    private var mintingInfo: MintingInfo? = null
    private var farmBalance: Long = 0

    /**
     * Each access asks RetrofitProvider's Retrofit to create the API interface again.
     */
    private val api: WalletApi
        get() = RetrofitProvider.INSTANCE.getRetrofit().create(WalletApi::class.java)

    /**
     * Built on each call, so the token currently in SecurePrefs is the one sent.
     */
    private val authorization: String
        get() = "Bearer ${SecurePrefs.getToken()}"

    /**
     * After this, the getters return null or 0 until the next load.
     */
    fun resetFarmState() {
        farmWalletAddress = null
        mainWalletAddress = null
        mintingInfo = null
        farmBalance = 0
    }

    /** Loads the registered wallets in the background; their addresses are kept here. */
    fun loadRegisteredWallets(): Disposable =
        registeredWallets().ioToMain().subscribe({ }, { })

    /**
     * Keeps the first FARM and the first MAIN entry of the list. A type with no entry becomes
     * null, and later entries of the same type are ignored.
     */
    private fun registeredWallets(): Observable<RegisteredUserWalletsInfo> =
        ApiMapping.map(api.getRegisteredWallets(authorization))
            .map { wallets ->
                RegisteredUserWalletsInfo(
                    wallets.firstOrNull { it.walletType == WalletType.FARM },
                    wallets.firstOrNull { it.walletType == WalletType.MAIN }
                )
            }
            .doOnNext {
                // Written on each successful load, so a wallet that is now missing clears the
                // address kept from an earlier load.
                farmWalletAddress = it.farmWalletRegistrationInfo?.address
                mainWalletAddress = it.mainWalletRegistrationInfo?.address
            }

    /** Registered wallets, then minting info, then the balance of a registered farm wallet. */
    fun getFarmInfo(): Observable<FarmInfo> {
        // A single FarmInfo is filled by the side effects of the steps and emitted once all three
        // have completed.
        val farmInfo = FarmInfo()
        // concatArray subscribes to each step only after the previous one completes. An error in
        // any step ends the chain with that error and skips the remaining steps.
        return Completable.concatArray(
            registeredWallets().doOnNext { farmInfo.registeredUserWalletsInfo = it }.ignoreElements(),
            ApiMapping.map(api.getMintingInfo(authorization))
                .doOnNext {
                    mintingInfo = it
                    farmInfo.mintingInfo = it
                }.ignoreElements(),
            Completable.defer {
                // Inside defer, farmWalletAddress is read when this step starts, after the first
                // step has stored it. Read any earlier, it would hold the value from before this
                // load. With no farm wallet, the balance call is skipped.
                farmWalletAddress?.let { address ->
                    ApiMapping.map(api.getWalletInfo(address))
                        .doOnNext {
                            // A missing balance counts as 0.
                            farmBalance = it.balance ?: 0
                            farmInfo.farmBalance = farmBalance
                        }.ignoreElements()
                } ?: Completable.complete()
            }
        ).andThen(Observable.fromCallable { farmInfo })
    }

    /** The unmapped register call for this device's farm wallet. */
    fun registerWalletCall(params: RegisterWalletRequestParams = RegisterWalletRequestParams()): Observable<RegisterWalletResponse> =
        api.registerWallet(authorization, params).ioToMain()

    /** Completes without an item once the farm wallet is registered. */
    fun registerWallet(params: RegisterWalletRequestParams): Observable<Void> =
        ApiMapping.map(registerWalletCall(params)).ignoreElements().toObservable<Void>()

    /**
     * 0 until minting info has been loaded.
     */
    fun getTransferUnlockedAt(): Long = mintingInfo?.transferUnlockedAt ?: 0

    /** The amount a new minting contract freezes: the farm balance. */
    fun getMintingRate(): Double = farmBalance.toAmount()

    /**
     * null until minting info is loaded, or when it carries no value.
     */
    fun getAvailableMaxLoad(): Double? = mintingInfo?.availableMaxLoad?.toAmount()

    fun getMaxLimit(): Double? = mintingInfo?.maxLimit?.toAmount()

    /**
     * Unlike the max limit, a missing min limit is turned into 0 first, so this never returns
     * null.
     */
    fun getMinLimit(): Double = (mintingInfo?.minLimit ?: 0).toAmount()

    fun getUnlockedAt(): Long = mintingInfo?.unlockedAt ?: 0

    val maxAmountForSmartContract: Double
        get() = getMaxLimit() ?: 0.0

    /**
     * The JvmName keeps this property's Java getter from clashing with the function
     * getMintingContractDuration below, which has the same JVM signature.
     */
    @get:JvmName("mintingContractDurationValue")
    val mintingContractDuration: Long
        get() = getMintingContractDuration()

    fun getMintingContractDuration(): Long = mintingInfo?.mintingContractDuration ?: 0

    /** Creates a minting contract transaction, signs each of its inputs and sends it. */
    fun createSmartContractTx(params: CreateSmartContractTxRequestParams): Observable<SentTransactionInfo> =
        ApiMapping.map(api.createMintingContractTx(authorization, params))
            .flatMap { send(it.payload, it.inputs) }

    /** Creates a standard transaction, signs each of its inputs and sends it. */
    fun createStandardTx(params: CreateStandardTxRequestParams): Observable<SentTransactionInfo> =
        ApiMapping.map(api.createStandardTx(authorization, params))
            .flatMap { send(it.payload, it.inputs) }

    /**
     * The map keys are kept, and each value is replaced by WalletManager.signHashHex of it. The
     * send call carries no authorization header.
     */
    private fun send(payload: String, inputs: Map<String, String>): Observable<SentTransactionInfo> =
        ApiMapping.map(api.sendTx(SendTxRequestParams(payload, inputs.mapValues { WalletManager.signHashHex(it.value) })))

    /**
     * Pager calls the factory for a fresh paging source on each invalidation. A null address is
     * passed on as an empty string. Every item of each page is turned into a UiTransaction.
     */
    fun getWalletTransactionsByAddress(address: String?): Observable<PagingData<UiTransaction>> =
        Pager(PagingConfig(PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { SingleWalletPagingSource(api, address ?: "") }
            .observable
            .map { page -> page.map { it.toUiTransaction() } }

    /**
     * Uses the same paging setup, but over the combined source, and leaves the items as the API
     * models.
     */
    fun getWalletTransactionsById(address: String?): Observable<PagingData<WalletInfoTransactionModel>> =
        Pager(PagingConfig(PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { CombinedWalletPagingSource(api, address ?: "") }
            .observable

    /** Stores a transaction once; a page loaded again brings the same transactions. */
    fun saveTransaction(transaction: UiTransaction) {
        // The row is looked up by txId. An existing row is left as it is.
        val dao = TransactionDao.getInstance(AppHelpers.appContext())
        if (dao.getTransaction(transaction.txId) == null) {
            dao.saveTransaction(transaction)
        }
    }
}
