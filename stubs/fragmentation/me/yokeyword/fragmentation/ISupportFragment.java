// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry here serves. Own
// small code written from the app's calls: what the activity needs of its fragments.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** True when the fragment used the back press. */
    boolean onBackPressedSupport();
}
