/*
 * Merges pages of goods fetched for an order screen into a map of goods lists keyed by
 * LocalKeyBean, and totals the goods that carry an entered quantity. resetLocalData first swaps
 * incoming items for objects already held in the map. It then either appends them under their key
 * or, for the search category, routes them through handleSearchedData and handleFiltSearch, which
 * also keep a list of qualifying goods under the fixed keyForSearchData key. The getTotalaccount
 * methods later read the same map and return a TotalBean. The map is changed in place, and one
 * shared instance is reached through getInstance.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResetLocalData {
    private static ResetLocalData instance;

    /**
     * Being a single static instance, this is the key under which every call looks up and stores
     * the accumulated list of qualifying searched goods.
     */
    private static LocalKeyBean keyForSearchData = new LocalKeyBean(-1003, 1, true);
    public static ResetLocalData getInstance(){
        if(instance==null){
            instance = new ResetLocalData();
        }
        return instance;
    }
    /**
     * A null map is ignored. For other categories the page is appended to the list already under
     * bean, or becomes that list if none exists. The search_data list object itself is stored, so
     * later changes to it show in the map.
     */
    public void resetLocalData(HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> totalData, ArrayList<LocalGoodDto> search_data, LocalKeyBean bean){
        if (totalData == null) {
        }else {
            // This must run before the merge, so that goods already present anywhere in the map
            // are represented by the held object rather than a second copy.
            checkData(totalData, search_data, bean);
            if (bean.getCardId() == OrderGoodsActivity.SEARCHGOODSCATID) {

               handleSearchedData(totalData,search_data,bean);
            } else {
                ArrayList<LocalGoodDto> local_data = totalData.get(bean);
                if (local_data == null) {
                    totalData.put(bean, search_data);
                } else {
                    local_data.addAll(search_data);
                }
            }
        }
    }

    /**
     * Page 1 is handed to handleFiltSearch. Later pages are appended to the list under bean, and
     * each item passing accord is added to the searched-goods list unless its goods id is already
     * there.
     */
    private void handleSearchedData( HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> totalData,ArrayList<LocalGoodDto> search_data, LocalKeyBean bean){
        ArrayList<LocalGoodDto> local_data = totalData.get(bean);
        ArrayList<LocalGoodDto> usefullSearchedData = totalData.get(keyForSearchData);
        // A fresh list made here is stored in the map only by the page-1 branch where bean has no
        // list yet.
        if (usefullSearchedData == null) {
            usefullSearchedData = new ArrayList<>();
        }
        int pageNo = bean.getC_pageNo();
        if (pageNo == 1) {
            handleFiltSearch(local_data,usefullSearchedData,totalData,search_data,bean);

        } else {
            for (int i = 0; i < search_data.size(); i++) {
                LocalGoodDto dto = search_data.get(i);
                local_data.add(dto);
                if (accord(dto)) {
                   addtoList(usefullSearchedData,dto);
                }
            }
        }
    }

    /**
     * 处理过滤查询的数据
     * @param local_data
     * @param usefullSearchedData
     * @param totalData
     * @param search_data
     * @param bean
     */
    private void handleFiltSearch(ArrayList<LocalGoodDto> local_data, ArrayList<LocalGoodDto> usefullSearchedData,
                                  HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> totalData, ArrayList<LocalGoodDto> search_data,
                                  LocalKeyBean bean
                                  ){
        if (local_data == null) {     //如果没有本地数据
            // Both lists are put before being filled, and the map holds these same list objects,
            // so the additions below still appear under keyForSearchData.
            totalData.put(bean, search_data);
            totalData.put(keyForSearchData, usefullSearchedData);
            for (int i = 0; i < search_data.size(); i++) {
                LocalGoodDto dto = search_data.get(i);
                if (accord(dto)) {
                    usefullSearchedData.add(dto);
                }
            }
        } else {            //如果有本地数据,过滤本地数据
            if (usefullSearchedData.size() == 0) {      //如果没有搜索的有效数据，查询本地存在的全部数据
                // An empty list needs no duplicate check, so items are added directly; a goods id
                // repeated inside local_data would then appear twice.
                for (int i = 0; i < local_data.size(); i++) {
                    LocalGoodDto dto = local_data.get(i);
                    if (accord(dto)) {
                        usefullSearchedData.add(dto);
                    }
                }
            } else {                                          //如果有搜索的有效数据，查询已经装入有效数据中的源数据
                for (int i = 0; i < local_data.size(); i++) {
                    LocalGoodDto dto = local_data.get(i);
                    if (accord(dto)) {
                        addtoList(usefullSearchedData,dto);
                    }
                }
            }
            // Page 1 replaces whatever list bean held, so the filtered list is built from the
            // previous contents before they are dropped.
            totalData.put(bean, search_data);
        }
    }

    /**
     * 保证过滤数据去重
     * @param oldlist
     * @param dto
     */

    private void addtoList(ArrayList<LocalGoodDto> oldlist,LocalGoodDto dto){
        // This is a linear scan by goods id that does not stop at the first match, so each insert
        // costs time proportional to the list length.
        boolean has = false;
        for (int j = 0; j < oldlist.size(); j++) {
            if (dto.getGoodDto().getGoodsId() == oldlist.get(j).getGoodDto().getGoodsId()) {
                has = true;
            }
        }
        if (!has) {
            oldlist.add(dto);
        }
    }

    /**
     * A good qualifies when its quantity in base units is positive, when that quantity is zero but
     * a gift quantity is set, or when stock plus sold is positive. Example: 2 packs of 12 plus 3
     * loose gives 27 and qualifies; 0 packs, 0 loose and 1 gift qualifies; all of them zero does
     * not.
     */
    private boolean accord(LocalGoodDto dto){
        boolean result = false;
        int qty = dto.getPackQty() * dto.getGoodDto().getPackUnitQty() + dto.getBulkQty();
        int stockQty = dto.getStorkQty()+dto.getSaledQty();
        boolean condition_one = qty>0?true:false;
        boolean condition_two = ((qty==0&&dto.getGiftQty()>0))?true:false;
        boolean condition_there = (stockQty>0)?true:false;
        result = condition_one || condition_two || condition_there;
        return result;
    }

    /**
     * 判断数据中有没有商品在总订单中已经存在，如果存在直接替换修改
     * @param totalData
     * @param search_data
     * @param bean
     */
    private void checkData(HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> totalData,ArrayList<LocalGoodDto> search_data, LocalKeyBean bean){
        // For each incoming item, every list in the map is scanned, and a goods-id match replaces
        // the item with the held object. Later matches overwrite earlier ones, so an id held in
        // several lists resolves by HashMap iteration order. The same instance then sits in both
        // lists, and changes made through one show in the other.
        for(int i = 0;i<search_data.size();i++){
            Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = totalData.entrySet().iterator();
            LocalGoodDto dto = search_data.get(i);
            while (iter.hasNext()) {
                Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
                LocalKeyBean key = entry.getKey();
                ArrayList<LocalGoodDto> val = entry.getValue();

                if((val!=null)&&(val.size()!=0)){

                    for(int j = 0;j<val.size();j++){
                        if(dto.getGoodDto().getGoodsId()==val.get(j).getGoodDto().getGoodsId()){
                            search_data.set(i,val.get(j));
                        }
                    }
                }
            }
        }

    }

    @SuppressWarnings("unused")
	public TotalBean getTotalaccount(HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> totalData) {
        ArrayList<LocalGoodDto> usefullGoods = new ArrayList<>();
        Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = totalData.entrySet().iterator();
        TotalBean totalBean = new TotalBean();
        while (iter.hasNext()) {

            Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
            LocalKeyBean key = entry.getKey();
            ArrayList<LocalGoodDto> val = entry.getValue();
            for (int i = 0; i < val.size(); i++) {
                LocalGoodDto dto = val.get(i);
                boolean isExit = false;
                if ((dto.getBulkQty()>0)
                        || (dto.getPackQty()>0)) {
                    for (int j = 0; j < usefullGoods.size(); j++) {
                        if (dto.getGoodDto().getGoodsId() == usefullGoods.get(j).getGoodDto().getGoodsId()) {
                            isExit = true;
                        }
                    }
                    if (!isExit) {
                        int qty = dto.getPackQty() * dto.getGoodDto().getPackUnitQty() + dto.getBulkQty();
                        if (qty < dto.getGoodDto().getMinOrderQty()) {
                            if(totalBean.getWrongGoodName().equals("")){
                               totalBean.setWrongGoodName(dto.getGoodDto().getGoodsName());
                            }
                            totalBean.containWrongGoods = true;
                        }
                        usefullGoods.add(dto);
                        totalBean.usefullGoodsSize = totalBean.usefullGoodsSize+1;

                    }

                }
            }
        }

        for (LocalGoodDto goodDto : usefullGoods) {
            totalBean.setTotal(totalBean.getTotal()+goodDto.getTotalVal());
            totalBean.setBeforeTotal(totalBean.getBeforeTotal() + goodDto.getBeforeDiscTotalVal());
            // The discount is recomputed from the running sums on each pass, so afterwards it
            // equals the overall gap: items at 90 of 100 and 45 of 50 give total 135, before-total
            // 150 and discount 15.
            totalBean.setTotalDiscount(totalBean.getBeforeTotal() - totalBean.getTotal());
            if(goodDto.getTotalVal()>0){
                totalBean.setTotalType(totalBean.getTotalType()+1);
            }
        }
        return totalBean;
    }

    /**
     * 按折前金额统计合计
     * @param totalData
     * @return
     */
    public TotalBean getTotalaccount1(HashMap<LocalKeyBean, ArrayList<LocalGoodDto>> totalData) {
        ArrayList<LocalGoodDto> usefullGoods = new ArrayList<>();
        Iterator<Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>>> iter = totalData.entrySet().iterator();
        TotalBean totalBean = new TotalBean();
        while (iter.hasNext()) {

            Map.Entry<LocalKeyBean, ArrayList<LocalGoodDto>> entry = iter.next();
            LocalKeyBean key = entry.getKey();
            ArrayList<LocalGoodDto> val = entry.getValue();
            for (int i = 0; i < val.size(); i++) {
                LocalGoodDto dto = val.get(i);
                boolean isExit = false;
                if ((dto.getBulkQty()>0)
                        || (dto.getPackQty()>0)) {
                    for (int j = 0; j < usefullGoods.size(); j++) {
                        if (dto.getGoodDto().getGoodsId() == usefullGoods.get(j).getGoodDto().getGoodsId()) {
                            isExit = true;
                        }
                    }
                    if (!isExit) {
                        int qty = dto.getPackQty() * dto.getGoodDto().getPackUnitQty() + dto.getBulkQty();
                        if (qty < dto.getGoodDto().getMinOrderQty()) {
                            if(totalBean.getWrongGoodName().equals("")){
                                totalBean.setWrongGoodName(dto.getGoodDto().getGoodsName());
                            }
                            totalBean.containWrongGoods = true;
                        }
                        usefullGoods.add(dto);
                        totalBean.usefullGoodsSize = totalBean.usefullGoodsSize+1;

                    }

                }
            }
        }

        for (LocalGoodDto goodDto : usefullGoods) {

            totalBean.setTotal(totalBean.getTotal()+goodDto.getBeforeDiscTotalVal());
            if(goodDto.getBeforeDiscTotalVal()>0){
                totalBean.setTotalType(totalBean.getTotalType()+1);
            }
        }
        return totalBean;
    }

    /**
     * As a non-static inner class, each instance belongs to an enclosing ResetLocalData. The two
     * total methods write containWrongGoods and usefullGoodsSize directly.
     */
    public class TotalBean{
        private double total;
        private int totalType;
        private double totalDiscount;
        private double beforeTotal;
        public boolean containWrongGoods = false;
        public int usefullGoodsSize = 0;
        /**
         * The total methods set this only while it is still empty, so it keeps the first good
         * found below its minimum order quantity.
         */
        private String wrongGoodName = "";

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public int getTotalType() {
            return totalType;
        }

        public void setTotalType(int totalType) {
            this.totalType = totalType;
        }

        public double getTotalDiscount() {
            return totalDiscount;
        }

        public void setTotalDiscount(double totalDiscount) {
            this.totalDiscount = totalDiscount;
        }

        public double getBeforeTotal() {
            return beforeTotal;
        }

        public void setBeforeTotal(double beforeTotal) {
            this.beforeTotal = beforeTotal;
        }

        public String getWrongGoodName() {
            return wrongGoodName;
        }

        public void setWrongGoodName(String wrongGoodName) {
            this.wrongGoodName = wrongGoodName;
        }
    }



}
