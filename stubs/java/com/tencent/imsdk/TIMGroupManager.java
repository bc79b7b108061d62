// Stand-in for Tencent IM (can't be had here): the in-process group store (groups become known when a message arrives from them).
package com.tencent.imsdk;

import android.text.TextUtils;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds groups in memory only, and no call here reaches a server as in Tencent IM. A group appears
 * with type Public when TIMManager.receive gets a group message, and each method checks or changes
 * its member map under this object's lock.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    private static final String DEFAULT_TYPE = "Public";

    private static class Group {
        final String id;
        final String type;
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        Group(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    private final Map<String, Group> groups = new HashMap<>();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    synchronized void knowGroup(String groupId, String... members) {
        Group group = groups.get(groupId);
        if (group == null) {
            group = new Group(groupId, DEFAULT_TYPE);
            groups.put(groupId, group);
        }
        for (String member : members) {
            if (!TextUtils.isEmpty(member) && !group.members.containsKey(member)) {
                group.members.put(member, new TIMGroupMemberInfo());
            }
        }
    }

    /**
     * 0, or the error code for a missing group or a user outside it.
     */
    synchronized int memberCheck(String groupId, String user) {
        Group group = groups.get(groupId);
        if (group == null) {
            return TIMManager.ERR_GROUP_NOT_FOUND;
        }
        return group.members.containsKey(user) ? 0 : TIMManager.ERR_NOT_GROUP_MEMBER;
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (TextUtils.isEmpty(user)) {
            manager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (this) {
            int code = memberCheck(groupId, user);
            if (code != 0) {
                manager.postError(callBack, code, code == TIMManager.ERR_GROUP_NOT_FOUND ? "group not found" : "not a member of the group");
                return;
            }
            groups.get(groupId).members.remove(user);
        }
        manager.postSuccess(callBack);
    }

    /**
     * The locally known details of a group the logged-in user is in; null otherwise.
     */
    public TIMGroupDetailInfo queryGroupInfo(String groupId) {
        String user = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            Group group = groups.get(groupId);
            if (group == null || !group.members.containsKey(user)) {
                return null;
            }
            return new TIMGroupDetailInfo(group.id, group.type);
        }
    }

    /**
     * One result per id, in order; an unknown group gets result code 10010 and no type.
     */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (TextUtils.isEmpty(manager.getLoginUser())) {
            manager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupDetailInfoResult> results = new ArrayList<>();
        synchronized (this) {
            for (String id : groupIds) {
                Group group = groups.get(id);
                if (group == null) {
                    results.add(new TIMGroupDetailInfoResult("", "", TIMManager.ERR_GROUP_NOT_FOUND));
                } else {
                    results.add(new TIMGroupDetailInfoResult(id, group.type, 0));
                }
            }
        }
        manager.postValue(callBack, results);
    }

    /**
     * The members among ids, for a group the logged-in user is in.
     */
    public void getGroupMembersInfo(String groupId, List<String> ids, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (TextUtils.isEmpty(user)) {
            manager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupMemberInfo> result = new ArrayList<>();
        synchronized (this) {
            int code = memberCheck(groupId, user);
            if (code != 0) {
                manager.postError(callBack, code, code == TIMManager.ERR_GROUP_NOT_FOUND ? "group not found" : "not a member of the group");
                return;
            }
            Group group = groups.get(groupId);
            for (String id : ids) {
                TIMGroupMemberInfo info = group.members.get(id);
                if (info != null) {
                    result.add(info);
                }
            }
        }
        manager.postValue(callBack, result);
    }

    /**
     * Joins a known group as the logged-in user.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        // The reason argument is not read, and the user is added as a member at once. In Tencent
        // IM the reason goes with the join request to the group's admins.
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (TextUtils.isEmpty(user)) {
            manager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (this) {
            if (!groups.containsKey(groupId)) {
                manager.postError(callBack, TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            knowGroup(groupId, user);
        }
        manager.postSuccess(callBack);
    }
}
