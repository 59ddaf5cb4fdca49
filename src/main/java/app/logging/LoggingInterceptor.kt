package app.logging

import app.preferences.PreferenceStore
import app.repository.impl.UserRepositoryImpl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the member's stored token, read anew for each request, as "Authorization: Bearer <token>".
 * Without a stored token the request goes out unchanged.
 */
class LoggingInterceptor(private val dataStorage: PreferenceStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = dataStorage.get(UserRepositoryImpl.KEY_USER_TOKEN, String::class)
        val request = if (token.isNullOrEmpty()) chain.request() else
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        return chain.proceed(request)
    }
}
