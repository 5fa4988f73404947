package com.torvodor.yoop.zdbvender.business.carsale;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.SaleDetailsActivity;
import com.torvodor.yoop.zdbvender.business.print.PrintSetttingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 车销单 → 打印: with no printer chosen yet the print settings open; the paired printer chosen there prints the order. */
@RunWith(RobolectricTestRunner.class)
public class CarSalePrintTest extends CarSaleTestBase {

    @Test
    public void theOrderIsPrintedOnThePrinterChosenInThePrintSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("票据打印机");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // what the printer receives, read as it comes (the socket's pipe holds only 1 KB)
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try {
                for (int b; (b = sink.read()) != -1; ) {
                    synchronized (printed) {
                        printed.write(b);
                    }
                }
            } catch (Exception e) {
                // the pipe closes with the test
            }
        });
        reader.setDaemon(true);
        reader.start();

        SaleDetailsActivity details = CarSaleCollectTest.order(80000001L);
        details.findViewById(R.id.pic_print).performClick();
        PrintSetttingActivity settings = startNext(PrintSetttingActivity.class);
        laidOut(settings, (ListView) settings.findViewById(R.id.printsetting_listview_bondDevices));
        for (int id : new int[]{R.id.printsetting_text_buletooth, R.id.printsetting_text_seach, R.id.printsetting_text_print, R.id.printsetting_text_lenth}) {
            assertTrue(settings.findViewById(id).getWidth() > 0 && settings.findViewById(id).getHeight() > 0);
        }
        assertEquals("80000001", text(settings.getWindow().getDecorView(), R.id.printsetting_text_printinfo));
        settings.findViewById(R.id.printsetting_text_buletooth).performClick();
        settings.findViewById(R.id.printsetting_text_seach).performClick();
        ListView paired = (ListView) settings.findViewById(R.id.printsetting_listview_bondDevices);
        assertEquals("票据打印机\n00:11:22:33:44:55", paired.getAdapter().getItem(0));
        paired.performItemClick(null, 0, 0);
        settings.findViewById(R.id.printsetting_text_print).performClick();
        String[] text = {""};
        waitFor(() -> {
            synchronized (printed) {
                text[0] = new String(printed.toByteArray(), Charset.forName("GBK"));
            }
            return text[0].contains("打印时间");
        });
        assertTrue(text[0], text[0].contains("杭州味源食品有限公司车销单"));
        assertTrue(text[0], text[0].contains("单号:80000001"));
        assertTrue(text[0], text[0].contains("=实收 82"));
    }
}
