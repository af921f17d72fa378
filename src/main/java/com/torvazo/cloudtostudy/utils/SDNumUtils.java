package com.torvazo.cloudtostudy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p><b>描述:</b> 比较常用的一些数字计算方法</p>
 */
public class SDNumUtils {
	/**
	 * 字符串转数字
	 */
    public static String strToNum(String string){
		// Everything except ASCII digits is dropped, so sign and decimal point are lost: "-1.5元"
		// gives "15", and input without digits gives an empty string.
		Pattern p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(string);
		String dest = m.replaceAll("");
		return dest.trim();
	}

	//判断密码是否同时包含字母和数字
	public static boolean ispsd(String password){
		// matches() needs the whole string to fit one branch: a letter somewhere before a digit, or
		// a digit somewhere before a letter. "ab12", "12ab" and "_a1!" pass, "abc" does not.
		Pattern pattern = Pattern.compile(".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*");
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}

	/**
	 * 计算两个经纬度之间的距离(米)
	 */
	public static double distance(double lat1, double lon1, double lat2,
								  double lon2) {
		double theta = lon1 - lon2;
		// Spherical law of cosines; the sum is the cosine of the central angle between the points.
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
		// acos needs an argument in [-1, 1] and returns NaN outside it; rounding can push the sum of
		// two (nearly) equal points just past 1, so it is clamped.
		dist = Math.acos(Math.max(-1, Math.min(1, dist)));
		dist = rad2deg(dist);
		// Angle in degrees times 60 is nautical miles, times 1.1515 statute miles. One degree is
		// about 69.09 miles, or about 111189 m after the next two steps.
		dist = dist * 60 * 1.1515;
		dist = dist * 1.609344;// km
		dist = dist * 1000;// m
		return dist;
	}

	static double deg2rad(double degree) {
		return (degree / 180 * Math.PI);
	}

	static double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * 四舍五入
	 * @param data 要舍入的数据
	 * @param size 精确大小(小数点位数)
	 * @return 舍入后的数据
	 */
	public static double roundHalfUp(double data, int size) {
		// A negative precision is clamped to 0, so the result is a whole number.
		if (size < 0) {
			size = 0;
		}
		// The double's decimal text is rounded, not its exact binary value, so 2.675 rounds to 2.68
		// at size 2. NaN or infinity throws NumberFormatException.
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(data));
		BigDecimal divideBigDecimal = bigDecimal.divide(new BigDecimal(1), size, BigDecimal.ROUND_HALF_UP);
		return divideBigDecimal.doubleValue();
	}

	/**
	 * 乘法运算
	 */
	public static double multiply(double multiplier, double multiplicand,
			int size) {
		// String.valueOf keeps the short decimal form, so 0.1 enters as exactly 0.1 and 0.1 * 3
		// gives 0.3.
		BigDecimal multiplierBigDecimal = new BigDecimal(
				String.valueOf(multiplier));
		BigDecimal multiplicandBigDecimal = new BigDecimal(
				String.valueOf(multiplicand));
		BigDecimal resultBigDecimal = multiplierBigDecimal
				.multiply(multiplicandBigDecimal);

		// The exact product goes back through double before it is rounded half up.
		return roundHalfUp(resultBigDecimal.doubleValue(), size);
	}

	/**
	 * 乘法
	 * @param multiplier 乘数
	 * @param multiplicand 被乘数
	 * @param size 精确大小
	 * @param roundingMode 取舍方式(未使用,始终向下取整)
	 */
	public static double multiply(double multiplier, double multiplicand,
			int size, int roundingMode) {
		BigDecimal multiplierBigDecimal = new BigDecimal(
				String.valueOf(multiplier));
		BigDecimal multiplicandBigDecimal = new BigDecimal(
				String.valueOf(multiplicand));
		BigDecimal resultBigDecimal = multiplierBigDecimal
				.multiply(multiplicandBigDecimal);

		// ROUND_FLOOR goes toward negative infinity: 2.825 becomes 2.82, and -2.825 becomes -2.83
		// at size 2.
		return resultBigDecimal.setScale(size, BigDecimal.ROUND_FLOOR)
				.doubleValue();
	}

	/**
	 * 加法运算
	 * @param addend1 被加数
	 * @param addend2 加数
	 * @param size 精确大小(小数点位数)
	 */
	public static double add(double addend1, double addend2, int size) {
		BigDecimal addend1BigDecimal = new BigDecimal(String.valueOf(addend1));
		BigDecimal addend2BigDecimal = new BigDecimal(String.valueOf(addend2));
		BigDecimal resultBigDecimal = addend1BigDecimal.add(addend2BigDecimal);
		return roundHalfUp(resultBigDecimal.doubleValue(), size);
	}

	/**
	 * 减法运算
	 * @param minuenda 被减数
	 * @param subtrahend 减数
	 * @param size 精确大小(小数点位数)
	 */
	public static double subtract(double minuenda, double subtrahend, int size) {
		BigDecimal minuendaBigDecimal = new BigDecimal(String.valueOf(minuenda));
		BigDecimal subtrahendBigDecimal = new BigDecimal(
				String.valueOf(subtrahend));
		BigDecimal resultBigDecimal = minuendaBigDecimal
				.subtract(subtrahendBigDecimal);

		return roundHalfUp(resultBigDecimal.doubleValue(), size);
	}

	/**
	 * 除法运算
	 * @param dividend 被除数
	 * @param divisor 除数
	 * @param size 精确大小(小数点位数)
	 */
	public static double divide(double dividend, double divisor, int size) {
		BigDecimal dividendBigDecimal = new BigDecimal(String.valueOf(dividend));
		BigDecimal divisorBigDecimal = new BigDecimal(String.valueOf(divisor));
		// A zero divisor throws ArithmeticException. 10 / 3 at size 2 gives 3.33.
		BigDecimal resultBigDecimal = dividendBigDecimal.divide(divisorBigDecimal, size, BigDecimal.ROUND_HALF_UP);
		return resultBigDecimal.doubleValue();
	}

	/**
	 * 四舍五入
	 * @param value 要舍入的数据
	 * @param scale 小数点位数
	 */
	public static double scale(double value, int scale) {
		return scale(value, scale, RoundingMode.HALF_UP);
	}

	/**
	 * 舍入
	 * @param value 要舍入的数据
	 * @param scale 小数点位数
	 * @param mode 舍入方式
	 */
	public static double scale(double value, int scale, RoundingMode mode) {
		// A negative scale is not clamped here and rounds left of the point: 125 at scale -1,
		// HALF_UP, gives 130.
		BigDecimal data = new BigDecimal(String.valueOf(value));
		return data.setScale(scale, mode).doubleValue();
	}

	/**
	 * 格式化小数点后两位
	 */
	public static String scaleTwo(double value) {
		try {
			// Formatting uses the default locale and may write a comma as the decimal separator.
			return String.format("%.2f", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0.00";
	}

	/**
	 * 取整数部分
	 */
	public static String scaleOld(double value) {
		try {
			// The cast truncates toward zero and never throws: -2.7 gives "-2", NaN gives "0", and
			// out-of-range values clamp to the int limits.
			return (int) value + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0.00";
	}
}
