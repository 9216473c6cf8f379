// A stand-in for the AWS Cognito user-pool service (sign-in only), for the tests and the start.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONObject
import java.io.File
import java.math.BigInteger
import java.net.BindException
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Security
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object CognitoStandIn {
    const val PORT = 47811
    private const val STARTED = "standin.cognito.started"
    private const val PASSWORD = "changeit"

    private class User(val email: String, val password: String, val givenName: String, val familyName: String)
    private class SrpSession(val user: User, val a: BigInteger, val b: BigInteger, val bigB: BigInteger, val salt: BigInteger, val secretBlock: ByteArray)
    private class ApiError(val type: String, message: String) : Exception(message)

    // SRP-6a group of the AWS SDK's AuthenticationHelper: 3072-bit prime, g = 2, k = H(N | g).
    private val N = BigInteger(
        "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA051015728E5A8AAAC42DAD33170D04507A33A85521ABDF1CBA64ECFB850458DBEF0A8AEA71575D060C7DB3970F85A6E1E4C7ABF5AE8CDB0933D71E8C94E04A25619DCEE3D2261AD2EE6BF12FFA06D98A0864D87602733EC86A64521F2B18177B200CBBE117577A615D6C770988C0BAD946E208E24FA074E5AB3143DB5BFCE0FD108E4B82D120A93AD2CAFFFFFFFFFFFFFFFF",
        16,
    )
    private val G = BigInteger.valueOf(2)
    private val K = BigInteger(1, sha256(N.toByteArray(), G.toByteArray()))

    private val random = SecureRandom()
    private val jwtKey = ByteArray(32).also { random.nextBytes(it) }
    private val sessions = ConcurrentHashMap<String, SrpSession>()
    private val refreshTokens = ConcurrentHashMap<String, Pair<User, String>>() // token -> (user, client id)
    private lateinit var poolId: String
    private lateinit var users: Map<String, User>

    /** Starts the HTTPS server on 127.0.0.1:[PORT] once per JVM; later calls (from any class loader) do nothing. */
    @Synchronized
    fun start() {
        if (System.getProperty(STARTED) != null) return
        val dir = File("stubs/cognito")
        val config = JSONObject(File(dir, "users.json").readText())
        poolId = config.getString("userPoolId")
        val list = config.getJSONArray("users")
        users = (0 until list.length()).map { list.getJSONObject(it) }.associate {
            it.getString("email").lowercase() to User(it.getString("email"), it.getString("password"), it.getString("given_name"), it.getString("family_name"))
        }
        val server = try {
            HttpsServer.create(InetSocketAddress("127.0.0.1", PORT), 50)
        } catch (e: BindException) {
            System.setProperty(STARTED, "elsewhere") // another class loader or process already serves the port
            return
        }
        server.httpsConfigurator = HttpsConfigurator(sslContext(File(dir, "server.p12")))
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "cognito-stand-in").apply { isDaemon = true } }
        server.createContext("/") { handle(it) }
        // The server's dispatcher thread inherits daemon status from the thread that starts it.
        val starter = Thread { server.start() }
        starter.isDaemon = true
        starter.start()
        starter.join()
        System.setProperty(STARTED, "here")
    }

    private fun sslContext(keyStoreFile: File): SSLContext {
        val keyStore = KeyStore.getInstance("PKCS12").apply { keyStoreFile.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance("SunX509").apply { init(keyStore, PASSWORD.toCharArray()) }
        // With Robolectric's Conscrypt on, it comes first and a SunJSSE server context fails (see COGNITO-STANDIN.md).
        val provider = if (Security.getProvider("Conscrypt") != null) "Conscrypt" else "SunJSSE"
        return SSLContext.getInstance("TLS", provider).apply { init(kmf.keyManagers, null, null) }
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val request = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // Only InitiateAuth and RespondToAuthChallenge are answered here; any other Cognito
            // operation, such as SignUp or GetUser, gets UnknownOperationException, unlike the
            // real service, which implements them.
            when (val target = exchange.requestHeaders.getFirst("X-Amz-Target")) {
                "AWSCognitoIdentityProviderService.InitiateAuth" -> 200 to initiateAuth(request)
                "AWSCognitoIdentityProviderService.RespondToAuthChallenge" -> 200 to respondToAuthChallenge(request)
                else -> throw ApiError("UnknownOperationException", "The stand-in does not implement $target.")
            }
        } catch (e: ApiError) {
            400 to JSONObject().put("__type", e.type).put("message", e.message)
        } catch (e: Exception) {
            400 to JSONObject().put("__type", "InvalidParameterException").put("message", e.toString())
        }
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/x-amz-json-1.1")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun initiateAuth(request: JSONObject): JSONObject {
        val params = request.getJSONObject("AuthParameters")
        val clientId = request.getString("ClientId")
        // Only the SRP and refresh-token flows are accepted; other flows that Cognito supports,
        // such as USER_PASSWORD_AUTH, are rejected here with InvalidParameterException.
        return when (val flow = request.getString("AuthFlow")) {
            "USER_SRP_AUTH" -> {
                val user = users[params.getString("USERNAME").lowercase()] ?: throw ApiError("UserNotFoundException", "User does not exist.")
                val a = BigInteger(params.getString("SRP_A"), 16)
                if (a.mod(N).signum() == 0) throw ApiError("InvalidParameterException", "Invalid SRP_A.")
                val salt = BigInteger(1, ByteArray(16).also { random.nextBytes(it) })
                var b: BigInteger
                var bigB: BigInteger
                do {
                    b = BigInteger(1024, random).mod(N)
                    bigB = K.multiply(verifier(user, salt)).add(G.modPow(b, N)).mod(N)
                } while (bigB.signum() == 0)
                val secretBlock = ByteArray(64).also { random.nextBytes(it) }
                val session = token(48)
                sessions[session] = SrpSession(user, a, b, bigB, salt, secretBlock)
                JSONObject().put("ChallengeName", "PASSWORD_VERIFIER").put("Session", session).put(
                    "ChallengeParameters",
                    JSONObject().put("SALT", salt.toString(16)).put("SRP_B", bigB.toString(16))
                        .put("SECRET_BLOCK", Base64.getEncoder().encodeToString(secretBlock))
                        .put("USER_ID_FOR_SRP", user.email).put("USERNAME", user.email),
                )
            }
            "REFRESH_TOKEN_AUTH", "REFRESH_TOKEN" -> {
                val (user, issuedTo) = refreshTokens[params.getString("REFRESH_TOKEN")] ?: throw ApiError("NotAuthorizedException", "Invalid Refresh Token")
                if (issuedTo != clientId) throw ApiError("NotAuthorizedException", "Invalid Refresh Token")
                JSONObject().put("ChallengeParameters", JSONObject()).put("AuthenticationResult", tokens(user, clientId, null))
            }
            else -> throw ApiError("InvalidParameterException", "The stand-in does not support AuthFlow $flow.")
        }
    }

    private fun respondToAuthChallenge(request: JSONObject): JSONObject {
        if (request.getString("ChallengeName") != "PASSWORD_VERIFIER") throw ApiError("InvalidParameterException", "Unsupported challenge.")
        // A session here is removed only when it is used and never times out, whereas Cognito's
        // challenge sessions expire after a few minutes.
        val s = sessions.remove(request.getString("Session")) ?: throw ApiError("NotAuthorizedException", "Invalid session for the user, session is expired.")
        val responses = request.getJSONObject("ChallengeResponses")
        val secretBlock = Base64.getDecoder().decode(responses.getString("PASSWORD_CLAIM_SECRET_BLOCK"))
        val signature = Base64.getDecoder().decode(responses.getString("PASSWORD_CLAIM_SIGNATURE"))
        // Server side of SRP-6a: u = H(A | B), S = (A * v^u)^b, key = HKDF(S, salt u, "Caldera Derived Key")[0..16].
        val u = BigInteger(1, sha256(s.a.toByteArray(), s.bigB.toByteArray()))
        val secret = s.a.multiply(verifier(s.user, s.salt).modPow(u, N)).modPow(s.b, N)
        val key = hmac(hmac(u.toByteArray(), secret.toByteArray()), "Caldera Derived Key".toByteArray(), byteArrayOf(1)).copyOf(16)
        val expected = hmac(key, poolName().toByteArray(), s.user.email.toByteArray(), s.secretBlock, responses.getString("TIMESTAMP").toByteArray())
        if (!secretBlock.contentEquals(s.secretBlock) || !MessageDigest.isEqual(expected, signature)) {
            throw ApiError("NotAuthorizedException", "Incorrect username or password.")
        }
        val clientId = request.getString("ClientId")
        // Refresh tokens here are random strings held in memory; they never expire and are lost
        // when the JVM ends. Cognito's refresh tokens expire after a set period.
        val refreshToken = token(96).also { refreshTokens[it] = s.user to clientId }
        return JSONObject().put("ChallengeParameters", JSONObject()).put("AuthenticationResult", tokens(s.user, clientId, refreshToken))
    }

    private fun poolName() = poolId.substringAfter("_")

    /** v = g^x with x = H(salt | H(poolName | userId | ":" | password)). */
    private fun verifier(user: User, salt: BigInteger): BigInteger {
        val inner = sha256(poolName().toByteArray(), user.email.toByteArray(), ":".toByteArray(), user.password.toByteArray())
        return G.modPow(BigInteger(1, sha256(salt.toByteArray(), inner)), N)
    }

    private fun tokens(user: User, clientId: String, refreshToken: String?): JSONObject {
        val now = System.currentTimeMillis() / 1000
        val sub = UUID.nameUUIDFromBytes(user.email.toByteArray()).toString()
        val id = JSONObject().put("sub", sub).put("email", user.email).put("email_verified", true)
            .put("given_name", user.givenName).put("family_name", user.familyName).put("cognito:username", user.email)
            .put("token_use", "id").put("aud", clientId).put("iss", issuer()).put("auth_time", now).put("iat", now).put("exp", now + 3600)
        val access = JSONObject().put("sub", sub).put("username", user.email).put("token_use", "access")
            .put("client_id", clientId).put("iss", issuer()).put("scope", "aws.cognito.signin.user.admin").put("iat", now).put("exp", now + 3600)
        return JSONObject().put("IdToken", jwt(id)).put("AccessToken", jwt(access)).put("ExpiresIn", 3600).put("TokenType", "Bearer")
            .apply { if (refreshToken != null) put("RefreshToken", refreshToken) }
    }

    private fun issuer() = "https://cognito-idp.${poolId.substringBefore("_")}.amazonaws.com/$poolId"

    /**
     * Tokens are signed with HS256 under a random key made per JVM, unlike Cognito, which signs
     * with RS256 keys published for the pool, so these signatures cannot be checked against
     * Cognito's public keys.
     */
    private fun jwt(claims: JSONObject): String {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val unsigned = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64.encodeToString(claims.toString().toByteArray())
        return unsigned + "." + b64.encodeToString(hmac(jwtKey, unsigned.toByteArray()))
    }

    private fun token(bytes: Int) = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { random.nextBytes(it) })

    private fun sha256(vararg parts: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").apply { parts.forEach { update(it) } }.digest()

    private fun hmac(key: ByteArray, vararg parts: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")); parts.forEach { update(it) } }.doFinal()
}
