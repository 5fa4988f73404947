/*
 * Keeps a cache of goods lists, one list per LocalKeyBean, in step as new pages arrive, and
 * tallies it. resetLocalData is the entry point. checkData first swaps each incoming item for an
 * instance already cached under another key with the same goods id. The list is then either
 * appended to its key or, for the search category, merged through handleSearchedData and
 * handleFiltSearch. Goods whose pack plus bulk sum is positive are also gathered under
 * keyForSearchData, so their quantities survive when search results replace a page, and
 * getTotalData later walks every list to count and sum them.
 */
package com.torvodor.yoop.zdbvender.business.cxongoods;

import com.torvodor.yoop.zdbvender.business.mycustomer.LocalKeyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResetOnGoodData {


    //增加了一个keybean 来 缓存搜索到的 当有数据的商品
    private static LocalKeyBean keyForSearchData = new LocalKeyBean(-1003, 1, true);


    /**
     * 本地重新设置车辆清单
     *
     * @param totalData   所有缓存的数据
     * @param onGoodsxuan 传进来的新数据
     * @param localbean   本回传数据的localbean
     */
    public static void resetLocalData(HashMap<LocalKeyBean, ArrayList<OnGoodBean>> totalData,
                                      ArrayList<OnGoodBean> onGoodsxuan, LocalKeyBean localbean) {

        // A null cache is left alone and the new list is dropped; onGoodsxuan and localbean are
        // required to be non-null.
        if (totalData != null) {
            //将原先有现在还在车上的商品 同步一下
            checkData(totalData, onGoodsxuan, localbean);

            // The sync above runs before either branch, so whichever path follows stores items
            // already replaced by their cached instances.
            if (localbean.getCardId() == OnGoodsActivity.SEARCHGOODSCATID) {
                //搜索了 在后台刷新重置数据

                handleSearchedData(totalData, onGoodsxuan, localbean);

            } else {//没有搜索

                ArrayList<OnGoodBean> data = totalData.get(localbean);
                if (data == null) {

                    // The incoming list itself becomes the cached list, so later appends for this
                    // key grow that same list object.
                    totalData.put(localbean, onGoodsxuan);
                } else {
                    // Non-search pages are appended in arrival order with no goods id check, so a
                    // page delivered twice adds its items twice.
                    data.addAll(onGoodsxuan);

                }
            }
        }
    }


    /**
     * 处理搜索数据
     *
     * @param totalData   缓存中 所有的数据
     * @param onGoodsxuan 刚刚返回的可用数据
     * @param localbean   外界的key
     */
    private static void handleSearchedData(HashMap<LocalKeyBean, ArrayList<OnGoodBean>> totalData,
                                           ArrayList<OnGoodBean> onGoodsxuan, LocalKeyBean localbean) {
        //搜索了 在后台刷新重置数据
        ArrayList<OnGoodBean> olddata = totalData.get(localbean);

        ArrayList<OnGoodBean> usefullSearchedData = totalData.get(keyForSearchData);
        if (usefullSearchedData == null) {

            // This fresh list is stored under keyForSearchData at once, so items added on any path
            // reach the map.
            usefullSearchedData = new ArrayList<>();
            totalData.put(keyForSearchData, usefullSearchedData);
        }


        // Page 1 always replaces the key's list; any later page appends to the list that page 1
        // stored, which must already exist.
        if (localbean.getC_pageNo() == 1) {
            //第一页 总是刷新
            //返回的新数据 包括背景色和商品
            handleFiltSearch(olddata, usefullSearchedData, totalData, onGoodsxuan, localbean);
        } else {
            //分页拉更多
            for (int i = 0; i < onGoodsxuan.size(); i++) {
                //先找到这个分页的缓存 本地的数据刷数据到缓存缓存中
                OnGoodBean dto = onGoodsxuan.get(i);
                olddata.add(dto);

                //同时也要在有数据的缓存中 加一次
                addtoList(usefullSearchedData, dto);

            }


        }
    }

    /**
     * 过滤 搜索品牌
     *
     * @param olddata   原来键盘 内的数据
     * @param newSearch 从统计服务拉到的数据
     * @param totalData 缓存总数据
     * @param localbean 数据对应的外键
     */
    private static void handleFiltSearch(ArrayList<OnGoodBean> olddata, ArrayList<OnGoodBean> usefullData,
                                         HashMap<LocalKeyBean, ArrayList<OnGoodBean>> totalData, ArrayList<OnGoodBean> newSearch, LocalKeyBean localbean) {

        // With no list under this key yet, the new result is stored and the search cache is seeded
        // from it by quantity alone, with no goods id check.
        if (olddata == null) {
            //搜索二次查询界面 需要刷新 数据的时候 不能保证 之前 keys有数据
            totalData.put(localbean, newSearch);
            // Re-storing the same list changes nothing, since handleSearchedData has already put
            // it under keyForSearchData.
            totalData.put(keyForSearchData, usefullData);
            //有数据的也要同步
            for (int i = 0; i < newSearch.size(); i++) {
                //先找到这个分页的缓存 本地的数据刷数据到缓存中
                OnGoodBean dto = newSearch.get(i);


                // For example, pack 2 and bulk 0 give 2 and the item is kept, while pack 0 and
                // bulk 0 give 0 and it is skipped.
                int totalQTY = dto.getOnGoodPackQty() + dto.getOnGoodBulkQty();

                boolean hasqty = totalQTY > 0;

                if (hasqty) {

                    usefullData.add(dto);
                }


            }


        } else {
            //olddata 有数据
            //之前是所有品牌  未搜索
            if (usefullData.size() == 0) {
                //删一次 把没有数量的扔掉 olddata
                for (int i = 0; i < olddata.size(); i++) {
                    // With an empty search cache, the old page's items are copied in on quantity
                    // alone.
                    OnGoodBean dto = olddata.get(i);
                    int totalQTY = dto.getOnGoodPackQty() + dto.getOnGoodBulkQty();

                    boolean hasqty = totalQTY > 0;

                    if (hasqty) {

                        usefullData.add(dto);
                    }

                }

            } else {
                //之前有用品牌

                for (int i = 0; i < olddata.size(); i++) {
                    OnGoodBean dto = olddata.get(i);
                    // Otherwise each old item goes through addtoList, which skips goods ids
                    // already cached.
                    addtoList(usefullData, dto);

                }


            }


            // The key's list is replaced by the new page-1 result only after the old page's goods
            // with quantities are saved.
            totalData.put(localbean, newSearch);
        }

    }

    /**
     * 增加一个有数据的商品进缓存是否有用数据的视图中
     *
     * @param oldlist 原先有数据的商品清单
     * @param dto     要被添加的商品实体
     */
    private static void addtoList(ArrayList<OnGoodBean> oldlist, OnGoodBean dto) {

        //判断是否已经存在  防止移动商品时候 重复添加
        boolean exitedInList = false;

        // The scan does not stop at a match; the flag only records that some entry has the same
        // goods id.
        for (int j = 0; j < oldlist.size(); j++) {

            if (dto.getGoodsId() == oldlist.get(j).getGoodsId()) {
                exitedInList = true;
                //已经存在
            }
        }

        int totalQTY = dto.getOnGoodPackQty() + dto.getOnGoodBulkQty();

        boolean hasqty = totalQTY > 0;

        // An item is added only when it is absent and its pack plus bulk sum is above zero, so
        // pack 1 and bulk -1 sum to 0 and are left out.
        if (hasqty && !exitedInList) {

            oldlist.add(dto);
        }
    }

    /**
     * 本方法用来防止 其他缓存中清单 无数量显示 来的新数据 其他keybean数据进行同步
     *
     * @param totalData
     * @param onGoodsxuan
     * @param localbean
     */
    private static void checkData(HashMap<LocalKeyBean, ArrayList<OnGoodBean>> totalData, ArrayList<OnGoodBean> onGoodsxuan, LocalKeyBean localbean) {
        // For each incoming index i, every cache entry except the caller's key is searched; keys
        // are compared by reference, not with equals.
        for (int i = 0; i < onGoodsxuan.size(); i++) {
            Iterator<Map.Entry<LocalKeyBean, ArrayList<OnGoodBean>>> iter = totalData.entrySet().iterator();
            OnGoodBean dto = onGoodsxuan.get(i);
            while (iter.hasNext()) {
                Map.Entry<LocalKeyBean, ArrayList<OnGoodBean>> entry = iter.next();
                LocalKeyBean key = entry.getKey();
                if (key != localbean) {
                    ArrayList<OnGoodBean> val = entry.getValue();

                    if (val != null && val.size() != 0) {
                        for (int j = 0; j < val.size(); j++) {

                            if (dto.getGoodsId() == val.get(j).getGoodsId()) {
                                // Removing and then inserting at i keeps the list's size and
                                // order, so i stays valid; if several lists hold the goods id, the
                                // match met last in map iteration wins.
                                onGoodsxuan.remove(i);
                                onGoodsxuan.add(i, val.get(j));

                            }

                        }
                    }
                }
            }
        }


    }

    /**
     * Holds the result of getTotalData: totalTpe counts distinct goods with a nonzero quantity,
     * and the two totals sum their pack and bulk counts.
     */
    public static class OnGoodTotalBean {
        //用来统计 上车商品清单总数等
        public int totalBulkQty;
        public int totalPackQty;
        public int totalTpe;
        public String badGoodName = "";
        public ArrayList<OnGoodBean> usefullGoods;

        public OnGoodTotalBean() {
            usefullGoods = new ArrayList<>();
        }
    }

    /**
     * Walks every cached list, the search cache included, and keeps the first instance of each
     * goods id met in HashMap iteration order; every map value must be non-null. The test is any
     * nonzero part rather than a positive sum, so pack 1 and bulk -1 count here.
     */
    public static OnGoodTotalBean getTotalData(HashMap<LocalKeyBean, ArrayList<OnGoodBean>> localData) {
        Iterator<Map.Entry<LocalKeyBean, ArrayList<OnGoodBean>>> iter = localData.entrySet().iterator();

        OnGoodTotalBean totalBean = new OnGoodTotalBean();

        while (iter.hasNext()) {
            Map.Entry<LocalKeyBean, ArrayList<OnGoodBean>> entry = iter.next();
            LocalKeyBean key = entry.getKey();
            ArrayList<OnGoodBean> val = entry.getValue();


            for (int i = 0; i < val.size(); i++) {
                boolean isExit = false;
                for (int j = 0; j < totalBean.usefullGoods.size(); j++) {
                    if (val.get(i).getGoodsId() == totalBean.usefullGoods.get(j).getGoodsId()) {

                        isExit = true;
                    }
                }

                //判断是否已经存在  防止移动商品时候 重复添加

                if (!isExit && (val.get(i).getOnGoodPackQty() != 0 || val.get(i).getOnGoodBulkQty() != 0)) {

                    // Counting only on first sight keeps goods shared between lists from being
                    // summed twice: goods id 7 with pack 3 and bulk 1 in two lists gives totalTpe
                    // 1, totalPackQty 3 and totalBulkQty 1.
                    totalBean.usefullGoods.add(val.get(i));
                    totalBean.totalTpe++;
                    totalBean.totalPackQty = totalBean.totalPackQty + val.get(i).getOnGoodPackQty();
                    totalBean.totalBulkQty = totalBean.totalBulkQty + val.get(i).getOnGoodBulkQty();


                }
            }
        }

        return totalBean;
    }

}
