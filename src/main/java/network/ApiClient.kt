/*
 * Declares the API's GET calls, which Retrofit implements in create.
 */
package network

import android.content.Context
import com.renvivel.vpn.data.models.Server
import com.renvivel.vpn.data.models.Setting
import config.AppConfig
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/** The app's API server, at the address that AppConfig names. */
interface ApiClient {
    @GET("servers")
    suspend fun getServers(): Response<List<Server>>

    /** The address the device is seen at before the VPN is up. */
    @GET("ip")
    suspend fun getIp(): Response<Setting>

    @GET("profile/{id}")
    suspend fun fetchProfile(@Path("id") id: Int): Response<String>

    companion object {
        // Builds a new client on each call, reading configPrimary then, so a change reaches only
        // clients built later. The scalars converter is added first so fetchProfile's String body
        // comes back as plain text; other types fall through to Gson.
        fun create(context: Context): ApiClient = Retrofit.Builder()
            .baseUrl(AppConfig.configPrimary)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiClient::class.java)
    }
}
