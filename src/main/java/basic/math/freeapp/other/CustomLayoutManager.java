package basic.math.freeapp.other;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list layout; HomeTAB overrides canScrollVertically on it.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    /**
     * Keeps LinearLayoutManager's default vertical orientation and adds no behaviour of its own.
     */
    public CustomLayoutManager(Context context) {
        super(context);
    }
}
