package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velbevan.cache.UserCache;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the contacts that lists show (users, employees, members) into the user handles that
 * requests carry, and back into ids.
 */
public class HandleInfoUtil {

    /** The contact tab's mode: 1 is the letter-indexed list, anything else the classic tree. */
    public static int getMode(Context context) {
        return context.getSharedPreferences("contact_setting", Context.MODE_PRIVATE).getInt("contact_mode", 0);
    }

    public static UserHandleInfo toUserHandleInfo(ShowListItem item) {
        UserHandleInfo handleInfo = new UserHandleInfo();
        handleInfo.userId = item.getId();
        handleInfo.domainId = item.getDomainId();
        handleInfo.nickname = item.getTitle();
        handleInfo.avatar = item.getAvatar();
        return handleInfo;
    }

    public static UserHandleInfo transfer(ShowListItem item) {
        return toUserHandleInfo(item);
    }

    public static List<UserHandleInfo> transferList(List<? extends ShowListItem> items) {
        List<UserHandleInfo> handleInfos = new ArrayList<>();
        for (ShowListItem item : items) {
            handleInfos.add(toUserHandleInfo(item));
        }
        return handleInfos;
    }

    public static List<UserHandleInfo> toHandleInfoList(List<? extends ShowListItem> items) {
        return transferList(items);
    }

    public static List<String> toIdList(List<? extends ShowListItem> items) {
        List<String> ids = new ArrayList<>();
        if (null == items) {
            return ids;
        }
        for (ShowListItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    /** What a list's filter matches: the title and its pinyin, lower case. */
    public static String getIdentifierInfo(ShowListItem item) {
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTitle())) {
            info.append(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getTitlePinyin())) {
            info.append(item.getTitlePinyin());
        }
        return info.toString().toLowerCase();
    }

    /**
     * Employees with no stored row get their name and avatar from the user cache, so the list
     * shows the user rather than an empty row.
     */
    public static void handleEmployeeInfo(List<Employee> employees) {
        for (Employee employee : employees) {
            if (!TextUtils.isEmpty(employee.displayName)) {
                continue;
            }
            User user = UserCache.getInstance().getUser(employee.userId);
            if (null == user) {
                continue;
            }
            employee.displayName = user.name;
            employee.username = user.username;
            employee.avatar = user.avatar;
            employee.pinyin = user.pinyin;
            employee.domainId = user.domainId;
        }
    }
}
