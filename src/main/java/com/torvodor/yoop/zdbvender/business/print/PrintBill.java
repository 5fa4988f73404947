/*
 * Builds the printable text for one of four bill kinds and sends it to a Bluetooth printer at a
 * given address, all starting from the constructor. The constructor caches the bill header and the
 * detail list in the field that matches the bill type, derives the row width, then calls
 * getPrintData. getPrintData checks the cached data, picks one of four content builders to fill
 * _printtext, and calls printBill. printBill sends that text through a lazily created
 * PrintDataService. On any result code other than 100 it shows a message and opens the print
 * settings screen with the same bill data, so the fields set in the constructor must stay intact
 * until then.
 */
package com.torvodor.yoop.zdbvender.business.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PrintBill {
	/**
	 * Stays -1 only when the no-argument constructor is used; getPrintData and printBill match
	 * just 0 to 3, so any other value prints nothing and passes no list to the settings screen.
	 */
	private int _billtype = -1; // 单据类型(0-促销销售单,1-促销清仓单,2-分销销售单,3-分销退货单)

	private BillBean _bhb; // 单据主表

	/**
	 * Only one of these four lists is set per instance, chosen by billtype in the constructor; the
	 * other three stay null.
	 */
	private List<ClearAnceBean> _list_cab; // 清仓单明细
	private List<GoodsBean> _list_gb; // 销售单(明细)
	private List<OrderDetailsGoodsBean> _list_odgb; // 订单详情
	private List<ReturnOrderDetailsGoodsBean> _list_rodgb; // 退货单详情

	private String _defaultAddress; // 默认蓝牙地址
	private Activity _activity;

	private BluetoothPrintCFG bluetoothPrintCFG; // 打印参数信息
	private String _printtext;// 打印字符
	/**
	 * Created on the first printBill call and reused by later calls on the same instance.
	 */
	private PrintDataService printDataService;
	/**
	 * Overwritten in the constructor from the configured bill width; 47 holds only for instances
	 * built with the no-argument constructor.
	 */
	private int maxByteLen = 47;

	/**
	 * Leaves every field unset, so neither content nor printing is produced; only the
	 * five-argument constructor triggers printing.
	 */
	public PrintBill() {

	}

	/**
	 * 打印单据构造函数
	 * 
	 * @param act
	 *            当前Activity
	 * @param billtype
	 *            单据类型
	 * @param address
	 *            当前默认打印机地址
	 * @param billbean
	 *            主单据对象
	 * @param list
	 *            打印单据明细对象
	 */
	public PrintBill(Activity act, int billtype, String address,
			BillBean billbean, List<?> list) {
		// Constructing an instance immediately formats and prints the bill, because the last step
		// calls getPrintData, which in turn calls printBill.
		_activity = act;
		_billtype = billtype;
		_defaultAddress = address;
		_bhb = billbean;
		// 缓存单据数据
		if (billtype == 0) {
			// The cast is unchecked; if the list's elements do not match billtype, the
			// ClassCastException only appears when a content builder reads an element.
			_list_gb = (List<GoodsBean>) list;
		} else if (billtype == 1) {
			_list_cab = (List<ClearAnceBean>) list;
		} else if (billtype == 2) {
			_list_odgb = (List<OrderDetailsGoodsBean>) list;
		} else if (billtype == 3) {
			_list_rodgb = (List<ReturnOrderDetailsGoodsBean>) list;
		}
		bluetoothPrintCFG = new BluetoothPrintCFG();
		// Row width in bytes is twice the configured bill width minus one, e.g. a width of 24
		// gives 24*2-1 = 47, the field's initial value.
		maxByteLen = (bluetoothPrintCFG.getDefualtBillWidth(_activity) * 2) - 1;
		// 转换待打印文本
		getPrintData();
	}

	/**
	 * 开始打印
	 */
	public void printBill() {
		// Lazy creation lets a second printBill call on the same instance reuse the service
		// instead of building a new one.
		if (printDataService == null) {
			printDataService = new PrintDataService(_activity);
		}
		// 打印失败时根据返回码提示用户不同故障
		int flag = printDataService.startPrint(_defaultAddress, _printtext);
		// 100 is the only code treated as success; every other code shows a message and leads to
		// the settings screen.
		if (flag != 100) {
			String mess = "";
			switch (flag) {
			case 10:
				mess = "请先启动您的蓝牙服务" + "\n";
				break;
			case 20:
				mess = "获取蓝牙打印机地址失败" + "\n";
				break;
			case 30:
				mess = "与蓝牙打印机链接失败" + "\n";
				break;
			case 40:
				mess = "打印内容发送失败" + "\n";
				break;
			// Codes other than 10, 20, 30 and 40 leave mess empty, yet the toast below is still
			// shown with that empty text.
			default:
				break;
			}
			Toast.makeText(_activity, mess, Toast.LENGTH_LONG).show();

			// 打开单据打印设置界面
			Intent intent = new Intent(_activity, PrintSetttingActivity.class);
			Bundle b = new Bundle();
			b.putInt("billtype", _billtype);
			b.putSerializable("BillBean", _bhb);

			// Each list is stored under the same key "list", and the cast to Serializable throws
			// ClassCastException if the list's implementation is not serializable.
			if (_billtype == 0) {
				b.putSerializable("list", (Serializable) _list_gb);
			} else if (_billtype == 1) {
				b.putSerializable("list", (Serializable) _list_cab);
			} else if (_billtype == 2) {
				b.putSerializable("list", (Serializable) _list_odgb);
			} else if (_billtype == 3) {
				b.putSerializable("list", (Serializable) _list_rodgb);
			}
			intent.putExtras(b);
			_activity.startActivity(intent);
		}
	}

	/**
	 * 获取打印数据，转换待打印文本到指定打印机中
	 */
	private void getPrintData() {
		// 促销销售订单
		if (_billtype == 0) {
			// Promotion bills need both the header and a non-empty list; on failure only a toast
			// is shown and _printtext stays null, so nothing is printed.
			if (_list_gb == null || _bhb == null || _list_gb.size() <= 0) {
				ToastShow.showToast(_activity, "获取销售单信息失败!", 1000);
				return;
			}
			_printtext = getCXSaleorderContent();
			printBill();
		} else if (_billtype == 1) {
			// 促销清仓单
			if (_list_cab == null || _bhb == null || _list_cab.size() <= 0) {
				ToastShow.showToast(_activity, "获取清仓单明细失败!", 1000);
				return;
			}
			_printtext = getCXClearAnceOrder();
			printBill();

		} else if (_billtype == 2) {
			// 分销销售单
			if (_list_odgb == null || _list_odgb.size() <= 0) {
				ToastShow.showToast(_activity, "获取销售单细失败!", 1000);
				return;
			}
			_printtext = getFXSaleorderContent();
			printBill();
		} else if (_billtype == 3) {
			// 分销销售退货单
			if (_list_rodgb == null || _list_rodgb.size() <= 0) {
				ToastShow.showToast(_activity, "获取退货单细失败!", 1000);
				return;
			}
			_printtext = getFXReturnorderContent();
			printBill();
		}

	}

	/**
	 * 转换成促销销售单待打印文本
	 * 
	 * @return 待打印串
	 */
	private String getCXSaleorderContent() {
		// Each builder passes 1 as the last argument of every row call; the header rows use 0 as
		// the second argument and all other rows use -1.
		int breakflag = 1;
		String salesorder = "";
		// A fresh PrintManager sized by maxByteLen is made per build, so rows follow the width
		// derived in the constructor.
		PrintManager printManager = new PrintManager(maxByteLen);

		salesorder = salesorder
				+ printManager.getPrintRowText(_bhb.getWholesalerName(), 0,
						breakflag);
		String billTitle = _bhb.getBillTitel();
		salesorder = salesorder
				+ printManager.getPrintRowText(billTitle, 0, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("单号:"
						+ String.valueOf(_bhb.getSheetId()) + "   日期:"
						+ _bhb.getBillDate(), -1, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText(
						"客户:" + _bhb.getCustomerName(), -1, breakflag);
		// A single "=" or "-" is passed as a row's text to draw the separator lines that frame the
		// column heading and end each item.
		salesorder = salesorder + printManager.getPrintRowText("=", -1, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("条码   名称  规格  类型  数量 单价  金额",
						-1, breakflag);
		salesorder = salesorder + printManager.getPrintRowText("=", -1, breakflag);
		String goodsStr = "";
		double stotal = 0, rtotal = 0, totaldisamount = 0; // 合计
		for (int i = 0; i < _list_gb.size(); i++) {
			GoodsBean goods = _list_gb.get(i);
			goodsStr = goodsStr
					+ printManager.getPrintRowText(goods.getGoodsbarcode()
							+ " " + goods.getGoodsName() + " "
							+ goods.getSpec(), -1, breakflag);
			// Sale value is pack quantity times pack price plus bulk quantity times bulk price,
			// e.g. 2 packs at 30 and 5 units at 1.5 give 60 + 7.5 = 67.5, which is added to
			// stotal.
			double svalue = (goods.getSpackQty() * goods.getSpackPrice())
					+ (goods.getSbulkQty() * goods.getSbulkPrice());
			stotal = stotal + svalue;
			// The detail row spells out only the non-zero parts; when both quantities are 0 no
			// sale row is printed, though svalue (then 0) is still added.
			if (goods.getSpackQty() != 0 && goods.getSbulkQty() != 0) {
				goodsStr = goodsStr
						+ printManager.getPrintRowText(
								"销售:"
										+ goods.getSpackQty()
										+ goods.getPackUnit()
										+ "*"
										+ goods.getSpackPrice()
										+ "+"
										+ goods.getSbulkQty()
										+ goods.getBulkUnit()
										+ "*"
										+ goods.getSbulkPrice()
										+ "="
										+ FormatUtil
												.formatNum(svalue), -1,
								breakflag);
			} else if (goods.getSpackQty() == 0 && goods.getSbulkQty() != 0) {
				// The literal 1 passed here equals breakflag, so this row is laid out the same way
				// as its neighbours.
				goodsStr = goodsStr
						+ printManager
								.getPrintRowText(
										"销售:" + goods.getSbulkQty()
												+ goods.getBulkUnit() + "*"
												+ goods.getSbulkPrice() + "="
												+ FormatUtil.formatNum(svalue),
										-1, 1);
			} else if (goods.getSpackQty() != 0 && goods.getSbulkQty() == 0) {
				goodsStr = goodsStr
						+ printManager
								.getPrintRowText(
										"销售:" + goods.getSpackQty()
												+ goods.getPackUnit() + "*"
												+ goods.getSpackPrice() + "="
												+ FormatUtil.formatNum(svalue),
										-1, breakflag);
			}

			// Returns are computed the same way as sales, and rtotal is later subtracted from the
			// sale total.
			double rvalue = goods.getRpackQty() * goods.getRpackPrice()
					+ goods.getRbulkQty() * goods.getRbulkPrice();
			rtotal = rtotal + rvalue;
			if (goods.getRpackQty() != 0 && goods.getRbulkQty() != 0) {
				// The "=-" text shows the return amount as negative, while rvalue itself stays
				// positive and is subtracted only in payvalue.
				goodsStr = goodsStr
						+ printManager.getPrintRowText(
								"退货:"
										+ goods.getRpackQty()
										+ goods.getPackUnit()
										+ "*"
										+ goods.getRpackPrice()
										+ "+"
										+ goods.getRbulkQty()
										+ goods.getBulkUnit()
										+ "*"
										+ goods.getRbulkPrice()
										+ "=-"
										+ FormatUtil
												.formatNum(rvalue), -1,
								breakflag);
			} else if (goods.getRpackQty() == 0 && goods.getRbulkQty() != 0) {
				goodsStr = goodsStr
						+ printManager
								.getPrintRowText(
										"退货:" + goods.getRbulkQty()
												+ goods.getBulkUnit() + "*"
												+ goods.getRbulkPrice() + "=-"
												+ FormatUtil.formatNum(rvalue),
										-1, breakflag);
			} else if (goods.getRpackQty() != 0 && goods.getRbulkQty() == 0) {
				goodsStr = goodsStr
						+ printManager
								.getPrintRowText(
										"退货:" + goods.getRpackQty()
												+ goods.getPackUnit() + "*"
												+ goods.getRpackPrice() + "=-"
												+ FormatUtil.formatNum(rvalue),
										-1, breakflag);
			}
			// Every discount is added to the total whatever its sign, but the per-item discount
			// text below appears only when it is above zero.
			totaldisamount = totaldisamount + goods.getDisAmount();

			// Collects the reserved, exchanged-in, exchanged-out, gift and owed quantities into
			// one row; each part shows only its non-zero pack and bulk amounts, with the unit
			// after each number.
			String tempstr = "";
			if (goods.getOpackQty() != 0 && goods.getObulkQty() != 0) {
					tempstr = tempstr + "预定:" + goods.getOpackQty()
						+ goods.getPackUnit() + goods.getObulkQty()
						+ goods.getBulkUnit() + " ";
			} else if (goods.getOpackQty() != 0 && goods.getObulkQty() == 0) {
				tempstr = tempstr + "预定:" + goods.getOpackQty()
						+ goods.getPackUnit() + " ";
			} else if (goods.getOpackQty() == 0 && goods.getObulkQty() != 0) {
				tempstr = tempstr + "预定:" + goods.getObulkQty()
						+ goods.getBulkUnit() + " ";
			}
			if (goods.getIpackQty() != 0 && goods.getIbulkQty() != 0) {
				tempstr = tempstr + "换入:" + goods.getIpackQty()
						+ goods.getPackUnit() + goods.getIbulkQty()
						+ goods.getBulkUnit() + " ";
			} else if (goods.getIpackQty() != 0 && goods.getIbulkQty() == 0) {
				tempstr = tempstr + "换入:" + goods.getIpackQty()
						+ goods.getPackUnit() + " ";
			} else if (goods.getIpackQty() == 0 && goods.getIbulkQty() != 0) {
				tempstr = tempstr + "换入:" + goods.getIbulkQty()
						+ goods.getBulkUnit() + " ";
			}

			if (goods.getCpackQty() != 0 && goods.getCbulkQty() != 0) {
				tempstr = tempstr + "换出:" + goods.getCpackQty()
						+ goods.getPackUnit() + goods.getCbulkQty()
						+ goods.getBulkUnit() + " ";
			} else if (goods.getCpackQty() != 0 && goods.getCbulkQty() == 0) {
				tempstr = tempstr + "换出:" + goods.getCpackQty()
						+ goods.getPackUnit() + " ";
			} else if (goods.getCpackQty() == 0 && goods.getCbulkQty() != 0) {
				tempstr = tempstr + "换出:" + goods.getCbulkQty()
						+ goods.getBulkUnit() + " ";
			}

			if (goods.getGpackQty() != 0 && goods.getGbulkQty() != 0) {
				tempstr = tempstr + "赠送:" + goods.getGpackQty()
						+ goods.getPackUnit() + goods.getGbulkQty()
						+ goods.getBulkUnit() + " ";
			} else if (goods.getGpackQty() != 0 && goods.getGbulkQty() == 0) {
				tempstr = tempstr + "赠送:" + goods.getGpackQty()
						+ goods.getPackUnit() + " ";
			} else if (goods.getGpackQty() == 0 && goods.getGbulkQty() != 0) {
				tempstr = tempstr + "赠送:" + goods.getGbulkQty()
						+ goods.getBulkUnit() + " ";
			}

			if (goods.getDpackQty() != 0 && goods.getDbulkQty() != 0) {
				tempstr = tempstr + "欠货:" + goods.getDpackQty()
						+ goods.getPackUnit() + goods.getDbulkQty()
						+ goods.getBulkUnit() + " ";
			} else if (goods.getDpackQty() != 0 && goods.getDbulkQty() == 0) {
				tempstr = tempstr + "欠货:" + goods.getDpackQty()
						+ goods.getPackUnit() + " ";
			} else if (goods.getDpackQty() == 0 && goods.getDbulkQty() != 0) {
				tempstr = tempstr + "欠货:" + goods.getDbulkQty()
						+ goods.getBulkUnit() + " ";
			}
			if (goods.getDisAmount() > 0) {
				tempstr = tempstr + "优惠:"
						+ FormatUtil.formatNum(goods.getDisAmount()) + " ";
			}
			// This row is added even when tempstr is empty, so an item with none of these
			// quantities still gets a blank row.
			goodsStr = goodsStr
					+ printManager.getPrintRowText(tempstr, -1, breakflag);

			if (goods.getGift() != null && !goods.getGift().equals("")) {
				goodsStr = goodsStr
						+ printManager.getPrintRowText("赠品:" + goods.getGift(),
								-1, breakflag);
			}
			// Each item ends with its own separator row.
			goodsStr = goodsStr + printManager.getPrintRowText("-", -1, breakflag);
		}
		// 实收金额
		double payvalue = stotal - rtotal - totaldisamount;
		salesorder = salesorder + goodsStr;
		salesorder = salesorder
				+ printManager.getPrintRowText("汇总:销售 "
						+ FormatUtil.formatNum(stotal) + "-退货 "
						+ FormatUtil.formatNum(rtotal) + "-优惠 "
						+ FormatUtil.formatNum(totaldisamount) + "=实收 "
						+ FormatUtil.formatNum(payvalue), -1, breakflag);
		// The salesperson's name and phone, and below them the stock name, come from the current
		// Session user at print time, not from the bill.
		salesorder = salesorder
				+ printManager.getPrintRowText("业务员:"
						+ Session.instance().getUser().getRealName() + " "
						+ Session.instance().getUser().getMobilePhone(), -1,
						breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText(
						"仓库号:" + Session.instance().getUser().getStockName()
								+ " 签收人签字:", -1, breakflag);

		// The print time is the device's current time when the text is built, formatted as
		// year-month-day hours:minutes:seconds.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		salesorder = salesorder
				+ printManager.getPrintRowText("打印时间:" + date, -1, breakflag);
		// Four newlines after the last row add blank lines at the end of the printout.
		salesorder = salesorder + "\n\n\n\n";
		return salesorder;
	}

	/**
	 * 生成促销清仓待打印文本
	 * 
	 * @return 清仓待打印串
	 */
	private String getCXClearAnceOrder() {
		int breakflag = 1;
		String clearance = "";
		PrintManager printManager = new PrintManager(maxByteLen);
		clearance = clearance
				+ printManager.getPrintRowText(_bhb.getWholesalerName(), 0,
						breakflag);
		String billTitle = _bhb.getBillTitel();
		clearance = clearance
				+ printManager.getPrintRowText(billTitle, 0, breakflag);
		clearance = clearance
				+ printManager.getPrintRowText("单号:"
						+ String.valueOf(_bhb.getSheetId()) + "   日期:"
						+ _bhb.getBillDate(), -1, breakflag);
		clearance = clearance + printManager.getPrintRowText("=", -1, breakflag);
		clearance = clearance
				+ printManager.getPrintRowText("条码    名称  规格    退数量", -1,
						breakflag);
		clearance = clearance + printManager.getPrintRowText("=", -1, breakflag);
		String goodsStr = "";
		// Pack quantity, pack unit, bulk quantity and bulk unit are joined with no separators,
		// e.g. "3" "box" "2" "pcs" becomes "3box2pcs".
		for (int i = 0; i < _list_cab.size(); i++) {
			goodsStr = goodsStr
					+ printManager.getPrintRowText(_list_cab.get(i).getBarcode() + " "
							+ _list_cab.get(i).getGoodsname() + " "
							+ _list_cab.get(i).getSpec() + " "
							+ _list_cab.get(i).getPackqty()
							+ _list_cab.get(i).getPackunit()
							+ _list_cab.get(i).getBulkqty()
							+ _list_cab.get(i).getBulkunit(), -1, breakflag);
		}
		// Unlike the other bills, a single "-" separator follows the whole item list rather than
		// each item.
		goodsStr = goodsStr + printManager.getPrintRowText("-", -1, breakflag);

		clearance = clearance + goodsStr;
		clearance = clearance
				+ printManager.getPrintRowText("业务员:"
						+ Session.instance().getUser().getRealName() + " "
						+ Session.instance().getUser().getMobilePhone(), -1,
						breakflag);
		clearance = clearance
				+ printManager.getPrintRowText(
						"仓库号:" + Session.instance().getUser().getStockName()
								+ " 签收人签字:", -1, breakflag);

		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		clearance = clearance
				+ printManager.getPrintRowText("打印时间:" + date, -1, breakflag);
		clearance = clearance + "\n\n\n\n";
		return clearance;
	}

	/**
	 * 转换分销销售订单待打印文本
	 * 
	 * @return 待打印文本
	 */
	private String getFXSaleorderContent() {
		int breakflag = 1;
		String salesorder = "";
		PrintManager printManager = new PrintManager(maxByteLen);
		salesorder = salesorder
				+ printManager.getPrintRowText(_bhb.getWholesalerName(), 0,
						breakflag);
		String billTitle = _bhb.getBillTitel();
		salesorder = salesorder
				+ printManager.getPrintRowText(billTitle, 0, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("单号:"
						+ String.valueOf(_bhb.getSheetId()) + "   日期:"
						+ _bhb.getBillDate(), -1, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText(
						"客户:" + _bhb.getCustomerName(), -1, breakflag);
		salesorder = salesorder + printManager.getPrintRowText("=", -1, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("条码   类型  规格  数量 单价  金额",
						-1, breakflag);
		salesorder = salesorder + printManager.getPrintRowText("=", -1, breakflag);
		String goodsStr = "";
		double totalvalue = 0, totaldisamount = 0, payvalue = 0; // 总金额、优惠、实收
		// These counters sum raw pack, bulk and gift quantities across all items for the summary
		// row.
		int bulkqty = 0, packqty = 0, giftqty = 0;
		for (int i = 0; i < _list_odgb.size(); i++) {
			OrderDetailsGoodsBean goods = _list_odgb.get(i);
			goodsStr = goodsStr
					+ printManager.getPrintRowText(goods.getBarcode() + " "
							+ goods.getGoosName() + " " + goods.getSpce(), -1,
							breakflag);
			double packvalue = goods.getPackPrice() * goods.getPackQty();
			double bulkvalue = goods.getBulkPrice() * goods.getBulkQty();
			double sumvalue = packvalue + bulkvalue;
			totalvalue = totalvalue + sumvalue;
			bulkqty = bulkqty + goods.getBulkQty();
			packqty = packqty + goods.getPackQty();
			giftqty = giftqty + goods.getGiftNum();
			totaldisamount = totaldisamount + goods.getDiscValue();
			String temptext = "";
			// Lines appear only for a non-zero amount, so a pack quantity with a zero price prints
			// no pack line even though it still counts in packqty.
			if (packvalue != 0) {
				temptext = temptext + "件数:" + goods.getPackQty() + "*"
						+ FormatUtil.formatNum(goods.getPackPrice()) + "="
						+ FormatUtil.formatNum(packvalue) + " ";
			}
			if (bulkvalue != 0) {
				temptext = temptext + "散数:" + goods.getBulkQty() + "*"
						+ FormatUtil.formatNum(goods.getBulkPrice()) + "="
						+ FormatUtil.formatNum(bulkvalue) + " ";
			}
			// Gift quantity is always shown with the bulk unit.
			if (goods.getGiftNum() != 0) {
				temptext = temptext + "赠送:" + goods.getGiftNum()
						+ goods.getBulkUnit() + " ";
			}

			if (goods.getDiscValue() != 0) {
				temptext = temptext + "优惠:"
						+ FormatUtil.formatNum(goods.getDiscValue()) + " ";
			}
			goodsStr = goodsStr
					+ printManager.getPrintRowText(temptext, -1, breakflag);
			if (goods.getGiftMsg() != null && !goods.getGiftMsg().equals("")) {
				goodsStr = goodsStr
						+ printManager.getPrintRowText(goods.getGiftMsg()
								.trim(), -1, breakflag);
			}
			// The per-item total shows the bean's own getPayValue, not the sumvalue computed
			// above, so it can differ from the value added to totalvalue.
			goodsStr = goodsStr
					+ printManager.getPrintRowText("总数:" + goods.getPackQty()
							+ goods.getPackUnit() + goods.getBulkQty()
							+ goods.getBulkUnit() + " 总金额:"
							+ FormatUtil.formatNum(goods.getPayValue()), -1,
							breakflag);
			goodsStr = goodsStr + printManager.getPrintRowText("-", -1, breakflag);

		}
		// payvalue starts at 0, so it equals the total minus discounts, e.g. items worth 60 + 10 =
		// 70 with a 5 discount give 65.
		payvalue = payvalue + (totalvalue - totaldisamount);
		salesorder = salesorder + goodsStr;
		salesorder = salesorder
				+ printManager.getPrintRowText("总件数:" + packqty + " 总散数:"
						+ bulkqty + " 总赠送数:" + giftqty, -1, breakflag);
		salesorder = salesorder
				+ printManager
						.getPrintRowText(
								"总金额"
										+ FormatUtil.formatNum(totalvalue)
										+ " 优惠 "
										+ FormatUtil
												.formatNum(totaldisamount)
										+ " 实收 "
										+ FormatUtil.formatNum(payvalue), -1,
								breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("业务员:"
						+ Session.instance().getUser().getRealName() + " "
						+ Session.instance().getUser().getMobilePhone(), -1,
						breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("签收人签字:", -1, breakflag);

		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		salesorder = salesorder
				+ printManager.getPrintRowText("打印时间:" + date, -1, breakflag);
		salesorder = salesorder + "\n\n\n\n";
		return salesorder;
	}

	/**
	 * 转换分销退货单详情待打印文本
	 * 
	 * @return 待打印文本
	 */
	private String getFXReturnorderContent() {
		int breakflag = 1;
		String salesorder = "";
		PrintManager printManager = new PrintManager(maxByteLen);
		salesorder = salesorder
				+ printManager.getPrintRowText(_bhb.getWholesalerName(), 0,
						breakflag);
		String billTitle = _bhb.getBillTitel();
		salesorder = salesorder
				+ printManager.getPrintRowText(billTitle, 0, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("单号:"
						+ String.valueOf(_bhb.getSheetId()) + "   日期:"
						+ _bhb.getBillDate(), -1, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText(
						"客户:" + _bhb.getCustomerName(), -1, breakflag);
		salesorder = salesorder + printManager.getPrintRowText("=", -1, breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("条码   类型  规格  数量 单价  金额",
						-1, breakflag);
		salesorder = salesorder + printManager.getPrintRowText("=", -1, breakflag);
		String goodsStr = "";
		// Unlike the distribution sale bill, no discount or gift is tracked here; only amounts and
		// quantities are summed.
		double totalvalue = 0; // 退货总金额
		int bulkqty = 0, packqty = 0;
		for (int i = 0; i < _list_rodgb.size(); i++) {
			ReturnOrderDetailsGoodsBean goods = _list_rodgb.get(i);

			goodsStr = goodsStr
					+ printManager.getPrintRowText(goods.getBarcode() + " "
							+ goods.getGoosName() + " " + goods.getSpce(), -1,
							breakflag);
			double packvalue = goods.getPackPrice() * goods.getPackQty();
			double bulkvalue = goods.getBulkPrice() * goods.getBulkQty();
			double sumvalue = packvalue + bulkvalue;
			// The summary uses these computed values, while each item row below prints
			// getPayValue, so the two may not match.
			totalvalue = totalvalue + sumvalue;
			bulkqty = bulkqty + goods.getBulkQty();
			packqty = packqty + goods.getPackQty();

			// Three cases print the pack part, the bulk part or both; with both quantities zero no
			// amount row is printed for the item.
			if (goods.getPackQty() != 0 && goods.getBulkQty() != 0) {
				goodsStr = goodsStr
						+ printManager.getPrintRowText(
								"件:"
										+ goods.getPackQty()
										+ goods.getPackUnit()
										+ "*"
										+ FormatUtil.formatNum(goods
												.getPackPrice())
										+ "+散:"
										+ goods.getBulkQty()
										+ goods.getBulkUnit()
										+ "*"
										+ FormatUtil.formatNum(goods
												.getBulkPrice())
										+ "="
										+ FormatUtil.formatNum(goods.getPayValue()), -1, breakflag);
			} else if (goods.getPackQty() != 0 && goods.getBulkQty() == 0) {
				goodsStr = goodsStr
						+ printManager.getPrintRowText(
								"件:"
										+ goods.getPackQty()
										+ goods.getPackUnit()
										+ "*"
										+ FormatUtil.formatNum(goods
												.getPackPrice())
										+ "="
										+ FormatUtil.formatNum(goods
												.getPayValue()), -1, breakflag);
			} else if (goods.getPackQty() == 0 && goods.getBulkQty() != 0) {
				// The bulk-only row still begins with "+", the same text used between the two
				// parts in the both-quantities case.
				goodsStr = goodsStr
						+ printManager.getPrintRowText(
								"+散:"
										+ goods.getBulkQty()
										+ goods.getBulkUnit()
										+ "*"
										+ FormatUtil.formatNum(goods
												.getBulkPrice())
										+ "="
										+ FormatUtil.formatNum(goods
												.getPayValue()), -1, breakflag);
			}
			// The return reason row is added only when the note is non-null and not empty.
			if (goods.getNote() != null && !goods.getNote().equals("")) {
				goodsStr = goodsStr
						+ printManager.getPrintRowText(
								"退货原因:" + goods.getNote(), -1, breakflag);
			}
			goodsStr = goodsStr + printManager.getPrintRowText("-", -1, breakflag);
		}
		salesorder = salesorder + goodsStr;
		// The summary row shows the pack count, bulk count and computed return total, e.g. 2 packs
		// at 30 and 4 units at 2 give 68.
		salesorder = salesorder
				+ printManager.getPrintRowText(
						"总件数:" + packqty + " 总散数:" + bulkqty + " 退货金额:"
								+ FormatUtil.formatNum(totalvalue), -1,
						breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("业务员:"
						+ Session.instance().getUser().getRealName() + " "
						+ Session.instance().getUser().getMobilePhone(), -1,
						breakflag);
		salesorder = salesorder
				+ printManager.getPrintRowText("签收人签字:", -1, breakflag);

		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		salesorder = salesorder
				+ printManager.getPrintRowText("打印时间:" + date, -1, breakflag);
		salesorder = salesorder + "\n\n\n\n";
		return salesorder;
	}
}
