/*
 * Holds two child pages, an OutInviteFragment and an InInviteFragment, in a NoScrollViewPager, and
 * switches between them with a two-button radio group. The pages are created once in onCreate, but
 * the listener and the adapter are only attached in onFirstVisible, after the views are bound.
 * When the checked button changes, the selected label turns white, the other turns black, and the
 * pager jumps to the matching page without animation.
 */
package com.talvolin.yyd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.talvolin.yyd.R;
import com.talvolin.yyd.base.BaseFragment;
import com.talvolin.yyd.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 约裁约赛
 */

public class ConventionMatchFragment extends BaseFragment {
    @BindView(R.id.rb_out)
    RadioButton mRbOut;
    @BindView(R.id.rb_in)
    RadioButton mRbIn;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;

    /**
     * The page index comes from list order: index 0 is the out page picked by rb_out, and index 1
     * is the in page picked by rb_in. The adapter's count reads this list's size.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The add order must match the radio ids handled in the listener below, or the buttons
        // would open the wrong pages.
        fragments.add(new OutInviteFragment());
        fragments.add(new InInviteFragment());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_convention_match, null);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        // This runs before the listener is attached, so it only checks the button. It does not
        // recolor the labels or move the pager, which is why page 0 is selected explicitly at the
        // end.
        mRbOut.setChecked(true);

        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_out){
                    mRbOut.setTextColor(getResources().getColor(R.color.white));
                    mRbIn.setTextColor(getResources().getColor(R.color.black));
                    mViewpager.setCurrentItem(0, false);
                } else if (i == R.id.rb_in){
                    mRbIn.setTextColor(getResources().getColor(R.color.white));
                    mRbOut.setTextColor(getResources().getColor(R.color.black));
                    mViewpager.setCurrentItem(1, false);
                }
            }
        });

        // The child fragment manager is used because the pages are nested inside this fragment.
        // Returning POSITION_NONE from getItemPosition makes a data-set change rebuild every page
        // instead of keeping the existing ones.
        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            public BaseFragment getFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        // Selects page 0 directly, because the initial check above fired no listener.
        mViewpager.setCurrentItem(0, false);
    }
}
