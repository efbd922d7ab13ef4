package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The app's row holder. Subclasses bind their own views with ButterKnife.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
