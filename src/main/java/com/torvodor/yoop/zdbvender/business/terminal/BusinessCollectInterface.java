package com.torvodor.yoop.zdbvender.business.terminal;

import java.util.List;

/** Sums up the goods lines again when a row of the list changes. */
public interface BusinessCollectInterface {
    void count(List<GoodsBean> list_gb);
}
