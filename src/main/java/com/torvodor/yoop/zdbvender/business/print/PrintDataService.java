/*
 * Sends text to a Bluetooth printer over an RFCOMM socket. startPrint checks that the adapter is
 * on and the address is non-null, then calls swtichBTHPrint, which drops the connection if the
 * address differs from the last one. It then opens a socket through connect if not yet connected
 * and writes the text through send, returning a status code. The socket and output stream are
 * static, so all instances share them, while the connection flag and the last error text belong to
 * each instance. Progress and errors are shown as toasts on the given Context.
 */
package com.torvodor.yoop.zdbvender.business.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 打印输出
 */
public class PrintDataService {
	private Context context = null;
	private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	private BluetoothDevice device = null;
	private static BluetoothSocket bluetoothSocket = null;
	private static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static OutputStream outputStream = null;
	/**
	 * Set true only after connect has obtained an output stream, and cleared by disconnect; while
	 * it is true, connect does not reconnect.
	 */
	private boolean isConnection = false;
	
	private String deviceAddress;
	final String[] items = { "复位打印机", "标准ASCII字体", "压缩ASCII字体", "字体不放大", "宽高加倍",
			"取消加粗模式", "选择加粗模式", "取消倒置打印", "选择倒置打印", "取消黑白反显", "选择黑白反显",
			"取消顺时针旋转90°", "选择顺时针旋转90°" };
	final byte[][] byteCommands = { { 0x1b, 0x40 },// 复位打印机
			{ 0x1b, 0x4d, 0 },// 标准ASCII字体
			{ 0x1b, 0x4d, 1 },// 压缩ASCII字体
			{ 29, 33, 0 },// 字体不放大
			{ 29, 33, 0x11 },// 宽高加倍
			{ 27, 69, 0 },// 取消加粗模式
			{ 27, 69, 1 },// 选择加粗模式
			{ 27, 123, 0 },// 取消倒置打印
			{ 27, 123, 1 },// 选择倒置打印
			{ 29, 66, 0 },// 取消黑白反显
			{ 29, 66, 1 },// 选择黑白反显
			{ 0x1B, 0x56, 0 }, // 取消顺时针旋转90°
			{ 0x1B, 0x56, 1 } }; // 选择顺时针旋转90°
	/**
	 * Holds the message of the last connection exception, so send can show it again when asked to
	 * write without a connection.
	 */
	private String conErrMess;
	
	public PrintDataService(Context context) {
		this.context = context;
		
	}
	
	/**
	 * 设置设备
	 * @param deviceAddress
	 */
	public void setDeviceName(String deviceAddress){
		device = bluetoothAdapter.getRemoteDevice(deviceAddress);
	}
	
	/**
	 * 开始打印
	 */
	public int startPrint(String deviceAddress, String printContent) {
		// Status codes are 10 for adapter off, 20 for no address, 30 for connect failure, 40 for
		// send failure and 100 for success; checks run in that order and the first failure returns
		// at once.
		int flag = 0;
		if(!bluetoothAdapter.isEnabled()){
			flag = 10;// 蓝牙未打开
			return flag;
		}
		if(deviceAddress == null){
			flag = 20;// 设备地址不存在
			return flag;
		}
		device = bluetoothAdapter.getRemoteDevice(deviceAddress);
		// This must run before deviceAddress is updated, because it compares the new address with
		// the previous one; the first call on an instance, with no previous address, always
		// disconnects.
		swtichBTHPrint(deviceAddress);
		this.deviceAddress = deviceAddress;
		boolean flag_conct = connect();// 连接设备
		if(!flag_conct) {
			Toast.makeText(context, "与蓝牙打印机链接失败!", Toast.LENGTH_SHORT).show();
			flag = 30;// 连接失败
			return flag;
		}
		boolean flag_send = send(printContent);// 发送打印内容
		if(!flag_send) {
			flag = 40;// 打印失败
			return flag;
		}
		return 100;// 发送成功
	}

	/**
	 * 校验是否为同一个打印机，如果不是则断开之前的打印机链接
	 * @param deviceAddress
	 */
	private void swtichBTHPrint(String deviceAddress) {
		if(this.deviceAddress == null || !deviceAddress.equals(this.deviceAddress)){
			disconnect();
		}
	}
	
	/**
	 * 连接
	 */
	private boolean connect() {
		if(!isConnection) {
			Toast.makeText(context, "开始于蓝牙打印机建立链接...", Toast.LENGTH_SHORT).show();
			BluetoothSocket socket = null;
			try {
				// The local copy lets the catch block close the socket created by this attempt.
				bluetoothSocket = socket = device.createRfcommSocketToServiceRecord(uuid);
				bluetoothSocket.connect();
				outputStream = bluetoothSocket.getOutputStream();
				isConnection = true;
				if (bluetoothAdapter.isDiscovering()) {
					bluetoothAdapter.cancelDiscovery();// 连接后取消扫描
				}
			} catch (Exception e) {
				e.printStackTrace();
				conErrMess = e.getMessage();
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException closeErr) {
						closeErr.printStackTrace();
					}
				}
				Toast.makeText(context, "蓝牙打印机连接失败！-->" + conErrMess, Toast.LENGTH_SHORT).show();
				return false;
			}
			Toast.makeText(context, device.getName()+"蓝牙打印机连接成功！", Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	/**
	 * 断开
	 */
	public void disconnect() {
		try {
			if (bluetoothSocket != null)
				bluetoothSocket.close(); // 关闭连接蓝牙
			if(outputStream != null)
				outputStream.close(); // 关闭连接蓝牙
			// The flag is cleared only after both closes complete; an IOException from either
			// leaves it unchanged.
			this.isConnection = false;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送打印指令
	 * @param sendData
	 */
	private boolean send(String sendData) {
		if(sendData == null) {
			Toast.makeText(context, "打印内容不存在!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if(isConnection) {
			try {
				// GBK encodes each Chinese character as two bytes, the same measure PrintManager
				// uses for line widths.
				byte[] data = sendData.getBytes("gbk");//写入数组
				outputStream.write(data, 0, data.length);//写入蓝牙
				outputStream.flush();//写入并打印
				Toast.makeText(context, "打印内容已发送!", Toast.LENGTH_SHORT).show();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(context, "发送失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
			}
		} else {
			conErrMess = conErrMess == null ? "" : conErrMess;
			Toast.makeText(context, "设备未连接，请重新连:" + conErrMess, Toast.LENGTH_LONG).show();
		}
		// A failed write or a missing connection closes the socket, so the next startPrint opens a
		// new one.
		disconnect();
		return false;
	}
}
