// Stands in for the maker's library com.lib.proto (no registry serves it): msgId to response class.
package com.lib.proto;

import java.util.HashMap;
import java.util.Map;

/**
 * Response classes are named, not imported, so this compiles apart from the app; a class that is
 * not there gives null, like an unknown msgId.
 */
public class YoopResponseFactory {
    private static final String PROTO_PACKAGE = "com.torvodor.ypb.proto.";
    private static final Map<String, String> RESPONSES = new HashMap<String, String>();

    static {
        RESPONSES.put("addshopinfo", "visit.response.AddShopInfoResponse");
        RESPONSES.put("addstockreport", "visit.response.AddStockReportResponse");
        RESPONSES.put("approvalnum", "approval.response.QueryApprovalNumResponse");
        RESPONSES.put("cancelvretsaleorder", "order.response.CancelVRetSaleOrderResponse");
        RESPONSES.put("cancelvsaleorder", "order.response.CancelVsaleOrderResponse");
        RESPONSES.put("carcabinordergoods", "carsale.response.QueryCarCabinOrderGoodsResponse");
        RESPONSES.put("carsaleordergoods", "carsale.response.QueryCarSaleOrderGoodsResponse");
        RESPONSES.put("checkappversion", "common.response.CheckVersionResponse");
        RESPONSES.put("checkmsgcode", "common.response.CheckMsgCodeResponse");
        RESPONSES.put("checkretvisitorder", "order.response.CheckRetVisitOrderResponse");
        RESPONSES.put("checkvisitorder", "order.response.CheckVisitOrderResponse");
        RESPONSES.put("createapppovalcus", "approval.response.CreateApprovalCusResponse");
        RESPONSES.put("createcarsaleorder", "carsale.response.CreateCarSaleOrderResponse");
        RESPONSES.put("createclearance", "stock.response.CreateClearanceResponse");
        RESPONSES.put("createretvisitorder", "order.response.CreateRetVisitOrderResponse");
        RESPONSES.put("createstorageorder", "storage.response.CreateStorageOrderResponse");
        RESPONSES.put("createvisitorder", "order.response.CreateVisitOrderResponse");
        RESPONSES.put("deleteuntreatedgoods", "carsale.response.DeleteUntreatedGoodsResponse");
        RESPONSES.put("getfileserver", "common.response.GetFileServerResponse");
        RESPONSES.put("loadcategorylist", "visit.response.LoadCategoryListResponse");
        RESPONSES.put("loadshopinfo", "visit.response.LoadShopInfoResponse");
        RESPONSES.put("loginlog", "common.response.LoginLogResponse");
        RESPONSES.put("modifydownloadtimes", "common.response.ModifyDownloadTimesResponse");
        RESPONSES.put("modifymobile", "common.response.ModifyMobileResponse");
        RESPONSES.put("modifypswd", "common.response.ModifyPswdResponse");
        RESPONSES.put("modifyshopinfo", "visit.response.ModifyShopInfoResponse");
        RESPONSES.put("modifystockgoods", "stock.response.ModifyStockGoodsResponse");
        RESPONSES.put("modifyuserinfo", "common.response.ModifyUserInfoResponse");
        RESPONSES.put("msgcentereg", "common.response.MessageCenterRegisterResponse");
        RESPONSES.put("paytradedetail", "order.response.QueryPayTradeDetailCommandResponse");
        RESPONSES.put("queryagentlist", "visit.response.QueryAgentListResponse");
        RESPONSES.put("queryarea", "common.response.QueryAreaListResponse");
        RESPONSES.put("querycabingoods", "storage.response.QueryCabinGoodsResponse");
        RESPONSES.put("querycarsaleorder", "carsale.response.QueryCarsaleOrderResponse");
        RESPONSES.put("querycarsaleorderdetail", "carsale.response.QueryCarsaleOrderDetailResponse");
        RESPONSES.put("queryclearancedetails", "stock.response.QueryClearanceDetailsResponse");
        RESPONSES.put("queryclearancegoods", "stock.response.QueryClearanceGoodsListResponse");
        RESPONSES.put("queryclearancelist", "stock.response.QueryClearanceListResponse");
        RESPONSES.put("querycuruserstores", "visit.response.QueryCurrentUserVisitStoreListResponse");
        RESPONSES.put("querycurroutestores", "visit.response.QueryCurrentRouteVisitStoreListResponse");
        RESPONSES.put("querycustomerlist", "visit.response.QueryCustomerListResponse");
        RESPONSES.put("querygrouplist", "common.response.QueryGroupListResponse");
        RESPONSES.put("querynearbyshops", "visit.response.QueryNearbyShopsListResponse");
        RESPONSES.put("queryoftenbuylist", "visit.response.QueryOftenBuyListResponse");
        RESPONSES.put("queryordergoodslist", "visit.response.QueryOrderGoodsListResponse");
        RESPONSES.put("queryorderreport", "visit.response.QueryOrderReportResponse");
        RESPONSES.put("queryparalist", "common.response.QueryParaListResponse");
        RESPONSES.put("querysalereport", "visit.response.QuerySaleReportResponse");
        RESPONSES.put("querysignreport", "visit.response.QuerySignReportResponse");
        RESPONSES.put("querystockgoodslist", "stock.response.QueryStockGoodsListResponse");
        RESPONSES.put("querystoragedetails", "storage.response.QueryStorageDetailsResponse");
        RESPONSES.put("querystoragegoods", "storage.response.QueryStorageGoodsResponse");
        RESPONSES.put("querystoragelist", "storage.response.QueryStorageListResponse");
        RESPONSES.put("queryunapproval", "approval.response.QueryUnApprovalCusListResponse");
        RESPONSES.put("queryunapprovalcus", "approval.response.QueryUnApprovalCusResponse");
        RESPONSES.put("queryuntreatedgoods", "carsale.response.QueryUntreatedGoodsResponse");
        RESPONSES.put("queryuntreatedgoodsnum", "carsale.response.QueryUntreatedGoodsNumResponse");
        RESPONSES.put("queryvisitorderlist", "order.response.QueryVisitOrderListResponse");
        RESPONSES.put("queryvisitplan", "visit.response.QueryVisitPlanResponse");
        RESPONSES.put("reordergoodslist", "order.response.QueryReOrderGoodsListResponse");
        RESPONSES.put("restpswd", "common.response.RestPswdResponse");
        RESPONSES.put("retvisitorderdetails", "order.response.QueryRetVisitOrderDetailsResponse");
        RESPONSES.put("retvisitorderlist", "order.response.QueryRetVisitOrderListResponse");
        RESPONSES.put("sendmsgcode", "common.response.SendMsgCodeResponse");
        RESPONSES.put("share", "common.response.ShareResponse");
        RESPONSES.put("uploadexcepmsg", "common.response.ModifyResponse");
        RESPONSES.put("uploadvisitphoto", "visit.response.UploadVisitPhotoResponse");
        RESPONSES.put("userlogin", "common.response.UserLoginResponse");
        RESPONSES.put("visitorderdetails", "order.response.QueryVisitOrderDetailsResponse");
        RESPONSES.put("visitstoresign", "visit.response.VisitStoreSignResponse");
    }

    public static YoopResponse getResponse(String msgId) {
        String name = RESPONSES.get(msgId);
        if (name == null) {
            return null;
        }
        try {
            return (YoopResponse) Class.forName(PROTO_PACKAGE + name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
