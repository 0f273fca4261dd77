package basic.math.freeapp.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import basic.math.freeapp.R;

/**
 * The main screen's body: the Home tab (HomeTAB) and the More Apps tab (ListTAB) in a ViewPager.
 */
public class HomeFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor, because the framework re-creates them by
     * reflection when restoring state.
     */
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ViewPager viewPager = view.findViewById(R.id.home_pager);
        // The tabs are children of this fragment, so HomeTAB's chapter goes on this manager's back
        // stack; MainActivity makes this fragment the primary navigation fragment for Back.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gives ListTAB, so getCount must stay 2.
                return position == 0 ? new HomeTAB() : new ListTAB();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Home" : "More Apps";
            }
        });
        return view;
    }
}
