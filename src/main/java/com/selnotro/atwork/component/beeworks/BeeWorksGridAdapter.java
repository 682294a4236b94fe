/*
 * Supplies one page of grid entries to a grid view. The constructor copies the slice of the full
 * list that falls on the given page, and getView builds a new item view for each position. Each
 * item view shows its entry in the north or west section, chosen by the entry's position. Tapping
 * it opens the entry's URL in a web view. When the entry has a notice URL, the item registers a
 * notice mapping and loads the notice asynchronously into the matching notice view. The mapping
 * reads userId, so setUserId has to run before items are rendered.
 */
package com.selnotro.atwork.component.beeworks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.app.model.LightNoticeData;
import com.selnotro.atwork.api.sdk.util.LightNoticeHelper;
import com.selnotro.atwork.support.image.ImageLoaderManager;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksGrid;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.common.component.LightNoticeItemView;
import com.selnotro.atwork.modules.common.lightapp.LightNoticeMapping;
import com.selnotro.atwork.modules.common.lightapp.LightNoticeMappingHelper;
import com.selnotro.atwork.modules.notice.LightNoticeManager;

import java.util.ArrayList;
import java.util.List;

public class BeeWorksGridAdapter extends BaseAdapter{

    private Context context;
    private List<BeeWorksGrid> grids;

    /**
     * Null until setUserId is called; loadNotice passes it into each notice mapping.
     */
    private String userId;

    /**
     * The page is zero-based and range is the number of entries per page. For example, page 2 with
     * range 8 copies indices 16 to 23, and stops early at the end of the list. A page starting
     * past the end gives an empty adapter.
     */
    public BeeWorksGridAdapter(Context context, List<BeeWorksGrid> grids, int page, int range) {
        super();
        this.context = context;

        this.grids = new ArrayList<BeeWorksGrid>();
        // only the grids belonging to this page
        int start = page * range;
        int endIndex = start + range;
        for(int i = start; i< grids.size() && i<endIndex; i++){
            this.grids.add(grids.get(i));
        }
    }


	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
    public int getCount() {
        return grids.size();
    }

    @Override
    public Object getItem(int position) {
        return grids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are unique only within this page's slice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new item, binds its click again and
        // starts a new notice load.
        BeeWorksGridItem item = new BeeWorksGridItem(context);
        item.setItem(grids.get(position));

        return item;
    }

    /**
     * The inflated layout holds both a north and a west section; setItem only ever makes one of
     * them visible and never hides either.
     */
    public class BeeWorksGridItem extends RelativeLayout {

        public ImageView nsImage;

        public TextView nsName;

        public ImageView weImage;

        public TextView weName;

        public View weLayout;

        public View nsLayout;

        private BeeWorksGrid grid;

        private LightNoticeItemView nsNotice;
        private LightNoticeItemView weNotice;

        public BeeWorksGridItem(Context context) {
            super(context);
            initViews(context);
        }

        private void initViews(Context context) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_beeworks_grid, this);

            nsLayout = view.findViewById(R.id.item_NS);
            nsImage = (ImageView) view.findViewById(R.id.item_NS_image);
            nsName = (TextView) view.findViewById(R.id.item_NS_name);

            weLayout = view.findViewById(R.id.item_WE);
            weImage = (ImageView) view.findViewById(R.id.item_WE_image);
            weName = (TextView) view.findViewById(R.id.item_WE_name);

            nsNotice = (LightNoticeItemView) view.findViewById(R.id.notice_ns);
            weNotice = (LightNoticeItemView) view.findViewById(R.id.notice_we);
        }

        /**
         * Does nothing when noticeUrl is empty. The mapping key joins the class simple name, the
         * title and the notice URL, so two entries with the same title and URL share one key. On
         * success the manager's notice is updated before this item's view is refreshed. On failure
         * the view keeps whatever it showed.
         */
        private void loadNotice(BeeWorksGrid beeWorksGrid, LightNoticeItemView itemView){
            if (!StringUtils.isEmpty(beeWorksGrid.noticeUrl)) {

                final LightNoticeMapping mapping = LightNoticeMappingHelper.createMapping(beeWorksGrid.noticeUrl, userId,
                        BeeWorksGrid.class.getSimpleName() + beeWorksGrid.title + beeWorksGrid.noticeUrl);

                LightNoticeManager.getInstance().addMapping(mapping);

                LightNoticeHelper.loadLightNotice(mapping.getNoticeUrl(), BaseApplicationLike.baseContext, new LightNoticeHelper.LightNoticeListener() {
                    @Override
                    public void success(LightNoticeData lightNoticeData) {
                        LightNoticeManager.getInstance().updateNotice(mapping, lightNoticeData);
                        itemView.refreshLightNotice(lightNoticeData);
                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        }

        /**
         * Binds nothing when grid is null. The listener reads the grid field when tapped, not when
         * bound. Only an empty or "URL" action type (case-insensitive) opens anything, and an
         * empty url makes the tap do nothing.
         */
        private void bindClick(){
            if ( grid == null) {
                return;
            }
            setOnClickListener(v -> {
                if ("URL".equalsIgnoreCase(grid.actionType) || TextUtils.isEmpty(grid.actionType)) {
                    if ( TextUtils.isEmpty(grid.url)) {
                        return;
                    }

                    // Only "FULL_SCREEN", in any case, opens in the same tab; null or any other
                    // mode gives false.
                    boolean isSameTab = "FULL_SCREEN".equalsIgnoreCase(grid.displayMode) ;
                    WebViewControlAction webViewControlAction = WebViewControlAction.create().setUrl(grid.url).setDesc(grid.title).setSameTab(isSameTab);
                    Intent intent = WebViewActivity.getIntent(context, webViewControlAction);
                    context.startActivity(intent);
                }
            });

        }

        /**
         * grid must be non-null because its position is switched on right away. Positions other
         * than NORTH and WEST bind the click but show no title, icon or notice.
         */
        public void setItem(BeeWorksGrid grid) {
            this.grid = grid;
            bindClick();

            switch (grid.position) {
                case NORTH:
                    nsLayout.setVisibility(VISIBLE);
                    ImageLoaderManager.getInstance().showTitle(nsName, grid.title, grid.titleExtra);
                    ImageLoaderManager.getInstance().showIcon(nsImage, grid.icon, 1);

                    loadNotice(grid, nsNotice);
                    break;
                case WEST:
                    weLayout.setVisibility(VISIBLE);
                    ImageLoaderManager.getInstance().showTitle(weName, grid.title, grid.titleExtra);
                    ImageLoaderManager.getInstance().showIcon(weImage, grid.icon, 1);

                    loadNotice(grid, weNotice);
                    break;
            }
        }

    }

}
