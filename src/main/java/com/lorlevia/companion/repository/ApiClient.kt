/*
 * Holds the app's networking setup as a singleton: initialize registers a Firebase ID-token
 * listener, builds an OkHttp client whose interceptor adds the current token as a Bearer header,
 * installs a Picasso singleton on a second client with the same interceptor, and configures the
 * client stored in apolloClient with scalar adapters and a cache factory before building the
 * repositories around it. The token sits in a volatile field that the listener writes and the
 * interceptor reads on each request. initialize must run before any repository field, logout,
 * clearCache, toJson or fromJson is used, because those lateinit fields and the adapter map are
 * assigned only there.
 */
package com.lorlevia.companion.repository

import android.content.Context
import b.b.a.h.c_2
import b.b.a.i.c.b_2
import b.b.a.p.d_2
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.model.CustomScalar
import com.lorlevia.companion.remote.support.ResponseWriter
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.Buffer

object ApiClient {
    /**
     * instance, Companion and getInstance all return the object itself, so callers using any of
     * these forms reach the same singleton.
     */
    @JvmField val instance = this
    @JvmField val Companion = this
    @JvmStatic fun getInstance() = this

    @Volatile var accessToken: String? = null

    enum class Environment2 {
        DEV, STAG, PROD
    }

    lateinit var httpClient: OkHttpClient

    lateinit var account: AccountRepository;
    lateinit var analytics: EventTracker;
    lateinit var avatarUpload: AvatarManager;
    lateinit var device: DeviceRepository;
    lateinit var experience: ExperienceRepository;
    lateinit var feed: FeedRepository;
    lateinit var photo: PhotoRepository;
    lateinit var runs: ReviewApi;
    lateinit var stats: MoodRepository;
    lateinit var audioVideo: ContentRepository;
    private lateinit var apolloClient: b.b.a.b_2

    /**
     * The order is repository caches first, then clearCache, then sign-out; after sign-out the
     * token listener finds no current user and sets accessToken to null.
     */
    fun logout() {
        photo.clearCache()
        stats.clearCache()
        feed.reset()
        clearCache()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Filled in initialize and reused by toJson and fromJson, so calling either before initialize
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var customTypeAdapters: Map<b.b.a.h.r, b.b.a.p.a_2<*>>

    /**
     * Reads the current user from the FirebaseAuth singleton. With no user, accessToken is cleared
     * at once; otherwise the ID token is requested without forcing a refresh, and the result
     * arrives later in handleTokenResult.
     */
    private fun fetchAccessToken(auth: FirebaseAuth) {
        val mUser = FirebaseAuth.getInstance().currentUser
        val result = mUser?.getIdToken(false)
        result?.addOnCompleteListener { task -> handleTokenResult(task) } ?: run { accessToken = null }
    }

    /**
     * A failed task leaves accessToken unchanged, so the previous token keeps being sent; a
     * successful one stores the token string, which may itself be null.
     */
    private fun handleTokenResult(task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            val token = task.result
            accessToken = token?.getToken()
        }
    }

    /**
     * Decoding returns toString of the value's a field; encoding hands the string to b_2.f_2, so
     * every mapped scalar travels as plain text.
     */
    class StringAdapter : b.b.a.p.a_2<String> {
        override fun a(value: b.b.a.p.b_2<*>): String {
            return value.a.toString()
        }

        override fun encode(value: String): b.b.a.p.b_2<*> {
            return b.b.a.p.b_2.f_2(value)
        }
    }

    /**
     * Uses slash-separated year, month and day with no time or zone; parse failures are rethrown
     * unchecked as RuntimeException.
     */
    class DateAdapter : b.b.a.p.a_2<Date> {
        override fun a(value: b.b.a.p.b_2<*>): Date {
            try {
                return createDateFormat().parse(value.a.toString())
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }

        }

        override fun encode(value: Date): b.b.a.p.b_2<*> {
            return b.b.a.p.b_2.f_2(createDateFormat().format(value))
        }

        /**
         * Each call builds a new SimpleDateFormat, so no formatter instance is shared between
         * threads.
         */
        fun createDateFormat(): DateFormat {
            return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        }
    }

    class IsoDateAdapter : b.b.a.p.a_2<Date> {
        override fun a(value: b.b.a.p.b_2<*>): Date {
            try {
                return createDateFormat().parse(value.a.toString())
            } catch (e: ParseException) {
                throw RuntimeException(e)
            }

        }

        override fun encode(value: Date): b.b.a.p.b_2<*> {
            return b.b.a.p.b_2.f_2(createDateFormat().format(value))
        }

        /**
         * The X letter accepts ISO 8601 zones such as Z or +01:00; if the runtime rejects X with
         * IllegalArgumentException, Z is used instead, which expects offsets such as +0100.
         */
        fun createDateFormat(): DateFormat {
            return try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault())
            } catch (e: IllegalArgumentException) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            }
        }
    }


    fun initialize(context: Context) {

        // The timeout resource is in seconds and is applied below only when positive.
        var baseUrl = context.getString(R.string.lorlevia_base_url)
        var baseUrlTimeout = context.resources.getInteger(R.integer.lorlevia_base_url_timeout).toLong()

        // Registered before the clients are built, so a token can be fetched as soon as Firebase
        // reports a signed-in user.
        FirebaseAuth
            .getInstance()
            .addIdTokenListener(FirebaseAuth.IdTokenListener { auth ->
                fetchAccessToken(auth)
            })


        val authInterceptor = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // The field is read once into a local, so the null check and the header use the
                // same value even if the listener updates it meanwhile.
                val token = accessToken
                val authRequest = if (token == null) {
                    chain.request()
                } else {

                    chain.request()
                        .newBuilder()
                        .addHeader(
                            "Authorization",
                            "Bearer $token"
                        )
                        .build()
                }
                val response: Response
                response = chain.proceed(authRequest)

                return response
            }
        }

        val httpClientBuilder = OkHttpClient.Builder()

        httpClientBuilder.addInterceptor(authInterceptor)

        // With a resource value of 30, connect, read and write timeouts are each 30 seconds; zero
        // or a negative value keeps OkHttp's defaults.
        if (baseUrlTimeout > 0) {
            httpClientBuilder.connectTimeout(baseUrlTimeout, TimeUnit.SECONDS)
            httpClientBuilder.readTimeout(baseUrlTimeout, TimeUnit.SECONDS)
            httpClientBuilder.writeTimeout(baseUrlTimeout, TimeUnit.SECONDS)
        }

        httpClient = httpClientBuilder.build();

        // Image downloads get the auth header but none of the timeouts configured above.
        val botClientBuilder = OkHttpClient.Builder()

        botClientBuilder.addInterceptor(authInterceptor)

        val picasso = Picasso.Builder(context)
        // Picasso.setSingletonInstance throws if a singleton already exists, so initialize can
        // complete only once per process.
        Picasso.setSingletonInstance(picasso.downloader(OkHttp3Downloader(botClientBuilder.build())).build())


        // Custom type adapters
        val customStringAdapter = StringAdapter()
        val customDateAdapter = DateAdapter()
        val customIsoDateAdapter = IsoDateAdapter()

        // Cache store in the files directory; it is not attached to the client
        val cacheDirectory = File(context.filesDir, "apolloCache")
        // 10485760 is 10 × 1024 × 1024 bytes.
        val cacheFactory = b.b.a.i.b.a_2(cacheDirectory, 10485760L)

        // define builder
        val apolloClientBuilder = b.b.a.b_2
            .a()
            .h(httpClient)
            .i(baseUrl)

        // add individual adapters
        customTypeAdapters = mapOf(
        CustomScalar.ID  to customStringAdapter,
        CustomScalar.FIRESTOREID to customStringAdapter,
        CustomScalar.COMPOUNDID to customStringAdapter,
        CustomScalar.COUNTRYCODE to customStringAdapter,
        CustomScalar.REGIONCODE to customStringAdapter,
        CustomScalar.LOCALE to customStringAdapter,
        CustomScalar.URL to customStringAdapter,
        CustomScalar.PAIRINGCODE to customStringAdapter,
        CustomScalar.EMAIL to customStringAdapter,
        CustomScalar.SAFESTRING to customStringAdapter,
            CustomScalar.MOMENT to customIsoDateAdapter)

        // MOMENT gets IsoDateAdapter and the other ten scalar keys get StringAdapter; each pair is
        // passed to the builder's a method.
        for ((key, value) in customTypeAdapters) {
            apolloClientBuilder.a(key, value)
        }


        // give the Builder a cache
        val cacheKeyBuilder = b.b.a.i.c.l.a_2.g(context, "com.lorlevia.companion.1")
        val sqliteNormalizedCacheFactory = b.b.a.i.c.l.c_2(cacheKeyBuilder)


        apolloClientBuilder.f(sqliteNormalizedCacheFactory)

        // build and assign to private variable
        apolloClient = apolloClientBuilder.c()

        // Every repository shares the one apolloClient; ReviewApi and MoodRepository receive its
        // real property instead.
        account = AccountRepository(apolloClient)
        analytics = EventTracker(apolloClient)
        avatarUpload = AvatarManager(apolloClient)
        device = DeviceRepository(apolloClient)
        experience = ExperienceRepository(apolloClient)
        feed = FeedRepository(apolloClient)
        photo = PhotoRepository(apolloClient)
        runs = ReviewApi(apolloClient.real)
        stats = MoodRepository(apolloClient.real)
        audioVideo = ContentRepository(apolloClient)


    }

    /**
     * Both callbacks are empty, so a clearCache result or error is dropped.
     */
    class EmptyCallback : b_2.c_2<Boolean> {

        // The result of clearing the cache is ignored
        override fun a(e: Throwable) {
        }

        override fun onSuccess(result: Boolean) {
        }
    }

    /**
     * Returns without waiting; throws if initialize has not run.
     */
    fun clearCache() {
        apolloClient.b(EmptyCallback())
    }


    /**
     * Null input gives null. Otherwise the fragment's marshaller feeds a ResponseWriter that uses
     * the shared adapter map and writes into an okio Buffer; any exception while writing yields
     * null, and success returns the buffer's contents as UTF-8.
     */
    fun toJson(data: com.apollographql.apollo.api.GraphqlFragment?): String? {

        if (data == null) {
            return null
        }

        val sink = Buffer()

        val operationData = b.b.a.h.i.a_2 { b.b.a.h.o { data.marshaller().marshal(it) } }
        val responseWriter = ResponseWriter(operationData, d_2(customTypeAdapters))

        try {
            responseWriter.writeData(b.b.a.m.l.h_2.R(sink))
        } catch (e: Exception) {
            return null
        }

        return sink.readUtf8()
    }


    /**
     * Null input gives null. A mapped fragment is returned only when token.b() is true and the
     * name read next with j() equals "data"; any other shape, and any exception, gives null.
     */
    fun <T : com.apollographql.apollo.api.GraphqlFragment> fromJson(mapper: com.apollographql.apollo.api.ResponseFieldMapper<T>, raw: String?): T? {

        if (raw == null) {
            return null
        }

        val source = Buffer().writeUtf8(raw)

        var jsonReader: b.b.a.m.l.b_2? = null
        try {

            jsonReader = b.b.a.m.l.b_2(source)

            jsonReader.L()

            val token = b.b.a.m.l.a_2.c(jsonReader)



            if (token.b() && b.b.a.m.l.a_2.c(jsonReader).j() == "data") {
                val result = token.k(true) { responseReader ->

                    val data = mapper.map(
                        b.b.a.m.m.a_2(
                            b.b.a.h.i.a,
                            responseReader.q(),
                            b.b.a.m.j.c_2(),
                            d_2(customTypeAdapters),
                            b.b.a.m.h.a.g_2.a))

                    data
                }
                return result
            } else {
                return null
            }

        } catch (e: Exception) {

        } finally {
            // Runs on every path, including early returns; jsonReader is still null if
            // constructing the reader threw, hence the ?. call.
            jsonReader?.close()
        }

        return null
    }

    /**
     * Checks only that a token string is stored, not whether it has expired.
     */
    fun hasAccessToken(): Boolean {
        return accessToken != null
    }









}
