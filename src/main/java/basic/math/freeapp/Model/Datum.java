/*
 * Gson data model for one ad entry, mapping snake_case JSON keys onto fields through
 * @SerializedName, with plain getters and setters.
 */
package basic.math.freeapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {
    @SerializedName("ad_id")
    @Expose
    private Integer adId;
    @SerializedName("ad_req_id")
    @Expose
    private Integer adReqId;
    @SerializedName("ad_title")
    @Expose
    private String adTitle;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String, a
     * number, a map or a list.
     */
    @SerializedName("ad_desc")
    @Expose
    private Object adDesc;
    @SerializedName("ad_poster_path")
    @Expose
    private String adPosterPath;
    @SerializedName("redirect_type")
    @Expose
    private String redirectType;
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;


    /**
     * Getters return the stored values as they are, and null for any key absent from the JSON.
     */
    public Integer getAdId() {
        return adId;
    }

    public void setAdId(Integer adId) {
        this.adId = adId;
    }

    public Integer getAdReqId() {
        return adReqId;
    }

    public void setAdReqId(Integer adReqId) {
        this.adReqId = adReqId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public Object getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(Object adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdPosterPath() {
        return adPosterPath;
    }

    public void setAdPosterPath(String adPosterPath) {
        this.adPosterPath = adPosterPath;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

}
