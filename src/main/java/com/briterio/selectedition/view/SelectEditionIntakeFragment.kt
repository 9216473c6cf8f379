/*
 * Intake screen where the user picks a child edition of the current parent edition from a
 * two-column grid and confirms it. onStart fills the list through updateData, then listens for the
 * provider's sync-finished broadcast and for network changes, and starts a sync when the error
 * view is showing while online. onStop removes those listeners. Selection state lives in two
 * fields: the edition picked on screen and the edition already selected when the screen first
 * loaded. onDonePressed compares them for analytics before saving the choice and leaving the
 * screen.
 */
package com.briterio.selectedition.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import co.novemberfive.android.ui.util.setPaddingK
import co.novemberfive.android.utils.network.ConnectivityUtils
import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.util.StyleUtil
import com.briterio.base.view.CoreActivity
import com.briterio.core.viewBinding
import com.briterio.edition.model.database.entity.Edition
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.intake.IntakeFragment
import com.briterio.intake.view.IntakeActivity
import com.briterio.selectedition.R
import com.briterio.selectedition.databinding.SelecteditionIntakeFragmentBinding
import com.briterio.selectedition.view.adapter.ChildEditionRecyclerViewAdapter
import com.briterio.base.model.provider.DataProviders

class SelectEditionIntakeFragment : IntakeFragment() {

    private val binding by viewBinding { SelecteditionIntakeFragmentBinding.bind(it) }

    /**
     * The current choice on screen. updateData only fills it when it is null, so a tap survives
     * later refreshes.
     */
    private var selectedEdition: Edition? = null
    /**
     * The edition that was already selected before this screen, used to tell whether confirming
     * changed anything.
     */
    private var initialSelectedEdition: Edition? = null

    private val editionDataProvider by lazy {

        DataProviders.from(requireContext()).get(EditionDataProvider::class.java)
    }

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * A sync-finished broadcast refreshes the list in its final state. A connectivity broadcast
     * starts a sync only when a connection is present.
     */
    private val syncReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action

            if (action == EditionDataProvider.ACTION) {
                updateData(true)
            } else if (action == ConnectivityManager.CONNECTIVITY_ACTION) {

                if (ConnectivityUtils.hasNetworkConnection(context!!)) {
                    editionDataProvider.sync()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.selectedition_intake_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top padding equals the status bar height so the content starts below it.
        binding.container.setPaddingK(top = StyleUtil.getStatusBarPadding(view.context))
        binding.editionsRecyclerView.layoutManager = GridLayoutManager(view.context, 2)

        binding.btnSelectEdition.setOnClickListener {
            onDonePressed()
        }
    }

    /**
     * Detaches the adapter before the view is torn down.
     */
    override fun preDestroyView() {
        binding.editionsRecyclerView.adapter = null
        super.preDestroyView()
    }

    private fun updateData(syncFinished: Boolean = false) {

        val parentEdition = editionDataProvider.parentEdition

        // This runs on every call while the field is still null, so an edition that becomes
        // selected in the provider later is picked up as the initial one.
        if (initialSelectedEdition == null) {
            val selectedEdition = editionDataProvider.edition

            if (editionDataProvider.hasSelectedEdition()) {
                initialSelectedEdition = selectedEdition
            } else {
                initialSelectedEdition = null
            }
        }

        // Active children are sorted by alias. Without a parent edition the list is empty.
        val childEditions = parentEdition?.getActiveChildren(requireContext())?.sortedBy { it.edition_alias }
                ?: emptyList()
        // Priority is the on-screen pick, then the initial edition, then the first child flagged
        // as default. For example, with nothing selected and children A and B where only B is
        // default, B is preselected.
        selectedEdition = selectedEdition ?: initialSelectedEdition
            ?: childEditions.firstOrNull { it.is_default_child == true }

        // A new adapter is built on each refresh and given the current selection, so every refresh
        // redraws the highlight from selectedEdition.
        binding.editionsRecyclerView.adapter = ChildEditionRecyclerViewAdapter(childEditions)
            .apply {
                clickListener = { selectEdition(it) }
                selectedEdition = this@SelectEditionIntakeFragment.selectedEdition
            }

        // The error is shown only when there is no parent edition and either a sync has finished
        // or there is no connection. When online and no sync has finished yet, the empty grid
        // stays visible while the sync is awaited.
        if (parentEdition == null && (syncFinished || !ConnectivityUtils.hasNetworkConnection(requireContext()))) {
            binding.txtError.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            binding.btnSelectEdition.isEnabled = false
            binding.btnSelectEdition.alpha = 0.3f
        } else {
            binding.txtError.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.btnSelectEdition.isEnabled = true
            binding.btnSelectEdition.alpha = 1f
        }
    }

    override fun onStart() {
        super.onStart()

        // This must run before the check below, which reads the error visibility that updateData
        // sets.
        updateData()

        LocalBroadcastManager.getInstance(requireContext()).apply {

            val intentFilter = IntentFilter().apply {
                addAction(EditionDataProvider.ACTION)
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }

            registerReceiver(syncReceiver, intentFilter)
        }

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // isShown is true only while the error view and its parents are visible, so syncs
                // are not started once data is on screen.
                if (binding.txtError.isShown) editionDataProvider.sync()
            }

        }.also { connectivityManager.registerNetworkCallback(networkRequest, it) }

        if (binding.txtError.visibility == View.VISIBLE && ConnectivityUtils.hasNetworkConnection(requireContext())) {
            editionDataProvider.sync()
        }

        // Inside a paged IntakeActivity the view is counted only when this page is the visible
        // one. setUserVisibleHint counts pages that become visible later.
        if (activity is SelectEditionIntakeActivity ||
            (activity is IntakeActivity && userVisibleHint)
        ) {
            Analytics.getAnalytics().trackEditionSelectView()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity is IntakeActivity) {
            Analytics.getAnalytics().trackEditionSelectView()
        }
    }

    /**
     * Mirrors the registrations in onStart so no listener outlives the started state.
     */
    override fun onStop() {
        super.onStop()

        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(syncReceiver)

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
    }

    private fun onDonePressed() {

        // Confirming does nothing until an edition is chosen.
        if (selectedEdition != null) {

            editionDataProvider.selectEdition(selectedEdition!!)

            Analytics.getAnalyticsEnvironment().setSelectedEditionRouteIdentifier(selectedEdition?.route_identifier ?: "")

            // Editions are compared by alias. When there was no initial edition, any choice counts
            // as a change and is tracked with empty strings for the old values.
            if (selectedEdition?.edition_alias != initialSelectedEdition?.edition_alias) {
                Analytics.getAnalytics().trackEditionSelect(
                        selectedEdition?.route_identifier
                                ?: "",
                        selectedEdition?.edition_alias ?: "",
                        initialSelectedEdition?.route_identifier
                                ?: "",
                        initialSelectedEdition?.edition_alias ?: "")
            }

            // The app is refreshed after saving, so the rest of the app reloads for the new
            // edition.
            CoreApp.from(requireContext()).refresh(true)

            // During intake the flow moves to the next page; anywhere else the host activity goes
            // home.
            if (activity is IntakeActivity) {
                super.moveToNextPage()
            } else {
                (activity as CoreActivity).goHome()
            }
        }
    }

    /**
     * Only records the choice; nothing is saved until onDonePressed.
     */
    private fun selectEdition(edition: Edition) {
        this.selectedEdition = edition
    }
}
