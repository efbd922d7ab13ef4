package unnamed;

/**
 * A tab screen built from one layout.
 */
public abstract class BaseLayoutFragment extends BaseFragment {
    public abstract int getLayoutResId();
}
