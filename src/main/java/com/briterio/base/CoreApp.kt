package com.briterio.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider
import com.briterio.identityprovider.IdentityProvider
import com.briterio.identityproviders.TomorrowlandIdentityProvider

class CoreApp : Application() {

    companion object {
        @JvmStatic
        fun from(context: Context) = context.applicationContext as CoreApp
    }

    lateinit var modules: List<IModule>
        private set
    lateinit var identityProviders: List<IdentityProvider>
        private set

    /** A new builder for the app's own links: scheme://path. */
    val uriBuilder get() = UriBuilder(getString(R.string.linkScheme))

    override fun onCreate() {
        super.onCreate()

        modules = listOf(com.briterio.selectedition.Module())
        identityProviders = listOf(TomorrowlandIdentityProvider())
                .onEach { it.initialize(this) }

        refresh(false)
    }

    /**
     * Lets an identity provider take the link, else opens the activity of this app that handles it.
     */
    fun open(context: Context, uri: Uri) {
        if (identityProviders.any { it.canHandleDeepLink(context, uri, null) }) {
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(packageName)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Syncs the app's data again. Every refresh syncs, forced or not.
     */
    fun refresh(@Suppress("UNUSED_PARAMETER") force: Boolean) {
        DataProviders.from(this).get(EditionDataProvider::class.java).sync()
    }

    class UriBuilder(private val scheme: String) {
        private var path = ""

        fun setPath(path: String) = apply { this.path = path }

        fun build(): Uri = Uri.parse("$scheme://$path")
    }
}
