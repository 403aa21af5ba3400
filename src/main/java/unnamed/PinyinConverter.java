/*
 * Converts Chinese characters in a string to the first letter of their pinyin, using a table
 * loaded once from an asset file with one line per code point. The singleton constructor reads the
 * table. toPinyin maps each character in the 0x4E00 to 0x9FA5 range through it and copies other
 * characters unchanged.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <b>PinyinConverter</b><br>
 * 将汉字转换为拼音首字母
 * 
 */
public class PinyinConverter {
	private static PinyinConverter instance;
	private static String[] pinyinTable;
	private Context context = null;

	/**
	 * 构建拼音转换器
	 * 
	 * @param context
	 */
	private PinyinConverter(Context context) {
		this.context = context;
		InputStream stream = null;
		try {
			stream = this.context.getResources().getAssets().open("unicode_to_hanyu_pinyin.dat");
		} catch (IOException e) {
			// A missing asset file aborts construction, so getInstance throws rather than
			// returning an empty converter.
			throw new RuntimeException("no find pinyin assets file");
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(stream));
		String line;
		try {
			// 0x9FA5 minus 0x4E00 is 20901, so 20902 entries cover the whole range; extra lines
			// are ignored.
			pinyinTable = new String[20902];
			int offset = 0;
			while ((line = br.readLine()) != null) {
				if (offset < pinyinTable.length) {
					pinyinTable[offset] = line;
					offset++;
				} else
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 构建拼音转换器
	 * 
	 * @param context
	 */
	public static PinyinConverter getInstance(Context context) {
		if (instance == null) {
			synchronized (PinyinConverter.class) {
				if (instance == null)
					instance = new PinyinConverter(context);
			}
		}
		return instance;
	}

	/**
	 * 是否是中文
	 * 
	 * @param ch
	 * @return
	 */
	public static boolean isChinese(char ch) {
		return ch >= 0x4E00 && ch <= 0x9FA5;
	}

	/**
	 * 拼音转换
	 * 
	 * @param chinese
	 * @return
	 */
	public String toPinyin(String chinese) {
		String pinyinStr = null;
		if (pinyinTable != null && chinese != null) {
			char[] newChar = chinese.toCharArray();
			StringBuffer sb = new StringBuffer(newChar.length);
			String codePinyin;
			for (char element : newChar) {
				if (isChinese(element)) {
					// 19968 is 0x4E00, so the first character of the range maps to index 0.
					codePinyin = pinyinTable[(int) element - 19968];
					// Entries marked none keep the original character; others contribute only
					// their first letter.
					if ("none".equals(codePinyin)) {
						sb.append(String.valueOf(element));
					} else {
						sb.append(codePinyin.charAt(0));
					}
				} else {
					sb.append(String.valueOf(element));
				}
			}
			pinyinStr = sb.toString();
			sb.setLength(0);
		}
		return pinyinStr;
	}

}
