/*
 * Lets the user view and edit two server addresses and store them through VenderServerStorage. The
 * constructor sets the content view and sizes the window, then initUI finds the views and fills
 * both fields from the VenderRemoteService entries keyed "S" and "U". On save, both texts are
 * stored; if storage then has no entry for key "A", a progress dialog is shown and
 * FileServiceUtil.querySiteByEid runs. The dialog is dismissed only when that query succeeds; on
 * error the stored servers are reset, a toast is shown and the dialog stays open. When an "A"
 * entry already exists, the dialog is dismissed at once.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceFileServiceResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.storage.VenderServerStorage;
import com.torvodor.zdb.common.exception.HobbyException;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;

public class SetIpDialog extends Dialog {

    LinearLayout dlg_setting_lyt_address;
    AutoCompleteTextView dlg_setting_edittext_address;

    LinearLayout dlg_setting_lyt_address_update;
    AutoCompleteTextView dlg_setting_edittext_address_update;
    Button dlg_setting_button_save;

    private Context context;

    public SetIpDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // setContentView must run before initUI, because every findViewById there searches this
        // layout and would find nothing without it.
        setContentView(R.layout.dlg_setip);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window takes the full width and height recorded by TempletApplication, is fully
        // opaque and is centred.
        wl.width = TempletApplication.SCREENWIDTH;
        wl.height = TempletApplication.SCREENHEIGHT;
        wl.alpha = 1.0f;
        wl.gravity = Gravity.CENTER;

        window.setAttributes(wl);
        initUI();
    }

    private void initUI(){
        dlg_setting_lyt_address = (LinearLayout)findViewById(R.id.dlg_setting_lyt_address);
        dlg_setting_edittext_address = (AutoCompleteTextView)findViewById(R.id.dlg_setting_edittext_address);

        dlg_setting_lyt_address_update = (LinearLayout)findViewById(R.id.dlg_setting_lyt_address_update);
        dlg_setting_edittext_address_update = (AutoCompleteTextView)findViewById(R.id.dlg_setting_edittext_address_update);

        dlg_setting_button_save = (Button)findViewById(R.id.dlg_setting_button_save);

        // The fields start from the URLs the remote service holds now, not from storage, so a
        // reopened dialog shows whatever the service currently uses.
        String address = VenderRemoteService.instance().getServer("S").getServerUrl();
        dlg_setting_edittext_address.setText(address);

        String address_update = VenderRemoteService.instance().getServer("U").getServerUrl();
        dlg_setting_edittext_address_update.setText(address_update);

        dlg_setting_button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are read when the button is clicked and passed to storage without
                // checks, so empty text is stored as it is.
                String address = dlg_setting_edittext_address.getText().toString();
                String address_update = dlg_setting_edittext_address_update.getText().toString();

                // If storing fails, a toast is shown and the dialog stays open so the user can
                // save again.
                try {
                    VenderServerStorage.instance().setSwitcherServer(address);
                    VenderServerStorage.instance().setUpdateServer(address_update);
                } catch (HobbyException e) {
                    e.printStackTrace();
                    ToastShow.showToast(context,"保存服务器地址失败!", 1000);
                    return;
                }

                // The site query runs only when storage has no "A" entry after the new addresses
                // are saved.
                if(VenderServerStorage.instance().getServer("A")== null){
                    InterfaceFileServiceResponse responseListener = new InterfaceFileServiceResponse() {
                        @Override
                        public void success(boolean is, int eid) {
                            Base.getInstance().closeProgressDialog();
                            dismiss();
                        }
                    };

                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Base.getInstance().closeProgressDialog();
                            // If resetting also fails, the failure is only printed; the toast is
                            // still shown and the dialog stays open.
                            try {
                                VenderServerStorage.instance().resetServcer();
                            } catch (HobbyException e) {
                                e.printStackTrace();
                            }
                            ToastShow.showToast(context,"获取默认的主站信息失败!", 1000);
                        }
                    };

                    // The progress dialog is shown before the query starts so that the
                    // closeProgressDialog calls in both listeners have a dialog to close.
                    Base.getInstance().showProgressDialog(context, "", -1);
                    FileServiceUtil.querySiteByEid(context, null, responseListener, errorListener);

                }else{
                    dismiss();
                }
            }
        });
    }
}
