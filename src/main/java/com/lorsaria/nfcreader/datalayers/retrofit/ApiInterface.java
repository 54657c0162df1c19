/*
 * Retrofit declaration of a GET to /app/getAds that sends the appKey query parameter and returns a
 * Call of AdDataResponse.
 */
package com.lorsaria.nfcreader.datalayers.retrofit;

import com.common.module.model.AdDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);
}
