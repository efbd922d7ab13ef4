package unnamed;

/**
 * A screen pushed over a tab through BaseFragment.openFragment.
 */
public abstract class FragmentContent extends BaseFragment {
}
