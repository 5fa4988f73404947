/*
 * Lays out text for a fixed-width receipt printer, measuring width in GBK bytes, so a Chinese
 * character counts as two columns and an ASCII character as one. getPrintRowText is the entry
 * point. A lone "-", "*" or "=" becomes a full-width rule, and other text is split by
 * getTranRowText into rows of at most maxByteLen bytes. Centred rows get leading spaces computed
 * by getCenterXByStr. Each row ends with CRLF, and any exception yields an empty string.
 */
package com.torvodor.yoop.zdbvender.business.print;

public class PrintManager {

	private int pageWidth = 48; // 打印机每行字节数
	private int maxByteLen = 48; // 纯英文48个,汉字身24个
	private int align_center = 0;
	private int align_right = 1;
	private int align_left = -1;
	private String char_line_star = "*";
	private String char_line = "-";
	private String char_douline = "=";
	private String cal_width_code = "GBK";
	
	/**
	 * Both widths take the same value, so the centring padding works out to half the unused bytes.
	 */
	public PrintManager(int pageWidth){
		this.pageWidth = pageWidth;
		this.maxByteLen = pageWidth;
	}
	
	/**
	 * An iAlignLvl of 0 centres each row and any other value leaves it left-aligned; an iPreBrowse
	 * of 1 also echoes rows to standard output. A null flag throws on unboxing, which the catch
	 * turns into an empty result.
	 */
	public String getPrintRowText(String sRowText, Integer iAlignLvl, Integer iPreBrowse) {
		
		String lsPrintText = "";
		String[] laMultRow = null;
		
		try {
			
			if (this.char_line.equals(sRowText) || this.char_line_star.equals(sRowText) || this.char_douline.equals(sRowText)) {
				
				lsPrintText = this.getRowSpecialStr(sRowText) + "\r\n";
				
				if (iPreBrowse == 1)
					System.out.println(lsPrintText);
				
			} else if (sRowText == null || "".equals(sRowText)) {
				return lsPrintText;
			} else {
				
				laMultRow = this.getTranRowText(sRowText);
				if (laMultRow == null || "".equals(laMultRow)) {
					return lsPrintText;	
				}
				String lsRowText = null;
				for (String lsStr : laMultRow) {

					if (iAlignLvl == this.align_center)
						lsRowText = this.getCenterFillSpace(lsStr) + "\r\n";
					else
						lsRowText = lsStr + "\r\n";
					lsPrintText += lsRowText;
					if (iPreBrowse == 1)
						System.out.println(lsRowText);
					
				}
				
			}

		} catch (Exception ex) {
			lsPrintText = "";
		}
		
		return lsPrintText;
		
	}

	/**
	 * 获取特殊行
	 * @param sContent
	 * @return
	 */
	private String getRowSpecialStr(String sContent) {
		String lsReturnStr = "";
		// A rule is maxByteLen copies of the character, for example 48 dashes at width 48.
		for (int i = 0; i < this.maxByteLen; i++) {
			lsReturnStr += sContent;
		}

		return lsReturnStr;
	}
	
	/**
	 *  获取中间位置开始x坐标
	 * @param sContent
	 * @return
	 * @throws Exception
	 */
	private int getCenterXByStr(String sContent) throws Exception {
		
		int liRetVal = 0;
		
		if (sContent == null || "".equals(sContent)) return liRetVal;
		
		int liStrByteLen = sContent.getBytes(this.cal_width_code)
				.length;
		
		if ((this.maxByteLen > liStrByteLen)) {
			
			// Example at width 48 with "Total" (5 bytes): 48*(48-5)/48 = 43, halved by integer
			// division to 21 spaces; text at full width or wider gets none.
			liRetVal = (this.pageWidth * (this.maxByteLen - liStrByteLen) / this.maxByteLen) / 2;
			
		}
		
		return liRetVal;
	}
	
	/**
	 * 生成居中的行
	 * @param sContext
	 * @return
	 * @throws Exception
	 */
	private String getCenterFillSpace(String sContext) throws Exception {
		
		String lsRetVal = sContext;
		int liStartX = this.getCenterXByStr(sContext);
		
		if (liStartX > 0) {
			
			String lsHeadPadSpace = "";
			for (int i = 0; i < liStartX; i++) {
				lsHeadPadSpace += " ";
			}
			
			lsRetVal = lsHeadPadSpace + sContext;
			
		}
		
		return lsRetVal;
		
	}

	/**
	 *  拆分打印行
	 *  获取打印行（遇到半个汉字自动截断）
	 *  compute the width
	 */
	private String[] getTranRowText(String sRowText) throws Exception {
		byte[] baRawContent = sRowText.getBytes(this.cal_width_code);
		int liContentByteLen = baRawContent.length;

		// The row count is the byte length divided by the row width, rounded up: 50 bytes at width
		// 48 gives 2 rows.
		int liRowCount = liContentByteLen / this.maxByteLen;
		
		if ((liContentByteLen % this.maxByteLen) != 0) ++liRowCount;
		
		String lsArrStr = "";
		String lsPrintStr;
		int liStartIndex, liEndIndex;
		int liStrIdx = 0;
		int liAdjIdx = 0;
		for (int li = 0; li < liRowCount; li++) {
			liStartIndex = (this.maxByteLen * li) + liAdjIdx; // chinese char occupy 2 bytes
			liEndIndex = (this.maxByteLen * (li+1)) + liAdjIdx;
			
			// liAdjIdx shifts later rows, so the last computed row can start past the end and is
			// then skipped.
			if (liStartIndex > liContentByteLen) {
				continue;
			} else if (liEndIndex > liContentByteLen) {
				lsPrintStr = this.getBytes(baRawContent, liStartIndex, liContentByteLen);
			} else {
				
				lsPrintStr = this.getBytes(baRawContent, liStartIndex, liEndIndex);
				
				//chinese char computed as 2 bytes, so when there is a 'Chinese char' exists, fix the sub string
				int liCurrSubLen = lsPrintStr.length();
				// If the decoded slice differs from the same number of source characters, the cut
				// fell inside a two-byte character. The row then takes one more byte, and liAdjIdx
				// starts every later row one byte further on.
				if (!lsPrintStr.equals(sRowText.substring(liStrIdx, liStrIdx + liCurrSubLen))) {
					lsPrintStr = this.getBytes(baRawContent, liStartIndex, liEndIndex+1);
					++liAdjIdx;
				}
				
				liStrIdx += lsPrintStr.length();
				
			}
			
			if (lsPrintStr != null && !"".equals(lsPrintStr))
				lsArrStr = (lsArrStr + "ε" + lsPrintStr);
			
		}
		
		// Rows are joined with "ε" and split back apart; substring(1) drops the leading separator.
		return  (lsArrStr == null || "".equals(lsArrStr.trim())) ? null : lsArrStr.substring(1).split("ε");
		
	}
	
	/**
	 * 获取字符串
	 * @param baRawContent
	 * @param liStartIndex
	 * @param liEndIndex
	 * @return
	 * @throws Exception
	 */
	private String getBytes(byte[] baRawContent, int liStartIndex, int liEndIndex) throws Exception {
		
		// The end index is exclusive, so the copy holds liEndIndex - liStartIndex bytes.
		byte[] baArr = new byte[liEndIndex - liStartIndex];
		for (int i = 0; i < (liEndIndex - liStartIndex); i++) {
			baArr[i] = baRawContent[i + liStartIndex];
		}
		
		return new String(baArr, this.cal_width_code);
		
	}

}
