/*
 * Supplies a two-page ViewPager. Page 0 is an inflated queue layout whose RecyclerView is exposed
 * by getQueueList, and page 1 is a bare RecyclerView exposed by getSuggestList. Both page views
 * are built once in the constructor. The same instances are added and removed as the pager creates
 * and destroys pages, so adapters set on the lists survive page changes.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnera.playtube.R;

public class PlayerQueuePagerAdapter extends PagerAdapter {
    private Context context;
    private View queueView;
    private RecyclerView queueList, suggestList;

    public PlayerQueuePagerAdapter(Context context) {
        this.context = context;
        // Wrapping the context with AppTheme styles the queue layout. A null parent inflates it
        // detached, so instantiateItem can add it to the container later.
        queueView = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme))
                .inflate(R.layout.view_player_queue_entry, null);
        queueList = queueView.findViewById(R.id.rv_play_queue);
        suggestList = new RecyclerView(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch (position) {
            case 0:
                container.addView(queueView);
                return queueView;
            case 1:
                container.addView(suggestList);
                return suggestList;
            default:
                // getCount returns 2, so only positions 0 and 1 should reach this switch.
                throw new IllegalArgumentException("Unsupported position. Found: " + position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the instance stays in its field for the next instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.play_queue);
            case 1:
                return context.getString(R.string.suggest_list);
            default:
                throw new IndexOutOfBoundsException("ViewPagerAdapter.class - Không được phép vượt quá 3 view!");
        }
    }

    public RecyclerView getSuggestList() {
        return suggestList;
    }

    public RecyclerView getQueueList() {
        return queueList;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, so an identity comparison is enough.
        return view == object;
    }
}
