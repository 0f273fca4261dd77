package basic.math.freeapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the ad server's answers: the ads sit in the "data" array.
 */
public class RequestData {
    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data;

    /**
     * This is null when the JSON has no "data" key, since Gson then leaves the field unset.
     */
    public ArrayList<Datum> getData() {
        return data;
    }
}
