/*
 * Shows a list of images in a pager, optionally scales each page's height to the layout's aspect
 * ratio, and can advance the pages on a timer. A background scheduler shared by all instances runs
 * the auto-scroll task. The task works out the next page from currentPage and posts it to a
 * handler, which moves the pager unless the user is dragging. The page listener writes the
 * selected page back into currentPage. setImages cancels any running timer before rebuilding, and
 * attaching to or detaching from the window restarts or cancels the timer using the stored
 * interval.
 */
package com.selnotro.atwork.component.beeworks;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.viewPager.WrapContentHeightViewPager;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksImage;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksLayout;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * beeworks 图片切换控件
 */
public class BeeWorksImageSwitcher extends FrameLayout {

    private WrapContentHeightViewPager gridPager;
    private CircleIndicator indicator;
    private List<BeeWorksImageView> images;
    private Context context;

    private TextView titleView;

    private ImagePagerAdapter imagePagerAdapter;

    private SwitchHandler handler = new SwitchHandler();

    /**
     * Static, so one scheduler thread runs the auto-scroll tasks of every switcher instance in
     * turn.
     */
    private static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    private int currentPage = 0;

    private ScheduledFuture<?> autoScrollFuture;

    /**
     * Milliseconds between automatic page changes, where zero means none. It is kept so
     * onAttachedToWindow can reschedule after a detach.
     */
    private int autoScrollInterval = 0;

    /**
     * Runs on the scheduler thread, so it never touches the pager and only posts the target page
     * to the handler. With 4 pages and currentPage 3, it sets currentPage to -1 so the target
     * becomes 0; otherwise the target is currentPage + 1.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();

            if( currentPage == imagePagerAdapter.getCount() - 1){
                currentPage = -1;
            }

            message.arg1 = currentPage + 1;

            handler.scheduleMessage(message);
        }
    };

    public BeeWorksImageSwitcher(Context context) {
        super(context);
        this.context = context;
        this.initViews(context);
    }

    public BeeWorksImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews(context);
    }

    public BeeWorksImageSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initViews(context);
    }



    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_beeworks_iamge_switch, this);

        gridPager = (WrapContentHeightViewPager) view.findViewById(R.id.beeworks_image_switcher);
        indicator = (CircleIndicator) view.findViewById(R.id.beeworks_image_switcher_indicator);
        titleView = view.findViewById(R.id.app_category_name);
    }


    public void setImages(List<BeeWorksImage> beeWorksImages, BeeWorksLayout beeWorksLayout) {

        cancelAutoScroll();
        // Cleared so that a later attach does not restart a timer when the new list has one image
        // or no interval.
        autoScrollInterval = 0;

        images = null;
        images = new ArrayList<BeeWorksImageView>();

        boolean isHeightScale = false;
        int height = 0;

        // The height is scaled only when the layout gives a width.
        if(beeWorksLayout.width > 0 ){
            isHeightScale = true;

            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();

            // The multiplication comes before the integer division. For example, a 1080-wide
            // screen and a 16 by 9 layout give 1080 * 9 / 16 = 607, and the result is then passed
            // through dip2px.
            int heightWithOutDensity = screenWidth *beeWorksLayout.height /beeWorksLayout.width;
            height = DensityUtils.dip2px(context, heightWithOutDensity);
        }

        for(BeeWorksImage image : beeWorksImages ) {
            BeeWorksImageView itemView = new BeeWorksImageView(context);
            if(isHeightScale){
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height ));
            }
            itemView.setImage(image);
            images.add(itemView);
        }

        this.imagePagerAdapter = new ImagePagerAdapter(images);
        gridPager.setAdapter(imagePagerAdapter);

        // Auto-scroll and the indicator are set up only when there is more than one image.
        if (images.size() > 1) {

            if(beeWorksLayout.switchInterval > 0 ){

                // switchInterval is in seconds, so 5 becomes 5000 ms. The first change fires 400
                // ms after scheduling.
                int time = beeWorksLayout.switchInterval * 1000;
                autoScrollInterval = time;
                autoScrollFuture = scheduler.scheduleAtFixedRate(autoScrollTask, 400, time, TimeUnit.MILLISECONDS);

            }

            indicator.setViewPager(gridPager);
        }

        // Set on every call, and it replaces any listener set by an earlier setImages.
        gridPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Settling leaves the flag unchanged, so timed changes stay blocked until the
                // pager is idle again.
                switch (arg0) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        handler.userScrolling = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        handler.userScrolling = false;
                        break;
                }
            }


            @Override
            public void onPageSelected(int arg0) {
                // Keeps the timer advancing from the page the user swiped to, not from the last
                // timed page.
                currentPage = arg0;
            }
        });
    }


    /**
     * cancel(false) lets a run already in progress finish, so one more message may still reach the
     * handler.
     */
    private void cancelAutoScroll() {
        if (autoScrollFuture != null) {
            autoScrollFuture.cancel(false);
            autoScrollFuture = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check prevents a second schedule when the view is attached after setImages has
        // already started the timer.
        if (autoScrollInterval > 0 && autoScrollFuture == null) {
            autoScrollFuture = scheduler.scheduleAtFixedRate(autoScrollTask, 400, autoScrollInterval, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the shared scheduler from posting pages to a view that is no longer on screen.
        cancelAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * Created in a field initializer, so the handler is bound to the looper of the thread that
     * constructs the view and handles messages there.
     */
    class SwitchHandler extends Handler {
        boolean userScrolling = false;

        /**
         * Drops any pending message, so only the newest target page is
         * delivered. A drag that starts before delivery still suppresses it.
         */
        void scheduleMessage(Message message) {
            removeCallbacksAndMessages(null);
            sendMessage(message);
        }
        @Override
        public void handleMessage(Message msg) {

            if (!userScrolling) {
                // Jumps to page 0 without animation, so wrapping from the last page does not
                // scroll back across every page.
                if (msg.arg1 == 0) {
                    gridPager.setCurrentItem(msg.arg1, false);
                } else {
                    gridPager.setCurrentItem(msg.arg1);
                }
            }

        }
    };



}
