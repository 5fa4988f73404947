package com.torvodor.yoop.zdbvender.common.view;

import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.List;

/** 字典查询的结果（paraid 区分是哪一个字典） */
public interface DictionaryView {
    void onDictionarySuccess(int paraid, List<QueryParaListResponse.ParaDto> list);

    void onDictionaryFild(String message);
}
