/*
 * Hands out the Retrofit service instances, each built by ApiClient.create on first access through
 * a Kotlin lazy. The default lazy mode is synchronized, so one instance per delegate exists even
 * under concurrent first calls. Many accessors are aliases: a function, a property or both return
 * the same backing instance. Some return the Lazy itself, so those callers must read .value. The
 * function apiService() returns CommonApi while the property apiService returns SessionApi; call
 * syntax picks which.
 */
package app.remote

import com.torvevel.babyfriend.core.network.ApiClient

/** The Retrofit services of the back end, each created once from ApiClient on first use. */
object ServiceLocator {
    private val points by lazy { ApiClient.create(PointsApi::class.java) }
    private val adoption by lazy { ApiClient.create(AdoptionApi::class.java) }
    private val remind by lazy { ApiClient.create(RemindApi::class.java) }
    private val items by lazy { ApiClient.create(ItemApi::class.java) }
    private val users by lazy { ApiClient.create(UserApi::class.java) }
    private val accounts by lazy { ApiClient.create(AccountApi::class.java) }
    private val common by lazy { ApiClient.create(CommonApi::class.java) }
    private val remote by lazy { ApiClient.create(RemoteService::class.java) }
    private val sessions by lazy { ApiClient.create(SessionApi::class.java) }
    private val second by lazy { ApiClient.create(app.remote.ApiService2::class.java) }
    private val system by lazy { ApiClient.create(SystemApi::class.java) }
    private val submits by lazy { ApiClient.create(SubmitApi::class.java) }
    private val works by lazy { ApiClient.create(WorkService::class.java) }
    private val pets by lazy { ApiClient.create(PetApi::class.java) }

    fun pointsApi(): PointsApi = points
    fun adoptionApi(): AdoptionApi = adoption
    /**
     * Property and function give the same cached AdoptionApi; remindApi and remind() below do
     * likewise.
     */
    val adoptionApi: AdoptionApi get() = adoption
    fun remindApi(): RemindApi = remind
    val remindApi: RemindApi get() = remind
    fun remind(): RemindApi = remind
    fun itemApi(): ItemApi = items
    val activityRecordApi: ActivityRecordApi by lazy { ApiClient.create(ActivityRecordApi::class.java) }
    val recordApi: RecordApi by lazy { ApiClient.create(RecordApi::class.java) }
    /**
     * Exposed as the Lazy itself, so nothing is created until a caller reads .value; profileApi
     * works the same way.
     */
    val questionnaireApi: Lazy<QuestionnaireApi> = lazy { ApiClient.create(QuestionnaireApi::class.java) }
    val profileApi: Lazy<ProfileApi> = lazy { ApiClient.create(ProfileApi::class.java) }
    fun userApi(): UserApi = users
    val orderApi: OrderApi by lazy { ApiClient.create(OrderApi::class.java) }
    fun api(): AccountApi = accounts

    fun apiService(): CommonApi = common
    val apiService: SessionApi get() = sessions
    val service: SessionApi get() = sessions
    fun remoteService(): RemoteService = remote
    fun apiService2(): app.remote.ApiService2 = second
    val apiService2: app.remote.ApiService2 get() = second
    fun systemApi(): SystemApi = system
    /**
     * PhoneApi and RApi wrap the same system delegate, so reading either value creates or returns
     * the one SystemApi instance.
     */
    val PhoneApi: Lazy<SystemApi> = lazy { system }
    val RApi: Lazy<SystemApi> = lazy { system }
    val altApi: SubmitApi get() = submits
    fun submitService(): SubmitApi = submits
    val keyService: Lazy<KeyApi> = lazy { ApiClient.create(KeyApi::class.java) }
    /**
     * A getter returning the keyService object, so both names share one Lazy and one KeyApi;
     * vendorServiceLazy and chatApi follow the same pattern.
     */
    val keyServiceLazy: Lazy<KeyApi> get() = keyService
    val vendorApi: Lazy<VendorApi> = lazy { ApiClient.create(VendorApi::class.java) }
    val vendorServiceLazy: Lazy<VendorApi> get() = vendorApi
    val petApi: PetApi get() = pets
    val petCareApi: PetApi get() = pets
    fun workService(): WorkService = works
    val remoteApi: Lazy<TrackApi> = lazy { ApiClient.create(TrackApi::class.java) }
    val chatApi: Lazy<TrackApi> get() = remoteApi
}
