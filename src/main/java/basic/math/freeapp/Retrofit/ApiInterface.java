/*
 * Retrofit service declaring two form-encoded POST calls, an ad request and a click-status report,
 * both parsed into RequestData.
 */
package basic.math.freeapp.Retrofit;

import basic.math.freeapp.Model.RequestData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Paths resolve against the Retrofit base URL, and fields travel in the request body as
     * key=value pairs.
     */
    @FormUrlEncoded
    @POST("request")
    Call<RequestData> getData(@Field("campaign_id") String campaign_id,
                              @Field("ad_type") String ad_type,
                              @Field("num_ads") String num_ads);

    @FormUrlEncoded
    @POST("click-status")
    Call<RequestData> requestClick_status(@Field("ad_req_id") int ad_req_id,
                                     @Field("click_status") int  click_status);
}
