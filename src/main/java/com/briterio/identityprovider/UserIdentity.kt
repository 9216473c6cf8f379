/*
 * Holds a signed-in user's data as one value, compared by all six properties.
 */
package com.briterio.identityprovider

data class UserIdentity(
        val provider: String,
        val userId: String?,
        val idToken: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?
)
