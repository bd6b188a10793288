/*
 * Computes the MD5 digest of a string and renders it as lowercase hexadecimal; getMD5WithSalt only
 * appends the salt before delegating to getMD5.
 */
package com.mideno.deliprint.yxq.http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static final char hexDigits[] = 
    	{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a','b', 'c', 'd', 'e', 'f' };
    /*
     * 计算并返回给定字符串的md5值
     * */
    public static String getMD5(String str){//String str 该参数是需要进行摘要计算的字符串
		//将该字符串转换成字节数组
		byte[] btInput = str.getBytes();
		try {
			//获取md5摘要对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			//使用指定的字节更新摘要
			mdInst.update(btInput);
			//完成摘要计算
			byte[] md = mdInst.digest();
			//转换成16进制字符串
			//创建一个长度为摘要字节数两倍的char数组，准备存放结果
			char[] strs = new char[md.length * 2];
			int k = 0;
			//一个字节转换成16进制占两位，先高四位后低四位
			for (byte b : md) {
				//获取b的高四位
				int m = b >>> 4 & 15;
				strs[k++] = hexDigits[m];
				//获取b的低四位
				int l = b & 15;
				strs[k++] = hexDigits[l];
			}
			return new String(strs);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
	 * 对字符串加上salt再进行md5计算
	 * @param originalStr 要计算的字符串
	 * @param salt        附加在后面的字符串
	 * @return            返回的小写md5字符串
	 */
    public static String getMD5WithSalt(String originalStr, String salt){
    	return getMD5(originalStr + salt).toLowerCase();  //计算完后转换为小写
    }

}
