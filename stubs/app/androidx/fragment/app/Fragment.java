/*
 * Stand-in for androidx's Fragment, which is served only as an Android library archive: empty, it
 * is here as the superclass of libGDX's AndroidFragmentApplication, which this app never creates.
 */
package androidx.fragment.app;

public class Fragment {
}
