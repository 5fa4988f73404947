/*
 * Returns a flat list of untreated goods. Each entry is an UntreatedGoodsDto carrying prices,
 * packing quantities, picture fields and a list of GoodsPromotionDto results, and each promotion
 * in turn lists GoodsPromotionGiftDto gifts. Setters fill this tree and getters read it back; no
 * totals, promotion effects or unit conversions are computed anywhere in it. Lists are stored and
 * returned by reference. Any list or string never set reads as null, and every number reads 0.
 * Unlike the paged order response, this class extends YoopResponse and declares its own rows
 * accessors without overriding any.
 */
package com.torvodor.ypb.proto.carsale.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryUntreatedGoodsResponse extends YoopResponse {
    private List<UntreatedGoodsDto> rows;

    /**
     * Returns the stored list itself, so changes made later to the list passed to setRows show up
     * here.
     */
    public List<UntreatedGoodsDto> getRows() {
        return rows;
    }

    public void setRows(List<UntreatedGoodsDto> rows) {
        this.rows = rows;
    }

    /**
     * One goods entry. Its quantities come as bulk and pack fields in three pairs, plain,
     * c-prefixed and s-prefixed, and this class ties none of them together.
     */
    public static class UntreatedGoodsDto{
        private String barcode; // (string, optional): 条码 ,
        /**
         * Held as a double, which keeps no decimal scale: 1.500 and 1.5 are the same value, and a
         * price such as 0.1 has no exact binary form. Any rounding to three places happens outside
         * this class.
         */
        private double bulkPrice; // (number, optional): 散货价格，三位小数 ,
        private int bulkQty; // (integer, optional): 小包装量(最小库存单位) ,
        private String bulkUnit; // (string, optional): 小包装量单位（支、袋） ,
        private int cbulkQty; // (integer, optional): 多勾选散货数量 ,
        private int cpackQty; // (integer, optional): 多勾选整货数量 ,
        /**
         * An int id that reads 0 when unset, so a real id of 0 cannot be told apart from a missing
         * one.
         */
        private int goodsId; // (integer, optional): 商品ID ,
        private String goodsName; // (string, optional): 商品名称 ,
        /**
         * Only stored; no setter compares quantities against it, so a spackQty below this value is
         * accepted as is.
         */
        private int minOrderQty; // (integer, optional): 起订量 ,
        private double packPrice; // (number, optional): 大包装单价, 3位小数 ,
        private int packQty; // (integer, optional): 大包装量(箱所表示的提/条数) ,
        private String packUnit; // (string, optional): 整货单位(箱/提) ,
        private int packUnitQty; // (integer, optional): 中包装量,
        private String picUrl; // (string, optional): 商品图片路径 ,
        private int picVersion; // (integer, optional): 商品图片版本 ,
        /**
         * Null when unset. Once set, the same list instance is returned, so edits to it change
         * this entry's promotions.
         */
        private List<GoodsPromotionDto> promotions; // (Array[GoodsPromotionDto], optional): 促销计算结果,
        /**
         * A bare int whose codes are not checked here; 0 when never set.
         */
        private int salePack; // (integer, optional): 销售单位 ,
        private int sbulkQty; // (integer, optional): 所填写的散货数量 ,
        private int spackQty; // (integer, optional): 所填写的整货数量 ,
        /**
         * Both spec and packUnitQty are kept, one as text and one as an int, and they are not
         * cross-checked.
         */
        private String spec; // (string, optional): 中包装量,

        public String getBarcode() {
            return barcode;
        }

        public double getBulkPrice() {
            return bulkPrice;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public int getCbulkQty() {
            return cbulkQty;
        }

        public int getCpackQty() {
            return cpackQty;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getMinOrderQty() {
            return minOrderQty;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public int getPackQty() {
            return packQty;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public int getPackUnitQty() {
            return packUnitQty;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public List<GoodsPromotionDto> getPromotions() {
            return promotions;
        }

        public int getSalePack() {
            return salePack;
        }

        public int getSbulkQty() {
            return sbulkQty;
        }

        public int getSpackQty() {
            return spackQty;
        }

        public String getSpec() {
            return spec;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setCbulkQty(int cbulkQty) {
            this.cbulkQty = cbulkQty;
        }

        public void setCpackQty(int cpackQty) {
            this.cpackQty = cpackQty;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setMinOrderQty(int minOrderQty) {
            this.minOrderQty = minOrderQty;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public void setPackUnitQty(int packUnitQty) {
            this.packUnitQty = packUnitQty;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setPromotions(List<GoodsPromotionDto> promotions) {
            this.promotions = promotions;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }

        public void setSbulkQty(int sbulkQty) {
            this.sbulkQty = sbulkQty;
        }

        public void setSpackQty(int spackQty) {
            this.spackQty = spackQty;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }

    /**
     * One promotion result for a goods entry. Its coded int fields accept any value, because no
     * setter restricts them to the codes listed in their comments.
     */
    public static class GoodsPromotionDto{
        private int giftFlag; // (integer, optional): 前端使用,如果为自选赠品则赠品标记为1 ,
        /**
         * A value outside the listed codes is stored unchanged, and the setter does not touch
         * gifts.
         */
        private int giftWay; // (integer, optional): 赠送方式,0->积分赠；1->比例赠；2->固定金额赠；3->固定单品赠；4->不赠送 ,
        private List<GoodsPromotionGiftDto> gifts; // (Array[GoodsPromotionGiftDto], optional): 赠品列表 ,
        /**
         * A double, so amounts derived from it carry binary floating-point rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double money; // (number, optional): 金额 ,
        private int preferCond; // (integer, optional): 优惠条件标记；0->满足promotionProdDtos,不用；1->需要promotionProdDtos ,
        private int preferType; // (integer, optional): 优惠类型,用于公共促销多级促销标记;0->公共促销;1->买赠促销;2->买优惠促销;3->捆绑促销;4->赠送促销;5->授受促销;6->特价促销 ,
        private double preferValue; // (number, optional): 优惠值（此字段与下字段preferValue2为前端用) ,
        /**
         * Independent of preferValue; reading or setting one never consults the other.
         */
        private double preferValue2; // (number, optional): 优惠值2(用于授受、满赠等促销第二个优惠值) ,
        /**
         * A long id that reads 0 when never set.
         */
        private long promId; // (integer, optional): 促销ID ,
        private String promTitle; // (string, optional): 促销标题 ,
        private int qty; // (integer, optional): 数量,前端使用

        public int getGiftFlag() {
            return giftFlag;
        }

        public int getGiftWay() {
            return giftWay;
        }

        public List<GoodsPromotionGiftDto> getGifts() {
            return gifts;
        }

        public double getMoney() {
            return money;
        }

        public int getPreferCond() {
            return preferCond;
        }

        public int getPreferType() {
            return preferType;
        }

        public double getPreferValue() {
            return preferValue;
        }

        public double getPreferValue2() {
            return preferValue2;
        }

        public long getPromId() {
            return promId;
        }

        public String getPromTitle() {
            return promTitle;
        }

        public int getQty() {
            return qty;
        }

        public void setGiftFlag(int giftFlag) {
            this.giftFlag = giftFlag;
        }

        public void setGiftWay(int giftWay) {
            this.giftWay = giftWay;
        }

        public void setGifts(List<GoodsPromotionGiftDto> gifts) {
            this.gifts = gifts;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setPreferCond(int preferCond) {
            this.preferCond = preferCond;
        }

        public void setPreferType(int preferType) {
            this.preferType = preferType;
        }

        public void setPreferValue(double preferValue) {
            this.preferValue = preferValue;
        }

        public void setPreferValue2(double preferValue2) {
            this.preferValue2 = preferValue2;
        }

        public void setPromId(long promId) {
            this.promId = promId;
        }

        public void setPromTitle(String promTitle) {
            this.promTitle = promTitle;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }

    /**
     * One gift under a promotion. The accessors for the name are getGooodsName and setGooodsName,
     * spelled the same as the field.
     */
    public static class GoodsPromotionGiftDto{
        private String bulkUnit; // (string, optional): 散货单位 ,
        private String gooodsName; // (string, optional): 赠品名称 ,
        /**
         * An int quantity that reads 0 when never set.
         */
        private int qty; // (integer, optional): 赠品数量

        public String getBulkUnit() {
            return bulkUnit;
        }

        public String getGooodsName() {
            return gooodsName;
        }

        public int getQty() {
            return qty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setGooodsName(String gooodsName) {
            this.gooodsName = gooodsName;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }


}
