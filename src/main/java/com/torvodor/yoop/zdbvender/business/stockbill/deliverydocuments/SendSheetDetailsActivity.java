package com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.SendSheetDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillReply;
import com.torvodor.yoop.zdbvender.business.stockbill.model.StockBillService;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;
import com.torvodor.ypb.proto.visit.response.UploadVisitPhotoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import framework.utils.ImageHelperUtils;

/**
 * 送货单详情：送的商品及实收数量、价格（点一行修改），回签单号，回签照片（相机拍下，同其他照片一样上传，再记下它的地址），确认送达
 */
public class SendSheetDetailsActivity extends BaseActivity {
    private final List<SendSheetDetailsBean.Line> lines = new ArrayList<>();
    private final StockBillService service = NetworkUtil.getDefaultRetrofitInstance().create(StockBillService.class);
    private final AttachmentParam signParam = new AttachmentParam();
    private ArrayAdapter<SendSheetDetailsBean.Line> adapter;
    private SendSheetDetailsBean sheet;
    private long sheetid;
    private TextView info;

    public static void start(Context context, long sheetid) {
        context.startActivity(new Intent(context, SendSheetDetailsActivity.class).putExtra("sheetid", sheetid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_send_sheet_details);
        sheetid = getIntent().getLongExtra("sheetid", 0);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("送货单详情");
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        info = (TextView) findViewById(R.id.tv_send_sheet_info);
        adapter = new ArrayAdapter<SendSheetDetailsBean.Line>(this, android.R.layout.simple_list_item_2, android.R.id.text1, lines) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                SendSheetDetailsBean.Line l = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(l.getGoodsName() + "  送 " + qty(l.getPackQty(), l.getPackUnit(), l.getBulkQty(), l.getBulkUnit()));
                ((TextView) v.findViewById(android.R.id.text2)).setText("实收 " + qty(l.getRecpackqty(), l.getPackUnit(), l.getRecbulkqty(), l.getBulkUnit())
                        + "  ¥" + FormatUtil.formatSum(l.getRecpackprice()) + "/" + l.getPackUnit() + "  ¥" + FormatUtil.formatSum(l.getRecbulkprice()) + "/" + l.getBulkUnit()
                        + (l.getRecgiftqty() == 0 ? "" : "  赠 " + num(l.getRecgiftqty())) + (l.getNotes() == null || l.getNotes().isEmpty() ? "" : "  " + l.getNotes()));
                return v;
            }
        };
        ListView list = (ListView) findViewById(R.id.lv_send_sheet_goods);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edit(lines.get(position));
            }
        });
        findViewById(R.id.btn_send_recsheetid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recSheetid();
            }
        });
        findViewById(R.id.btn_send_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            }
        });
        findViewById(R.id.btn_send_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        query();
    }

    private static String num(double value) {
        return FormatUtil.formatDoubleValueUselessZero(value);
    }

    private static String qty(double pack, String packUnit, double bulk, String bulkUnit) {
        return num(pack) + packUnit + " " + num(bulk) + bulkUnit;
    }

    private void query() {
        service.querySendSheetDetails(sheetid).enqueue(new StockBillReply<BaseNewResponse<SendSheetDetailsBean>>(this) {
            @Override
            protected void done(BaseNewResponse<SendSheetDetailsBean> body) {
                sheet = body.getResult();
                signParam.setCustid(sheet.getCustid());
                signParam.setCustname(sheet.getCustname());
                signParam.setSheetid(sheet.getSheetid());
                info.setText("单号 " + sheet.getSheetid() + "  " + sheet.getCustname() + "  " + (sheet.getStatus() == 1 ? "已送达" : "未送达")
                        + "\n" + sheet.getAddress() + "\n送货金额 ¥" + FormatUtil.formatSum(sheet.getValue()) + "  实收金额 ¥" + FormatUtil.formatSum(sheet.getRecvalue())
                        + "\n回签单号 " + sheet.getRecsheetid() + "\n回签照片 " + sheet.getSignurl());
                ImageView sign = (ImageView) findViewById(R.id.iv_send_sheet_sign);
                sign.setVisibility(sheet.getSignurl().isEmpty() ? View.GONE : View.VISIBLE);
                ImageHelperUtils.getImageLoaderView(getResources(), sign, FileServiceUtil.getImgUrl(sheet.getSignurl(), null, 0), 0, 0, 0, 0);
                findViewById(R.id.btn_send_complete).setVisibility(sheet.getStatus() == 1 ? View.GONE : View.VISIBLE);
                lines.clear();
                lines.addAll(sheet.getItems());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** 改一行的实收数量、价格、赠品与备注 */
    private void edit(final SendSheetDetailsBean.Line l) {
        final View form = getLayoutInflater().inflate(R.layout.dialog_send_goods_edit, null);
        ((TextView) form.findViewById(R.id.tv_send_pack)).setText("整件/" + l.getPackUnit());
        ((TextView) form.findViewById(R.id.tv_send_bulk)).setText("散件/" + l.getBulkUnit());
        final int[] ids = {R.id.et_send_pack_qty, R.id.et_send_bulk_qty, R.id.et_send_gift_qty, R.id.et_send_pack_price, R.id.et_send_bulk_price};
        double[] values = {l.getRecpackqty(), l.getRecbulkqty(), l.getRecgiftqty(), l.getRecpackprice(), l.getRecbulkprice()};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(num(values[i]));
        }
        ((EditText) form.findViewById(R.id.et_send_notes)).setText(l.getNotes());
        new AlertDialog.Builder(this).setTitle(l.getGoodsName()).setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        double[] v = new double[ids.length];
                        for (int i = 0; i < ids.length; i++) {
                            String text = ((EditText) form.findViewById(ids[i])).getText().toString().trim();
                            try {
                                v[i] = text.isEmpty() ? 0 : Double.parseDouble(text);
                            } catch (NumberFormatException e) {
                                ToastShow.showToast(SendSheetDetailsActivity.this, "请输入正确的数字", 2000);
                                return;
                            }
                        }
                        service.editSendSheet(sheetid, l.getGoodsId(), l.getLinenum(), v[4], v[3], v[1], v[0], v[2],
                                ((EditText) form.findViewById(R.id.et_send_notes)).getText().toString().trim()).enqueue(reloaded("已修改"));
                    }
                }).show();
    }

    /** 填回签单号 */
    private void recSheetid() {
        final EditText number = new EditText(this);
        number.setHint("回签单号");
        number.setText(sheet == null ? "" : sheet.getRecsheetid());
        new AlertDialog.Builder(this).setTitle("回签单号").setView(number)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("sheetid", sheetid);
                        params.put("recsheetid", number.getText().toString().trim());
                        service.updateRecSheetid(params).enqueue(reloaded("回签单号已保存"));
                    }
                }).show();
    }

    /** 确认送达，可填备注 */
    private void complete() {
        if (sheet == null) {
            return;
        }
        final EditText notes = new EditText(this);
        notes.setHint("备注");
        new AlertDialog.Builder(this).setTitle("确认送达：" + sheet.getCustname()).setView(notes)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        service.sendComplete(sheetid, notes.getText().toString()).enqueue(reloaded("已确认送达"));
                    }
                }).show();
    }

    /** A reply that shows the message and reloads the sheet. */
    private StockBillReply<BaseNewResponse> reloaded(final String message) {
        return new StockBillReply<BaseNewResponse>(this) {
            @Override
            protected void done(BaseNewResponse body) {
                ToastShow.showToast(SendSheetDetailsActivity.this, message, 2000);
                query();
            }
        };
    }

    /** 拍下的回签照片记为该单（客户）的照片，上传后把它的地址记到送货单上 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || sheet == null || !BrowseAttachmentActivity.keep(this, resultCode, data, signParam)) {
            return;
        }
        final StoreTakeHelper helper = new StoreTakeHelper(this);
        VisitPhotoBean ofSheet = new VisitPhotoBean();
        ofSheet.setSheetid(sheetid);
        List<VisitPhotoBean> taken = helper.getAttachmentsBySheetid(ofSheet);
        final VisitPhotoBean photo = taken.get(taken.size() - 1);
        UploadPhotoService.send(this, photo, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    helper.updateStatus(photo.getBusid(), 6);
                    service.updateSignUrl(sheetid, ((UploadVisitPhotoResponse) response).getPicUrl()).enqueue(reloaded("回签照片已上传"));
                } else {
                    ToastShow.showToast(SendSheetDetailsActivity.this, "回签照片上传失败，请重试", 2000);
                }
            }
        });
    }
}
