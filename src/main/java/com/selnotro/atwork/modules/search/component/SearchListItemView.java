/*
 * Renders one search result row for any ShowListItem. setItem stores the item and keyword and
 * redraws through refreshView, which picks the avatar, title and info handling by the item's
 * runtime type. It then binds the protected badge, the arrow and the keyword highlight for every
 * type. Bing items hand a target TextView to ChatMessageHelper.sendBingNotice, which fills that
 * text. setNeedSelectStatus is only read inside refreshView, so it must be called before setItem
 * to take effect.
 */
package com.selnotro.atwork.modules.search.component;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.biometric.ui.ProtectedBadgeKt;
import com.selnotro.atwork.chat.avatar.SessionViewHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.bing.BingWithContactSearch;
import com.selnotro.atwork.infrastructure.model.bing.SearchBingItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.file.service.UserAvatarHelper;
import com.selnotro.atwork.modules.search.model.SearchAction;
import com.selnotro.atwork.modules.search.model.SearchMessageItem;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageViewUtils;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.utils.AvatarLoader;

public class SearchListItemView extends RelativeLayout {
    private View rootView;
    private ImageView avatarView;
    private TextView titleView;
    private TextView infoView;
    private ImageView arrowView;
    private ImageView selectView;
    private ShowListItem item;
    /**
     * Search text to color in the title and info, read by highlightKeyword during refreshView.
     */
    private String keyword;

    private ImageView authView;

    private boolean needSelectStatus = false;

    public SearchListItemView(Context context, SearchAction searchAction) {
        super(context);
        initViews();
        // initViews must run first because it assigns the rootView field passed here.
        ImageViewUtils.initRootView(rootView);

    }

    public SearchListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        ImageViewUtils.initRootView(rootView);
    }

    private void updateArrowVisibility() {
        if (item instanceof App) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Colors only the first case-sensitive occurrence of keyword. For the text "Alice Wong" and
     * the keyword "Wong", indexOf gives 6 and the span covers 6 to 10. Blank text or no match
     * leaves the view unchanged, and keyword must be non-null because indexOf is called with it.
     */
    private void highlightKeyword(TextView view) {
        int color = getContext().getResources().getColor(R.color.common_message_num_bg);
        String text = view.getText().toString();
        if (StringUtils.isBlank(text)) {
            return;
        }

        int startIndex = text.indexOf(keyword);
        if (startIndex == -1) {
            return;
        }

        int endIndex = startIndex + keyword.length();
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }


    private void initViews() {
        // Inflating with this as the parent attaches the layout into this view.
        View rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.component_contact_list_item, this);
        // Because a parent was given, inflate returns this view itself. The field instead keeps
        // the inner rl_root view, which the constructors pass to ImageViewUtils.
        this.rootView = rootView.findViewById(R.id.rl_root);
        avatarView = (ImageView) rootView.findViewById(R.id.contact_list_item_avatar);
        titleView = (TextView) rootView.findViewById(R.id.contact_list_item_title);
        infoView = (TextView) rootView.findViewById(R.id.contact_list_item_info);
        selectView = (ImageView) rootView.findViewById(R.id.chat_list_select);
        arrowView = (ImageView) rootView.findViewById(R.id.iv_arrow);

        this.authView = rootView.findViewById(R.id.iv_bio_auth_protected);

        // The job line is hidden for every item type, and nothing in this class shows it again.
        rootView.findViewById(R.id.contact_list_item_job).setVisibility(GONE);
    }

    /**
     * Info appears only when the display switch is on, the item is not a User, and its info is
     * non-blank. So the User fallback in refreshView always hides info, while Employee items can
     * show it.
     */
    private void bindUserInfo() {
        SessionViewHelper.bindShowItem(avatarView, titleView, item, false, true);
        if (AppConstants.infoDisplaySwitch.isEnabled() && !(item instanceof User) && !StringUtils.isBlank(item.getInfo())) {
            infoView.setText(item.getInfo());
            infoView.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    private void clearAvatarTint() {
        // When the domain setting leaves avatar color filters on, any existing filter is kept as
        // is.
        if (DomainSettingsManager.getInstance().isAvatarColorFilterOff()) {
            avatarView.clearColorFilter();
        }
    }

    private com.nostra13.universalimageloader.core.DisplayImageOptions getBingDisplayImageOptions() {
        return ImageCacheHelper.buildOptions(R.mipmap.icon_normal_bing, R.mipmap.icon_normal_bing);
    }

    public void refreshView() {
        // the bing item's info text is filled in asynchronously, so it is not highlighted
        boolean isKeywordInInfo = true;
        // The selection icon follows item.isSelect() only in selection mode; otherwise the icon is
        // hidden.
        if (needSelectStatus) {
            if (item.isSelect()) {
                selectView.setImageResource(R.mipmap.icon_selected);
            } else {
                selectView.setImageResource(R.mipmap.icon_seclect_no_circular);
            }
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
        // Branches are tested in order and the first matching type wins. Any type not listed falls
        // through to the generic avatar URL and plain title in the final else.
        if (item instanceof Discussion) {
            clearAvatarTint();
            Discussion discussion = (Discussion) item;
            // The default group-chat image is set first, so the view has a picture until the group
            // avatar loads.
            avatarView.setImageResource(R.mipmap.default_groupchat);
            titleView.setText(item.getTitle());
            AvatarLoader.loadGroupChatAvatar(
                    avatarView,
                    discussion.discussionId,
                    true,
                    true);
            infoView.setVisibility(View.GONE);
        } else if (item instanceof SearchMessageItem) {
            clearAvatarTint();
            SearchMessageItem searchMessageItem = (SearchMessageItem) item;
            Session session = searchMessageItem.session;
            SessionViewHelper.bindSession(avatarView, titleView, session, true);

            infoView.setText(item.getInfo());
            infoView.setVisibility(View.VISIBLE);
        } else if (item instanceof User) {
        	
        	User u = (User) item;
        	
        	// When the binder reports that it handled the user, info is hidden. Otherwise the
        	// session binding and the info rule in bindUserInfo apply.
        	if(UserAvatarHelper.UserAvatarBinder.bind(avatarView, titleView, u)) {
                clearAvatarTint();
	            infoView.setVisibility(View.GONE);
        	} else {
            	bindUserInfo();
        	}
        } else if (item instanceof Employee) {
            bindUserInfo();
        } else if(item instanceof SearchBingItem){
            clearAvatarTint();
            SearchBingItem bingItem = (SearchBingItem) item;

            CharSequence title = KeyboardUtil.buildVoiceTitle(0 , bingItem.getTitle(), "[\u8bed\u97f3]", R.string.audio3);
            titleView.setText(title);

            String timeStr = DateUtils.formatTime(bingItem.getDeliveryTime(), DateUtils.getMonthDayTimePattern(BaseApplicationLike.baseContext));
            // The content given to the notice is a format template with a %s slot ahead of the
            // formatted time.
            String resultTimeStr = "%s " + timeStr;

            String discussionId =  bingItem.getDiscussionTargetId();

            BingNoticeParams bingNoticeParams = BingNoticeParams.create();
            bingNoticeParams.setTextView(infoView);
            bingNoticeParams.setDiscussionId(discussionId);
            bingNoticeParams.setId(bingItem.getId());
            bingNoticeParams.setDomainId(bingItem.getDomainId());
            bingNoticeParams.setContent(resultTimeStr);

            // The request carries infoView, so the info text is set by ChatMessageHelper rather
            // than here.
            ChatMessageHelper.sendBingNotice(bingNoticeParams);

            AvatarLoader.loadAvatar(avatarView,  0, bingItem.getId(), bingItem.getDomainId(),true, true, getBingDisplayImageOptions());

            infoView.setVisibility(View.VISIBLE);
            isKeywordInInfo = false;
        }else if(item instanceof BingWithContactSearch){
            clearAvatarTint();
            infoView.setVisibility(View.VISIBLE);
            BingWithContactSearch bingItem = (BingWithContactSearch) item;


            AvatarLoader.loadAvatar(avatarView, 0,  bingItem.getId(), bingItem.getDomainId(), true, true, getBingDisplayImageOptions());

            BingNoticeParams bingNoticeParams = BingNoticeParams.create();
            // Here the notice targets titleView, so the title text comes from the notice request
            // while infoView shows the count tip.
            bingNoticeParams.setTextView(titleView);
            bingNoticeParams.setId(bingItem.getId());
            bingNoticeParams.setDomainId(bingItem.getDomainId());

            ChatMessageHelper.sendBingNotice(bingNoticeParams);

            infoView.setText(getContext().getString(R.string.search_bing_with_contact_tip, bingItem.count));

        } else if (item instanceof App) {
            clearAvatarTint();

            AvatarLoader.displayAppIcon(avatarView,
                    item.getAvatar(),
                    true,
                    true);
            titleView.setText(item.getTitleI18n(BaseApplicationLike.baseContext));
            infoView.setVisibility(View.GONE);
        } else {
            clearAvatarTint();

            ImageCacheHelper.displayImage(item.getAvatar(), avatarView, ImageCacheHelper.buildDefaultOptions(-1));
            titleView.setText(item.getTitle());
            infoView.setVisibility(View.GONE);
        }

        // These steps run after every type-specific branch, so the badge, arrow and highlight
        // apply to all item types.
        ProtectedBadgeKt.bindContactBadge(authView, item);

        updateArrowVisibility();

        // The highlight works on whatever text the title holds at this moment. Any text set later
        // by a notice request is not colored.
        highlightKeyword(titleView);
        if (isKeywordInInfo) {
            // Info is highlighted even when it is GONE, which has no visible effect.
            highlightKeyword(infoView);
        }
    }

    /**
     * The keyword is stored before refreshView runs because highlightKeyword reads it.
     */
    public void setItem(ShowListItem showListItem, String keyword) {
        item = showListItem;
        this.keyword = keyword;
        refreshView();
    }

    public void setNeedSelectStatus(boolean needSelectStatus) {
        this.needSelectStatus = needSelectStatus;
    }
}
