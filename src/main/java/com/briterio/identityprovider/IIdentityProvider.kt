package com.briterio.identityprovider

/**
 * What a sign-in screen shows of an identity provider.
 */
interface IIdentityProvider {
    var title: String
    var description: String
}
