/*
 * setPrintText must be called first to store the text and printer address. startPrint then creates
 * a PrintDataService on first use and reuses it, so later prints to the same address keep the open
 * connection.
 */
package com.torvodor.yoop.zdbvender.business.print;

import android.content.Context;

public class PrintLable {
	
	private Context _context;
	private String _printText;
	private String _printTitle;
	private PrintDataService printDataService;
	private BluetoothPrintCFG bluetoothPrintCFG;
	private String defaultAddress;
	
	public PrintLable(Context context) {
		this._context = context;
	}
	
	public void setPrintText(String printTitle, String printText, String defaultAddress) {
		this._printTitle = printTitle;
		this._printText = printText;
		this.defaultAddress = defaultAddress;
		bluetoothPrintCFG = new BluetoothPrintCFG();
	}
	
	public void startPrint() {
		
		if(printDataService == null)
			printDataService = new PrintDataService(_context);
		int flag = printDataService.startPrint(defaultAddress, _printText);
		switch (flag) {
		case 100:
			break;
		}
		
	}
}
