/*
 * Retrofit description of the account HTTP endpoints that LoginManager calls. Every method is a
 * suspending POST whose reply is wrapped in a Result2 around a Response. The payload type tells
 * what comes back: LoginResult for login, register and token refresh; Any where only success
 * matters; a String for the bound phone; a Boolean for the block check; and a list of Country for
 * the country list.
 */
package com.lanlatix.alrivio.account.login.manager

import app.socket.Response
import com.lanlatix.alrivio.account.login.data.LoginResult
import country.Country
import retrofit2.http.Body
import retrofit2.http.POST
import app.settings.Result2 as Result

/**
 * Account endpoints under `/api/account/`; each body is the JSON of its request class.
 */
interface LoginHttpService {

    @POST("account/thirdLogin")
    suspend fun thirdLogin(@Body req: ThirdLoginReq): Result<Response<LoginResult>>

    @POST("account/phoneLogin")
    suspend fun phonePasswordLogin(@Body req: PhoneLoginReq): Result<Response<LoginResult>>

    @POST("account/phoneRegister")
    suspend fun phoneVerifyCodeRegister(@Body req: PhoneLoginReq): Result<Response<LoginResult>>

    /**
     * These phone endpoints share the single PhoneReq body, and each caller fills only some of its
     * fields.
     */
    @POST("account/getVerifyCode")
    suspend fun getVerifyCode(@Body req: PhoneReq): Result<Response<Any>>

    @POST("account/checkVerifyCode")
    suspend fun checkVerifyCode(@Body req: PhoneReq): Result<Response<Any>>

    @POST("account/checkPassword")
    suspend fun checkPassword(@Body req: PhoneReq): Result<Response<Any>>

    @POST("account/checkPhoneRegistered")
    suspend fun checkPhoneRegistered(@Body req: PhoneReq): Result<Response<Any>>

    @POST("account/bindPhone")
    suspend fun bindPhone(@Body req: PhoneReq): Result<Response<Any>>

    @POST("account/setPassword")
    suspend fun setPassword(@Body req: PhoneReq): Result<Response<Any>>

    @POST("account/updatePassword")
    suspend fun updatePassword(@Body req: PhoneReq): Result<Response<Any>>

    @POST("account/getBindPhone")
    suspend fun getBindPhone(@Body req: PhoneReq): Result<Response<String>>

    @POST("account/refreshToken")
    suspend fun refreshToken(@Body req: RefreshTokenReq): Result<Response<LoginResult>>

    /**
     * This is the only call without a body.
     */
    @POST("account/deleteAccount")
    suspend fun deleteAccount(): Result<Response<Any>>

    @POST("account/isUserBlocked")
    suspend fun isUserBlocked(@Body req: UserBlockedReq): Result<Response<Boolean>>

    @POST("country/list")
    suspend fun getCountries(@Body req: CountryListReq): Result<Response<List<Country>>>
}
