/*
 * Five nested classes each hold one environment's set of service base URLs, with the same seven
 * field names in every set. A caller picks one class, then reads the field it needs, so switching
 * environment means changing only the class name. Every value ends in a slash. The constants are
 * compile-time strings, so no state is shared and no call order matters.
 */
package com.torvodor.yoop.zdbvender.common.constant;

public class ServerAddressConstant {
    /**
     * Holds the literal text server. It sits outside the nested sets and is not a base URL.
     */
    public static final String SERVER = "server";
    /**
     * Debug set. A field added here must be added under the same name to every other set, or code
     * that switches sets by class name will not compile.
     */
    public static class  DEBUG{
        public static final String LOGIN_SERVER = "http://192.168.20.176:8085/";
        public static final String MESSAGE_SERVER = "http://192.168.20.176:8086/";//消息收发服务
        public static final String FILE_SERVER = "http://192.168.20.176:80/";//文件上传下载服务
        public static final String VENDER_SERVER = "http://192.168.20.177:8091/";//供应商管理服务
        public static final String REGISTER_SERVER = "http://192.168.20.177:8085/";//用户注册服务
        public static final String UPDATE_SERVER = "http://192.168.20.75:8084/";//升级服务
        public static final String FINCREDIT_SERVER = "http://192.168.20.176/";//征信服务
    }

    /**
     * Test set. MESSAGE_SERVER and FILE_SERVER here hold the identical value, so both services
     * resolve to one base.
     */
    public static class TEST{
        public static final String LOGIN_SERVER = "http://192.168.20.96:8087/";
        public static final String MESSAGE_SERVER = "http://192.168.20.94:80/";//消息收发服务
        public static final String FILE_SERVER = "http://192.168.20.94:80/";//文件上传下载服务
        public static final String VENDER_SERVER = "http://192.168.20.172:8064/";
        public static final String REGISTER_SERVER = "http://192.168.20.172:8060/";//用户注册服务
        public static final String UPDATE_SERVER = "http://192.168.20.96:8090/";
        public static final String FINCREDIT_SERVER = "http://dt.vendorcloud.example/";
    }

    /**
     * The RELESE class name is spelled as shown and must be referenced that way. This set and
     * SHANGYUAN_RELESE are the only ones using https.
     */
    public static class RELESE{
        public static final String LOGIN_SERVER = "https://ma1.vendorcloud.example/";
        public static final String MESSAGE_SERVER = "https://mc1.vendorcloud.example/";//消息收发服务
        public static final String FILE_SERVER = "https://fc1.vendorcloud.example/";//文件上传下载服务
        public static final String VENDER_SERVER = "https://mfp.vendorcloud.example/";
        public static final String REGISTER_SERVER = "https://reg.vendorcloud.example/";//用户注册服务
        public static final String UPDATE_SERVER = "https://v3.vendorcloud.example/";
        public static final String FINCREDIT_SERVER = "https://fins.vendorcloud.example/";
    }

    /**
     * Mirrors RELESE field for field, on another domain with the same host prefixes.
     */
    public static class SHANGYUAN_RELESE{
        public static final String LOGIN_SERVER = "https://ma1.partnerhub.example/";
        public static final String MESSAGE_SERVER = "https://mc1.partnerhub.example/";//消息收发服务
        public static final String FILE_SERVER = "https://fc1.partnerhub.example/";//文件上传下载服务
        public static final String VENDER_SERVER = "https://mfp.partnerhub.example/";
        public static final String REGISTER_SERVER = "https://reg.partnerhub.example/";//用户注册服务
        public static final String UPDATE_SERVER = "https://v3.partnerhub.example/";
        public static final String FINCREDIT_SERVER = "https://fins.partnerhub.example/";
    }

    /**
     * Mirrors SHANGYUAN_RELESE, adding a tt prefix to each host and using plain http.
     */
    public static class SHANGYUAN_TEST{
        public static final String LOGIN_SERVER = "http://ttma1.partnerhub.example/";
        public static final String MESSAGE_SERVER = "http://ttmc1.partnerhub.example/";//消息收发服务
        public static final String FILE_SERVER = "http://ttfc1.partnerhub.example/";//文件上传下载服务
        public static final String VENDER_SERVER = "http://ttmfp.partnerhub.example/";
        public static final String REGISTER_SERVER = "http://ttreg.partnerhub.example/";//用户注册服务
        public static final String UPDATE_SERVER = "http://ttv3.partnerhub.example/";
        public static final String FINCREDIT_SERVER = "http://ttfins.partnerhub.example/";
    }
}
