/*
 * Wires the app-wide object graph. Each field holds a Provider from SwitchingProviders.create
 * keyed by an integer id, and the nested SwitchingProvider.get builds the object for an id by
 * pulling its dependencies through the other fields. Data flows from the Application (via
 * applicationModule) into UserDataStore and AuthInterceptor, then the interceptors into an
 * OkHttpClient. That client plus a Gson converter feed two Retrofit instances with different base
 * URLs, each Retrofit yields API interfaces, and each API feeds a repository. get reads the fields
 * when it runs, so every field must be assigned before any get call.
 */
package app.di;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import api.AuthApi;
import api.CommentApi;
import api.LivesApi;
import api.NewsFeedApi;
import api.NotificationApi;
import api.ScheduleApi;
import api.SettingApi;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import auth.AuthRepository;

import com.app.wesports.app.WeSportsApplication;
import com.app.wesports.datastore.UserDataStore;
import com.app.wesports.network.interceptor.AuthInterceptor;
import com.app.wesports.repository.auth.AuthRepositoryImpl;
import com.app.wesports.repository.lives.LivesRepositoryImpl;
import com.app.wesports.repository.notification.NotificationRepositoryImpl;
import com.app.wesports.repository.post.NewsFeedRepositoryImpl;
import com.app.wesports.repository.schedule.ScheduleRepositoryImpl;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import dispatchers.CoroutineDispatcherProvider;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import lives.LivesRepository;

import r8.CrashlyticsHelper;

import newsfeed.NewsFeedRepository;

import notifications.NotificationRepository;

import okhttp3.logging.HttpLoggingInterceptor;

import schedule.ScheduleRepository;

import settings.SettingRepository;
import settings.SettingRepositoryImpl;

import switching.SwitchingProviders;

public final class SingletonComponentImpl extends SingletonComponentBase {

    public Provider<AuthApi> authService;

    public Provider<AuthRepository> authRepository;

    public Provider<Gson> gson;

    public Provider<GsonConverterFactory> gsonConverterFactory;

    /**
     * Comment API built on secondaryRetrofit (case 10), so its calls go to SOCKET_BASE_URL rather
     * than API_BASE_URL.
     */
    public Provider<CommentApi> socketService;

    public Provider<NewsFeedRepository> newsFeedRepository;

    public final SingletonComponentImpl selfComponent = this;

    public Provider<AuthInterceptor> authInterceptor;

    public Provider<SettingApi> settingService;

    /**
     * Second Retrofit with the same client and converter as retrofit but SOCKET_BASE_URL as base;
     * only the CommentApi case reads it.
     */
    public Provider<Retrofit> secondaryRetrofit;

    public Provider<ScheduleRepository> scheduleRepository;

    public Provider<NotificationApi> notificationService;

    public Provider<NewsFeedApi> newsFeedService;

    /**
     * Source of the Application handed to UserDataStore, AuthInterceptor and the logging-level
     * check.
     */
    public final ApplicationContextModule applicationModule;

    public Provider<Retrofit> retrofit;

    public Provider<OkHttpClient> okHttpClient;

    /**
     * ActivityComponentImpl reads this provider when injecting MainActivity.
     */
    public Provider<CoroutineDispatcherProvider> dispatcherProvider;

    public Provider<NotificationRepository> notificationRepository;

    public Provider<ScheduleApi> scheduleService;

    public Provider<HttpLoggingInterceptor> loggingInterceptor;

    public Provider<LivesApi> livesApiService;

    public Provider<SettingRepository> settingRepository;

    public Provider<UserDataStore> userDataStore;

    public Provider<LivesRepository> livesRepository;

    public SingletonComponentImpl(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        // The ids use the same numbering as the cases in SwitchingProvider.get. Each provider is
        // assigned after the ones its case reads: okHttpClient (4) comes after authInterceptor (5)
        // and loggingInterceptor (7), and retrofit (3) after okHttpClient and
        // gsonConverterFactory.
        dispatcherProvider = SwitchingProviders.create(this, 0);
        userDataStore = SwitchingProviders.create(this, 6);
        authInterceptor = SwitchingProviders.create(this, 5);
        loggingInterceptor = SwitchingProviders.create(this, 7);
        okHttpClient = SwitchingProviders.create(this, 4);
        gson = SwitchingProviders.create(this, 9);
        gsonConverterFactory = SwitchingProviders.create(this, 8);
        retrofit = SwitchingProviders.create(this, 3);
        livesApiService = SwitchingProviders.create(this, 2);
        secondaryRetrofit = SwitchingProviders.create(this, 11);
        socketService = SwitchingProviders.create(this, 10);
        livesRepository = SwitchingProviders.create(this, 1);
        authService = SwitchingProviders.create(this, 13);
        authRepository = SwitchingProviders.create(this, 12);
        settingService = SwitchingProviders.create(this, 15);
        settingRepository = SwitchingProviders.create(this, 14);
        newsFeedService = SwitchingProviders.create(this, 17);
        newsFeedRepository = SwitchingProviders.create(this, 16);
        notificationService = SwitchingProviders.create(this, 19);
        notificationRepository = SwitchingProviders.create(this, 18);
        scheduleService = SwitchingProviders.create(this, 21);
        scheduleRepository = SwitchingProviders.create(this, 20);
    }

    @Override
    public void attach() {
    }

    @Override
    public app.di.ServiceComponentBuilder newServiceComponentBuilder() {
        return new ServiceComponentBuilder(selfComponent);
    }

    /** Creates the binding selected by the provider id. */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final SingletonComponentImpl singletonComponent;

        /**
         * Selects the case in get. Values outside 0 to 21 end in an AssertionError carrying the
         * id.
         */
        public final int providerId;

        public SwitchingProvider(SingletonComponentImpl singletonComponent, int providerId) {
            this.singletonComponent = singletonComponent;
            this.providerId = providerId;
        }

        @Override
        public T get() {
            // get keeps no cache: each call builds a new object and asks the component's providers
            // for its dependencies. Whether two repositories share one Retrofit therefore depends
            // on what those providers return.
            switch (providerId) {
                case 0:
                    return (T) new CoroutineDispatcherProvider();
                case 1: {
                    // Needs APIs from two different Retrofit instances: lives endpoints under
                    // API_BASE_URL and comments under SOCKET_BASE_URL.
                    LivesApi livesService = singletonComponent.livesApiService.get();
                    CommentApi socketService = singletonComponent.socketService.get();
                    // checkNotNullParameter throws, naming the given parameter, if a dependency is
                    // null; the constructor is never reached in that case.
                    Intrinsics.checkNotNullParameter(livesService, "livesService");
                    Intrinsics.checkNotNullParameter(socketService, "socketService");
                    return (T) new LivesRepositoryImpl(livesService, socketService);
                }
                case 2: {
                    Retrofit retrofit = singletonComponent.retrofit.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    // Retrofit.create returns a proxy implementing the interface. The same create
                    // and requireNonNull pattern repeats for AuthApi, SettingApi, NewsFeedApi,
                    // NotificationApi and ScheduleApi in cases 13, 15, 17, 19 and 21, all on the
                    // main retrofit.
                    LivesApi livesApi = retrofit.create(LivesApi.class);
                    // Throws NullPointerException with this message if create returned null.
                    Objects.requireNonNull(livesApi, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) livesApi;
                }
                case 3: {
                    OkHttpClient client = singletonComponent.okHttpClient.get();
                    GsonConverterFactory converterFactory = singletonComponent.gsonConverterFactory.get();
                    Intrinsics.checkNotNullParameter(client, "client");
                    Intrinsics.checkNotNullParameter(converterFactory, "gsonConverterFactory");
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Base URL for every API except CommentApi. Retrofit.Builder.build throws
                    // IllegalStateException when no base URL has been set.
                    builder.baseUrl(WeSportsApplication.API_BASE_URL);
                    builder.client(client);
                    builder.addConverterFactory(converterFactory);
                    return (T) builder.build();
                }
                case 4: {
                    AuthInterceptor authInterceptor = singletonComponent.authInterceptor.get();
                    HttpLoggingInterceptor loggingInterceptor = singletonComponent.loggingInterceptor.get();
                    Intrinsics.checkNotNullParameter(authInterceptor, "authInterceptor");
                    Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(unit, "unit");
                    // Connect and read each time out after 30 seconds; the write timeout keeps the
                    // OkHttp default.
                    builder.connectTimeout(30L, unit);
                    builder.readTimeout(30L, unit);
                    // Application interceptors run in the order added, so the logging interceptor
                    // sees each request after AuthInterceptor has handled it.
                    builder.addInterceptor(authInterceptor);
                    builder.addInterceptor(loggingInterceptor);
                    // Same as builder.build(). Both Retrofit cases obtain their client through the
                    // okHttpClient provider.
                    return (T) new OkHttpClient(builder);
                }
                case 5: {
                    // AuthInterceptor gets the Application and a UserDataStore from the
                    // userDataStore provider (case 6, built from the same Application).
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
                    UserDataStore store = singletonComponent.userDataStore.get();
                    Intrinsics.checkNotNullParameter(store, "userDataStore");
                    return (T) new AuthInterceptor(application, store);
                }
                case 6: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
                    return (T) new UserDataStore(application);
                }
                case 7: {
                    CrashlyticsHelper logger = CrashlyticsHelper.DEFAULT_INSTANCE;
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
                    // FLAG_DEBUGGABLE is set in debuggable builds. Those log full request and
                    // response bodies (BODY); all other builds log nothing (NONE).
                    boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                    return (T) interceptor;
                }
                case 8: {
                    Gson gson = singletonComponent.gson.get();
                    Intrinsics.checkNotNullParameter(gson, "gson");
                    // Both Retrofit cases take their converter from here, so JSON is read and
                    // written with the Gson from case 9.
                    return (T) GsonConverterFactory.create(gson);
                }
                case 9: {
                    // LongSerializationPolicy.DEFAULT writes long fields as JSON numbers. IDENTITY
                    // uses Java field names unchanged as JSON keys, so server keys must equal
                    // field names unless a field says otherwise.
                    LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
                    FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
                    // Numbers read into Object-typed fields become Double. Numbers read into
                    // Number-typed fields become a lazily parsed number, converted only when used.
                    ToNumberPolicy objectPolicy = ToNumberPolicy.DOUBLE;
                    ToNumberPolicy numberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
                    return (T) new GsonBuilder().setLongSerializationPolicy(longPolicy).setFieldNamingPolicy(namingPolicy)
                            .setObjectToNumberStrategy(objectPolicy).setNumberToNumberStrategy(numberPolicy).create();
                }
                case 10: {
                    Retrofit retrofit = singletonComponent.secondaryRetrofit.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    CommentApi commentApi = retrofit.create(CommentApi.class);
                    // CommentApi is the only API created on secondaryRetrofit.
                    Objects.requireNonNull(commentApi, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) commentApi;
                }
                case 11: {
                    OkHttpClient client = singletonComponent.okHttpClient.get();
                    GsonConverterFactory converterFactory = singletonComponent.gsonConverterFactory.get();
                    Intrinsics.checkNotNullParameter(client, "client");
                    Intrinsics.checkNotNullParameter(converterFactory, "gsonConverterFactory");
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Same client and converter as case 3; only the base URL differs.
                    builder.baseUrl(WeSportsApplication.SOCKET_BASE_URL);
                    builder.client(client);
                    builder.addConverterFactory(converterFactory);
                    return (T) builder.build();
                }
                case 12: {
                    // Repository cases 12, 14, 16, 18 and 20 each wrap the API built by the next
                    // odd case, for example 12 wraps the AuthApi from 13.
                    AuthApi authApi = singletonComponent.authService.get();
                    Intrinsics.checkNotNullParameter(authApi, "authService");
                    return (T) new AuthRepositoryImpl(authApi);
                }
                case 13: {
                    Retrofit retrofit = singletonComponent.retrofit.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    AuthApi authApi = retrofit.create(AuthApi.class);
                    Objects.requireNonNull(authApi, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) authApi;
                }
                case 14: {
                    SettingApi settingApi = singletonComponent.settingService.get();
                    Intrinsics.checkNotNullParameter(settingApi, "settingService");
                    return (T) new SettingRepositoryImpl(settingApi);
                }
                case 15: {
                    Retrofit retrofit = singletonComponent.retrofit.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    SettingApi settingApi = retrofit.create(SettingApi.class);
                    Objects.requireNonNull(settingApi, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) settingApi;
                }
                case 16: {
                    NewsFeedApi newsFeedApi = singletonComponent.newsFeedService.get();
                    Intrinsics.checkNotNullParameter(newsFeedApi, "newsFeedService");
                    return (T) new NewsFeedRepositoryImpl(newsFeedApi);
                }
                case 17: {
                    Retrofit retrofit = singletonComponent.retrofit.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    NewsFeedApi newsFeedApi = retrofit.create(NewsFeedApi.class);
                    Objects.requireNonNull(newsFeedApi, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) newsFeedApi;
                }
                case 18: {
                    NotificationApi notificationApi = singletonComponent.notificationService.get();
                    Intrinsics.checkNotNullParameter(notificationApi, "notificationService");
                    return (T) new NotificationRepositoryImpl(notificationApi);
                }
                case 19: {
                    Retrofit retrofit = singletonComponent.retrofit.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    NotificationApi notificationApi = retrofit.create(NotificationApi.class);
                    Objects.requireNonNull(notificationApi, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) notificationApi;
                }
                case 20: {
                    ScheduleApi scheduleApi = singletonComponent.scheduleService.get();
                    Intrinsics.checkNotNullParameter(scheduleApi, "scheduleService");
                    return (T) new ScheduleRepositoryImpl(scheduleApi);
                }
                case 21: {
                    Retrofit retrofit = singletonComponent.retrofit.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    ScheduleApi scheduleApi = retrofit.create(ScheduleApi.class);
                    Objects.requireNonNull(scheduleApi, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) scheduleApi;
                }
                default: {
                    // Any id without a case, such as 22 or -1, fails here instead of returning
                    // null.
                    throw new AssertionError(providerId);
                }
            }
        }
    }
}
