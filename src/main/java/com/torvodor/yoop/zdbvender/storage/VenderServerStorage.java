package com.torvodor.yoop.zdbvender.storage;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.yoop.zdbvender.storage.db.DBOperator;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

import framework.utils.db.sqlite.Selector;

import java.util.List;

/**
 * The old protocol's servers: "S" (site) and "U" (update) are the server setting's business and
 * update addresses; "A" (the master site the file service names) is a stored ServerInfo row.
 * resetServcer puts back the S/U addresses that were there before the last set calls.
 */
public class VenderServerStorage {
    private static final VenderServerStorage INSTANCE = new VenderServerStorage();
    private String previousSite;
    private String previousUpdate;

    public static VenderServerStorage instance() {
        return INSTANCE;
    }

    public void setSwitcherServer(String address) throws HobbyException {
        previousSite = url(ServerUrlManagerUtils.VENDER);
        ServerUrlManagerUtils.setServerAddr(TempletApplication.getInstance(), address, ServerUrlManagerUtils.VENDER);
    }

    public void setUpdateServer(String address) throws HobbyException {
        previousUpdate = url(ServerUrlManagerUtils.UPDATE);
        ServerUrlManagerUtils.setServerAddr(TempletApplication.getInstance(), address, ServerUrlManagerUtils.UPDATE);
    }

    public void resetServcer() throws HobbyException {
        ServerUrlManagerUtils.setServerAddr(TempletApplication.getInstance(), previousSite, ServerUrlManagerUtils.VENDER);
        ServerUrlManagerUtils.setServerAddr(TempletApplication.getInstance(), previousUpdate, ServerUrlManagerUtils.UPDATE);
    }

    /** The server under key, or null when none is known. */
    public ServerInfo getServer(String key) {
        if ("S".equals(key) || "U".equals(key)) {
            return info(key, url("S".equals(key) ? ServerUrlManagerUtils.VENDER : ServerUrlManagerUtils.UPDATE));
        }
        try {
            List<ServerInfo> rows = DBOperator.instance().findAll(Selector.from(ServerInfo.class).and("serverKey", "=", key));
            return rows.isEmpty() ? null : rows.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores (or replaces) the server under key. */
    public void setServer(String key, String url) throws HobbyException {
        if ("S".equals(key)) {
            setSwitcherServer(url);
            return;
        }
        if ("U".equals(key)) {
            setUpdateServer(url);
            return;
        }
        try {
            ServerInfo old = getServer(key);
            if (old != null) {
                DBOperator.instance().delete(old);
            }
            DBOperator.instance().save(info(key, url));
        } catch (Exception e) {
            throw new HobbyException("保存服务器地址失败", e);
        }
    }

    private static String url(int type) {
        return ServerUrlManagerUtils.getServerAddrByType(TempletApplication.getInstance(), type);
    }

    private static ServerInfo info(String key, String url) {
        ServerInfo info = new ServerInfo();
        info.setServerKey(key);
        info.setServerUrl(url);
        info.setModifyTime(System.currentTimeMillis());
        return info;
    }
}
