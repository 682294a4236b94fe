/*
 * Shows the members of a Bing room either as a read-only receiver list or as a picker for choosing
 * contacts, depending on the view mode passed in the arguments. onViewCreated reads the arguments,
 * builds the adapters and loads the room's members through BingManager and MemberUtil into
 * allItems, which is copied into displayItems. The search box narrows displayItems, and taps
 * toggle items into selectedItems. The horizontal head list is rebuilt from selectedItems after
 * every change, so a position in it matches the same position in selectedItems. Confirming hands
 * selectedItems to UserSelectActivity.SelectedContactsHolder and finishes with RESULT_OK.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.HandleInfoUtil;
import com.selnotro.atwork.infrastructure.utils.ContactUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.OnlineStatusManager;
import com.selnotro.atwork.modules.bing.adapter.ContactCommonListAdapter;
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.adaptar.SelectContactHeadAdapter;
import com.selnotro.atwork.modules.group.component.HorizontalListView;
import com.selnotro.atwork.modules.group.component.SelectContactHeadItemView;
import com.selnotro.atwork.modules.search.component.SearchHeadView;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.MemberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RemoveContactListener so that head items can call removeContact when a selected
 * contact's head is removed.
 */
public class BingContactListFragment extends BackHandledFragment implements SelectContactHeadItemView.RemoveContactListener {
    private ImageView backButton;
    private TextView titleText;
    private RecyclerView contactRecyclerView;
    private RelativeLayout selectBar;
    private SearchHeadView searchHeadView;
    private HorizontalListView selectHeadList;
    private Button okButton;
    private LinearLayout atAllMembersLayout;
    private TextView atAllMembersText;
    private TextView dividerView;
    private TextView rightText;

    private String keyId;
    private ParticipantType participantType;
    private ContactCommonListViewMode viewMode;
    private String orgCode;

    private ContactCommonListAdapter contactAdapter;
    private SelectContactHeadAdapter headAdapter;

    /**
     * Every contact loaded for the room; the source for search, select-all, the select-all toggle
     * count and the online status refresh.
     */
    private List<ShowListItem> allItems = new ArrayList<>();
    /**
     * The subset currently shown; it is only cleared and refilled in place, never reassigned, so
     * it stays the list object passed to ContactCommonListAdapter in initData.
     */
    private List<ShowListItem> displayItems = new ArrayList<>();
    /**
     * Selected contacts in the order they were picked; each entry also has isSelect() true,
     * because the flag and this list are always changed together.
     */
    private List<ShowListItem> selectedItems = new ArrayList<>();

    @Override
    protected void initViews(View rootView) {
        this.backButton = ((ImageView) rootView.findViewById(R.id.title_bar_common_back));
        this.titleText = ((TextView) rootView.findViewById(R.id.title_bar_common_title));
        this.rightText = ((TextView) rootView.findViewById(R.id.title_bar_common_right_text));
        this.contactRecyclerView = ((RecyclerView) rootView.findViewById(R.id.rv_contact_list));
        this.selectBar = ((RelativeLayout) rootView.findViewById(R.id.rl_select_bar));
        this.searchHeadView = ((SearchHeadView) rootView.findViewById(com.jalvevia.cassdk.R.id.search_bar));
        this.selectHeadList = ((HorizontalListView) rootView.findViewById(R.id.v_contact_select_head));
        this.okButton = ((Button) rootView.findViewById(R.id.group_at_ok));
        this.atAllMembersLayout = ((LinearLayout) rootView.findViewById(R.id.at_all_members_layout));
        this.atAllMembersText = ((TextView) rootView.findViewById(R.id.at_all_group_members_text));
        this.dividerView = ((TextView) rootView.findViewById(R.id.tv_divider));

        // 设置搜索栏
        this.searchHeadView.initSearchHead();
        this.searchHeadView.setHint(R.string.search_action);

        // 设置@全员文字
        atAllMembersText.setText(new StringBuffer().append("@").append((getActivity().getString(R.string.at_all_group))));
        // 全选文字
        rightText.setText(R.string.select_all);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_common_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData must run first because it sets viewMode, which the visibility switch below
        // reads.
        initData();

        // Only SELECT mode offers @all, select-all and the divider; SHOW mode or a missing mode
        // hides them.
        if (ContactCommonListViewMode.SELECT == viewMode) {
            atAllMembersLayout.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            atAllMembersLayout.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        // Listeners are attached last because contactAdapter, whose click listener is set there,
        // is created in initData.
        registerListener();
    }

    private void initData() {
        Bundle bundle = this.getArguments();
        // Without arguments nothing is read, so mode and type stay null and no data is loaded.
        if (bundle == null) {
            return;
        }

        keyId = (String) bundle.get("DATA_KEY_ID");
        participantType = (ParticipantType) bundle.get("DATA_TYPE");
        viewMode = (ContactCommonListViewMode) bundle.get("DATA_MODE");
        orgCode = (String) bundle.get("DATA_ORG_CODE");

        // SHOW mode is the read-only receiver view, with no search and no selection bar; any other
        // mode gets the picker layout and title.
        if (ContactCommonListViewMode.SHOW == viewMode) {
            searchHeadView.setVisibility(View.GONE);
            selectBar.setVisibility(View.GONE);
            titleText.setText(R.string.receiver);
        } else {
            searchHeadView.setVisibility(View.VISIBLE);
            selectBar.setVisibility(View.VISIBLE);
            titleText.setText(R.string.group_at_title);
        }
        contactAdapter = new ContactCommonListAdapter(getActivity(), displayItems, viewMode);
        // The fragment passes itself as the RemoveContactListener for the head items.
        headAdapter = new SelectContactHeadAdapter(getActivity(), BingContactListFragment.this);
        selectHeadList.setAdapter(headAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        contactRecyclerView.setLayoutManager(layoutManager);
        contactRecyclerView.setAdapter(contactAdapter);

        loadData();
    }

    private void loadData() {
        // Only Bing participants are loaded; for any other type the lists stay empty.
        if (ParticipantType.Bing == participantType) {
            BingManager.getInstance().queryRoom(getActivity(), keyId, bingRoom -> {
                List<String> userIds = HandleInfoUtil.toIdList(bingRoom.members);
                // When picking, the room's sender is added to the candidates and the logged-in
                // user is taken out, so one cannot pick oneself; List.remove drops only the first
                // matching id.
                if (ContactCommonListViewMode.SELECT == viewMode) {
                    userIds.add(bingRoom.from);
                    userIds.remove(LoginUserInfo.getInstance().getLoginUserId(getActivity()));
                }
                MemberUtil.queryContactItems(BaseApplicationLike.baseContext, userIds, orgCode, items -> {
                    // Both lists receive the same loaded items: allItems as the full set,
                    // displayItems as the initial unfiltered view.
                    displayItems.clear();
                    displayItems.addAll(items);
                    allItems.clear();
                    allItems.addAll(items);
                    contactAdapter.notifyDataSetChanged();
                    refreshMemberStatus();
                });

            });
        }
    }

    private void refreshMemberStatus() {
        // Online status is fetched only when the domain setting enables it; otherwise the list is
        // shown without it.
        if (!DomainSettingsManager.getInstance().isOnlineStatusEnabled()) {
            return;
        }

        List<String> userIds = HandleInfoUtil.toIdList(allItems);
        // 更新在线状态
        queryMemberStatus(userIds);
    }

    private void queryMemberStatus(List<String> userIds) {
        OnlineStatusManager.getInstance().checkOnlineStatus(mActivity, userIds, items -> contactAdapter.notifyDataSetChanged());
    }

    private void registerListener() {
        rightText.setOnClickListener(v -> {
            // 未全选时全选, 否则取消全选
            boolean isSelectAll = allItems.size() != selectedItems.size();
            selectAll(isSelectAll);
        });

        searchHeadView.getEditTextSearch().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or blank query restores the full list and hides the clear icon; any
                // other text replaces displayItems with the matches.
                if (StringUtils.isBlank(s.toString())) {
                    resetDisplayList(false);
                    searchHeadView.getImageViewClearSearch().setVisibility(View.GONE);
                } else {
                    List<ShowListItem> filterItems = filterItems(s.toString());
                    displayItems.clear();
                    displayItems.addAll(filterItems);
                    contactAdapter.notifyDataSetChanged();
                    searchHeadView.getImageViewClearSearch().setVisibility(View.VISIBLE);
                }
            }
        });

        // position indexes selectedItems directly, which holds because refreshSelectedHead fills
        // the head adapter from selectedItems in the same order.
        selectHeadList.setOnItemClickListener((parent, view, position, id) -> removeContact(selectedItems.get(position)));

        backButton.setOnClickListener(v -> onBackPressed());

        // 点击主列表事件
        contactAdapter.setOnClickMainItemListener(position -> {
            ShowListItem listItem = displayItems.get(position);
            // In SHOW mode a tap queries the user and then opens the profile; in SELECT mode it
            // toggles the item's selection.
            if (ContactCommonListViewMode.SHOW == viewMode) {
                UserManager.getInstance().queryUserByUserId(getContext(), listItem.getId(), listItem.getDomainId(), new ProfileQueryListener(BingContactListFragment.this));
            } else if (ContactCommonListViewMode.SELECT == viewMode) {
                // The item's own flag and selectedItems are changed together to keep them in step.
                boolean isInverse = !listItem.isSelect();
                listItem.select(isInverse);
                if (listItem.isSelect()) {
                    selectedItems.add(listItem);
                } else {
                    selectedItems.remove(listItem);
                }

                // After picking from search results, the full list is restored and the query
                // cleared. setText("") also fires the TextWatcher, which resets the list once more
                // with isNewItem false.
                if (!StringUtils.isBlank(searchHeadView.getEditTextSearch().getText().toString())) {
                    resetDisplayList(listItem.isSelect());
                    searchHeadView.getEditTextSearch().setText("");
                } else {
                    refreshSelectedHead(listItem.isSelect());
                }
            }
        });

        okButton.setOnClickListener(v -> {
            // Confirming with nothing selected only shows a toast and leaves the screen open.
            if (selectedItems.size() == 0) {
                ToastUtil.showToast(getResources().getString(R.string.select_user_zero));
                return;
            }

            finishWithSelection();
        });

        // @all selects every loaded contact except the logged-in user and returns at once.
        atAllMembersLayout.setOnClickListener(v -> {
            selectAll(true);
            finishWithSelection();
        });
    }


    /**
     * Rebuilds the head list from selectedItems rather than patching it, calls setLastSection only
     * when an item was just added, and redraws the main list so its selection states match.
     */
    private void refreshSelectedHead(boolean isNewItem) {
        headAdapter.clear();
        headAdapter.addAll(selectedItems);
        if (isNewItem) {
            selectHeadList.setLastSection();
        }
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Shows every loaded item again, then refreshes the heads; isSelect is passed on as
     * refreshSelectedHead's isNewItem.
     */
    private void resetDisplayList(boolean isSelect) {
        displayItems.clear();
        displayItems.addAll(allItems);
        refreshSelectedHead(isSelect);
    }

    /**
     * Matches items against the lower-cased query, skipping the logged-in user. Checks run in
     * order: ContactUtil.getTitleHead of the title, identifier info, titlePinyin, then the raw
     * title. The first hit adds the item, so no item is added twice; all checks use contains, so
     * "li" matches any value containing li.
     */
    private List<ShowListItem> filterItems(String filter) {
        List<ShowListItem> result = new ArrayList<>();
        String lowerCaseFilter = filter.toLowerCase();

        for (ShowListItem item : allItems) {
            if (item.getId().equals(LoginUserInfo.getInstance().getLoginUserId(mActivity))) {
                continue;
            }
            if (!StringUtils.isBlank(item.getTitle())) {
                String lowerCaseTitleHead = ContactUtil.getTitleHead(item.getTitle());
                if (lowerCaseTitleHead.contains(lowerCaseFilter)) {
                    result.add(item);
                    continue;
                }
            }

            String identifierInfo = HandleInfoUtil.getIdentifierInfo(item);
            if (!StringUtils.isBlank(identifierInfo) && identifierInfo.contains(lowerCaseFilter)) {
                result.add(item);
            } else if (!StringUtils.isBlank(item.getTitlePinyin()) && item.getTitlePinyin().contains(lowerCaseFilter)) {
                result.add(item);
            } else if (!StringUtils.isBlank(item.getTitle()) && item.getTitle().contains(lowerCaseFilter)) {
                result.add(item);
            }
        }

        return result;
    }

    private void selectAll(boolean selectAll) {
        // Walks allItems, not displayItems, so items hidden by the current search also change.
        // Only items whose state differs are touched, so selectedItems gets no duplicates and each
        // removal happens once; the logged-in user is never changed here.
        for (ShowListItem item : allItems) {
            if (item.getId().equals(LoginUserInfo.getInstance().getLoginUserId(mActivity))) {
                continue;
            }
            if (selectAll) {
                if (!item.isSelect()) {
                    item.select(true);
                    selectedItems.add(item);
                }
            } else {
                if (item.isSelect()) {
                    item.select(false);
                    selectedItems.remove(item);
                }
            }
        }
        refreshSelectedHead(selectAll);
    }

    private void finishWithSelection() {
        Intent intent = new Intent();
        // The selection is handed over through the static holder rather than intent extras; the
        // result intent carries no data.
        UserSelectActivity.SelectedContactsHolder.setSelectedContacts(selectedItems);

        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void removeContact(ShowListItem contact) {
        // Called from head items; clears both the list entry and the item's flag, and refreshes
        // with isNewItem false since nothing was added.
        selectedItems.remove(contact);
        contact.select(false);
        refreshSelectedHead(false);
    }

    @Override
    protected boolean onBackPressed() {
        finish();
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
