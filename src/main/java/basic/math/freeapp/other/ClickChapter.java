/*
 * Callback taking a clicked item's position and the view that was clicked.
 */
package basic.math.freeapp.other;

import android.view.View;

public interface ClickChapter {
    void viewChapter(int position, View view);
}
