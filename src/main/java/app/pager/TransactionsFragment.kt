/*
 * Shows the wallet's transactions in a paged list that a separate filter screen can narrow. When
 * the view is created, the fragment subscribes to the repository's paged stream for the wallet
 * address, hands each item to saveTransaction, and submits the pages to the adapter. After the
 * filter screen returns OK, and after each ended or failed refresh while FilterStore.isFiltered()
 * holds, refreshTransactions reads the FilterStore selection and replaces the list with rows
 * queried from TransactionDao. onResume writes a label describing that selection, and the
 * subscriptions share one composite that is cleared on reload and in onDestroyView.
 */
package app.pager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ResourceIds
import app.contract.WalletLaunchType
import app.contract.farm.FarmRepository
import app.filter.FilterStore
import app.filter.FilterStore.FilterSelection
import app.legal.LegalText
import app.legal.SpanLinkHelper
import storage.TransactionDao
import app.ui.transaction.TransactionListAdapter
import e.d.c.a.c0.AppHelpers
import e.b.a.util.Helpers
import app.wallet.WalletManager
import e.a.q.model.UiTransaction
import com.prirotia.R
import com.prirotia.presentation.filter.FilterActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Calendar

class TransactionsFragment : Fragment() {

    /**
     * onViewCreated and refreshTransactions share this composite; refreshTransactions clears it
     * before adding a new paged subscription, so only one stream feeds the adapter at a time.
     */
    private val disposable by lazy { CompositeDisposable() }
    /**
     * Null until onViewCreated runs; every use goes through a safe call, so those calls do nothing
     * before the view exists.
     */
    private var adapter: TransactionListAdapter? = null
    /**
     * This property has no backing field, so each read goes through the getter to
     * FarmRepository.instance.
     */
    private val farmRepository: FarmRepository
        get() = FarmRepository.instance

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without being attached, because the fragment manager adds the
        // returned view to container itself.
        return inflater.inflate(R.layout.fragment_transactions, container, false)
    }

    /** The repository the loaded transactions are saved to. */
    fun repository(): FarmRepository = farmRepository

    /**
     * Sets up the list, the filter button, pull-to-refresh and the empty-state link, then starts
     * the paged load and attaches the load-state listener that picks between the empty-state group
     * and a filtered rebuild.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view gets a new adapter, so a rebuilt view starts with no items.
        adapter = TransactionListAdapter()

        requireView().findViewById<RecyclerView>(ResourceIds.rv_transactions).apply {
            layoutManager = LinearLayoutManager(this@TransactionsFragment.context)
            // The qualified name is needed here, because inside apply the bare name adapter would
            // mean the RecyclerView's own property.
            adapter = this@TransactionsFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }

        requireView().findViewById<TextView>(ResourceIds.tv_filter_transactions).setOnClickListener {
            // The request code 42 must match the value that onActivityResult checks before it
            // rebuilds the filtered list.
            startActivityForResult(Intent(context, FilterActivity::class.java), 42)
        }

        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.rl_transactions).apply {
            setOnRefreshListener {
                // This reloads the paged data; the load-state listener turns the spinner off when
                // the refresh ends or fails.
                adapter?.refresh()
            }
        }

        requireView().findViewById<TextView>(ResourceIds.tv_msg_no_transactions).apply {
            val txt = getString(LegalText.TRANSACTIONS.textRes)

            // Clicking the link in the empty-list message calls the activity's launcher with
            // WalletLaunchType.TOP_UP_FARM.
            val onLinkClick = {
                activity.openPriroTiaAppOrPlayStore(walletLaunchType = WalletLaunchType.TOP_UP_FARM)
            }

            SpanLinkHelper.applyLink(
                amount = 0.0,
                textView = this,
                textWithLink = txt,
                targetText = LegalText.TRANSACTIONS,
                onLinkClick = onLinkClick
            )
        }

        // The paged stream's disposable goes into the composite, so both onDestroyView and
        // refreshTransactions can drop it.
        disposable.add(loadWalletTransactions())

        // Only the refresh state is checked; Loading falls through to else and leaves the spinner
        // and the visibilities unchanged.
        adapter?.addLoadStateListener {
            when (it.refresh) {
                is LoadState.NotLoading -> {
                    requireView().findViewById<SwipeRefreshLayout>(ResourceIds.rl_transactions).isRefreshing =
                        false

                    // With no filter, the empty-state group is shown only when the load left zero
                    // items; for example, a wallet with no history gives itemCount 0, so the group
                    // becomes VISIBLE.
                    if (!FilterStore.isFiltered()) {
                        if ((adapter?.itemCount ?: 0) == 0) {
                            requireView().findViewById<View>(ResourceIds.emptyListGroup).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<View>(ResourceIds.emptyListGroup).visibility = View.GONE
                        }
                    } else {
                        // While a filter is set, the freshly loaded unfiltered pages are replaced
                        // by the filtered list that refreshTransactions builds from the local
                        // store.
                        refreshTransactions()
                    }
                }
                is LoadState.Error -> {
                    // A failed load gets the same handling as a finished one: the spinner stops,
                    // and the empty-state or filter decision is made on whatever items the adapter
                    // still holds.
                    requireView().findViewById<SwipeRefreshLayout>(ResourceIds.rl_transactions).isRefreshing =
                        false

                    if (!FilterStore.isFiltered()) {
                        if ((adapter?.itemCount ?: 0) == 0) {
                            requireView().findViewById<View>(ResourceIds.emptyListGroup).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<View>(ResourceIds.emptyListGroup).visibility = View.GONE
                        }
                    } else {
                        refreshTransactions()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Subscribes to the paged stream for the wallet address and returns the subscription; both
     * callers add the returned Disposable to the composite.
     */
    private fun loadWalletTransactions(): Disposable {

        val address = WalletManager.getWalletAddress(AppHelpers.appContext())

        // PagingData.map runs as each page loads, so every item is passed to saveTransaction page
        // by page and then returned unchanged to the adapter.
        return farmRepository.getWalletTransactionsByAddress(address)
            .map { pagingData ->
                pagingData.map { transaction ->
                    farmRepository.saveTransaction(transaction)
                    transaction
                }
            }
            .subscribe({
                // Each PagingData that the stream emits replaces the adapter's current data,
                // including a filtered list submitted earlier.
                adapter?.submitData(lifecycle, it)
            }, {
                // A stream error is shown as a short toast, and under RxJava rules it ends this
                // subscription; no retry follows here.
                Toast.makeText(context, AppHelpers.errorMessage(it), Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Rebuilds the list from the FilterStore selection. With no period and all types selected, it
     * restarts the paged stream. Otherwise it turns the period into a window from startTime to
     * endTime in milliseconds, collects each selected type from TransactionDao, sorts the results
     * newest first and submits them as one static PagingData.
     */
    private fun refreshTransactions() {

        val current = Calendar.getInstance()
        // Both bounds stay 0 when no period case matches, and only the window queries in the else
        // branch below read them.
        var startTime: Long = 0
        var endTime: Long = 0
        val filteredTransactionsList = mutableListOf<UiTransaction>()

        // No period together with every type selected means nothing is filtered, so the paged
        // source is restored in place of a local list.
        if (FilterStore.current == null && FilterStore.containsAllTypes()) {
            // The earlier subscription is dropped before the paged source is loaded again.
            disposable.clear()
            disposable.add(loadWalletTransactions())
            requireView().findViewById<RecyclerView>(ResourceIds.rv_transactions).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ResourceIds.tv_no_result_filter_transactions).visibility = View.GONE
            return
        }

        when (FilterStore.current) {
            is FilterSelection.Today -> {
                // The Today window runs from local midnight (hour, minute and second set to 0) to
                // now; for example, at 14:30 it covers the last 14.5 hours.
                val dayStart = Calendar.getInstance()
                dayStart.apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                startTime = dayStart.timeInMillis
                endTime = current.timeInMillis
            }
            is FilterSelection.Week -> {
                // Week goes back 7 days from the current time rather than to the start of a
                // calendar week.
                val weekStart = Calendar.getInstance()
                weekStart.apply {
                    timeInMillis = System.currentTimeMillis()
                    add(Calendar.DAY_OF_MONTH, -7)
                }
                startTime = weekStart.timeInMillis
                endTime = current.timeInMillis
            }
            is FilterSelection.Month -> {
                // Month goes back 30 days, so on the 31st of a 31-day month the window starts on
                // the 1st at the same clock time.
                val monthStart = Calendar.getInstance()
                monthStart.apply {
                    timeInMillis = System.currentTimeMillis()
                    add(Calendar.DAY_OF_MONTH, -30)
                }
                startTime = monthStart.timeInMillis
                endTime = current.timeInMillis
            }
            is FilterSelection.Year -> {
                // Year goes back 365 days, so when the window spans a leap day it begins one day
                // after the same date last year.
                val yearStart = Calendar.getInstance()
                yearStart.apply {
                    timeInMillis = System.currentTimeMillis()
                    add(Calendar.DAY_OF_YEAR, -365)
                }
                startTime = yearStart.timeInMillis
                endTime = current.timeInMillis
            }
            is FilterSelection.DateRange -> {
                // The safe casts repeat the when check, and each bound falls back to 0 epoch
                // millis only if the cast gives null.
                startTime = (FilterStore.current as? FilterSelection.DateRange)?.startMillis ?: 0L
                endTime = (FilterStore.current as? FilterSelection.DateRange)?.endMillis ?: 0L
            }
            else -> {}
        }

        // A null period with some types chosen uses the type-only queries. The else branch also
        // handles a null period with no type chosen; there no query runs, the list stays empty and
        // the no-result text is shown.
        if (FilterStore.current == null && (FilterStore.hasSent() || FilterStore.hasReceived() || FilterStore.hasMinting())) {
            // The minting selection covers four stored types, each fetched by its own query:
            // minting, minting contract, bot contract and bot contract deactivation.
            if (FilterStore.hasMinting()) {
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext()).getTransactionsByType(FilterActivity.mintingType())
                )
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext()).getTransactionsByType(FilterActivity.mintingContractType())
                )
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext()).getTransactionsByType(FilterActivity.botContractType())
                )
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext()).getTransactionsByType(FilterActivity.botContractDeactivationType())
                )
            }
            if (FilterStore.hasReceived()) {
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext()).getTransactionsByType(FilterActivity.receivedFromType())
                )
            }
            if (FilterStore.hasSent()) {
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext()).getTransactionsByType(FilterActivity.sentToType())
                )
            }
            // The per-type results are joined in query order, so they are merged newest first by
            // date; a list of zero or one item needs no sort.
            if (filteredTransactionsList.size > 1) {
                filteredTransactionsList.sortWith(compareByDescending { it.date })
            }
            // PagingData.from wraps the finished list as one static set of data, so scrolling it
            // triggers no further page loads.
            adapter?.submitData(lifecycle, PagingData.from(filteredTransactionsList))
        } else {
            // This uses the same type grouping as the branch above, but every query is bounded by
            // startTime and endTime.
            if (FilterStore.hasMinting()) {
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext())
                        .getTransactionsBetween(startTime, endTime, FilterActivity.mintingType())
                )
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext())
                        .getTransactionsBetween(startTime, endTime, FilterActivity.mintingContractType())
                )
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext())
                        .getTransactionsBetween(startTime, endTime, FilterActivity.botContractType())
                )
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext())
                        .getTransactionsBetween(startTime, endTime, FilterActivity.botContractDeactivationType())
                )
            }
            if (FilterStore.hasReceived()) {
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext())
                        .getTransactionsBetween(startTime, endTime, FilterActivity.receivedFromType())
                )
            }
            if (FilterStore.hasSent()) {
                filteredTransactionsList.addAll(
                    TransactionDao.getInstance(AppHelpers.appContext())
                        .getTransactionsBetween(startTime, endTime, FilterActivity.sentToType())
                )
            }

            Helpers.debugLog("filteredTransactionsList: ${filteredTransactionsList.size}")
            if (filteredTransactionsList.size > 1) {
                filteredTransactionsList.sortWith(compareByDescending { it.date })
            }
            adapter?.submitData(lifecycle, PagingData.from(filteredTransactionsList))
        }

        // submitData hands the list over asynchronously, so itemCount read here can still be the
        // previous list's size; the submitted list's own size decides what is shown.
        adapter?.run {
            Helpers.debugWarn("Filtered transactions count = $itemCount")
            // For example, a Sent-only Today filter with 3 matches shows the list, while 0 matches
            // hides the list and shows the no-result text.
            if (filteredTransactionsList.size > 0) {
                requireView().findViewById<RecyclerView>(ResourceIds.rv_transactions).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(ResourceIds.tv_no_result_filter_transactions).visibility =
                    View.GONE
            } else {
                requireView().findViewById<RecyclerView>(ResourceIds.rv_transactions).visibility = View.GONE
                requireView().findViewById<TextView>(ResourceIds.tv_no_result_filter_transactions).visibility =
                    View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps the composite usable for the subscriptions of a rebuilt view.
        disposable.clear()
    }

    /**
     * Rebuilds the filter summary on every resume, which includes the return from the filter
     * screen; the label is the period phrase, a space, then the type phrase.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        requireView().findViewById<TextView>(ResourceIds.tv_lbl_tx_filter_transactions).apply {

            text = StringBuilder().apply {

                append(
                    when (FilterStore.current) {
                        is FilterSelection.Today -> {
                            getString(R.string.lbl_today)
                        }
                        is FilterSelection.Week -> {
                            getString(R.string.filter_week)
                        }
                        is FilterSelection.Month -> {
                            getString(R.string.lbl_month)
                        }
                        is FilterSelection.Year -> {
                            getString(R.string.filter_year)
                        }
                        is FilterSelection.DateRange -> {
                            getString(R.string.lbl_period)
                        }
                        else -> ""
                    }.let {
                        // Only a chosen period is wrapped in the lbl_tx_filter_period format; with
                        // no period this part is empty, so the label starts with a single space.
                        if (it.isEmpty()) "" else getString(R.string.lbl_tx_filter_period, it)
                    }
                ).append(" ")

                // The type phrase gets its own builder, so appendFilterPart judges whether a type
                // comes first by that builder's length and not by the period text already written.
                StringBuilder().apply {

                    // containsAllTypes takes precedence, so single type names are listed only for
                    // a partial selection, always in the order received, sent, minting.
                    if (FilterStore.containsAllTypes()) {
                        append(getString(R.string.lbl_all_transactions))
                    } else {
                        if (FilterStore.hasReceived()) {
                            appendFilterPart(R.string.transaction_history_received)
                        }
                        if (FilterStore.hasSent()) {
                            appendFilterPart(R.string.transaction_history_sent)
                        }
                        if (FilterStore.hasMinting()) {
                            appendFilterPart(R.string.transaction_history_minting)
                        }
                    }
                }.run {
                    // appends the collected type filters to the outer message
                    if (isNotEmpty()) this@apply.append(toString())
                }
            }.toString()
        }
    }

    /**
     * Joins a type name to the earlier ones with the lbl_and word; for example, received followed
     * by sent gives the received text, a space, the and word, a space, then the sent text.
     */
    private fun StringBuilder.appendFilterPart(strResId: Int): StringBuilder {
        val text =
            if (isNotEmpty()) " ${getString(R.string.lbl_and)} ${getString(strResId)}"
            else getString(strResId)

        return append(text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the filter screen's request code together with RESULT_OK rebuilds the list, so a
        // cancelled filter screen keeps the current data; the label is updated separately in
        // onResume.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            refreshTransactions()
        }
    }
}
