package com.torvodor.yoop.zdbvender.remote;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.yoop.zdbvender.storage.VenderServerStorage;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

/**
 * 旧协议（RPC）的服务地址，取自保存的服务器设置
 */
public class VenderRemoteService {
    private static final VenderRemoteService INSTANCE = new VenderRemoteService();

    public static VenderRemoteService instance() {
        return INSTANCE;
    }

    /** 业务服务地址 */
    public String getSiteServiceUrl() {
        return ServerUrlManagerUtils.getServerAddrByType(TempletApplication.getInstance(), ServerUrlManagerUtils.VENDER);
    }

    /** 版本更新服务地址 */
    public String getUpdateServiceUrl() {
        return ServerUrlManagerUtils.getServerAddrByType(TempletApplication.getInstance(), ServerUrlManagerUtils.UPDATE);
    }

    /** 按键取服务器："S" 业务，"U" 更新，"A" 主站 */
    public ServerInfo getServer(String key) {
        return VenderServerStorage.instance().getServer(key);
    }
}
