package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welnera.playtube.R;

/**
 * Base of the screens pushed over a tab: their toolbar has a back arrow.
 */
public abstract class BaseBackFragment extends FragmentContent {

    /** A back arrow that goes back to the screen below. */
    protected void initToolbarNav(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }
}
