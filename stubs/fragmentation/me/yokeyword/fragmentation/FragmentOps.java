// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry here serves. Own
// small code written from the app's calls: the fragment transactions shared by activity and fragment.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

final class FragmentOps {
    private FragmentOps() {
    }

    /** Adds all to the container, tagged by class name, and hides all but the one at showPosition. */
    static void loadMultiple(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null && hide != show) ft.hide((Fragment) hide);
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        Fragment f = fm.findFragmentByTag(cls.getName());
        if (cls.isInstance(f)) return (T) f;
        for (Fragment each : fm.getFragments()) {
            if (cls.isInstance(each)) return (T) each;
        }
        return null;
    }

    /** Offers the press to the shown fragments, innermost first; true when one used it. */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f == null || !f.isAdded() || f.isHidden() || !f.getUserVisibleHint()) continue;
            if (dispatchBack(f.getChildFragmentManager())) return true;
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) return true;
        }
        return false;
    }
}
