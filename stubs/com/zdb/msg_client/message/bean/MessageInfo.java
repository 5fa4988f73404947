// Stand-in for the maker's message client bean com.zdb.msg_client.message.bean.MessageInfo (a pushed message passed in intents).
package com.zdb.msg_client.message.bean;

import java.io.Serializable;

public class MessageInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
