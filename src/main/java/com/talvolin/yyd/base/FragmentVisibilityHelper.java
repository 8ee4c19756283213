/*
 * Bridges a fragment's lifecycle and user-visible hint to a VisibilityListener, and pushes
 * visibility changes down to child fragments. The host fragment calls onFragmentResume,
 * onFragmentVisible and onFragmentInvisible from its lifecycle, and dispatchVisibilityChanged when
 * its own visibility flips. All three lifecycle hooks act only while getUserVisibleHint is true.
 * Children take part only if they implement VisibilityListener, and each dispatch reaches only the
 * direct children returned by the child fragment manager.
 */
package com.talvolin.yyd.base;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import java.util.List;

@SuppressLint("LongLogTag")
public class FragmentVisibilityHelper {
    private Fragment fragment;
    private VisibilityListener listener;
    private String tag;

    /**
     * Read and written only through isLoaded and setLoaded; nothing else in this helper changes
     * it.
     */
    private boolean loaded;

    public FragmentVisibilityHelper(Fragment fragment, VisibilityListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        this.tag = null;
    }

    /**
     * A fragment marked visible inside a parent that is not marked visible is reported with
     * onVisibleChanged(true) and its pending load is cleared. True is the same flag
     * dispatchVisibilityChanged passes when it hides a child.
     */
    public void onFragmentResume() {
        if (fragment.getUserVisibleHint()) {
            Fragment parentFragment = fragment.getParentFragment();
            //如果当前fragment的父fragment还不可见，则直接禁止当前fragment可见
            if (parentFragment != null && !parentFragment.getUserVisibleHint()) {
                listener.onVisibleChanged(true);
                listener.setPendingLoad(false);
                return;
            }
        }
    }

    /**
     * This is a lifecycle-driven report, so fromLifecycle is true here. dispatchVisibilityChanged
     * passes false instead.
     */
    public void onFragmentVisible() {
        if (fragment.getUserVisibleHint()) {
            listener.onLazyVisible(true, true);
        }
    }

    public void onFragmentInvisible() {
        if (fragment.getUserVisibleHint()) {
            listener.onLazyVisible(false, true);
        }
    }

    /**
     * Reports the new state to this fragment's listener only once the fragment is resumed. Then,
     * while attached to an activity, it walks the direct child fragments. The flag given to a
     * child's onVisibleChanged is the opposite of its new state: false when revealing it, true
     * when hiding it.
     */
    public void dispatchVisibilityChanged(boolean isVisible) {
        //刷新还在Fragment最上面的Fragment是否可见
        if (fragment.isResumed()) {//UI未显示时不刷新
            listener.onLazyVisible(isVisible, false);
        }
        if (fragment.getActivity() != null) {
            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
            // Only children whose needsReload returns true are restored; each gets
            // onVisibleChanged(false) before its hint goes back to true, and the others are left
            // untouched.
            if (isVisible) {
                //如果当前Fragment是可见状态，需要判断被嵌套的那些子Fragment是否需要刷新可见状态
                if (fragments != null && fragments.size() > 0) {
                    for (Fragment childFragment : fragments) {
                        if (childFragment instanceof VisibilityListener) {
                            VisibilityListener tmp = (VisibilityListener) childFragment;
                            //此时在隐藏时显示当前Fragment时被隐藏的Fragment
                            if (tmp.needsReload()) {
                                tmp.onVisibleChanged(false);
                                childFragment.setUserVisibleHint(true);
                            }
                        }
                    }
                }
            } else {
                //如果当前Fragment是不可见状态，为了保持内存中所有被嵌套的Fragment的UserVisibleHint都未false
                //需将所有被嵌套在当前fragment的子fragment是否需要刷新可见状态
                if (fragments != null && fragments.size() > 0) {
                    for (Fragment childFragment : fragments) {
                        if (childFragment instanceof VisibilityListener) {
                            VisibilityListener tmp = (VisibilityListener) childFragment;
                            //此时被隐藏包的子Fragment，当前处于显示状态，需要调用该Fragment对应的onVisibleChanged(true)方法
                            if (childFragment.getUserVisibleHint()) {
                                tmp.onVisibleChanged(true);
                                childFragment.setUserVisibleHint(false);
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }


    /**
     * Implemented by fragments that use this helper; dispatchVisibilityChanged reaches only
     * children that implement it.
     */
    public interface VisibilityListener {
        // Fragment显示和隐藏的回调
        void onVisibleChanged(boolean visible);

        void onLazyVisible(boolean visible, boolean fromLifecycle);

        // 父Fragment重新可见时，是否需要恢复该子Fragment的可见状态
        boolean needsReload();

        // 是否需要加载数据
        void setPendingLoad(boolean load);
    }
}
