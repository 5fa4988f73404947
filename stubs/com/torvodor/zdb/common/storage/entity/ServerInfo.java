// Stand-in for the maker's common library com.torvodor.zdb.common.storage.entity.ServerInfo: a stored server address (row of the framework.utils ORM).
package com.torvodor.zdb.common.storage.entity;

import framework.utils.db.annotation.Id;

public class ServerInfo {

    /** "S" site, "U" update, "A" ... */
    @Id
    private String serverKey;
    private String serverUrl;
    private String serverType;
    private String serverId;
    private long modifyTime;

    public String getServerKey() {
        return serverKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getServerType() {
        return serverType;
    }

    public String getServerId() {
        return serverId;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setServerKey(String serverKey) {
        this.serverKey = serverKey;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
