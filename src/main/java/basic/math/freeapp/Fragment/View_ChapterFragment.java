/*
 * Shows one chapter by inflating fragment_view_chapter and copying two strings from its arguments
 * bundle into the title and description text views.
 */
package basic.math.freeapp.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import basic.math.freeapp.R;
import basic.math.freeapp.other.Keys;

/**
 * One chapter: the title and description that HomeTAB puts into its arguments.
 */
public class View_ChapterFragment extends Fragment {

    /**
     * The framework recreates fragments through a public no-argument constructor, so the chapter's
     * data has to travel in the arguments bundle rather than in constructor parameters.
     */
    public View_ChapterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_chapter, container, false);
        TextView txt_title = view.findViewById(R.id.view_chapter_title);
        TextView txt_desc = view.findViewById(R.id.view_chapter_desc);
        // The arguments must be set before the view is created, because getArguments() is null
        // otherwise; a key that is absent yields null from getString.
        txt_title.setText(getArguments().getString(Keys.CHAPTER_TITLE));
        txt_desc.setText(getArguments().getString(Keys.CHAPTER_DESC));
        return view;
    }
}
