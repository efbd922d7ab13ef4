/*
 * Holds the title and square thumbnail views of one genre cell, found once by id when the holder
 * is built.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.SquareImageView;

public class GenreViewHolder extends BaseViewHolder {
    private TextView titleView;
    private SquareImageView thumbView;
    /**
     * Views are looked up once here, so binding code reads them through the getters.
     */
    public GenreViewHolder(View itemView) {
        super(itemView);
        thumbView = itemView.findViewById(R.id.square_genres_thumb);
        titleView = itemView.findViewById(R.id.square_genres_title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public SquareImageView getThumbView() {
        return thumbView;
    }
}
