package com.torvodor.yoop.zdbvender.business.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印机设置界面的蓝牙部分：开关蓝牙，列出已配对设备（点选即设为默认打印机）并开始搜索未配对设备
 */
public class BluetoothService {
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final PrintDataService printDataService;
    private final Activity activity;
    private final Context context;
    private final ListView unbondDevices;
    private final ListView bondDevices;
    private final TextView switchText;
    private final TextView searchText;

    public BluetoothService(PrintDataService printDataService, Activity activity, Context context, ListView unbondDevices,
                            ListView bondDevices, TextView switchText, TextView searchText) {
        this.printDataService = printDataService;
        this.activity = activity;
        this.context = context;
        this.unbondDevices = unbondDevices;
        this.bondDevices = bondDevices;
        this.switchText = switchText;
        this.searchText = searchText;
    }

    public boolean isOpen() {
        return adapter != null && adapter.isEnabled();
    }

    public void openBluetooth(Activity activity) {
        if (adapter != null && adapter.enable()) {
            switchText.setText("关闭蓝牙");
        }
    }

    public void closeBluetooth() {
        if (adapter != null && adapter.disable()) {
            switchText.setText("打开蓝牙");
        }
    }

    public void searchDevices() {
        final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>(adapter.getBondedDevices());
        List<String> names = new ArrayList<String>();
        for (BluetoothDevice device : devices) {
            names.add(device.getName() + "\n" + device.getAddress());
        }
        bondDevices.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        bondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = devices.get(position);
                new BluetoothPrintCFG().setDefaultPrint(device.getAddress(), device.getName(), activity);
                printDataService.setDeviceName(device.getAddress());
            }
        });
        unbondDevices.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        searchText.setText(adapter.startDiscovery() ? "正在搜索" : "搜索设备");
    }
}
