/*
 * Supplies four Retrofit API interfaces to the graph; whenever an injection site needs one, the
 * matching provider receives NetworkManager from the graph and builds the interface from it.
 */
package com.lorsania.mendel.dagger.modules

import com.lorsania.mendel.managers.NetworkManager
import com.lorsania.mendel.repo.api.authentication.ILoginApi
import com.lorsania.mendel.repo.api.authentication.ISignUpApi
import com.lorsania.mendel.repo.api.notification.INotificationApi
import com.lorsania.mendel.repo.api.webapp.IWebAppApi

import dagger.Module
import dagger.Provides

/**
 * Providers are unscoped, so create() runs again for every injection. Each API interface is built
 * from networkManager.getRetrofitMendel().
 */
@Module
class NetworkModule {

    @Provides
    fun loginApi(networkManager: NetworkManager): ILoginApi {
        // Retrofit.create returns a runtime proxy that turns interface method calls into HTTP
        // requests using the base URL, client and converters configured on that Retrofit instance.
        return networkManager.getRetrofitMendel().create(ILoginApi::class.java)
    }

    @Provides
    fun signUpApi(networkManager: NetworkManager): ISignUpApi {
        return networkManager.getRetrofitMendel().create(ISignUpApi::class.java)
    }

    @Provides
    fun webAppApi(networkManager: NetworkManager): IWebAppApi {
        return networkManager.getRetrofitMendel().create(IWebAppApi::class.java)
    }

    @Provides
    fun notificationApi(networkManager: NetworkManager): INotificationApi {
        return networkManager.getRetrofitMendel().create(INotificationApi::class.java)
    }
}
