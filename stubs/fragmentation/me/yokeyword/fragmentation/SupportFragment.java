// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry here serves. Own
// small code written from the app's calls: an androidx Fragment with child transactions and
// onLazyInitView, run once when the fragment is first shown to the user.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private Bundle savedState;
    private boolean lazyDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    /** Runs once, the first time the fragment is resumed and shown (itself and its parents). */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLazy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) checkLazy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) checkLazy();
    }

    private boolean shown() {
        if (!isResumed()) return false;
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) return false;
        }
        return true;
    }

    private void checkLazy() {
        if (!shown()) return;
        if (!lazyDone) {
            lazyDone = true;
            onLazyInitView(savedState);
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).checkLazy();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentOps.loadMultiple(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentOps.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /** Looks among this fragment's children, then among the fragments beside it. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        T found = FragmentOps.find(getChildFragmentManager(), fragmentClass);
        if (found == null && getFragmentManager() != null) found = FragmentOps.find(getFragmentManager(), fragmentClass);
        return found;
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentOps.find(getChildFragmentManager(), fragmentClass);
    }
}
